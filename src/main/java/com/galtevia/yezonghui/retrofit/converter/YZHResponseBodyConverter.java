package com.galtevia.yezonghui.retrofit.converter;

import com.fasterxml.jackson.databind.ObjectReader;

import java.io.IOException;

import okhttp3.ResponseBody;
import retrofit2.Converter;

/**
 * Reads a response body with the Jackson reader built for the declared type.
 */
final class YZHResponseBodyConverter<T> implements Converter<ResponseBody, T> {
    private final ObjectReader adapter;

    YZHResponseBodyConverter(ObjectReader adapter) {
        this.adapter = adapter;
    }

    @Override
    public T convert(ResponseBody value) throws IOException {
        try {
            return adapter.readValue(value.charStream());
        } finally {
            value.close();
        }
    }
}
