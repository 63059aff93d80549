/*
 * Builds one string by joining, for each media codec the platform reports, the codec's name
 * followed by each MIME type it supports, with no separators. Below Lollipop no codecs are read
 * and the result is "".
 */
package app.deviceinfo;

import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.os.Build;

import app.device.model.LabelledList;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class CodecInfoProvider implements InfoProvider {
    @Override
    public final String getInfo() {
        List<LabelledList> checkers = new ArrayList<>();
        StringBuilder param = new StringBuilder();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            MediaCodecList list = new MediaCodecList(MediaCodecList.ALL_CODECS);
            for (MediaCodecInfo info : list.getCodecInfos()) {
                // Supported types keep the order the platform returns them in, so the output
                // depends on codec enumeration order.
                checkers.add(new LabelledList(info.getName(), Arrays.asList(info.getSupportedTypes())));
            }
        }
        if (checkers.size() > 0) {
            for (LabelledList labelledList : checkers) {
                param.append(labelledList.label);
                for (String str : (List<String>) labelledList.items) {
                    param.append(str);
                }
            }
        }
        return param.toString();
    }
}
