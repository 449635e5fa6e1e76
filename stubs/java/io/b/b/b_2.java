// Stand-in for RxJava 2's io.reactivex.disposables.Disposable under its shrunken name io.b.b.b_2.
package io.b.b;

import io.reactivex.disposables.Disposable;

public interface b_2 extends Disposable {
}
