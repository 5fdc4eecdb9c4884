/*
 * Base for the app's Robolectric tests. Each test gets a fresh DriveServer and an emptied download
 * folder, and launch stores preferences before MainActivity starts. The helpers find nodes by
 * their visible text. Every wait goes through waitUntil, which steps Compose's clock and the main
 * looper together under one wall-clock timeout.
 */
package com.beltatix.thirdparty123pan

import android.content.Context
import android.os.Looper
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.compose.ui.test.printToString
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.work.impl.WorkManagerImpl
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration
import org.junit.After
import org.junit.Before
import org.junit.Rule
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import stubs.DriveServer

/**
 * Starts the server in stubs/ for each test, points the app at it and opens MainActivity, as a
 * person would, through CloudApp's real component.
 */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    lateinit var server: DriveServer
    var scenario: ActivityScenario<MainActivity>? = null

    val app: CloudApp get() = ApplicationProvider.getApplicationContext()
    /**
     * launch writes download_dir and token into this file before the activity starts, so the tests
     * rely on the app reading the same file name and keys.
     */
    val prefs get() = app.getSharedPreferences("settings", Context.MODE_PRIVATE)
    val downloads get() = File(app.cacheDir, "downloads")

    @Before
    fun startServer() {
        // Frames (a dialog's first layout among them) run when the main looper idles.
        ShadowChoreographer.setFrameDelay(Duration.ZERO)
        // Files left by an earlier test would otherwise pass the byte comparisons on downloads
        // before any download ran.
        downloads.deleteRecursively()
        server = DriveServer().start()
        // This is set before any launch, so the app started in this test talks to this test's
        // server, whose port was picked free by binding to 0.
        System.setProperty("api.base.url", server.baseUrl)
    }

    @After
    fun stopAll() {
        scenario?.close()
        server.stop()
        // WorkManager keeps its instance in statics, which outlive this test's CloudApp.
        listOf("sDelegatedInstance", "sDefaultInstance").forEach { name ->
            WorkManagerImpl::class.java.getDeclaredField(name).apply { isAccessible = true }.set(null, null)
        }
    }

    fun post(path: String, json: String = ""): String {
        val conn = URL(server.baseUrl + path).openConnection() as HttpURLConnection
        conn.requestMethod = "POST"
        conn.doOutput = true
        conn.outputStream.use { it.write(json.toByteArray()) }
        // No Authorization header is sent, so only calls the server answers before authorize, such
        // as sign-in and the QR endpoints, work through post.
        return conn.inputStream.reader().readText()
    }

    fun serverToken(): String {
        val answer = post(
            "api/user/sign_in",
            """{"type":1,"passport":"${DriveServer.PASSPORT}","password":"${DriveServer.PASSWORD}"}""",
        )
        // Each call signs in afresh, so the server issues a new token and records another device.
        return Regex("\"token\":\"([^\"]+)\"").find(answer)!!.groupValues[1]
    }

    fun launch(signedIn: Boolean = true) {
        val edit = prefs.edit().putString("download_dir", downloads.path)
        if (signedIn) edit.putString("token", serverToken())
        edit.commit()
        relaunch()
        // Each start state shows its own text, so the wait ends once the first screen after the
        // splash is up.
        waitForText(if (signedIn) "全部文件" else "密码登录")
    }

    fun relaunch() {
        scenario?.close()
        scenario = ActivityScenario.launch(MainActivity::class.java)
    }

    /** Lets both clocks run (Compose's and the main looper's) until condition holds. */
    fun waitUntil(timeoutMs: Long = 20_000, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out on:\n" + compose.onRoot().printToString() }
            compose.mainClock.advanceTimeBy(100)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            // A short real sleep lets the server's threads and background work move on between
            // steps.
            Thread.sleep(20)
        }
    }

    fun has(text: String, substring: Boolean = false) =
        compose.onAllNodesWithText(text, substring = substring).fetchSemanticsNodes().isNotEmpty()

    fun waitForText(text: String, substring: Boolean = false) = waitUntil { has(text, substring) }

    fun click(text: String, index: Int = 0) {
        // Waits until at least index + 1 nodes carry exactly this text, then clicks that one; for
        // example, index 1 picks the second match.
        waitUntil { compose.onAllNodesWithText(text).fetchSemanticsNodes().size > index }
        compose.onAllNodesWithText(text)[index].performClick()
        compose.waitForIdle()
    }

    fun type(label: String, text: String) = compose.onNodeWithText(label).performTextInput(text)

    fun replace(current: String, text: String) =
        compose.onNode(hasSetTextAction() and androidx.compose.ui.test.hasText(current)).performTextReplacement(text)

    fun node(name: String) = server.find(name)!!
}
