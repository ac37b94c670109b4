/*
 * Serializes a JavaFX DoubleProperty as an object with a single value member, so 1.5 becomes
 * {"value":1.5}. Reading goes through the shared readValue of GsonStringPropertyAdapter.
 */
package com.lorrilio.faas.upgrade.client.utils.gson;

import com.google.gson.JsonElement;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import javafx.beans.property.DoubleProperty;
import javafx.beans.property.SimpleDoubleProperty;

/**
 * DoubleProperty 序列化：写成 {"value":x}
 */
public class GsonDoublePropertyAdapter extends TypeAdapter<DoubleProperty> {

    @Override
    public void write(JsonWriter out, DoubleProperty property) throws IOException {
        // A null property field is written as JSON null, not as an empty object.
        if (null == property) {
            out.nullValue();
            return;
        }
        out.beginObject().name("value").value(property.get()).endObject();
    }

    /**
     * JSON null gives a property holding 0.
     */
    @Override
    public DoubleProperty read(JsonReader in) throws IOException {
        JsonElement value = GsonStringPropertyAdapter.readValue(in);
        // readValue returns null for JSON null, for a missing value member and for "value":null,
        // so all three give 0.
        return null == value ? new SimpleDoubleProperty() : new SimpleDoubleProperty(value.getAsDouble());
    }
}
