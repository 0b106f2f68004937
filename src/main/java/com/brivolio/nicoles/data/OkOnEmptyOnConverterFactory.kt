package com.brivolio.nicoles.data

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.ResponseBody
import okhttp3.ResponseBody.Companion.toResponseBody
import retrofit2.Converter
import retrofit2.Retrofit
import java.lang.reflect.Type

/**
 * It reads the body and passes it to the next converter, so it must be registered before Gson.
 */
class OkOnEmptyOnConverterFactory : Converter.Factory() {
    override fun responseBodyConverter(
        type: Type, annotations: Array<Annotation>,
        retrofit: Retrofit
    ): Converter<ResponseBody, *>? {
        val delegate: Converter<ResponseBody, Any> = retrofit.nextResponseBodyConverter(this, type, annotations)
        // The body stream can be read only once, so it is read fully into a string and rewrapped
        // as application/json.
        return Converter<ResponseBody, Any> { body: ResponseBody ->
            val bodyString: String = body.string()
            // Create a new instance, as we can not recreate the response stream
            val newBody = bodyString.toResponseBody("application/json".toMediaTypeOrNull())
            // Only an exact "[]" body is replaced, and only when the target type is not a
            // Collection. Other bodies, including "[ ]", pass through unchanged.
            if (bodyString == "[]" && !Collection::class.java.isAssignableFrom(getRawType(type))) {
                // An empty array body is replaced with an "OK" placeholder object, unless a list is expected
                delegate.convert("{\"key\":[\"OK\"]}".toResponseBody("application/json".toMediaTypeOrNull()))
            } else {
                delegate.convert(newBody)
            }
        }
    }
}
