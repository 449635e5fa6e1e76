// Stand-in for RxJava 2's io.reactivex.Observer under its shrunken name io.b.i: a real Observer whose
// onSubscribe receives the shrunken Disposable io.b.b.b_2.
package io.b;

import io.b.b.b_2;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public abstract class i<T> implements Observer<T> {

    /**
     * Called once with the subscription's disposable.
     */
    public abstract void onSubscribe(b_2 disposable);

    /**
     * Bridges the real Disposable to {@link b_2}.
     */
    @Override
    public final void onSubscribe(final Disposable disposable) {
        onSubscribe(new b_2() {
            @Override
            public void dispose() {
                disposable.dispose();
            }

            @Override
            public boolean isDisposed() {
                return disposable.isDisposed();
            }
        });
    }
}
