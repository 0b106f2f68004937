/*
 * Checks three network-layer rules in isolation. ApiResponseErrorConverter turns a Retrofit
 * Response into a stream that emits the body, completes empty or fails with a coded
 * ApiErrorThrowable. OkOnEmptyOnConverterFactory, placed ahead of the Gson factory, replaces an
 * empty JSON array with an OK object for object targets. LocationApiHandler retries an address
 * with only its first part and errors when that also fails. The converter cases use Retrofit's
 * Response factories directly, while the Retrofit and location cases use the test API from
 * AppTestSupport.
 */
package com.brivolio.nicoles.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.brivolio.nicoles.AppTestSupport;
import com.google.android.gms.maps.model.LatLng;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import io.reactivex.rxjava3.subscribers.TestSubscriber;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import retrofit2.Converter;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

@RunWith(RobolectricTestRunner.class)
public class ApiRulesTest {
    @Before
    public void setUp() {
        AppTestSupport.reset();
    }

    /**
     * Marks the text as application/json so converters see the same content type a server answer
     * would carry.
     */
    private static ResponseBody json(String text) {
        return ResponseBody.create(text, MediaType.get("application/json"));
    }

    /**
     * Passes only if the stream ends in an ApiErrorThrowable carrying the given code; a different
     * error type makes the cast throw, which also fails the test.
     */
    private static void assertFails(ResponseCode code, ApiResponseErrorConverter<String> converter, Response<String> response) {
        converter.apply(response).test().assertError(e -> ((ApiErrorThrowable) e).getError() == code);
    }

    @Test
    public void apiResponseErrorConverterMapsTheCodes() {
        // plain has no fallback for a missing body, while withEmpty emits "empty" in that case.
        ApiResponseErrorConverter<String> plain = new ApiResponseErrorConverter<>();
        ApiResponseErrorConverter<String> withEmpty = new ApiResponseErrorConverter<>("empty");

        assertEquals(List.of("body"), plain.apply(Response.success(200, "body")).test().values());
        assertEquals(List.of("body"), withEmpty.apply(Response.success(204, "body")).test().values());
        // Without a fallback, a 204 with no body completes the stream with no values instead of
        // failing it.
        TestSubscriber<String> nothing = plain.apply(Response.success(204, null)).test();
        nothing.assertComplete();
        assertEquals(List.of(), nothing.values());
        // The fallback also replaces a missing body on a 200, not only on a 204.
        assertEquals(List.of("empty"), withEmpty.apply(Response.success(200, null)).test().values());
        // 460 maps to APP_NEEDS_UPDATE, while 500 and 404 both map to UNKNOWN with or without a
        // fallback, so the fallback affects successful responses only.
        assertFails(ResponseCode.APP_NEEDS_UPDATE, plain, Response.error(460, json("{}")));
        assertFails(ResponseCode.UNKNOWN, withEmpty, Response.error(500, json("{}")));
        assertFails(ResponseCode.UNKNOWN, plain, Response.error(404, json("{}")));
    }

    @Test
    public void okOnEmptyConverterTurnsAnEmptyArrayIntoTheOkObject() throws Exception {
        // Retrofit asks converter factories in the order they were added, so the OK-on-empty
        // factory sees each body before Gson does.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(AppTestSupport.API.start())
                .addConverterFactory(new OkOnEmptyOnConverterFactory())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        // The converter is called directly below, so the server URL only has to satisfy the
        // builder and no request is made.
        Converter<ResponseBody, Object> converter = retrofit.responseBodyConverter(JsonObject.class, new Annotation[0]);

        // An empty array aimed at a JsonObject becomes {"key":["OK"]}, while a non-empty object
        // passes through unchanged.
        assertEquals(JsonParser.parseString("{\"key\":[\"OK\"]}"), converter.convert(json("[]")));
        assertEquals(JsonParser.parseString("{\"a\":1}"), converter.convert(json("{\"a\":1}")));
        Type list = TypeToken.getParameterized(List.class, String.class).getType();
        // For a List<String> target the empty array is not replaced and converts to an empty list.
        assertEquals(List.of(), retrofit.responseBodyConverter(list, new Annotation[0]).convert(json("[]")));
    }

    @Test
    public void locationApiHandlerRetriesCountryOnlyAnswersWithTheFirstPart() throws InterruptedException {
        // The trailing space in the match ends the query value, so it matches only a request whose
        // address is the part before the comma alone, which is the retry.
        TestSubscriber<LatLng> street = new LocationApiHandler().getLocationInfo("Florilor 5, Atlantis").test();
        // The answer arrives off the test thread, so the values are read only after await, which
        // blocks for at most 10 seconds.
        street.await(10, TimeUnit.SECONDS);
        assertEquals(44.4301, street.values().get(0).latitude, 1e-6);
        assertEquals(26.1062, street.values().get(0).longitude, 1e-6);
        assertTrue(AppTestSupport.API.requests().stream().anyMatch(r -> r.contains("address=Florilor%205 ")));

        TestSubscriber<LatLng> nowhere = new LocationApiHandler().getLocationInfo("Nowhere Road 9, Atlantis").test();
        nowhere.await(10, TimeUnit.SECONDS);
        // When the retry with the first part also fails, the stream errors with
        // IllegalStateException and emits no position.
        nowhere.assertError(IllegalStateException.class);
        nowhere.assertNoValues();
    }
}
