// Stand-in for RxJava 2's io.reactivex.ObservableEmitter under its shrunken name io.b.f_2: hands on to the
// real emitter of rxjava 2.2.21.
package io.b;

import io.reactivex.ObservableEmitter;

public final class f_2<T> {

    private final ObservableEmitter<T> emitter;

    f_2(ObservableEmitter<T> emitter) {
        this.emitter = emitter;
    }

    /**
     * onNext.
     */
    public void a(T value) {
        emitter.onNext(value);
    }

    /**
     * onError.
     */
    public void a(Throwable error) {
        emitter.onError(error);
    }

    /**
     * onComplete.
     */
    public void a() {
        emitter.onComplete();
    }
}
