package com.bumptech.glide.i.a;

import android.support.v4.util.Pools;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * Factory methods for creating new pool of objects.
 */
public final class a_2 {
  /**
   * One shared resetter that leaves objects untouched. b() hands it out under any type, which
   * works because it never uses its argument.
   */
  private static final d<Object> a =
      new d<Object>() {

        @Override
        public void a(Object object) {
          // do nothing.
        }
      };

  // Public API.
  @SuppressWarnings("unchecked")
  public static <T extends c_2> Pools.Pool<T> a(int size, a_3<T> factory) {
    return a(new Pools.SimplePool(size), factory);
  }

  // Public API.
  @SuppressWarnings("unchecked")
  public static <T extends c_2> Pools.Pool<T> b(int size, a_3<T> factory) {
    return a(new Pools.SynchronizedPool(size), factory);
  }

  // Public API.
  public static <T> Pools.Pool<List<T>> a() {
    // Default capacity is 20 lists.
    return a(20);
  }

  // Public API.
  public static <T> Pools.Pool<List<T>> a(int size) {
    d<List<T>> resetter =
        new d<List<T>>() {
          @Override
          public void a(List<T> object) {
            // Cleared on release so the next acquire gets an empty list.
            object.clear();
          }
        };

    a_3<List<T>> factory =
        new a_3<List<T>>() {
          @Override
          public List<T> b() {
            return new ArrayList<T>();
          }
        };

    Pools.Pool<List<T>> pool = new Pools.SynchronizedPool<List<T>>(size);
    return a(pool, factory, resetter);
  }

  private static <T extends c_2> Pools.Pool<T> a(
      Pools.Pool<T> pool, a_3<T> factory) {
    return a(pool, factory, a_2.<T>b());
  }

  private static <T> d<T> b() {
    return (d<T>) a;
  }

  private static <T> Pools.Pool<T> a(
      Pools.Pool<T> pool, a_3<T> factory, d<T> resetter) {
    return new b_2<T>(pool, factory, resetter);
  }

  /**
   * Implemented by pooled objects whose state object is flagged when they are
   * acquired from or released to a pool.
   */
  public interface c_2 {
    /**
     * Returns the state object of this instance.
     */
    com.bumptech.glide.i.a.c_2 a_();
  }

  /**
   * Called before an object is put back into a pool.
   */
  public interface d<T> {
    void a(T object);
  }

  /**
   * Creates new objects when a pool is empty.
   */
  public interface a_3<T> {
    T b();
  }

  private static final class b_2<T> implements Pools.Pool<T> {
    private final a_3<T> a;
    private final d<T> b;
    private final Pools.Pool<T> c;

    b_2(Pools.Pool<T> pool, a_3<T> factory,
        d<T> resetter) {
      this.c = pool;
      this.a = factory;
      this.b = resetter;
    }

    @Override
    public T acquire() {
      T result = c.acquire();
      // When the pool is empty, acquire falls back to the factory instead of returning null.
      if (result == null) {
        result = a.b();
        if (Log.isLoggable("FactoryPools", Log.VERBOSE)) {
          Log.v("FactoryPools", "Created new " + result.getClass());
        }
      }
      // Objects of type c_2 get a(false) through a_() on acquire and a(true) on release.
      if (result instanceof c_2) {
        ((c_2) result).a_().a(false);
      }
      return result;
    }

    @Override
    public boolean release(T instance) {
      if (instance instanceof c_2) {
        ((c_2) instance).a_().a(true);
      }
      // The resetter runs before the underlying release, so it also runs when that release returns
      // false and the object is not kept.
      b.a(instance);
      return c.release(instance);
    }
  }
}
