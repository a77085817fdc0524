/*
 * Builds one shared Jackson ObjectMapper on first use, and routes every conversion through it. The
 * mapper ignores unknown properties and reads an empty string as a null object. It accepts a
 * single value where an array is expected. It also reads an object or array given for a String
 * field as its JSON text. pojo2json, json2pojo and json2pojoList all get the mapper from
 * getDefaultObjectMapper, so they share these settings.
 */
package com.galtevia.yezonghui.utils;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.JavaType;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.deser.std.StringDeserializer;
import com.fasterxml.jackson.databind.module.SimpleModule;

import java.io.IOException;
import java.util.ArrayList;

/**
 * The app's one Jackson mapper: unknown fields are skipped, an empty string reads as null, and a
 * String target takes an object or array as its JSON text (so a raw JSON body can be read as a
 * String).
 */
public class JacksonJsonUtil {

    private static ObjectMapper sMapper;

    /**
     * Synchronized so that concurrent first calls build only one mapper. sMapper is assigned only
     * after every setting and the module are in place.
     */
    public static synchronized ObjectMapper getDefaultObjectMapper() {
        if (sMapper == null) {
            ObjectMapper mapper = new ObjectMapper();
            mapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
            mapper.configure(DeserializationFeature.ACCEPT_EMPTY_STRING_AS_NULL_OBJECT, true);
            // A lone value where a list is expected becomes a one-element list, so a single object
            // read by json2pojoList gives a list of one.
            mapper.configure(DeserializationFeature.ACCEPT_SINGLE_VALUE_AS_ARRAY, true);
            SimpleModule module = new SimpleModule();
            module.addDeserializer(String.class, new StringDeserializer() {
                @Override
                public String deserialize(JsonParser p, DeserializationContext ctxt) throws IOException {
                    // An object or array is read as a tree and written back out as JSON text.
                    // Every other token goes through the standard String handling.
                    if (p.getCurrentToken() == JsonToken.START_OBJECT || p.getCurrentToken() == JsonToken.START_ARRAY) {
                        return p.readValueAsTree().toString();
                    }
                    return super.deserialize(p, ctxt);
                }
            });
            mapper.registerModule(module);
            sMapper = mapper;
        }
        return sMapper;
    }

    public static String pojo2json(Object pojo) throws IOException {
        return getDefaultObjectMapper().writeValueAsString(pojo);
    }

    public static <T> T json2pojo(String json, Class<T> clazz) throws IOException {
        return getDefaultObjectMapper().readValue(json, clazz);
    }

    public static <T> ArrayList<T> json2pojoList(String json, Class<T> clazz) throws IOException {
        ObjectMapper mapper = getDefaultObjectMapper();
        // The collection type carries the element class, so elements come back as clazz instances
        // rather than as maps.
        JavaType type = mapper.getTypeFactory().constructCollectionType(ArrayList.class, clazz);
        return mapper.readValue(json, type);
    }
}
