// Stand-in for Fast Android Networking's com.androidnetworking.common.Priority under its shrunken name com.a.b.e.
package com.a.b;

public enum e {
    MEDIUM
}
