/*
 * Gson model of one language pack entry, mapping snake_case JSON keys such as language_code and
 * app_version to camelCase properties.
 */
package com.brivolio.nicoles.data.models

import com.google.gson.annotations.SerializedName

data class LanguageModel (
    @SerializedName("language_code")
    val languageCode: String,
    @SerializedName("name")
    val name: String,
    @SerializedName("id")
    val id: Int,
    @SerializedName("app_version")
    val appVersion: String,
    @SerializedName("url")
    val languageUrl: String
)
