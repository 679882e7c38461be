/*
 * A single-method callback that delivers one String result through onResult.
 */
package com.evdalix.uskitchen;

interface StringCallback {
  void onResult(String result);
}
