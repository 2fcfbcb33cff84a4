package com.zalrobex.weplansdk;

import com.google.gson.reflect.TypeToken;

import java.util.List;

public interface Serializer<T> {

    T fromJson(String string);

    /**
     * The type token carries the list's element type, which Java erasure drops at runtime.
     */
    List<T> fromJsonList(String string, TypeToken<List<T>> typeToken);

    String toJson(List<? extends T> list, TypeToken<List<T>> typeToken);

    String toJson(T value);
}
