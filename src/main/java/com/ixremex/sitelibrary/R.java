package com.ixremex.sitelibrary;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class R {
    public static final class drawable {
        public static final int objectbox_notification=0x7f0800f9;
        public static final int objectbox_stop=0x7f0800fa;
    }
    public static final class string {
        public static final int app_name=0x7f0e0021;
        public static final int objectbox_objectBrowserNotificationText=0x7f0e0143;
        public static final int objectbox_objectBrowserNotificationTitle=0x7f0e0144;
    }
}
