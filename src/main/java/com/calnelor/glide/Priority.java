/*
 * Its five constants have ordinals running from IMMEDIATE at 0 to the lowercase priority at 4.
 */
package com.calnelor.glide;

/**
 * 用来定义请求的优先级的枚举
 */
public enum Priority {

  IMMEDIATE,

  HIGH,

  NORMAL,

  LOW,

  priority
}
