/*
 * An IllegalStateException subtype whose optional message is passed unchanged to the parent
 * constructor.
 */
package com.calnelor.video.httpUtil.trello.rxlifecycle2;

import javax.annotation.Nullable;

public class OutsideLifecycleException extends IllegalStateException {
  public OutsideLifecycleException(@Nullable String detailMessage) {
    super(detailMessage);
  }
}
