/*
 * Requests that only fetch a resource as a File, either into a caller-supplied Target or as a
 * FutureTarget sized width by height.
 */
package com.calnelor.glide;

import com.bumptech.glide.request.FutureTarget;
import com.bumptech.glide.request.target.Target;

import java.io.File;

interface DownloadOptions {

  <Y extends Target<File>> Y downloadOnly(Y target);

  FutureTarget<File> downloadOnly(int width, int height);
}
