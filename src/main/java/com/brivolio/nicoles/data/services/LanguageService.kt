/*
 * Retrofit endpoints for language data: one lists the available language packs, the other fetches
 * a raw body from the base URL itself.
 */
package com.brivolio.nicoles.data.services

import com.brivolio.nicoles.data.models.LanguageModel
import io.reactivex.rxjava3.core.Flowable
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.GET

interface LanguageService {
    @GET("translation/language_pack?app=brivolio_android")
    fun getLanguagePack() : Flowable<Response<List<LanguageModel>>>

    @GET(".")
    fun getLanguage() : Flowable<Response<ResponseBody>>
}
