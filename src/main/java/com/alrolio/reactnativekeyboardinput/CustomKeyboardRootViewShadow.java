/*
 * Shadow node for the keyboard root view whose style height starts at zero and can be set or read.
 * It hands itself to the given layout at construction and again before each layout pass.
 */
package com.alrolio.reactnativekeyboardinput;

import com.facebook.react.uimanager.LayoutShadowNode;

public class CustomKeyboardRootViewShadow extends LayoutShadowNode {
    private final CustomKeyboardLayout mLayout;

    CustomKeyboardRootViewShadow(CustomKeyboardLayout layout) {
        super();
        setStyleHeight(0.0f);
        mLayout = layout;
        mLayout.setShadowNode(this);
    }

    @Override
    public void onBeforeLayout() {
        mLayout.setShadowNode(this);
    }

    public void setHeight(int height) {
        setStyleHeight(height);
    }

    public float getHeight(){
        return getStyleHeight().value;
    }
}
