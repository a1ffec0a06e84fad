package com.cyvebex.appqi.jsonparse;

import org.json.JSONArray;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Maps a JSON object onto a new instance of a model class: each field, its superclasses' too, is
 * filled from the key of the same name. Numbers, booleans, strings, nested objects and lists of
 * objects or strings are read; a missing or null key leaves the field at its default.
 */
public class ReflectUtil {

    public static Object copy(Class<?> type, org.json.JSONObject json) throws Exception {
        Object target = type.getDeclaredConstructor().newInstance();
        for (Class<?> c = type; c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (Modifier.isStatic(field.getModifiers()) || field.isSynthetic()
                        || !json.has(field.getName()) || json.isNull(field.getName())) {
                    continue;
                }
                field.setAccessible(true);
                field.set(target, value(field.getGenericType(), json.get(field.getName())));
            }
        }
        return target;
    }

    private static Object value(Type type, Object json) throws Exception {
        if (type instanceof ParameterizedType) {
            Type item = ((ParameterizedType) type).getActualTypeArguments()[0];
            JSONArray array = (JSONArray) json;
            List<Object> list = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                list.add(value(item, array.get(i)));
            }
            return list;
        }
        Class<?> c = (Class<?>) type;
        if (c == String.class) {
            return String.valueOf(json);
        } else if (c == int.class || c == Integer.class) {
            return json instanceof Number ? ((Number) json).intValue() : Integer.parseInt(json.toString());
        } else if (c == long.class || c == Long.class) {
            return json instanceof Number ? ((Number) json).longValue() : Long.parseLong(json.toString());
        } else if (c == double.class || c == Double.class) {
            return json instanceof Number ? ((Number) json).doubleValue() : Double.parseDouble(json.toString());
        } else if (c == boolean.class || c == Boolean.class) {
            return json instanceof Boolean ? json : Boolean.parseBoolean(json.toString());
        }
        return copy(c, (org.json.JSONObject) json);
    }
}
