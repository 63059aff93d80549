/*
 * Six activity lifecycle events; declaration order fixes each constant's ordinal, with CREATE at
 * zero.
 */
package com.calnelor.video.httpUtil.trello.rxlifecycle2.android;

public enum ActivityEvent {
  CREATE,
  START,
  RESUME,
  PAUSE,
  STOP,
  DESTROY
}
