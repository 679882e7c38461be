package com.evdalix.uskitchen;

/**
 * A StatusFrame built from raw bytes, with no handling of its own.
 */
final class BinaryPayload extends StatusFrame
{
  BinaryPayload(byte[] data)
  {
    super(data);
  }
}
