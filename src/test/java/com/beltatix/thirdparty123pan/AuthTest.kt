package com.beltatix.thirdparty123pan

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test

class AuthTest : AppTest() {
    @Test
    fun passwordSignInKeepsTheToken() {
        launch(signedIn = false)
        type("账号", "demo")
        type("密码", "demo123")
        click("登录", 1)
        waitForText("readme.txt")
        assertNotNull(prefs.getString("token", null))
        relaunch()
        waitForText("readme.txt")
    }

    @Test
    fun emptyFieldOrWrongPasswordShowsAMessage() {
        launch(signedIn = false)
        click("登录", 1)
        waitForText("请输入账号和密码")
        type("账号", "demo")
        type("密码", "nope")
        click("登录", 1)
        waitForText("账号或密码错误")
        assertNull(prefs.getString("token", null))
    }

    @Test
    fun qrCodeConfirmedOnThePhoneSignsIn() {
        launch(signedIn = false)
        click("扫码登录")
        waitUntil { server.latestQrCode() != null }
        post("api/qr/confirm?uniID=${server.latestQrCode()}")
        waitForText("readme.txt")
    }

    @Test
    fun qrCodeConfirmedFromWeChatIsExchangedForAToken() {
        launch(signedIn = false)
        click("扫码登录")
        waitUntil { server.latestQrCode() != null }
        post("api/qr/confirm?uniID=${server.latestQrCode()}&platform=wx")
        waitForText("readme.txt")
        assertNotNull(prefs.getString("token", null))
    }

    @Test
    fun pastedTokenSignsIn() {
        launch(signedIn = false)
        click("导入 Token")
        val token = serverToken()
        type("Token", token)
        click("导入")
        waitForText("readme.txt")
        assertEquals(token, prefs.getString("token", null))
    }

    @Test
    fun profileShowsTheAccountAndSignOutReturnsToSignIn() {
        launch()
        click("我的")
        waitForText("演示用户")
        waitForText("会员：VIP 会员")
        waitForText("已用 ", substring = true)
        waitForText("Java", substring = true)
        click("退出登录")
        waitForText("密码登录")
        assertNull(prefs.getString("token", null))
    }
}
