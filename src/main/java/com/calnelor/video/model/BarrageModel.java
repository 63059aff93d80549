package com.calnelor.video.model;

/**
 * One bullet comment; color stays a string and is never parsed here.
 */
public class BarrageModel {
    public   long   videoId;
    public   long   danmuId;
    public int type; //弹幕类型
    public int showTime; //展示时间
    public int fontsize; //字体大小
    public int userId;  //发送者uid
    public String color; //字体颜色
    public String msg; //消息内容
}
