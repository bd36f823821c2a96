// Stand-in for React Native (see README).
package com.facebook.react.uimanager;

import android.view.View;

public abstract class ViewManager<T extends View, C extends LayoutShadowNode> {
  public abstract String getName();

  public abstract T createViewInstance(ThemedReactContext reactContext);

  public abstract C createShadowNodeInstance();

  public abstract Class<? extends C> getShadowNodeClass();
}
