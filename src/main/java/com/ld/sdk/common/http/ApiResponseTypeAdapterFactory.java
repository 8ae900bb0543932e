/*
 * Turns Gson's handling of ApiResponse into a lenient parse that does not throw when the server
 * sends a data value of the wrong shape. create hands only the exact ApiResponse raw type to
 * ApiResponseAdapter. read walks the top-level object token by token, rebuilds it as JSON text and
 * parses that into a JsonObject. It then copies code, message (or msg), popupsType and msgTitle,
 * and passes data to parseDataField. parseDataField uses the declared type argument to choose
 * between list and non-list handling, and turns mismatches into an empty ArrayList or null. write
 * hands serialization to a fresh default Gson.
 */
package com.ld.sdk.common.http;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.ld.sdk.account.api.result.ApiResponse;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class ApiResponseTypeAdapterFactory implements TypeAdapterFactory {
    private static final String TAG = "ApiResponseAdapter";

    @Override
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> typeToken) {
        // Returning null tells Gson this factory does not handle the type, so Gson asks the next
        // factory; a subclass of ApiResponse has a different raw type and is not matched.
        if (typeToken.getRawType() != ApiResponse.class) {
            return null;
        }

        // The raw cast lets the adapter's T be the ApiResponse type argument carried by typeToken,
        // for example List<User> for ApiResponse<List<User>>.
        return (TypeAdapter<T>) new ApiResponseAdapter(gson, (TypeToken) typeToken);
    }

    /**
     * ApiResponse 序列化适配器
     *
     * 先逐个读取字段值并重建 JSON，再按期望类型容错解析 data 字段
     * （包括空字符串作为 data 的情况）。
     */
    public static class ApiResponseAdapter<T> extends TypeAdapter<ApiResponse<T>> {
        private final Gson gson;
        /**
         * Holds the full declared type: parseDataField reads its first type argument and write
         * serializes with it.
         */
        private final TypeToken<ApiResponse<T>> typeToken;

        public ApiResponseAdapter(Gson gson, TypeToken<ApiResponse<T>> typeToken) {
            this.gson = gson;
            this.typeToken = typeToken;
        }

        /**
         * 转义字符串中的特殊字符
         */
        private String escapeJsonString(String input) {
            // A null input gives empty content, so the caller still wraps it in quotes as "".
            if (input == null) return "";
            // Backslashes must be doubled first; if quotes were escaped first, the backslash added
            // before each quote would then be doubled too. Example: a"b becomes a\"b, and a\b
            // becomes a\\b.
            return input.replace("\\", "\\\\")  // 反斜杠
                    .replace("\"", "\\\"")  // 双引号
                    .replace("\n", "\\n")   // 换行符
                    .replace("\r", "\\r")   // 回车符
                    .replace("\t", "\\t");  // 制表符
        }

        /**
         * 判断类型是否是 List 或其子类
         */
        private boolean isListType(Type type) {
            // A raw class matches when it is List or a subtype, so ArrayList.class gives true;
            // List<String> is checked through its raw type, and wildcards, arrays and type
            // variables give false.
            if (type instanceof Class) {
                Class<?> clazz = (Class<?>) type;
                return List.class.isAssignableFrom(clazz);
            }
            if (type instanceof ParameterizedType) {
                ParameterizedType pType = (ParameterizedType) type;
                Type rawType = pType.getRawType();
                if (rawType instanceof Class) {
                    return List.class.isAssignableFrom((Class<?>) rawType);
                }
            }
            return false;
        }

        /**
         * 解析 data 字段，处理各种异常情况
         */
        private T parseDataField(JsonElement dataElement, TypeToken<ApiResponse<T>> typeToken) {
            // 如果 data 为 null 或 JsonNull，直接返回 null
            if (dataElement == null || dataElement.isJsonNull()) {
                return null;
            }

            // 获取 data 字段的实际类型
            Type type = typeToken.getType();
            // A raw ApiResponse with no type argument lands here: a string data stays a String,
            // and anything else gets Gson's generic Object mapping (maps, lists, numbers,
            // booleans).
            if (!(type instanceof ParameterizedType)) {
                // 如果不是泛型类型，直接使用 Gson 解析
                try {
                    // 对于原始类型（如String），直接从JsonElement获取值
                    if (dataElement.isJsonPrimitive()) {
                        JsonPrimitive primitive = dataElement.getAsJsonPrimitive();
                        if (primitive.isString()) {
                            @SuppressWarnings("unchecked")
                            T result = (T) primitive.getAsString();
                            return result;
                        }
                    }
                    // 其他类型使用Gson解析
                    @SuppressWarnings("unchecked")
                    T result = (T) gson.fromJson(dataElement, Object.class);
                    return result;
                } catch (Exception e) {
                    Log.e(TAG, "Failed to parse raw ApiResponse data field: " + e.getMessage(), e);
                    return null;
                }
            }

            ParameterizedType pType = (ParameterizedType) type;
            Type[] typeArguments = pType.getActualTypeArguments();
            // No type argument means there is no target type, so data is dropped as null.
            if (typeArguments.length == 0) {
                return null;
            }
            // actualType is the declared type of data, such as List<User> in
            // ApiResponse<List<User>>.
            Type actualType = typeArguments[0];

            try {
                // 空字符串的 data 特殊处理
                if (dataElement.isJsonPrimitive()) {
                    JsonPrimitive primitive = dataElement.getAsJsonPrimitive();
                    if (primitive.isString()) {
                        String data = primitive.getAsString();
                        // 如果是空字符串：目标类型是 List 时返回空列表，否则返回 null
                        if (data.isEmpty()) {
                            if (isListType(actualType)) {
                                @SuppressWarnings("unchecked")
                                T emptyList = (T) new ArrayList<>();
                                return emptyList;
                            }
                            return null;
                        }
                    }
                }

                // 根据实际 data 字段的 JSON 类型来决定反序列化方式
                if (isListType(actualType)) {
                    // 期望的是 List 类型
                    if (dataElement.isJsonArray()) {
                        // data 是数组，正常反序列化为 List
                        @SuppressWarnings("unchecked")
                        TypeToken<?> tk = TypeToken.get(actualType);
                        // Passing the full actualType lets Gson build typed elements, so
                        // [{"id":1}] becomes a List<User> rather than a list of maps.
                        @SuppressWarnings("unchecked")
                        T result = (T) gson.fromJson(dataElement, tk.getType());
                        return result;
                    } else if (dataElement.isJsonObject()) {
                        // data 是对象，但期望 List，返回空列表（降级处理）
                        Log.w(TAG, "Expected array but got object for data field, returning empty list");
                        // Callers that expect a list still get a non-null value they can iterate.
                        @SuppressWarnings("unchecked")
                        T emptyList = (T) new ArrayList<>();
                        return emptyList;
                    } else {
                        // 其他情况，返回空列表
                        Log.w(TAG, "Expected array but got " + dataElement.getClass().getSimpleName() + " for data field, returning empty list");
                        // Reached for non-empty strings, numbers and booleans, since null data and
                        // empty strings returned earlier.
                        @SuppressWarnings("unchecked")
                        T emptyList = (T) new ArrayList<>();
                        return emptyList;
                    }
                } else {
                    // 期望的是对象类型，或者其他类型
                    if (dataElement.isJsonObject()) {
                        // data 是对象，正常反序列化
                        @SuppressWarnings("unchecked")
                        TypeToken<?> tk = TypeToken.get(actualType);
                        // An object is deserialized straight into the declared type, with Gson
                        // reporting type mismatches in fields as exceptions that the catch below
                        // handles.
                        @SuppressWarnings("unchecked")
                        T result = (T) gson.fromJson(dataElement, tk.getType());
                        return result;
                    } else if (dataElement.isJsonArray()) {
                        // data 是数组，但期望对象，返回 null（降级处理）
                        Log.w(TAG, "Expected object but got array for data field, returning null");
                        return null;
                    } else if (dataElement.isJsonPrimitive()) {
                        // data 是基本类型：按期望类型解析（如 String、数字、布尔）。
                        // If the expected type is an object, Gson throws and the catch below returns null.
                        @SuppressWarnings("unchecked")
                        T result = (T) gson.fromJson(dataElement, actualType);
                        // Example: "data":5 with Integer declared gives 5, and "data":true with
                        // Boolean declared gives true.
                        return result;
                    }
                    return null;
                }
            } catch (Exception e) {
                Log.e(TAG, "Failed to parse data field: " + e.getMessage(), e);
                // 解析失败时，如果期望的是 List，返回空列表；否则返回 null
                if (isListType(actualType)) {
                    @SuppressWarnings("unchecked")
                    T emptyList = (T) new ArrayList<>();
                    return emptyList;
                }
                return null;
            }
        }

        /**
         * 读取 JSON 值（字符串、数字、布尔、对象、数组等）
         */
        private String readJsonValue(JsonReader reader) throws IOException {
            // Works recursively: it returns the JSON text of the next value and leaves the reader
            // just past it, so nested objects and arrays are copied whole.
            JsonToken token = reader.peek();

            switch (token) {
                case BEGIN_OBJECT: {
                    StringBuilder objBuilder = new StringBuilder("{");
                    reader.beginObject();
                    boolean first = true;
                    while (reader.hasNext()) {
                        if (!first) objBuilder.append(",");
                        String name = reader.nextName();
                        // Names are written between quotes exactly as read.
                        objBuilder.append("\"").append(name).append("\":");
                        objBuilder.append(readJsonValue(reader));
                        first = false;
                    }
                    reader.endObject();
                    objBuilder.append("}");
                    return objBuilder.toString();
                }
                case BEGIN_ARRAY: {
                    StringBuilder arrBuilder = new StringBuilder("[");
                    reader.beginArray();
                    boolean first = true;
                    while (reader.hasNext()) {
                        if (!first) arrBuilder.append(",");
                        arrBuilder.append(readJsonValue(reader));
                        first = false;
                    }
                    reader.endArray();
                    arrBuilder.append("]");
                    return arrBuilder.toString();
                }
                case STRING: {
                    // 对字符串中的特殊字符进行转义
                    String value = reader.nextString();
                    return "\"" + escapeJsonString(value) + "\"";
                }
                case NUMBER:
                    // nextString returns the number's literal digits, so values such as
                    // 12345678901234567890 are copied without going through a double.
                    return reader.nextString();
                case BOOLEAN:
                    return String.valueOf(reader.nextBoolean());
                case NULL:
                    reader.nextNull();
                    return "null";
                // Tokens not handled above are skipped and written as null, so the rebuilt text
                // can still be parsed.
                default:
                    reader.skipValue();
                    return "null";
            }
        }

        /**
         * The top-level value must be a JSON object; beginObject throws IllegalStateException for
         * a bare null, array or primitive.
         */
        @Override
        public ApiResponse<T> read(JsonReader in) throws IOException {
            // 逐个读取字段，重建为 JSON 字符串
            StringBuilder jsonBuilder = new StringBuilder("{");
            in.beginObject();
            boolean first = true;
            while (in.hasNext()) {
                if (!first) jsonBuilder.append(",");
                String name = in.nextName();
                jsonBuilder.append("\"").append(name).append("\":");

                // 对所有字段值安全读取
                jsonBuilder.append(readJsonValue(in));
                first = false;
            }
            jsonBuilder.append("}");
            // Consumes the closing brace so the outer reader is positioned after this response.
            in.endObject();

            // 解析还原后的 JSON
            JsonObject jsonObject = new JsonParser().parse(jsonBuilder.toString()).getAsJsonObject();
            ApiResponse<T> apiResponse = new ApiResponse<>();
            // A missing or null code leaves the default from the ApiResponse constructor; getAsInt
            // also accepts a numeric string such as "200".
            if (jsonObject.has("code") && !jsonObject.get("code").isJsonNull()) {
                apiResponse.code = jsonObject.get("code").getAsInt();
            }
            // When both keys hold non-null values, "message" wins and "msg" is ignored.
            if (jsonObject.has("message") && !jsonObject.get("message").isJsonNull()) {
                apiResponse.message = jsonObject.get("message").getAsString();
            } else if (jsonObject.has("msg") && !jsonObject.get("msg").isJsonNull()) {
                apiResponse.message = jsonObject.get("msg").getAsString();
            }
            if (jsonObject.has("popupsType") && !jsonObject.get("popupsType").isJsonNull()) {
                apiResponse.popupsType = jsonObject.get("popupsType").getAsString();
            }
            if (jsonObject.has("msgTitle") && !jsonObject.get("msgTitle").isJsonNull()) {
                apiResponse.msgTitle = jsonObject.get("msgTitle").getAsString();
            }
            // Both a missing data key and "data":null end with null data, the latter through
            // parseDataField's first check.
            if (jsonObject.has("data")) {
                JsonElement dataElement = jsonObject.get("data");

                // 智能解析 data 字段，处理各种异常情况
                apiResponse.data = parseDataField(dataElement, typeToken);
            } else {
                apiResponse.data = null;
            }

            return apiResponse;
        }

        /**
         * The fresh Gson uses default settings, not the configuration of the gson field.
         */
        @Override
        public void write(JsonWriter out, ApiResponse<T> value) throws IOException {
            // 交给 Gson 按完整类型序列化
            // A plain Gson has no factory for ApiResponse, so this adapter is not reached again.
            new Gson().toJson(value, typeToken.getType(), out);
        }
    }
}
