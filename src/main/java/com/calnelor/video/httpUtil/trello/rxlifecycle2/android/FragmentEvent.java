/*
 * Ten fragment lifecycle events from ATTACH to DETACH; declaration order fixes their ordinals.
 */
package com.calnelor.video.httpUtil.trello.rxlifecycle2.android;

public enum FragmentEvent {
  ATTACH,
  CREATE,
  CREATE_VIEW,
  START,
  RESUME,
  PAUSE,
  STOP,
  DESTROY_VIEW,
  DESTROY,
  DETACH
}
