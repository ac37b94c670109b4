/*
 * Two groups of JSON helpers. The getters read single values from a net.sf.json JSONObject,
 * returning null or a caller default when the key is missing; toJson and fromJson convert objects
 * with Gson set up for JavaFX property types and observable lists. Each conversion builds its own
 * Gson, so no Gson state is shared between calls.
 */
package com.lorrilio.faas.upgrade.client.utils;

import com.lorrilio.faas.upgrade.client.utils.gson.GsonDoublePropertyAdapter;
import com.lorrilio.faas.upgrade.client.utils.gson.GsonIntegerPropertyAdapter;
import com.lorrilio.faas.upgrade.client.utils.gson.GsonStringPropertyAdapter;
import com.lorrilio.faas.upgrade.client.utils.gson.ObservableListTypeAdapterFactory;
import com.lorrilio.framework.boot.utils.utils.StringUtil;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import javafx.beans.property.DoubleProperty;
import javafx.beans.property.IntegerProperty;
import javafx.beans.property.StringProperty;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

public class JsonTools {
    public static String getString(JSONObject json, String key) {
        return json.has(key) ? json.getString(key) : null;
    }

    public static Boolean getBoolean(JSONObject json, String key) {
        // Only the text true, after trimming, counts as true; any other present value gives false,
        // and a missing key gives null rather than false.
        return json.has(key) ? json.getString(key).trim().equals("true") : null;
    }

    public static boolean getBooleanDefaultFalse(JSONObject json, String key) {
        return json.has(key) ? json.getString(key).trim().equals("true") : false;
    }


    public static int getInt(JSONObject json, String key, int defaultValue) {
        // Non-numeric text throws NumberFormatException; the default only covers a missing key.
        return json.has(key) ? Integer.valueOf(json.getString(key)) : defaultValue;
    }

    public static String getPropertyString(JSONObject json, String key) {
        // Reads a nested object's value entry: with key name, {"name":{"value":"a"}} gives a,
        // while a missing key or missing value entry gives null.
        return json.has(key) && json.getJSONObject(key).has("value") ? json.getJSONObject(key).getString("value") : null;
    }

    public static int getPropertyInt(JSONObject json, String key, int defaultValue) {
        return json.has(key) && json.getJSONObject(key).has("value") ? Integer.valueOf(json.getJSONObject(key).getString("value")) : defaultValue;
    }

    public static JSONArray getJSONArray(JSONObject json, String key) {
        return json.has(key) ? JSONArray.fromObject(json.get(key)) : null;
    }


    /**
     * 添加了序列化操作property的adapter
     */
    public static String toJson(Object obj) {
        if (null == obj) {
            return null;
        }
        Gson gson = createGsonAdapter();
        // Serializing by the runtime class includes fields declared in subclasses, not only those
        // of the static type.
        return gson.toJson(obj, obj.getClass());
    }

    /**
     * 添加了序列化操作property的adapter
     */
    public static <T> T fromJson(String json, Class<T> clazz) {
        //空检查，json必须以[或者{开始，以}或者]结束
        if (StringUtil.isNull(json)) {
            return null;
        }
        json = json.trim();
        // Text that does not open with [ or { or does not close with ] or } returns null without
        // reaching Gson; malformed text that passes these checks still makes Gson throw.
        if (!json.startsWith("[") && !json.startsWith("{")) {
            return null;
        }
        if (!json.endsWith("]") && !json.endsWith("}")) {
            return null;
        }
        Gson gson = createGsonAdapter();
        return gson.fromJson(json, clazz);
    }

    private static Gson createGsonAdapter() {
        // Date fields are written and parsed with this pattern.
        GsonBuilder builder = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss");
        builder.registerTypeAdapter(StringProperty.class, new GsonStringPropertyAdapter());
        builder.registerTypeAdapter(DoubleProperty.class, new GsonDoublePropertyAdapter());
        builder.registerTypeAdapter(IntegerProperty.class, new GsonIntegerPropertyAdapter());
        builder.registerTypeAdapterFactory(new ObservableListTypeAdapterFactory());
        Gson gson = builder.create();
        return gson;
    }
}
