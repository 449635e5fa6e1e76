// Stand-in for Gson's com.google.gson.JsonSyntaxException under its shrunken name com.google.b.r: unchecked,
// a JsonParseException (the real JsonSyntaxException is final).
package com.google.b;

import com.google.gson.JsonParseException;

public class r extends JsonParseException {

    /**
     * Creates the exception with a message.
     */
    public r(String message) {
        super(message);
    }
}
