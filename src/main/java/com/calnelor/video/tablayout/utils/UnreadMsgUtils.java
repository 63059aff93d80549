/*
 * Declares a class with an empty body and no members.
 */
package com.calnelor.video.tablayout.utils;

public class UnreadMsgUtils {
}
