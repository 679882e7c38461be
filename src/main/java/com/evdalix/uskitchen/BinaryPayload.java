package com.evdalix.uskitchen;

/**
 * A StatusFrame built from raw bytes, with no handling of its own.
 */
final class BinaryPayload extends StatusFrame
{
  /** The cloud recipe id of bytes 14-16. */
  int deviceId;

  BinaryPayload(byte[] data)
  {
    super(data);
    deviceId = colorRgb;
  }
}
