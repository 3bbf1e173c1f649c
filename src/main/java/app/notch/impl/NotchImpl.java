/*
 * Contract for each device strategy: notch height and presence for a window.
 */
package app.notch.impl;

import android.view.Window;

public interface NotchImpl {

    /**
     * 获取刘海屏高度
     */
    int getNotchHeight(Window window);

    /**
     * 判断是否有刘海
     */
    boolean isNotch(Window window);
}
