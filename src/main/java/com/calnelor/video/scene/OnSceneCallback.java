/*
 * Hooks that scenes call to open the personal page or to switch orientation.
 */
package com.calnelor.video.scene;

public interface OnSceneCallback {
    void openPersonalPage();

    void setIsLandScape(boolean isLandScape);
}
