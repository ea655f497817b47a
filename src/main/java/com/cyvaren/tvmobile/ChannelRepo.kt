package com.cyvaren.tvmobile

import android.content.Context
import org.json.JSONArray
import java.net.HttpURLConnection
import java.net.URL
import java.util.UUID

internal fun url(path: String) = URL(System.getProperty("tvmobile.server", "http://localhost:8080") + path)

private fun prefs(context: Context) = context.getSharedPreferences("tvmobile", Context.MODE_PRIVATE)

internal fun deviceToken(context: Context) = prefs(context).run {
    getString("token", null) ?: UUID.randomUUID().toString().also { edit().putString("token", it).apply() }
}

object ChannelRepo {
    /** Pide el catálogo y, si no está vacío, lo guarda como caché. */
    fun fetch(context: Context, token: String) = url("/channels?token=$token").readText().let { json ->
        parse(json).also { if (it.isNotEmpty()) prefs(context).edit().putString("channels", json).apply() }
    }

    fun cached(context: Context) = prefs(context).getString("channels", null)?.let(::parse).orEmpty()

    fun register(context: Context, token: String) = (url("/register").openConnection() as HttpURLConnection).run {
        doOutput = true
        outputStream.use { it.write(token.toByteArray()) }
        responseCode
    }

    private fun parse(json: String) = JSONArray(json).let { array ->
        List(array.length()) { array.getJSONObject(it).run { Channel(getString("name"), getString("url"), getString("logo")) } }
    }
}
