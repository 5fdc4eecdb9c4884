/*
 * Tests the recycle bin, the paged share list and the picture album end to end against
 * DriveServer.
 */
package com.beltatix.thirdparty123pan

import androidx.compose.ui.test.click
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import java.io.File
import org.junit.Assert.assertTrue
import org.junit.Test

class LibraryTest : AppTest() {
    @Test
    fun recycleBinRestoresADeletedFolderWithWhatItHolds() {
        launch()
        compose.onAllNodes(isToggleable())[2].performClick() // Photos/, third by name
        click("删除")
        waitUntil { !has("Photos/") }
        click("搜索")
        type("文件名", "beach")
        click("查找")
        // beach.jpg stays hidden while its folder is in the bin, because the server hides anything
        // under a trashed folder.
        waitForText("没有找到文件")
        click("我的")
        click("回收站")
        click("恢复")
        waitForText("已恢复：Photos")
        click("文件")
        click("Photos/")
        waitForText("beach.jpg")
    }

    @Test
    fun sharesAreListedPageByPage() {
        launch()
        for (name in listOf("readme.txt", "cat.png", "Documents/", "report.pdf")) {
            click(name)
            if (name.endsWith("/")) continue
            click("分享")
            waitForText("已分享 $name", substring = true)
        }
        click("我的")
        click("我的分享")
        waitForText("cat.png")
        assertTrue(has("readme.txt") && !has("report.pdf"))
        server.folderListDelayMs = 1000
        // Folders only open, so the shares are readme.txt, cat.png and report.pdf; with pages of
        // 2, the first page holds the first two. The next page is held back 1 s, so both taps land
        // while it is pending, and afterwards report.pdf must show with no further page.
        compose.onNodeWithText("加载更多").performTouchInput { click(); click() }
        waitForText("report.pdf")
        assertTrue(!has("加载更多"))
    }

    @Test
    fun albumShowsPicturesFromEveryFolderAndDownloadsOne() {
        launch()
        click("相册")
        waitForText("beach.jpg")
        assertTrue(has("cat.png") && !has("readme.txt"))
        click("下载")
        // The server returns pictures in insertion order, beach.jpg (id 5) before cat.png (id 6),
        // and the first 下载 is expected to fetch beach.jpg.
        waitUntil { File(downloads, "beach.jpg").readBytesOrNull()?.contentEquals(node("beach.jpg").bytes) == true }
    }
}

/**
 * Null until a regular file exists, so polling before a download starts doesn't throw.
 */
fun File.readBytesOrNull() = if (isFile) readBytes() else null
