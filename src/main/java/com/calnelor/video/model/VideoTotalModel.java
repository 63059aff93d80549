/*
 * Wraps a list of feed entries held as VideoIndexListModel objects.
 */
package com.calnelor.video.model;

import java.util.List;

public class VideoTotalModel {
    public List<VideoIndexListModel> videos;
}
