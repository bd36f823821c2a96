// Stand-in for React Native (see README).
package com.facebook.react.bridge;

public interface Promise {
  /**
   * Only resolve here; React Native's Promise also has reject.
   */
  void resolve(Object value);
}
