/*
 * Checks that setKeyboardHeight, called through the bridge helpers, sizes the shadow node made by
 * the root view manager. With two nodes, it checks that only the node that registered last is
 * sized.
 */
package com.valvaza.zwlite;

import static com.valvaza.zwlite.Example.call;
import static com.valvaza.zwlite.Example.context;
import static com.valvaza.zwlite.Example.join;
import static org.junit.Assert.assertEquals;

import com.alrolio.reactnativekeyboardinput.CustomKeyboardRootViewShadow;
import com.facebook.react.uimanager.ViewManager;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class KeyboardTest {
  /**
   * join builds new packages on each call, so each test instance gets its own layout and nodes
   * from other tests cannot receive its heights.
   */
  private final Map<String, Object> js = join(context());

  private CustomKeyboardRootViewShadow mountNode() {
    return (CustomKeyboardRootViewShadow) ((ViewManager<?, ?>) js.get("CustomKeyboardRootView")).createShadowNodeInstance();
  }

  @Test
  public void setKeyboardHeightSizesTheMountedRootView() throws Exception {
    CustomKeyboardRootViewShadow node = mountNode();
    assertEquals(0f, node.getHeight(), 0f);
    call(js.get("CustomKeyboardInput"), "setKeyboardHeight", 300);
    assertEquals(300f, node.getHeight(), 0f);
    call(js.get("CustomKeyboardInput"), "setKeyboardHeight", 0);
    assertEquals(0f, node.getHeight(), 0f);
  }

  @Test
  public void theNodeThatLaidOutLastIsSized() throws Exception {
    CustomKeyboardRootViewShadow first = mountNode();
    CustomKeyboardRootViewShadow second = mountNode();
    // second was created after first, so this layout pass makes first the latest to register
    // again. 250 therefore goes to first, and second stays at 0.
    first.onBeforeLayout();
    call(js.get("CustomKeyboardInput"), "setKeyboardHeight", 250);
    assertEquals(250f, first.getHeight(), 0f);
    assertEquals(0f, second.getHeight(), 0f);
  }
}
