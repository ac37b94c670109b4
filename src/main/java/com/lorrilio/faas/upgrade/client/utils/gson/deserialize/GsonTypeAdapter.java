/*
 * Turns a Gson JSON tree into plain Java values wherever a Map<String, Object> is the target.
 * Objects become insertion-ordered maps, arrays become lists, JSON null becomes Java null, and
 * numbers become Integer, Long or Double. deserialize hands the whole element to toObject, which
 * recurses through nested objects and arrays, so every level follows the same number rules.
 */
package com.lorrilio.faas.upgrade.client.utils.gson.deserialize;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Map<String, Object> 反序列化：整数为 Integer（超出范围为 Long），其它数字为 Double，
 * 对象为 Map，数组为 List
 */
public class GsonTypeAdapter implements JsonDeserializer<Map<String, Object>> {

    @Override
    @SuppressWarnings("unchecked")
    public Map<String, Object> deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        // Expects json to be a JSON object, because toObject returns a Map only in that case.
        return (Map<String, Object>) toObject(json);
    }

    private Object toObject(JsonElement json) {
        if (json.isJsonObject()) {
            // LinkedHashMap keeps the keys in the order they appear in the JSON text.
            Map<String, Object> map = new LinkedHashMap<>();
            for (Map.Entry<String, JsonElement> entry : json.getAsJsonObject().entrySet()) {
                map.put(entry.getKey(), toObject(entry.getValue()));
            }
            return map;
        }
        if (json.isJsonArray()) {
            List<Object> list = new ArrayList<>();
            for (JsonElement item : json.getAsJsonArray()) {
                list.add(toObject(item));
            }
            return list;
        }
        if (json.isJsonNull()) {
            return null;
        }
        JsonPrimitive primitive = json.getAsJsonPrimitive();
        if (primitive.isBoolean()) {
            return primitive.getAsBoolean();
        }
        if (primitive.isString()) {
            return primitive.getAsString();
        }
        // A number written with a point or an exponent is a Double; 3 gives Integer 3, 3.0 gives Double.
        String text = primitive.getAsString();
        if (text.contains(".") || text.contains("e") || text.contains("E")) {
            return primitive.getAsDouble();
        }
        long value = primitive.getAsLong();
        // Narrows to Integer only when the long survives a round trip through int. 42 stays
        // Integer 42, while 3000000000 casts to a different int and is kept as Long.
        return value == (int) value ? (Object) (int) value : (Object) value;
    }
}
