// Stand-in for RxJava 2's io.reactivex.ObservableOnSubscribe under its shrunken name io.b.g_2 (see e_2).
package io.b;

public interface g_2<T> {

    /**
     * Called for each subscriber with an emitter for it.
     */
    void subscribe(f_2<T> emitter) throws Exception;
}
