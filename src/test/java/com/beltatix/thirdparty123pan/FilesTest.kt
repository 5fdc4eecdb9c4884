/*
 * Tests browsing, sorting, the file actions, search and offline download through the file list,
 * checking both what the screen shows and the server's tree afterwards.
 */
package com.beltatix.thirdparty123pan

import androidx.compose.ui.test.onNodeWithText
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class FilesTest : AppTest() {
    private fun y(text: String) = compose.onNodeWithText(text).fetchSemanticsNode().positionInRoot.y

    @Test
    fun browseIntoAFolderAndBack() {
        launch()
        click("Documents/")
        waitForText("report.pdf")
        // From here on, lists of any folder but the root answer 1 s late. After going up, the 2 s
        // wait gives a late Documents list time to arrive, and report.pdf must still not show.
        server.folderListDelayMs = 1000
        click("相册")
        click("文件")
        click("上一级")
        waitForText("readme.txt")
        val start = System.currentTimeMillis()
        waitUntil { System.currentTimeMillis() - start > 2000 }
        assertFalse(has("report.pdf"))
    }

    @Test
    fun sortsBySizeBothWays() {
        launch()
        click("大小")
        // The server sorts by size with ties broken by id: readme.txt is 22 bytes and cat.png
        // 20000, so readme.txt sits higher when ascending and lower after the switch to
        // descending.
        waitUntil { y("readme.txt") < y("cat.png") }
        click("升序")
        waitForText("降序")
        waitUntil { y("cat.png") < y("readme.txt") }
    }

    @Test
    fun renameMoveCopyAndDelete() {
        launch()
        click("readme.txt")
        click("重命名")
        replace("readme.txt", "intro.txt")
        click("确定")
        waitForText("intro.txt")
        click("cat.png")
        click("移动")
        // The exact text Photos, without the slash the file list gives folders, so this click hits
        // the move target rather than the list row.
        click("Photos")
        waitUntil { !has("cat.png") }
        assertTrue(node("cat.png").parentId == node("Photos").id)
        click("intro.txt")
        click("复制")
        click("Documents")
        waitForText("已复制", substring = true)
        assertTrue(server.children(node("Documents").id).any { it.name == "intro.txt" })
        click("intro.txt")
        click("删除")
        waitUntil { !has("intro.txt") }
        assertTrue(server.children(0).none { it.name == "intro.txt" })
    }

    @Test
    fun refusedRenameShowsTheServersMessage() {
        launch()
        click("readme.txt")
        click("重命名")
        // The server refuses a name a sibling already has (code 2), and the test expects its
        // message on screen.
        replace("readme.txt", "cat.png")
        click("确定")
        waitForText("同一文件夹下已有", substring = true)
    }

    @Test
    fun searchFindsAFolderThatOpensInTheList() {
        launch()
        click("搜索")
        type("文件名", "docu")
        click("查找")
        waitForText("Documents/")
        click("Documents/")
        waitForText("report.pdf")
    }

    @Test
    fun offlineDownloadFetchesALinkIntoTheFolder() {
        launch()
        click("Documents/")
        waitForText("report.pdf")
        click("离线下载")
        type("链接", server.downloadLink(node("cat.png").id))
        click("解析")
        // The server fetches the link itself, taking the name from Content-Disposition and the
        // size from the content length.
        waitForText("cat.png (20000 B)")
        click("提交")
        waitForText("cat.png")
        assertTrue(server.children(node("Documents").id).single { it.name == "cat.png" }.bytes.contentEquals(node("cat.png").bytes))
    }
}
