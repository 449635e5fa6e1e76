// Stand-in for RxAndroid 2's io.reactivex.android.schedulers.AndroidSchedulers under its shrunken name
// io.b.a.b.a_2.
package io.b.a.b;

import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;

public final class a_2 {

    private a_2() {
    }

    /**
     * AndroidSchedulers.mainThread().
     */
    public static Scheduler a() {
        return AndroidSchedulers.mainThread();
    }
}
