// Stand-in for Gson's com.google.gson.reflect.TypeToken under its shrunken name com.google.b.c.a_2: a real
// TypeToken (gson 2.8.5 accepts this indirect subclass; 2.10+ would refuse it).
package com.google.b.c;

import com.google.gson.reflect.TypeToken;

public class a_2<T> extends TypeToken<T> {

    /**
     * Used as {@code new a_2<X>() {}}; the type comes from the anonymous subclass.
     */
    protected a_2() {
    }
}
