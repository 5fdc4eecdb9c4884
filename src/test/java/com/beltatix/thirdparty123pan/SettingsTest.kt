/*
 * Checks that the theme mode and the transfer settings take effect in the running app and are read
 * back by a fresh SettingsStore, as after a restart.
 */
package com.beltatix.thirdparty123pan

import androidx.core.view.WindowCompat
import com.beltatix.thirdparty123pan.data.prefs.SettingsStore
import com.beltatix.thirdparty123pan.data.prefs.ThemeMode
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class SettingsTest : AppTest() {
    private fun themeIsDark(): Boolean {
        var dark = false
        // CloudTheme sets light status-bar icons exactly when the theme is light, so the inverse
        // of that flag says whether it is dark; onActivity runs the block on the main thread
        // before returning.
        scenario!!.onActivity { dark = !WindowCompat.getInsetsController(it.window, it.window.decorView).isAppearanceLightStatusBars }
        return dark
    }

    @Test
    fun darkThemeAppliesAtOnceAndAfterARestart() {
        launch()
        click("我的")
        waitForText("深色")
        assertTrue(!themeIsDark())
        click("深色")
        waitUntil { themeIsDark() }
        relaunch()
        waitForText("全部文件")
        assertTrue(themeIsDark())
        assertEquals(ThemeMode.DARK, SettingsStore(app).themeMode.value)
    }

    @Test
    fun transferSettingsApplyToTheNextDownloadAndLast() {
        launch()
        click("我的")
        waitForText("同时传输：2")
        click("＋")
        waitForText("同时传输：3")
        val folder = File(app.cacheDir, "picked")
        // The field holds downloads.path because launch stored that path as download_dir.
        replace(downloads.path, folder.path)
        click("保存下载目录")
        click("相册")
        waitForText("beach.jpg")
        click("下载")
        waitUntil { File(folder, "beach.jpg").readBytesOrNull()?.contentEquals(node("beach.jpg").bytes) == true }
        val restarted = SettingsStore(app)
        assertEquals(folder.path, restarted.downloadDir.value)
        assertEquals(3, restarted.maxConcurrent.value)
    }
}
