/*
 * The start command's host: Android can't run here, so Robolectric stands in for the device.
 * It starts the server in stubs/, points the app at it, opens MainActivity through CloudApp,
 * signs in with the demo account and saves what MainActivity shows as target/start-*.png.
 */
package stubs

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import com.beltatix.thirdparty123pan.MainActivity
import java.io.File
import java.time.Duration
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/**
 * Waits poll up to 200 rounds, advancing the Compose clock and main looper 100 ms each before
 * failing; sign-in clicks the second node labelled 登录, and screenshots draw the decor view into a
 * bitmap.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun start() {
        val server = DriveServer(System.getProperty("stub.port", "8080").toInt()).start()
        System.setProperty("api.base.url", server.baseUrl)
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            waitFor("密码登录")
            save(scenario, "start-login")
            compose.onNodeWithText("账号").performTextInput(DriveServer.PASSPORT)
            compose.onNodeWithText("密码").performTextInput(DriveServer.PASSWORD)
            compose.onAllNodesWithText("登录")[1].performClick()
            waitFor("readme.txt")
            save(scenario, "start-files")
        }
        server.stop()
    }

    private fun waitFor(text: String) {
        repeat(200) {
            if (compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()) return
            compose.mainClock.advanceTimeBy(100)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
        error("MainActivity never showed $text")
    }

    private fun save(scenario: ActivityScenario<MainActivity>, name: String) = scenario.onActivity { activity ->
        val view = activity.window.decorView
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        File("target/$name.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("saved target/$name.png")
    }
}
