// Stand-in for RxJava 2's io.reactivex.schedulers.Schedulers under its shrunken name io.b.h.a_2.
package io.b.h;

import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

public final class a_2 {

    private a_2() {
    }

    /**
     * Schedulers.io().
     */
    public static Scheduler a() {
        return Schedulers.io();
    }
}
