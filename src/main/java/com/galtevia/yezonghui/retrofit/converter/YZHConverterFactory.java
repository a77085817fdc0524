/*
 * Builds Retrofit converters that use one Jackson ObjectMapper for both directions. For a declared
 * body type, the mapper's type factory turns the reflective Type into a JavaType. Responses are
 * read with an ObjectReader bound to that type, and requests are written with an ObjectWriter
 * bound to it. The int given at creation is stored once and handed unchanged to every request
 * converter.
 */
package com.galtevia.yezonghui.retrofit.converter;

import com.fasterxml.jackson.databind.JavaType;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.ObjectReader;
import com.fasterxml.jackson.databind.ObjectWriter;
import com.galtevia.yezonghui.utils.JacksonJsonUtil;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

public class YZHConverterFactory extends Converter.Factory {
    private final ObjectMapper mMapper;
    /**
     * Never read here; only passed into each YZHRequestBodyConverter.
     */
    private int mType;

    public static YZHConverterFactory create(int type) {
        return create(JacksonJsonUtil.getDefaultObjectMapper(), type);
    }

    public static YZHConverterFactory create(ObjectMapper mapper, int type) {
        return new YZHConverterFactory(mapper,type);
    }

    public YZHConverterFactory(ObjectMapper mapper, int type) {
        mType = type;
        mMapper = mapper;
    }

    /**
     * Never returns null, so Retrofit treats this factory as handling every response type, and
     * converter factories added after it are not consulted.
     */
    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        JavaType javaType = mMapper.getTypeFactory().constructType(type);
        ObjectReader reader = mMapper.reader(javaType);
        return new YZHResponseBodyConverter<>(reader);
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
                                                          Annotation[] methodAnnotations, Retrofit retrofit) {
        JavaType javaType = mMapper.getTypeFactory().constructType(type);
        // Writing with the declared type rather than the runtime class keeps generic parameters,
        // such as a List element type, in the serialization.
        ObjectWriter writer = mMapper.writerWithType(javaType);
        return new YZHRequestBodyConverter<>(writer,mType);
    }
}
