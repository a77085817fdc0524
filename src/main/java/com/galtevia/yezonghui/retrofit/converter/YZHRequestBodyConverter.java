package com.galtevia.yezonghui.retrofit.converter;

import com.fasterxml.jackson.databind.ObjectWriter;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import retrofit2.Converter;

/**
 * Writes a request body as JSON with the Jackson writer built for the declared type.
 */
final class YZHRequestBodyConverter<T> implements Converter<T, RequestBody> {
    private static final MediaType MEDIA_TYPE = MediaType.parse("application/json; charset=UTF-8");

    private final ObjectWriter adapter;
    /** The factory's body type, as ApiRetrofit creates it. */
    private final int mType;

    YZHRequestBodyConverter(ObjectWriter adapter, int type) {
        this.adapter = adapter;
        this.mType = type;
    }

    @Override
    public RequestBody convert(T value) throws IOException {
        byte[] bytes = adapter.writeValueAsBytes(value);
        return RequestBody.create(MEDIA_TYPE, bytes);
    }
}
