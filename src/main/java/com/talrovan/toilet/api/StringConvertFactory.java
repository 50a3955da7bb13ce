/*
 * Lets Retrofit carry String bodies as raw text. A response declared as String is read whole, and
 * a String request body is sent as text/plain in UTF-8. For any other type both methods return
 * null, which tells Retrofit to try the next converter factory it was given. That lets this
 * factory sit ahead of a JSON converter.
 */
package com.talrovan.toilet.api;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Hands response bodies over as Strings and sends String parameters as plain text.
 */
public class StringConvertFactory extends Converter.Factory {

    public static StringConvertFactory create() {
        return new StringConvertFactory();
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        if (type != String.class) return null;
        // ResponseBody.string reads the whole body into memory and closes it; a read failure
        // throws IOException, which Retrofit reports as a failed call.
        return (Converter<ResponseBody, String>) ResponseBody::string;
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
                                                          Annotation[] methodAnnotations, Retrofit retrofit) {
        if (type != String.class) return null;
        return (Converter<String, RequestBody>) value -> RequestBody.create(MediaType.parse("text/plain; charset=utf-8"), value);
    }
}
