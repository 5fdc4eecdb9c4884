/*
 * Checks where the app lands after the splash with and without a stored token, and that each
 * bottom-bar tab shows its own screen.
 */
package com.beltatix.thirdparty123pan

import androidx.compose.ui.test.onNodeWithText
import org.junit.Test

class StartTest : AppTest() {
    @Test
    fun withoutTokenSplashGoesToSignIn() {
        launch(signedIn = false)
        compose.onNodeWithText("账号").assertExists()
    }

    @Test
    fun withTokenBottomBarSwitchesTabs() {
        launch()
        click("相册")
        waitForText("beach.jpg")
        click("传输")
        waitForText("传输列表")
        click("我的")
        waitForText("退出登录")
        click("文件")
        waitForText("readme.txt")
    }
}
