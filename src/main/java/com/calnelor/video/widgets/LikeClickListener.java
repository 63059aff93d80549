package com.calnelor.video.widgets;

import android.view.View;

import com.calnelor.video.model.VideoIndexListModel;

public class LikeClickListener implements View.OnClickListener {
    final VideoIndexListModel model;
    final VideoLandscapeView landscapeView;

    public LikeClickListener(VideoLandscapeView landscapeView, VideoIndexListModel model) {
        this.model = model;
        this.landscapeView = landscapeView;
    }

    @Override
    public void onClick(View v) {
        // Sends the opposite of the model's current like state, so each click toggles.
        landscapeView.likeVideo(model.videoInfo.videoId, !model.userDigg);
    }
}
