/*
 * Serializes a JavaFX StringProperty as {"value":x}. The class also holds readValue, the
 * unwrapping step that the Double and Integer adapters call too.
 */
package com.lorrilio.faas.upgrade.client.utils.gson;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import javafx.beans.property.SimpleStringProperty;
import javafx.beans.property.StringProperty;

/**
 * StringProperty 序列化：写成 {"value":x}
 */
public class GsonStringPropertyAdapter extends TypeAdapter<StringProperty> {

    @Override
    public void write(JsonWriter out, StringProperty property) throws IOException {
        if (null == property) {
            out.nullValue();
            return;
        }
        out.beginObject().name("value").value(property.get()).endObject();
    }

    /**
     * JSON null gives an empty property, never a null field.
     */
    @Override
    public StringProperty read(JsonReader in) throws IOException {
        JsonElement value = readValue(in);
        // getAsString also accepts numbers and booleans, so {"value":5} reads as "5".
        return new SimpleStringProperty(null == value ? null : value.getAsString());
    }

    /**
     * 读取属性值：{"value":x} 取 x，null 返回 null（三个属性 adapter 共用）
     */
    static JsonElement readValue(JsonReader in) {
        // parseReader consumes exactly one JSON value from the stream, leaving the reader
        // positioned for whatever follows.
        JsonElement json = JsonParser.parseReader(in);
        if (json.isJsonNull()) {
            return null;
        }
        // Input must be null or an object: a bare 5 makes getAsJsonObject throw. An object without
        // value, or with value null, yields null.
        json = json.getAsJsonObject().get("value");
        return null == json || json.isJsonNull() ? null : json;
    }
}
