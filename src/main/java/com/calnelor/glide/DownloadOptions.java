package com.calnelor.glide;

import com.calnelor.glide.request.FutureTarget;
import com.calnelor.glide.request.target.Target;

import java.io.File;

interface DownloadOptions {

  <Y extends Target<File>> Y downloadOnly(Y target);

  FutureTarget<File> downloadOnly(int width, int height);
}
