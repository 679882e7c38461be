/*
 * Static helpers for this scale's frames: one decodes a signed temperature from two bytes, and one
 * checks a frame's header byte and checksum.
 */
package com.quabetix.scale.icomweight.protocol;

public class AicareProtocol
{
  private static byte[] buffer = null;

 
  /**
   * The upper four bits of b[valueIndex1] act as a sign flag. Its lower four bits and
   * b[valueIndex2] form the magnitude. The sign is prefixed as text and the result is parsed back.
   */
  public static double getTemp(int valueIndex1, int valueIndex2, byte[] b)
  {
    DeviceLogger.log(AicareProtocol.class, "getTemp");
    StringBuffer sb = new StringBuffer();
    String tempString = ByteConverter.byteToBinary(b[valueIndex1]);
    byte high = ByteConverter.binaryToByte(tempString.substring(0, 4));
    byte high1 = ByteConverter.binaryToByte(tempString.substring(4, 8));

    double temp = ByteConverter.bytesToDouble(0, 1, new byte[] { high1, b[valueIndex2] });

    DeviceLogger.log(AicareProtocol.class, "temp unit = " + high);
    DeviceLogger.log(AicareProtocol.class, "temp high = " + high1);

    // 高四位为 15 表示负值
    if (high == 15) {
      sb = sb.append("-");
    }
    sb = sb.append(temp);
    return Double.parseDouble(sb.toString());
  }

 
  /**
   * Needs at least 8 bytes and value[0] equal to -84. Signed bytes 2 to 6 are summed and masked to
   * 8 bits, then compared with unsigned value[7]. For example, 1,2,3,4,5 sums to 15 and passes
   * when value[7] is 0x0F.
   */
  public static boolean verifyChecksum(byte[] value)
  {
    DeviceLogger.log(AicareProtocol.class, "2------------checkData");
    boolean is_success = false;
    int result = 0;

    if (value[0] == -84) {
      for (int i = 2; i < 7; ++i) {
        result += value[i];
      }
      result &= 255;
      DeviceLogger.log(AicareProtocol.class, "result = " + result);
      DeviceLogger.log(AicareProtocol.class, "b[7] = " + ByteConverter.toUnsignedInt(value[7]));
      if (result == ByteConverter.toUnsignedInt(value[7])) {
        is_success = true;
      }
    }

    return is_success;
  }
}
