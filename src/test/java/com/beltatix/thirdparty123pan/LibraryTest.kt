package com.beltatix.thirdparty123pan

import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class LibraryTest : AppTest() {
    @Test
    fun recycleBinRestoresADeletedFile() {
        launch()
        click("readme.txt")
        click("删除")
        waitUntil { !has("readme.txt") }
        click("我的")
        click("回收站")
        waitForText("readme.txt")
        click("恢复")
        waitForText("已恢复：readme.txt")
        assertEquals(0L, node("readme.txt").parentId)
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
        click("加载更多")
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
        waitUntil { File(downloads, "beach.jpg").readBytesOrNull()?.contentEquals(node("beach.jpg").bytes) == true }
    }
}

fun File.readBytesOrNull() = if (isFile) readBytes() else null
