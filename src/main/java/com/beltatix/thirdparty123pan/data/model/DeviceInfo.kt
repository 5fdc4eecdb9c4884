/*
 * Serializable record of a device's id, name and last login time.
 */
package com.beltatix.thirdparty123pan.data.model

import kotlinx.serialization.Serializable

/**
 * Each field defaults to null, so missing keys still deserialize.
 */
@Serializable
data class DeviceInfo(
    val deviceId: String? = null,
    val deviceName: String? = null,
    val lastLoginTime: String? = null
)
