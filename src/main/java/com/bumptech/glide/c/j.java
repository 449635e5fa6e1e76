package com.bumptech.glide.c;

import android.support.v4.util.ArrayMap;
import android.support.v4.util.SimpleArrayMap;

import com.bumptech.glide.util.b_2;

import java.security.MessageDigest;

public final class j implements h {
    private final ArrayMap<i<?>, Object> b = new b_2<>();

    private static <T> void a(i<T> key, Object value,
                                       MessageDigest messageDigest) {
        // The unchecked cast depends on each value having been stored through a(i<T>, T) under the
        // key of the matching type.
        key.a((T) value, messageDigest);
    }

    /**
     * Adds the given key value pair to the options and returns the original object for chaining.
     * 将给定的键值对添加到选项并返回原始对象。
     *
     * @param <T>    The type of the data.
     */
    public <T> j a(i<T> option, T value) {
        b.put(option, value);
        return this;
    }

    /**
     * Returns the value for the given key if a value has been provided, or the default value otherwise.
     * 返回给定的KEY的值，如果一个值已经被提供，或默认值。
     *
     * @param <T>    The type of the value.
     *               价值的类型
     * @see #a(i, Object)
     */
    @SuppressWarnings("unchecked")
    public <T> T a(i<T> option) {
        // Uses containsKey rather than a null check. A key stored with a null value therefore
        // returns null, not the fallback option.a().
        return b.containsKey(option) ? (T) b.get(option) : option.a();
    }

    /**
     * Replaces any values currently in this {@link j} with any values in the given {@link j} object.
     * 用给定的<>对象中的任何值替换任何当前的值。
     */
    public void a(j other) {
        // Keys present in both maps take the other's value. Keys only in this one are kept.
        b.putAll((SimpleArrayMap<i<?>, Object>) other.b);
    }

    @Override
    public void a(MessageDigest messageDigest) {
        // Every stored pair is fed into the digest in the map's index order.
        for (int index = 0; index < b.size(); index++) {
            i<?> key = b.keyAt(index);
            Object value = b.valueAt(index);
            a(key, value, messageDigest);
        }
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof j) {
            j other = (j) o;
            // Equality and hashCode depend only on the stored pairs.
            return b.equals(other.b);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return b.hashCode();
    }

    @Override
    public String toString() {
        return "Options{" + "values=" + b + '}';
    }
}
