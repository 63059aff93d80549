package com.calnelor.video.widgets;

import android.view.View;

import com.calnelor.video.model.VideoIndexListModel;

public class LikeClickListener implements View.OnClickListener {
    final VideoMainInfoView videoMainInfoView;
    final VideoIndexListModel model;

    public LikeClickListener(VideoMainInfoView videoMainInfoView, VideoIndexListModel model) {
        this.videoMainInfoView = videoMainInfoView;
        this.model = model;
    }

    @Override
    public void onClick(View v) {
        // Requests the opposite of the model's current userDigg. The model is fixed at
        // construction, so each item needs its own listener.
        videoMainInfoView.likeVideo(model.videoInfo.videoId, !model.userDigg);
    }
}
