package com.bumptech.glide.i;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Wraps an {@link InputStream} and throws an {@link IOException} if we read less
 * than the expected number of bytes.
 */
public final class c_2 extends FilterInputStream {
  // expected number of bytes
  private final long a;
  // bytes read so far
  private int b;

  /** Returns a {@link c_2} wrapping the given {@link InputStream}. */
  public static InputStream a(InputStream in, long expectedLength) {
    return new c_2(in, expectedLength);
  }

  private c_2(InputStream in, long expectedLength) {
    super(in);
    this.a = expectedLength;
  }

  @Override
  public synchronized int available() throws IOException {
    // Reports the larger of the bytes still expected and what the wrapped stream has; the long
    // result is cast to int.
    return (int) Math.max(a - b, in.available());
  }

  @Override
  public synchronized int read() throws IOException {
    int b = super.read();
    // End of stream is passed on as -1 so the length check still runs.
    a(b >= 0 ? 1 : -1);
    return b;
  }

  @Override
  public int read(byte[] buffer) throws IOException {
    return read(buffer, 0 /*byteOffset*/, buffer.length /*byteCount*/);
  }

  @Override
  public synchronized int read(byte[] buffer, int byteOffset, int byteCount) throws IOException {
    return a(super.read(buffer, byteOffset, byteCount));
  }

  /**
   * A negative count means end of stream, which throws if fewer than a bytes came through. Reading
   * past a is not rejected.
   */
  private int a(int read) throws IOException {
    if (read >= 0) {
      b += read;
    } else if (a - b > 0) {
      throw new IOException("Failed to read all expected data"
          + ", expected: " + a
          + ", but read: " + b);
    }
    return read;
  }
}
