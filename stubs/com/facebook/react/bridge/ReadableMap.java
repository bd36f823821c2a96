// Stand-in for React Native (see README).
package com.facebook.react.bridge;

import java.util.HashMap;
import java.util.Map;

/**
 * A class here; React Native's ReadableMap is an interface.
 */
public class ReadableMap {
  protected final Map<String, Object> values = new HashMap<>();

  public boolean hasKey(String name) {
    return values.containsKey(name);
  }

  public String getString(String name) {
    if (!hasKey(name)) {
      throw new IllegalArgumentException("No such key: " + name);
    }
    return (String) values.get(name);
  }

  public int getInt(String name) {
    return (Integer) values.get(name);
  }

  @Override
  public String toString() {
    return values.toString();
  }
}
