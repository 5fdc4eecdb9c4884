/*
 * Label plus normal and selected icons for one bottom navigation entry.
 */
package com.beltatix.thirdparty123pan.ui.components

import androidx.compose.ui.graphics.vector.ImageVector

data class BottomNavItem(
    val label: String,
    val icon: ImageVector,
    val selectedIcon: ImageVector,
)
