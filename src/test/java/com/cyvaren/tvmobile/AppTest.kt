package com.cyvaren.tvmobile

import android.app.Activity
import android.graphics.*
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.*
import com.cyvaren.tvmobile.ui.*
import com.sun.net.httpserver.HttpServer
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper
import java.io.FileOutputStream
import java.net.InetSocketAddress
import java.util.concurrent.*

/** Runs the main looper and its clock for [ms]. */
fun idle(ms: Int) = repeat(ms / 10) {
    ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS)
    Thread.sleep(2)
}

fun launch(): Activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

/** The app's start (`-Dtest=StartApp`): its screen after 5 s goes to target/screen.png. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    @Test
    fun start() {
        val view = launch().window.decorView
        idle(5000)
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        FileOutputStream("target/screen.png").use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}

fun texts(activity: Activity): List<String> {
    val compose = activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ViewGroup
    val nodes = (compose.getChildAt(0) as RootForTest).semanticsOwner.getAllSemanticsNodes(true)
    return nodes.mapNotNull { it.config.getOrNull(SemanticsProperties.Text)?.joinToString() }
}

fun waitUntil(done: () -> Boolean) {
    repeat(3000) { if (done()) return else idle(10) }
    fail("timed out")
}

@RunWith(RobolectricTestRunner::class)
class AppTest {
    @Test
    fun startRegistersAndShowsTheCatalogThatTheCacheKeeps() {
        // The server answers a path's body from routes, else 404.
        val routes = ConcurrentHashMap<String, String>()
        val requests = CopyOnWriteArrayList<String>()
        val server = HttpServer.create(InetSocketAddress("localhost", 0), 0)
        server.createContext("/") { exchange ->
            requests += exchange.requestURI.path + " " + exchange.requestBody.reader().readText()
            val body = routes[exchange.requestURI.path] ?: ""
            exchange.sendResponseHeaders(if (body.isEmpty()) 404 else 200, body.length.toLong())
            exchange.responseBody.use { it.write(body.toByteArray()) }
        }
        server.start()
        System.setProperty("tvmobile.server", "http://localhost:${server.address.port}")
        routes["/channels"] = """[{"name":"Uno","url":"","logo":""},{"name":"Dos","url":"","logo":""}]"""
        val app = launch()
        waitUntil { texts(app) == listOf("Uno", "Dos") && "/register ${deviceToken(app)}" in requests }
        // An error status, an empty catalog and bad JSON keep the cached catalog.
        for (failure in listOf("", "[]", "{")) {
            routes["/channels"] = failure
            assertNull(freshChannels(app, "token"))
        }
        assertEquals(listOf("Uno", "Dos"), texts(launch()))
        server.stop(0)
        registerChannel(app, "token")
    }
}
