// Stand-in for Gson's @com.google.gson.annotations.SerializedName under its shrunken name com.google.b.a.c_2;
// com.google.b.e's Gson reads it as the JSON key.
package com.google.b.a;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface c_2 {

    /**
     * The JSON key of the field.
     */
    String a();
}
