package com.cyvaren.tvmobile

import android.app.Activity
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.*
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.shadows.ShadowLooper
import java.io.File
import java.util.concurrent.TimeUnit

fun launch(): Activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

/** Runs the main looper for [ms]; Robolectric lays Compose out again only when asked. */
fun nodes(activity: Activity, ms: Int = 10): List<SemanticsConfiguration> {
    val compose = (activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ViewGroup).getChildAt(0)
    repeat(ms / 10) {
        compose.requestLayout()
        ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS)
        Thread.sleep(2)
    }
    return (compose as RootForTest).semanticsOwner.getAllSemanticsNodes(true).map { it.config }
}

fun texts(activity: Activity, ms: Int = 10) = nodes(activity, ms).mapNotNull { it.getOrNull(SemanticsProperties.Text)?.joinToString() }

/** The app's start (`-Dtest=StartApp`): prints its screen's texts after 5 s. */
@RunWith(RobolectricTestRunner::class)
class StartApp {
    @Test
    fun start() = println(texts(launch(), 5000))
}

fun waitUntil(done: () -> Boolean) {
    repeat(3000) { if (done()) return }
    fail("timed out")
}

/** Against stubs/server.py. */
@RunWith(RobolectricTestRunner::class)
class AppTest {
    @Test
    fun startRegistersListsAndPlaysThePickedChannel() {
        val app = launch()
        fun row(name: String) = nodes(app).first { it.getOrNull(SemanticsProperties.Text)?.joinToString() == name }
        val channels = listOf("Canal Uno", "Canal Privado", "Canal Roto")
        waitUntil { texts(app) == channels && deviceToken(app) in File("stubs/tokens.txt").readLines() }
        row("Canal Uno")[SemanticsActions.OnClick].action!!()
        // "Cargando…" comes with the mark and goes once the player is ready.
        waitUntil { row("Canal Uno")[SemanticsProperties.Selected] && texts(app) == channels }
        row("Canal Privado")[SemanticsActions.OnClick].action!!()
        waitUntil { texts(app) == listOf("Acceso denegado") + channels }
        row("Canal Roto")[SemanticsActions.OnClick].action!!()
        waitUntil { texts(app) == listOf("Cargando… Reintentos: 2") + channels }
        System.setProperty("tvmobile.server", "http://localhost:1")
        assertEquals(channels, texts(launch(), 1000))
    }
}
