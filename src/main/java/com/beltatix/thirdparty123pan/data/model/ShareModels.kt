package com.beltatix.thirdparty123pan.data.model

import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.jsonPrimitive

/**
 * Objects and arrays make jsonPrimitive throw and yield null, as do blank strings.
 */
private fun JsonElement.asText(): String? {
    return runCatching { jsonPrimitive.content }
        .getOrNull()
        ?.trim()
        ?.takeIf(String::isNotEmpty)
}
