/*
 * Converts single values and lists to and from strings, using a TypeToken to carry the list's
 * element type. Implementations supply only the four abstract methods. Each default method
 * forwards to one of them, so fromJson and deserializeList behave the same, as do toJson and
 * serializeList.
 */
package com.zalrobex.weplansdk;

import com.google.gson.reflect.TypeToken;

import java.util.List;

public interface Serializer<T> {

    T deserialize(String string);

    List<T> deserialize(String string, TypeToken<List<T>> typeToken);

    String serialize(List<? extends T> list, TypeToken<List<T>> typeToken);

    String serialize(T value);

    default T fromJson(String string) {
        return deserialize(string);
    }

    default List<T> fromJson(String string, TypeToken<List<T>> typeToken) {
        return deserialize(string, typeToken);
    }

    default String toJson(List<? extends T> list, TypeToken<List<T>> typeToken) {
        return serialize(list, typeToken);
    }

    default String toJson(T value) {
        return serialize(value);
    }

    default List<T> deserializeList(String string, TypeToken<List<T>> typeToken) {
        return deserialize(string, typeToken);
    }

    default String serializeList(List<? extends T> list, TypeToken<List<T>> typeToken) {
        return serialize(list, typeToken);
    }
}
