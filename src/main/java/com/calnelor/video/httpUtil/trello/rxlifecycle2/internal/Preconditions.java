/*
 * A static null check that returns its argument so it can be used inline; the private constructor
 * throws, so no instance can be made.
 */
package com.calnelor.video.httpUtil.trello.rxlifecycle2.internal;

public final class Preconditions {
  public static <T> T checkNotNull(T value, String message) {
    if (value == null) {
      throw new NullPointerException(message);
    }
    return value;
  }

  private Preconditions() {
    throw new AssertionError("No instances.");
  }
}
