/*
 * Turns each Retrofit response into a Flowable for RxJava pipelines: a 200 or 204 response yields
 * its body, the fallback object, or nothing, and any other code becomes an ApiErrorThrowable
 * error.
 */
package com.brivolio.nicoles.data;

import java.net.HttpURLConnection;

import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.functions.Function;

import org.reactivestreams.Publisher;

import retrofit2.Response;

public class ApiResponseErrorConverter<T> implements Function<Response<T>, Publisher<T>> {
    /**
     * Emitted when a success response has no body; left null by the no-arg constructor, so such
     * responses complete without emitting anything.
     */
    private final T mEmptyObject;

    public ApiResponseErrorConverter(T emptyObject) {
        mEmptyObject = emptyObject;
    }

    public ApiResponseErrorConverter() {
        mEmptyObject = null;
    }

    @Override
    public Flowable<T> apply(Response<T> response) throws RuntimeException {
        int responseCode = response.code();

        if (responseCode == HttpURLConnection.HTTP_OK || responseCode == HttpURLConnection.HTTP_NO_CONTENT) {
            if (response.body() != null) {
                return Flowable.just(response.body());
            } else if (mEmptyObject == null) {
                return Flowable.empty();
            } else {
                return Flowable.just(mEmptyObject);
            }
        }else if (responseCode == ResponseCode.APP_NEEDS_UPDATE.getValue()) {
            return Flowable.error(new ApiErrorThrowable(ResponseCode.APP_NEEDS_UPDATE));
        } else {
            // Every other code becomes UNKNOWN, including 2xx codes other than 200 and 204, such
            // as 201.
            return Flowable.error(new ApiErrorThrowable(ResponseCode.UNKNOWN));
        }
    }
}
