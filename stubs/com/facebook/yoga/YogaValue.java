// Stand-in for React Native (see README).
package com.facebook.yoga;

/**
 * Holds only a number, unlike Yoga's YogaValue, which also carries a unit.
 */
public class YogaValue {
  public final float value;

  public YogaValue(float value) {
    this.value = value;
  }
}
