// Stand-in for Gson's com.google.gson.Gson under its shrunken name com.google.b.e: hands on to one shared
// gson 2.8.5 instance that names fields by @c_2(a=...) (real @SerializedName still comes first).
package com.google.b;

import com.google.b.a.c_2;
import com.google.gson.FieldNamingStrategy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.lang.reflect.Field;
import java.lang.reflect.Type;

public final class e {

    private static final Gson GSON = new GsonBuilder()
            .setFieldNamingStrategy(new FieldNamingStrategy() {
                @Override
                public String translateName(Field field) {
                    c_2 name = field.getAnnotation(c_2.class);
                    return name != null ? name.a() : field.getName();
                }
            })
            .create();

    /**
     * The shared Gson that honours @c_2 and @SerializedName key names; the HTTP layer uses it too.
     */
    public static Gson gson() {
        return GSON;
    }

    /**
     * fromJson(String, Type).
     */
    public <T> T a(String json, Type type) {
        return GSON.fromJson(json, type);
    }

    /**
     * fromJson(String, Class).
     */
    public <T> T a(String json, Class<T> type) {
        return GSON.fromJson(json, type);
    }

    /**
     * toJson(Object).
     */
    public String a(Object src) {
        return GSON.toJson(src);
    }
}
