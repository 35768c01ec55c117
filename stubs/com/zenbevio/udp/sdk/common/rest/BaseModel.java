// Stand-in for the host channel SDK (com.zenbevio.udp.sdk), which no registry serves.
package com.zenbevio.udp.sdk.common.rest;

import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

/**
 * A model whose JSON form is its own fields: toString() writes the fields that are set, and
 * fromJsonObject fills a new instance from the same names.
 */
public class BaseModel {

    public static Object fromJsonObject(Class<?> type, JSONObject json) {
        try {
            Object model = type.getDeclaredConstructor().newInstance();
            for (Field field : fields(type)) {
                if (json.has(field.getName()) && !json.isNull(field.getName())) {
                    field.set(model, json.get(field.getName()));
                }
            }
            return model;
        } catch (ReflectiveOperationException | JSONException e) {
            throw new IllegalArgumentException("Can't build " + type.getName() + " from " + json, e);
        }
    }

    @Override
    public String toString() {
        JSONObject json = new JSONObject();
        try {
            for (Field field : fields(getClass())) {
                json.putOpt(field.getName(), field.get(this));
            }
        } catch (IllegalAccessException | JSONException e) {
            throw new IllegalStateException(e);
        }
        return json.toString();
    }

    private static List<Field> fields(Class<?> type) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> c = type; c != BaseModel.class && c != null; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (!Modifier.isStatic(field.getModifiers()) && !field.isSynthetic()) {
                    field.setAccessible(true);
                    fields.add(field);
                }
            }
        }
        return fields;
    }
}
