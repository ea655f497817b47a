package com.cyvaren.tvmobile

import android.content.Context
import org.json.JSONArray
import java.net.HttpURLConnection
import java.net.URL
import java.util.UUID

/** Pide `path` al servidor `tvmobile.server`; con `body` es un POST. Falla si no es 2xx. */
internal fun http(path: String, body: String? = null): String {
    val connection = URL(System.getProperty("tvmobile.server", "http://localhost:8080") + path).openConnection() as HttpURLConnection
    if (body != null) connection.apply { doOutput = true }.outputStream.use { it.write(body.toByteArray()) }
    check(connection.responseCode / 100 == 2) { "HTTP ${connection.responseCode}" }
    return connection.inputStream.reader().readText()
}

private fun prefs(context: Context) = context.getSharedPreferences("tvmobile", 0)

/** Token propio del dispositivo, creado una vez. */
internal fun deviceToken(context: Context) = prefs(context).run {
    getString("token", null) ?: UUID.randomUUID().toString().also { edit().putString("token", it).apply() }
}

object ChannelRepo {
    /** Pide el catálogo y, si no está vacío, lo guarda como caché. */
    fun fetch(context: Context, token: String) = http("/channels?token=$token").let { json ->
        parse(json).also { if (it.isNotEmpty()) prefs(context).edit().putString("channels", json).apply() }
    }

    fun cached(context: Context) = prefs(context).getString("channels", null)?.let(::parse).orEmpty()

    fun register(context: Context, token: String) = http("/register", token)

    private fun parse(json: String) = JSONArray(json).let { array ->
        List(array.length()) { array.getJSONObject(it).run { Channel(getString("name"), getString("url"), getString("logo")) } }
    }
}
