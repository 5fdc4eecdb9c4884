/*
 * Renders a string as a QR code inside a white rounded box. The text is encoded into a 512 by 512
 * module matrix, copied pixel by pixel into a bitmap, and cached per content; if encoding or
 * bitmap creation throws, the result is null and the box stays empty.
 */
package com.beltatix.thirdparty123pan.ui.components

import android.graphics.Bitmap
import android.graphics.Color as AndroidColor
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter

@Composable
fun QrCodeImage(
    content: String,
    size: Dp = 220.dp,
    modifier: Modifier = Modifier,
) {
    // Keyed on content, so recomposition reuses the bitmap until the text changes.
    val bitmap = remember(content) {
        runCatching {
            // Fixed source resolution; ContentScale.Fit scales it to the displayed size.
            val bitmapSize = 512
            val matrix = QRCodeWriter().encode(
                content,
                BarcodeFormat.QR_CODE,
                bitmapSize,
                bitmapSize,
            )
            // Render the matrix as opaque black modules on a white background
            val pixels = IntArray(bitmapSize * bitmapSize)
            for (y in 0 until bitmapSize) {
                for (x in 0 until bitmapSize) {
                    // Row-major index, e.g. x=3, y=2 gives 2*512+3 = 1027.
                    val offset = y * bitmapSize + x
                    pixels[offset] = if (matrix[x, y]) AndroidColor.BLACK else AndroidColor.WHITE
                }
            }
            Bitmap.createBitmap(
                pixels,
                bitmapSize,
                bitmapSize,
                Bitmap.Config.ARGB_8888,
            )
        }.getOrNull()
    }

    // TopStart alignment has no visible effect because the image exactly fills the padded area.
    Box(
        modifier = modifier
            .size(size)
            .background(Color.White, RoundedCornerShape(16.dp))
            .padding(10.dp),
        contentAlignment = Alignment.TopStart,
    ) {
        bitmap?.let {
            Image(
                bitmap = it.asImageBitmap(),
                contentDescription = "二维码",
                contentScale = ContentScale.Fit,
                modifier = Modifier.size(size - 20.dp),
            )
        }
    }
}
