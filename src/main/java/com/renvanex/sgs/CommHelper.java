/*
 * Acts as the IHelper implementation as a lazily created singleton: execute results are handed
 * straight to SdkHelper, runnables are posted to the game's GL thread through SdkHelper.sActivity,
 * and a thirteen-slot array stores startup timestamps. Stages are stamped by
 * setAppStartCostTimeRecord, read back as one JSON string by getAppStartCostTime, and reset by
 * clearAppStartCostTimeRecord so a later launch can stamp them again.
 */
package com.renvanex.sgs;

import com.obvivex.comlib.helper.IHelper;

import org.json.JSONException;
import org.json.JSONObject;

public class CommHelper implements IHelper {
    /**
     * Shared instance, built on the first getInstance call and kept for the process, so the time
     * array survives between callers until it is cleared.
     */
    private static CommHelper sInstance;

    //时间数组,用于记录App启动中各个阶段的时间点
    long timeRecords[] = {0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};

    public static CommHelper getInstance() {
        if (sInstance == null) {
            sInstance = new CommHelper();
        }
        return sInstance;
    }


    @Override
    public void onExcuteResult(String s) {
        SdkHelper.onExcuteResult(s);
    }

    @Override
    public void onExcuteHandlerResult(int i, String s) {
        SdkHelper.onExcuteHandlerResult(i, s);
    }


    /**
     * 在游戏GL线程中执行代码
     */
    @Override
    public void runOnGlThread(Runnable runnable) {
        // Needs SdkHelper.sActivity to be set before the first call; the runnable is handed to the
        // GL thread rather than run on the caller's thread.
        SdkHelper.sActivity.runOnGLThread(runnable);
    }


    /**
     * 清除时间记录
     */
    public void clearRecord(){
        // A fresh zeroed array is assigned rather than the old one being filled. Zero is the "not
        // yet stamped" marker that the setter checks, so every stage becomes recordable again.
        timeRecords = new long[]{0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
    }


    /**
     * 记录App启动中某个阶段的时间点,每个阶段只记录第一次
     */
    @Override
    public void setAppStartCostTimeRecord(int index) {
        // Indexes 0 to 12 each stamp their own slot with wall-clock millis, but only while that
        // slot still holds 0, so the first call for a stage wins. For example, calling with 3 at
        // 1000 ms and again at 1500 ms leaves timeRecords[3] at 1000. Any other index matches no
        // case and is ignored rather than throwing.
        switch (index) {
            case 0:
                if (timeRecords[0] == 0) {
                    timeRecords[0] = System.currentTimeMillis();
                }

                break;
            case 1:
                if (timeRecords[1] == 0) {
                    timeRecords[1] = System.currentTimeMillis();
                }
                break;
            case 2:
                if (timeRecords[2] == 0) {
                    timeRecords[2] = System.currentTimeMillis();
                }
                break;
            case 3:
                if (timeRecords[3] == 0) {
                    timeRecords[3] = System.currentTimeMillis();
                }
                break;
            case 4:
                if (timeRecords[4] == 0) {
                    timeRecords[4] = System.currentTimeMillis();
                }
                break;
            case 5:
                if (timeRecords[5] == 0) {
                    timeRecords[5] = System.currentTimeMillis();
                }
                break;
            case 6:
                if (timeRecords[6] == 0) {
                    timeRecords[6] = System.currentTimeMillis();
                }
                break;
            case 7:
                if (timeRecords[7] == 0) {
                    timeRecords[7] = System.currentTimeMillis();
                }
                break;
            case 8:
                if (timeRecords[8] == 0) {
                    timeRecords[8] = System.currentTimeMillis();
                }
                break;
            case 9:
                if (timeRecords[9] == 0) {
                    timeRecords[9] = System.currentTimeMillis();
                }
                break;
            case 10:
                if (timeRecords[10] == 0) {
                    timeRecords[10] = System.currentTimeMillis();
                }
                break;
            case 11:
                if (timeRecords[11] == 0) {
                    timeRecords[11] = System.currentTimeMillis();
                }
                break;
            case 12:
                if (timeRecords[12] == 0) {
                    timeRecords[12] = System.currentTimeMillis();
                }
                break;
        }
    }

    /**
     * 获取此次启动App各阶段记录的时间点,以JSON字符串形式返回
     */
    @Override
    public String getAppStartCostTime() {
        try {
            JSONObject resultJson = new JSONObject();
            // Every slot is written, so a stage that was never reached appears as 0, e.g.
            // {"time0":1000,...,"time12":0}; each key's suffix is the array index.
            resultJson.put("time0", timeRecords[0]);
            resultJson.put("time1", timeRecords[1]);
            resultJson.put("time2", timeRecords[2]);
            resultJson.put("time3", timeRecords[3]);
            resultJson.put("time4", timeRecords[4]);
            resultJson.put("time5", timeRecords[5]);
            resultJson.put("time6", timeRecords[6]);
            resultJson.put("time7", timeRecords[7]);
            resultJson.put("time8", timeRecords[8]);
            resultJson.put("time9", timeRecords[9]);
            resultJson.put("time10", timeRecords[10]);
            resultJson.put("time11", timeRecords[11]);
            resultJson.put("time12", timeRecords[12]);
            return resultJson.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Reached only when JSONObject.put fails, so callers get an empty string rather than
        // partial JSON.
        return "";
    }


    @Override
    public void clearAppStartCostTimeRecord() {
        clearRecord();
    }

}
