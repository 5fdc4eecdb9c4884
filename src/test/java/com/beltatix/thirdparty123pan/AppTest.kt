package com.beltatix.thirdparty123pan

import android.content.Context
import android.os.Looper
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.printToString
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.work.impl.WorkManagerImpl
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration
import org.junit.After
import org.junit.Before
import org.junit.Rule
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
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
    private var scenario: ActivityScenario<MainActivity>? = null

    val app: CloudApp get() = ApplicationProvider.getApplicationContext()
    val prefs get() = app.getSharedPreferences("settings", Context.MODE_PRIVATE)

    @Before
    fun startServer() {
        server = DriveServer().start()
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

    /** Signs in against the server as a client would, and returns the token. */
    fun serverToken(): String {
        val conn = URL("${server.baseUrl}api/user/sign_in").openConnection() as HttpURLConnection
        conn.requestMethod = "POST"
        conn.doOutput = true
        conn.outputStream.use { it.write("""{"passport":"${DriveServer.PASSPORT}","password":"${DriveServer.PASSWORD}"}""".toByteArray()) }
        return Regex("\"token\":\"([^\"]+)\"").find(conn.inputStream.reader().readText())!!.groupValues[1]
    }

    fun launch(signedIn: Boolean = true) {
        if (signedIn) prefs.edit().putString("token", serverToken()).commit()
        scenario = ActivityScenario.launch(MainActivity::class.java)
        waitForText(if (signedIn) "全部文件" else "密码登录")
    }

    fun relaunch() {
        scenario?.close()
        scenario = ActivityScenario.launch(MainActivity::class.java)
    }

    /** Lets the main looper's clock run until condition holds (polls and delays use it). */
    fun waitUntil(timeoutMs: Long = 20_000, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out on:\n" + compose.onRoot().printToString() }
            compose.mainClock.advanceTimeBy(100)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
    }

    fun has(text: String, substring: Boolean = false) =
        compose.onAllNodesWithText(text, substring = substring).fetchSemanticsNodes().isNotEmpty()

    fun waitForText(text: String, substring: Boolean = false) = waitUntil { has(text, substring) }

    fun click(text: String) {
        compose.onNodeWithText(text).performClick()
        compose.waitForIdle()
    }
}
