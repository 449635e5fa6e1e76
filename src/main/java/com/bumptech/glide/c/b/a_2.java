/*
 * Keeps weak references to resources that are in use, keyed by h, and recycles them once the
 * garbage collector clears them. b() lazily creates a ReferenceQueue and starts a low-priority
 * "glide-active-resources" thread that runs a(), blocking on that queue. Each enqueued b_2 is
 * posted to a main-thread Handler, which calls a(b_2): it drops the map entry and, if a u was
 * kept, wraps it in a new o and passes it to the listener in d. A listener must be set through
 * a(o.a_2) before such a reference is processed, because d is dereferenced there.
 */
package com.bumptech.glide.c.b;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Process;

import com.bumptech.glide.c.h;
import com.bumptech.glide.util.i;
import com.bumptech.glide.util.j;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

final class a_2 {
    /**
     * Receives each retained resource rebuilt in a(b_2); set through a(o.a_2).
     */
    private o.a_2 d;


    /**
     * Optional callback run on the queue thread after each reference is posted to the main thread.
     */
    private volatile a_2.a_3 h;


    /**
     * Bound to the main looper, so a(b_2) always runs on the main thread; it returns false for any
     * message code other than 1, so those are not treated as handled.
     */
    private final Handler c = new Handler(Looper.getMainLooper(), new Handler.Callback() {


        public boolean handleMessage(Message message) {


            if (message.what == 1) {


                a_2.this.a((a_2.b_2) message.obj);


                return true;


            } else {


                return false;


            }


        }


    });


    final Map<h, a_2.b_2> a = new HashMap();


    private final boolean b;


    private ReferenceQueue<o<?>> e;


    private Thread f;


    /**
     * Stop flag for the loop in a(); volatile so a write from another thread is seen by the queue
     * thread.
     */
    private volatile boolean g;


    a_2(boolean isActiveResourceRetentionAllowed) {


        this.b = isActiveResourceRetentionAllowed;


    }


    private ReferenceQueue<o<?>> b() {


        if (this.e == null) {


            this.e = new ReferenceQueue();


            this.f = new Thread(new Runnable() {


                public void run() {


                    Process.setThreadPriority(10);


                    a_2.this.a();


                }


            }, "glide-active-resources");


            this.f.start();


        }


        return this.e;


    }


    void a() {


        // remove() blocks until a reference is enqueued. After an interrupt, the flag is restored,
        // g is set and the loop ends.
        while (!this.g) {


            try {


                a_2.b_2 ref = (a_2.b_2) this.e.remove();


                // Cleanup is not done here but sent to the main thread as message 1.
                this.c.obtainMessage(1, ref).sendToTarget();


                // Read into a local so the null check and the call use the same value even if h
                // changes in between.
                a_2.a_3 current = this.h;


                if (current != null) {


                    current.a();


                }


            } catch (InterruptedException ex) {


                this.g = true;


                Thread.currentThread().interrupt();


            }


        }


    }


    void a(a_2.b_2 ref) {


        j.a();


        // Removes by key, which is why replaced references are cleared in a(h, o): a cleared
        // reference is never enqueued, so it cannot remove a newer entry.
        this.a.remove(ref.a);


        if (ref.b) {
            if (ref.c == null) {
                return;
            }

            o newResource = new o(ref.c, true, false);


            newResource.a(ref.a, this.d);


            this.d.a(ref.a, newResource);


        }


    }


    void a(o.a_2 listener) {


        this.d = listener;


    }


    void a(h key) {


        a_2.b_2 removed = this.a.remove(key);


        if (removed != null) {


            removed.a();


        }


    }


    void a(h key, o<?> resource) {


        // Calling b() here starts the queue thread on the first insertion.
        a_2.b_2 toPut = new a_2.b_2(key, resource, this.b(), this.b);


        a_2.b_2 removed = (a_2.b_2) this.a.put(key, toPut);


        if (removed != null) {


            removed.a();


        }


    }


    o<?> b(h key) {


        a_2.b_2 activeRef = (a_2.b_2) this.a.get(key);


        if (activeRef == null) {


            return null;


        } else {


            // The referent can already be cleared while the entry is still present; in that case
            // the entry is cleaned up now instead of waiting for the queue.
            o active = (o) activeRef.get();


            if (active == null) {


                this.a(activeRef);


            }


            return active;


        }


    }


    static final class b_2 extends WeakReference<o<?>> {


        final h a;


        final boolean b;


        u<?> c;


        b_2(h key, o<?> referent, ReferenceQueue<? super o<?>> queue, boolean isActiveResourceRetentionAllowed) {


            super(referent, queue);


            this.a = i.a(key);


            // c keeps referent.a() only when referent.b() is true and retention was allowed, so
            // with retention off nothing can be rebuilt in a(b_2).
            this.c = referent.b() && isActiveResourceRetentionAllowed ? i.a(referent.a()) : null;


            this.b = referent.b();


        }


        /**
         * Dropping c and clearing the referent means this reference will neither be enqueued nor
         * rebuild a resource.
         */
        void a() {


            this.c = null;


            this.clear();


        }


    }

    interface a_3 {

        void a();
    }

}
