package com.calnelor.video.widgets;

import com.calnelor.video.http.HttpResultSubscriber;
import com.calnelor.video.model.BarrageModel;

import java.util.ArrayList;
import java.util.List;

public class BarrageListSubscriber extends HttpResultSubscriber {

    final int position;
    final VideoLandscapeView landscapeView;

    public BarrageListSubscriber(VideoLandscapeView landscapeView, final int position) {
        this.landscapeView = landscapeView;
        this.position = position;
    }

    @Override
    public void onSuccess(Object data, long total) {
        // Unchecked cast; data is expected to be a barrage list.
        List<BarrageModel> models = (List<BarrageModel>) data;
        // A null result is stored as an empty list, so the page still gets a cache entry.
        if (models == null) {
            models = new ArrayList<>(0);
        }
        landscapeView.barrageCache.put(position, models);
        landscapeView.loadingPages.remove(position);
    }

    @Override
    public void onFailure(int code, Throwable e) {
        // Clearing the loading mark on failure allows the page to be requested again.
        landscapeView.loadingPages.remove(position);
    }
}
