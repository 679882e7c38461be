/*
 * Holds an opaque native pointer as a long; getCPtr yields 0 for a null wrapper, as does the
 * no-argument constructor.
 */
package com.landatia.xpgconnect;

public class SWIGTYPE_p_std__string {
  private long swigCPtr;

  protected SWIGTYPE_p_std__string() {
    this.swigCPtr = 0;
  }

  protected SWIGTYPE_p_std__string(long cPtr, boolean cMemoryOwn) {
    this.swigCPtr = cPtr;
  }

  protected static long getCPtr(SWIGTYPE_p_std__string obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
