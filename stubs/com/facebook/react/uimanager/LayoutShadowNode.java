// Stand-in for React Native (see README).
package com.facebook.react.uimanager;

import com.facebook.yoga.YogaValue;

public class LayoutShadowNode {
  /**
   * Plain field; React Native uses Yoga.
   */
  private float styleHeight;

  public void setStyleHeight(float height) {
    styleHeight = height;
  }

  public YogaValue getStyleHeight() {
    return new YogaValue(styleHeight);
  }

  public void onBeforeLayout() {
  }
}
