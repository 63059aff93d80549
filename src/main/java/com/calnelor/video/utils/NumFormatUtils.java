/*
 * Formats counts and elapsed times as short Chinese display strings for the video list.
 */
package com.calnelor.video.utils;

/**
 * 数字格式化的工具类
 */

public class NumFormatUtils {

    /**
     * 视频播放次数、点赞数、评论数不满万就显示实际数字，满万就显示几万
     *
     * @param num 播放次数、点赞数、评论数
     * @return 要显示的数字
     */
    public static String formatCount(int num) {
        // Values below 10000, negatives included, are printed as is.
        if (num < 10000) {
            return num + "";
        } else {
            // Double division with no rounding: 12345 gives "1.2345w" and 10000 gives "1.0w".
            return num / 10000.0 + "w";
        }

    }

    /**
     * 把传入的时间戳和当前时间对比，返回发布时间的文字描述【xxxx之前】
     *
     * @param timeMillis  发布时间
     * @param currentTime 当前时间
     * @return 发布时间
     */
    public static String formatRelativeTime(long timeMillis, long currentTime) {
        // 1.计算两个毫秒时间戳的差值，换算成秒
        int timeCha = (int) ((currentTime - timeMillis) / 1000);
        // 2.进行判断
        if (timeCha <= 0) {
            // A zero or negative difference, which means a publish time now or in the future,
            // shows as "刚刚".
            return "刚刚";
        }
        if (timeCha < 60) { //秒前
            return timeCha + "秒前";
        }
        if (timeCha < 3600) { //分钟前
            return timeCha / 60 + "分钟前";
        }
        if (timeCha < 3600 * 24) {
            return timeCha / 3600 + "小时前";
        }
        // A month counts as 30 days and a year as 12 such months, which is 360 days. 3600*24*30*12
        // is 31,104,000, which fits in an int.
        if (timeCha < 3600 * 24 * 30) {
            return timeCha / 3600 / 24 + "天前";
        }
        if (timeCha < 3600 * 24 * 30 * 12) {
            return timeCha / 3600 / 24 /30 + "个月前";
        }
        // Any difference of 360 days or more becomes "1年前", however old the time is.
        return "1年前";
    }


}
