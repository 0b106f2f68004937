/*
 * Builds and hands out Retrofit services for the API over one shared Gson and one lazily created
 * Retrofit instance. Each service getter first calls tryToInitRetrofit, so the shared Retrofit is
 * built on first use and reused afterwards. The language endpoint on a caller-given base URL
 * instead gets a fresh Retrofit per call. Every client sends JSON headers through an interceptor
 * and uses the same timeout, and handleCommonError turns failures into a redirect to ScanActivity
 * or an update broadcast.
 */
package com.brivolio.nicoles.data

import android.content.Context
import android.content.Intent
import android.util.Log
import com.brivolio.nicoles.Utils
import com.brivolio.nicoles.data.services.LanguageService
import com.brivolio.nicoles.data.services.LocationService
import com.brivolio.nicoles.data.services.RestaurantService
import com.brivolio.nicoles.page.ScanActivity
import com.brivolio.nicoles.utils.ServiceConstants
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Singleton access to the API services.
 */
class ApiHandler private constructor() {

    private val gson: Gson
    /**
     * Stays null until the first service getter runs, then holds the one shared Retrofit.
     */
    private var retrofit: Retrofit? = null

    init {
        gson = GsonBuilder().create()
    }

    private fun tryToInitRetrofit() {
        if (retrofit != null) return

        // The base URL can be overridden through the "api.base.url" system property; otherwise
        // ServiceConstants.BASE_URL is used.
        retrofit = Retrofit.Builder()
            .baseUrl(System.getProperty("api.base.url", ServiceConstants.BASE_URL))
            .addCallAdapterFactory(RxJava3CallAdapterFactory.createWithScheduler(Schedulers.io()))
            .addConverterFactory(getOkOnEmptyOnConverter())
            .addConverterFactory(GsonConverterFactory.create(gson))
            .client(getOkHttpClient())
            .build()
    }

    fun toJson(obj: Any): String {
        return gson.toJson(obj)
    }

    /**
     * @return a [RestaurantService]
     */
    fun getRestaurantService(): RestaurantService {
        tryToInitRetrofit()
        // The !! relies on tryToInitRetrofit having just assigned the field.
        return retrofit?.create(RestaurantService::class.java)!!
    }

    /**
     * @return a [LocationService]
     */
    fun getLocationService(): LocationService {
        tryToInitRetrofit()
        return retrofit?.create(LocationService::class.java)!!
    }

    /**
     * @return a [LanguageService]
     */
    fun getLanguageService(): LanguageService {
        tryToInitRetrofit()
        return retrofit?.create(LanguageService::class.java)!!
    }

    /**
     * Create a clean Retrofit instance in order to ensure the baseUrl.
     * @param url Is the baseUrl in order to get the language
     * @return a [LanguageService]
     */
    fun getSpecificLanguageService(url: String): LanguageService {
        // Omits the empty-array converter, so a "[]" body here reaches Gson unchanged; Retrofit
        // requires the given url to end in "/".
        return Retrofit.Builder()
            .baseUrl(url)
            .addCallAdapterFactory(RxJava3CallAdapterFactory.createWithScheduler(Schedulers.io()))
            .addConverterFactory(GsonConverterFactory.create(gson))
            .client(getOkHttpClient())
            .build()
            .create(LanguageService::class.java)
    }

    /**
     * Always logs the throwable, then acts on at most one case: a lost connection when redirecting
     * was asked for, or an APP_NEEDS_UPDATE code; any other error is only logged.
     */
    fun handleCommonError(
        context: Context,
        throwable: Throwable,
        tag: String = "ApiHandler",
        methodName: String = "onError",
        redirectIfNoInternetConnection: Boolean = false
    ) {
        Log.e(tag, methodName, throwable)

        if (redirectIfNoInternetConnection && !Utils.hasInternetConnectivity(context)) {
            val intent = Intent(context, ScanActivity::class.java)
            // NEW_TASK allows starting from a non-Activity context, and CLEAR_TASK drops the
            // existing back stack so ScanActivity becomes the only screen.
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
            context.startActivity(intent)
        } else if (throwable is ApiErrorThrowable && throwable.error != ResponseCode.UNKNOWN) {
            if (throwable.error == ResponseCode.APP_NEEDS_UPDATE) {
                // An implicit broadcast carrying only the action string, so any receiver
                // registered for "APP_NEEDS_UPDATE" gets it.
                val intent = Intent()
                intent.action = "APP_NEEDS_UPDATE"
                context.sendBroadcast(intent)
            }
        }
    }

    /**
     * Connect, read and write timeouts all share ServiceConstants.TIMEOUT, read as milliseconds.
     */
    private fun getOkHttpClient(): OkHttpClient {
        return OkHttpClient.Builder()
            .addInterceptor(getHttpLoggingInterceptor())
            .addInterceptor(getDefaultInterceptor())
            .connectTimeout(ServiceConstants.TIMEOUT, TimeUnit.MILLISECONDS)
            .readTimeout(ServiceConstants.TIMEOUT, TimeUnit.MILLISECONDS)
            .writeTimeout(ServiceConstants.TIMEOUT, TimeUnit.MILLISECONDS)
            .build()
    }

    private fun getHttpLoggingInterceptor(): HttpLoggingInterceptor {
        val interceptor = HttpLoggingInterceptor()
        // At level NONE the interceptor stays in the chain but logs nothing.
        interceptor.level = HttpLoggingInterceptor.Level.NONE
        return interceptor
    }

    private fun getOkOnEmptyOnConverter(): OkOnEmptyOnConverterFactory {
        return OkOnEmptyOnConverterFactory()
    }

    private fun getDefaultInterceptor(): Interceptor {
        // addHeader appends, so a header that a service method also declares is sent twice.
        return Interceptor { chain: Interceptor.Chain ->
            val newRequest: Request = chain.request().newBuilder()
                .addHeader("Accept", "application/json")
                .addHeader("Content-Type", "application/json; charset=UTF-8")
                .addHeader("GLF-Client", "ANDROID_FB")
                .addHeader("GLF-Client-Version", "10115")
                .build()
            chain.proceed(newRequest)
        }
    }

    companion object {
        /**
         * Created eagerly with the companion; the private constructor keeps outside callers on
         * this shared instance.
         */
        val apiHandlerInstance: ApiHandler = ApiHandler()
    }

}
