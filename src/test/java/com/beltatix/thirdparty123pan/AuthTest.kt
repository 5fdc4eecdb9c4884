/*
 * Drives each way of signing in against DriveServer's one account: password, QR code (scanned,
 * expired, refreshed and confirmed, or confirmed from WeChat), a pasted token, and sign-out.
 * Success is judged by readme.txt appearing and by the token stored in prefs.
 */
package com.beltatix.thirdparty123pan

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test

class AuthTest : AppTest() {
    private fun signIn() {
        type("账号", "demo")
        type("密码", "demo123")
        click("登录", 1)
        waitForText("readme.txt")
    }

    @Test
    fun passwordSignInKeepsTheToken() {
        launch(signedIn = false)
        signIn()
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
    fun qrCodeScannedThenExpiredIsRefreshedAndConfirmedOnThePhone() {
        launch(signedIn = false)
        click("扫码登录")
        waitUntil { server.latestQrCode() != null }
        val first = server.latestQrCode()
        post("api/qr/confirm?uniID=$first&step=scan")
        waitForText("已扫码，请在手机上确认")
        // With a lifetime of 0, the next qr/result answer marks the code expired (status 3),
        // because it has only reached scanned (1) and not confirmed (2).
        server.qrLifetimeMs = 0
        waitForText("二维码已过期")
        server.qrLifetimeMs = 60_000
        click("刷新二维码")
        // Refreshing must fetch a new code from the server, so the newest id differs from the
        // first.
        waitUntil { server.latestQrCode() != first }
        post("api/qr/confirm?uniID=${server.latestQrCode()}")
        waitForText("readme.txt")
    }

    @Test
    fun qrCodeConfirmedFromWeChatIsExchangedForAToken() {
        launch(signedIn = false)
        click("扫码登录")
        waitUntil { server.latestQrCode() != null }
        // platform=wx makes the server leave the token out of qr/result, so the app can only get
        // one by exchanging the code at qr/wx_code.
        post("api/qr/confirm?uniID=${server.latestQrCode()}&platform=wx")
        waitForText("readme.txt")
        assertNotNull(prefs.getString("token", null))
    }

    @Test
    fun pastedTokenSignsIn() {
        launch(signedIn = false)
        click("导入 Token")
        // The token comes from a direct sign-in, so it is valid on the server even though the app
        // never saw it.
        val token = serverToken()
        type("Token", token)
        click("导入")
        waitForText("readme.txt")
        assertEquals(token, prefs.getString("token", null))
    }

    @Test
    fun profileShowsTheAccountAndSignOutReturnsToSignIn() {
        launch(signedIn = false)
        signIn()
        click("Documents/")
        waitForText("report.pdf")
        click("我的")
        waitForText("演示用户")
        waitForText("会员：VIP 会员")
        waitForText("已用 ", substring = true)
        // The server names each device after the sign-in request's User-Agent, so the app's own
        // password sign-in shows up under its HTTP client's agent string.
        waitForText("okhttp", substring = true)
        click("退出登录")
        waitForText("密码登录")
        assertNull(prefs.getString("token", null))
        // The sign-in screen stays, and the next sign-in lists 全部文件 afresh.
        signIn()
    }
}
