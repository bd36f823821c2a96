package com.alrolio.reactnativekeyboardinput;

/**
 * Keeps the root view's shadow node that registered last, so the module can change its height.
 */
public class CustomKeyboardLayout {
    private CustomKeyboardRootViewShadow mShadowNode;

    void setShadowNode(CustomKeyboardRootViewShadow node) {
        mShadowNode = node;
    }

    /**
     * Before any shadow node registers, the height is dropped and not kept for later.
     */
    void setKeyboardHeight(int height) {
        if (mShadowNode != null) {
            mShadowNode.setHeight(height);
        }
    }
}
