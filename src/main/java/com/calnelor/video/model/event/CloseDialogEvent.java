package com.calnelor.video.model.event;

/**
 *  关闭 dialog 使用
 */
public class CloseDialogEvent {
}
