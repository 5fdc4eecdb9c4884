/*
 * Decodes and encodes one share entry through the JSON element tree rather than generated code, so
 * ShareId, ShareKey and ShareName are read by hand and may arrive as numbers or strings. Both
 * directions cast to the JSON decoder or encoder, so using this serializer with a non-JSON format
 * throws.
 */
package com.beltatix.thirdparty123pan.data.model

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonEncoder
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put

/**
 * Yields the trimmed text of a primitive, or null for objects, arrays and blank strings; number 42
 * and string " 42 " both give "42".
 */
private fun JsonElement.asText(): String? {
    return runCatching { jsonPrimitive.content }
        .getOrNull()
        ?.trim()
        ?.takeIf(String::isNotEmpty)
}

/**
 * One share in ShareListData; ids and names may come as JSON numbers or strings.
 */
@Serializable(with = ShareListItemSerializer::class)
data class ShareListItem(
    val shareId: Long,
    val shareKey: String?,
    val shareName: String?,
)

object ShareListItemSerializer : KSerializer<ShareListItem> {
    /**
     * The JsonObject descriptor fits because the entry is handled as a raw object tree.
     */
    override val descriptor = JsonObject.serializer().descriptor

    override fun deserialize(decoder: Decoder): ShareListItem {
        val obj = (decoder as JsonDecoder).decodeJsonElement().jsonObject
        return ShareListItem(
            shareId = obj["ShareId"]?.asText()?.toLongOrNull() ?: 0L,
            shareKey = obj["ShareKey"]?.asText(),
            shareName = obj["ShareName"]?.asText(),
        )
    }

    override fun serialize(encoder: Encoder, value: ShareListItem) {
        (encoder as JsonEncoder).encodeJsonElement(buildJsonObject {
            // ShareId is always written as a number, and a null key or name is written as JSON
            // null.
            put("ShareId", value.shareId)
            put("ShareKey", value.shareKey)
            put("ShareName", value.shareName)
        })
    }
}
