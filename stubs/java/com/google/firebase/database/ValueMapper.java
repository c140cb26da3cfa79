/*
 * STAND-IN: part of the stand-in for Firebase Realtime Database (see FirebaseDatabase).
 * It converts values between the JSON tree and Java the way Firebase's own mapper does: numbers
 * come back as Long or Double, objects as HashMap, children keyed 0, 1, 2... as ArrayList, and an
 * app class is written from its public getters and fields and read through its setters and public
 * fields, each named as Firebase names them (getnDes and setnDes -> "nDes", getImgURL -> "imgURL").
 */
package com.google.firebase.database;

import android.util.Log;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class ValueMapper {

    private ValueMapper() {
    }

    /** The tree's form of a parsed file: lists become children keyed 0, 1, 2..., nulls and empty objects go. */
    static JsonElement normalize(JsonElement element) {
        if (element == null || element.isJsonNull()) {
            return null;
        }
        if (element.isJsonPrimitive()) {
            return element;
        }
        JsonObject node = new JsonObject();
        if (element.isJsonArray()) {
            JsonArray array = element.getAsJsonArray();
            for (int i = 0; i < array.size(); i++) {
                JsonElement child = normalize(array.get(i));
                if (child != null) {
                    node.add(String.valueOf(i), child);
                }
            }
        } else {
            for (Map.Entry<String, JsonElement> entry : element.getAsJsonObject().entrySet()) {
                JsonElement child = normalize(entry.getValue());
                if (child != null) {
                    node.add(entry.getKey(), child);
                }
            }
        }
        return node.size() == 0 ? null : node;
    }

    // ---- Java -> tree ----

    static JsonElement toJson(Object value) {
        if (value == null) {
            return null;
        }
        if (value instanceof String || value instanceof Character) {
            return new JsonPrimitive(value.toString());
        }
        if (value instanceof Boolean) {
            return new JsonPrimitive((Boolean) value);
        }
        if (value instanceof Double || value instanceof Float) {
            return new JsonPrimitive(((Number) value).doubleValue());
        }
        if (value instanceof Number) {
            return new JsonPrimitive(((Number) value).longValue());
        }
        if (value instanceof Enum) {
            return new JsonPrimitive(((Enum<?>) value).name());
        }
        JsonObject node = new JsonObject();
        if (value instanceof Map) {
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                if (!(entry.getKey() instanceof String)) {
                    throw new IllegalArgumentException("Maps with non-string keys are not supported");
                }
                put(node, (String) entry.getKey(), toJson(entry.getValue()));
            }
        } else if (value instanceof Collection) {
            int i = 0;
            for (Object item : (Collection<?>) value) {
                put(node, String.valueOf(i++), toJson(item));
            }
        } else if (value.getClass().isArray()) {
            throw new IllegalArgumentException("Serializing Arrays is not supported, please use Lists instead");
        } else {
            // Every public getter and field is written here, because this stub reads no
            // annotations; Firebase's mapper skips members marked @Exclude and renames those
            // marked @PropertyName.
            for (Method method : value.getClass().getMethods()) {
                String name = getterProperty(method);
                if (name != null) {
                    put(node, name, toJson(invoke(method, value)));
                }
            }
            for (Field field : value.getClass().getFields()) {
                if (isProperty(field) && !node.has(field.getName())) {
                    put(node, field.getName(), toJson(get(field, value)));
                }
            }
        }
        return node.size() == 0 ? null : node;
    }

    private static void put(JsonObject node, String key, JsonElement child) {
        if (child != null) {
            node.add(key, child);
        }
    }

    /** The property a public getter reads (getX, or isX for booleans), or null for other methods. */
    private static String getterProperty(Method method) {
        if (Modifier.isStatic(method.getModifiers()) || method.getParameterCount() != 0
                || method.getDeclaringClass() == Object.class) {
            return null;
        }
        String name = method.getName();
        Class<?> type = method.getReturnType();
        if (name.startsWith("get") && name.length() > 3 && type != void.class) {
            return propertyName(name.substring(3));
        }
        if (name.startsWith("is") && name.length() > 2 && (type == boolean.class || type == Boolean.class)) {
            return propertyName(name.substring(2));
        }
        return null;
    }

    /** Firebase's naming: the leading capitals of what follows get/set/is become small letters. */
    private static String propertyName(String rest) {
        char[] chars = rest.toCharArray();
        for (int i = 0; i < chars.length && Character.isUpperCase(chars[i]); i++) {
            chars[i] = Character.toLowerCase(chars[i]);
        }
        return new String(chars);
    }

    private static boolean isProperty(Field field) {
        int modifiers = field.getModifiers();
        return !Modifier.isStatic(modifiers) && !Modifier.isTransient(modifiers);
    }

    // ---- tree -> Java ----

    static Object toPlain(JsonElement element) {
        if (element == null || element.isJsonNull()) {
            return null;
        }
        if (element.isJsonPrimitive()) {
            JsonPrimitive primitive = element.getAsJsonPrimitive();
            if (primitive.isBoolean()) {
                return primitive.getAsBoolean();
            }
            if (primitive.isNumber()) {
                return number(primitive);
            }
            return primitive.getAsString();
        }
        JsonObject node = element.getAsJsonObject();
        List<String> keys = DataSnapshot.sortedKeys(node);
        if (isList(keys)) {
            ArrayList<Object> list = new ArrayList<>();
            for (String key : keys) {
                int index = Integer.parseInt(key);
                while (list.size() < index) {
                    list.add(null);
                }
                list.add(toPlain(node.get(key)));
            }
            return list;
        }
        HashMap<String, Object> map = new HashMap<>();
        for (String key : keys) {
            map.put(key, toPlain(node.get(key)));
        }
        return map;
    }

    /** Firebase reads children keyed by small integers, at least half of the slots used, as a list. */
    private static boolean isList(List<String> sortedKeys) {
        int max = -1;
        for (String key : sortedKeys) {
            Integer index = DataSnapshot.asInt(key);
            if (index == null || index < 0) {
                return false;
            }
            max = Math.max(max, index);
        }
        return max >= 0 && max < 2 * sortedKeys.size();
    }

    private static Object number(JsonPrimitive primitive) {
        BigDecimal value = primitive.getAsBigDecimal();
        try {
            return value.longValueExact();
        } catch (ArithmeticException notWhole) {
            return value.doubleValue();
        }
    }

    @SuppressWarnings("unchecked")
    static <T> T toClass(JsonElement element, Class<T> type) {
        return (T) convert(element, type);
    }

    private static Object convert(JsonElement element, Type type) {
        if (element == null || element.isJsonNull()) {
            return null;
        }
        Class<?> raw = rawClass(type);
        Object plain = toPlain(element);
        if (raw == Object.class) {
            return plain;
        }
        if (raw == String.class) {
            if (plain instanceof String) {
                return plain;
            }
        } else if (raw == Boolean.class || raw == boolean.class) {
            if (plain instanceof Boolean) {
                return plain;
            }
        } else if (raw == Long.class || raw == long.class) {
            if (plain instanceof Long) {
                return plain;
            }
        } else if (raw == Integer.class || raw == int.class) {
            if (plain instanceof Long && (Long) plain == ((Long) plain).intValue()) {
                return ((Long) plain).intValue();
            }
        } else if (raw == Double.class || raw == double.class) {
            if (plain instanceof Number) {
                return ((Number) plain).doubleValue();
            }
        } else if (raw == Float.class || raw == float.class) {
            if (plain instanceof Number) {
                return ((Number) plain).floatValue();
            }
        } else if (raw.isEnum()) {
            if (plain instanceof String) {
                return enumValue(raw, (String) plain);
            }
        } else if (Map.class.isAssignableFrom(raw)) {
            if (element.isJsonObject()) {
                Type valueType = typeArgument(type, 1);
                Map<String, Object> map = raw.isAssignableFrom(HashMap.class) ? new HashMap<>() : new LinkedHashMap<>();
                for (Map.Entry<String, JsonElement> entry : element.getAsJsonObject().entrySet()) {
                    map.put(entry.getKey(), convert(entry.getValue(), valueType));
                }
                return map;
            }
        } else if (List.class.isAssignableFrom(raw) || raw == Collection.class) {
            if (plain instanceof List) {
                Type itemType = typeArgument(type, 0);
                JsonObject node = element.getAsJsonObject();
                List<Object> list = new ArrayList<>();
                for (int i = 0; i < ((List<?>) plain).size(); i++) {
                    list.add(convert(node.get(String.valueOf(i)), itemType));
                }
                return list;
            }
        } else if (element.isJsonObject()) {
            return toBean(element.getAsJsonObject(), raw);
        }
        // Firebase's mapper throws DatabaseException when a value can't be converted. This stub
        // throws IllegalArgumentException instead, so a catch for DatabaseException won't see it.
        throw new IllegalArgumentException("Failed to convert value of type "
                + (plain == null ? "null" : plain.getClass().getName()) + " to " + raw.getName());
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static Object enumValue(Class<?> type, String name) {
        return Enum.valueOf((Class) type, name);
    }

    private static Class<?> rawClass(Type type) {
        if (type instanceof Class) {
            return (Class<?>) type;
        }
        if (type instanceof ParameterizedType) {
            return (Class<?>) ((ParameterizedType) type).getRawType();
        }
        return Object.class;
    }

    private static Type typeArgument(Type type, int index) {
        if (type instanceof ParameterizedType) {
            Type[] arguments = ((ParameterizedType) type).getActualTypeArguments();
            if (index < arguments.length) {
                return arguments[index];
            }
        }
        return Object.class;
    }

    private static Object toBean(JsonObject node, Class<?> type) {
        Object bean;
        try {
            Constructor<?> constructor = type.getDeclaredConstructor();
            constructor.setAccessible(true);
            bean = constructor.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Class " + type.getName() + " does not define a no-argument constructor.", e);
        }
        for (Map.Entry<String, JsonElement> entry : node.entrySet()) {
            String key = entry.getKey();
            Method setter = setter(type, key);
            Field field = setter == null ? field(type, key) : null;
            if (setter != null) {
                invoke(setter, bean, convert(entry.getValue(), setter.getGenericParameterTypes()[0]));
            } else if (field != null) {
                set(field, bean, convert(entry.getValue(), field.getGenericType()));
            } else {
                Log.w("database", "No setter/field for " + key + " found on class " + type.getName());
            }
        }
        return bean;
    }

    private static Method setter(Class<?> type, String property) {
        for (Method method : type.getMethods()) {
            String name = method.getName();
            if (name.startsWith("set") && name.length() > 3 && method.getParameterCount() == 1
                    && !Modifier.isStatic(method.getModifiers())
                    && propertyName(name.substring(3)).equals(property)) {
                return method;
            }
        }
        return null;
    }

    private static Field field(Class<?> type, String property) {
        try {
            Field field = type.getField(property);
            return isProperty(field) && !Modifier.isFinal(field.getModifiers()) ? field : null;
        } catch (NoSuchFieldException e) {
            return null;
        }
    }

    private static Object invoke(Method method, Object target, Object... arguments) {
        try {
            return method.invoke(target, arguments);
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Could not call " + method, e);
        }
    }

    private static Object get(Field field, Object target) {
        try {
            return field.get(target);
        } catch (IllegalAccessException e) {
            throw new IllegalArgumentException("Could not read " + field, e);
        }
    }

    private static void set(Field field, Object target, Object value) {
        try {
            field.set(target, value);
        } catch (IllegalAccessException e) {
            throw new IllegalArgumentException("Could not set " + field, e);
        }
    }
}
