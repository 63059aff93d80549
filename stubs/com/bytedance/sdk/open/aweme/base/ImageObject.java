package com.bytedance.sdk.open.aweme.base;

import java.util.ArrayList;

/**
 * Stand-in for the Douyin open SDK's shared images (content Uris, see
 * com.bytedance.sdk.open.douyin.api.DouYinOpenApi).
 */
public class ImageObject {
    public ArrayList<String> mImagePaths;
}
