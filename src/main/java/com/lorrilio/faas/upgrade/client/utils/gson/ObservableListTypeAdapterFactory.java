/*
 * Lets Gson write any ObservableList field as a plain JSON array and read it back as an
 * FXCollections.observableArrayList. Element handling is left to Gson's own adapter for a List of
 * the same element type.
 */
package com.lorrilio.faas.upgrade.client.utils.gson;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.List;

import javafx.collections.FXCollections;
import javafx.collections.ObservableList;

/**
 * ObservableList 序列化：写成 JSON 数组，读回 FXCollections.observableArrayList
 */
public class ObservableListTypeAdapterFactory implements TypeAdapterFactory {

    @Override
    @SuppressWarnings("unchecked")
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
        // Returning null tells Gson that this factory does not handle the type, so Gson tries the
        // next factory.
        if (!ObservableList.class.isAssignableFrom(type.getRawType())) {
            return null;
        }
        // The element type comes from ObservableList<E>; a raw list holds plain objects.
        Type elementType = type.getType() instanceof ParameterizedType
                ? ((ParameterizedType) type.getType()).getActualTypeArguments()[0] : Object.class;
        // For ObservableList<String>, this fetches Gson's adapter for List<String>. The casts are
        // unchecked because the element type is known only at run time.
        TypeAdapter<List<Object>> listAdapter = (TypeAdapter<List<Object>>) gson.getAdapter(TypeToken.getParameterized(List.class, elementType));

        return (TypeAdapter<T>) new TypeAdapter<ObservableList<Object>>() {
            @Override
            public void write(JsonWriter out, ObservableList<Object> list) throws IOException {
                // An ObservableList is a List, so the delegate writes it as a JSON array; a null
                // list is left to the delegate.
                listAdapter.write(out, list);
            }

            @Override
            public ObservableList<Object> read(JsonReader in) throws IOException {
                List<Object> list = listAdapter.read(in);
                // JSON null stays null. Otherwise the parsed elements are copied into a new
                // observable list.
                return null == list ? null : FXCollections.observableArrayList(list);
            }
        };
    }
}
