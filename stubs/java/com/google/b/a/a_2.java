// Stand-in for Gson's @com.google.gson.annotations.Expose under its shrunken name com.google.b.a.a_2. No Gson
// here is built with excludeFieldsWithoutExposeAnnotation, so, as in the app, it changes nothing.
package com.google.b.a;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface a_2 {
}
