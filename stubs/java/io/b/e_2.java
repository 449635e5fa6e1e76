// Stand-in for RxJava 2's io.reactivex.Observable under its shrunken name io.b.e_2: wraps a real Observable
// (rxjava 2.2.21) and hands every call on to it.
package io.b;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.Scheduler;

public final class e_2<T> {

    private final Observable<T> observable;

    private e_2(Observable<T> observable) {
        this.observable = observable;
    }

    /**
     * Observable.create: each subscription runs the source with an emitter.
     */
    public static <T> e_2<T> a(final g_2<T> source) {
        return new e_2<>(Observable.create(new ObservableOnSubscribe<T>() {
            @Override
            public void subscribe(ObservableEmitter<T> emitter) throws Exception {
                source.subscribe(new f_2<>(emitter));
            }
        }));
    }

    /**
     * observeOn: the observer is called on the given scheduler.
     */
    public e_2<T> a(Scheduler scheduler) {
        return new e_2<>(observable.observeOn(scheduler));
    }

    /**
     * subscribeOn: the source runs on the given scheduler.
     */
    public e_2<T> b(Scheduler scheduler) {
        return new e_2<>(observable.subscribeOn(scheduler));
    }

    /**
     * subscribe with an observer (a real Observer or an {@link i}).
     */
    public void c(Observer<? super T> observer) {
        observable.subscribe(observer);
    }
}
