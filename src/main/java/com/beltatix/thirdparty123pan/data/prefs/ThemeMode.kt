/*
 * Lists the three theme mode choices: SYSTEM, LIGHT and DARK.
 */
package com.beltatix.thirdparty123pan.data.prefs

enum class ThemeMode { SYSTEM, LIGHT, DARK }
