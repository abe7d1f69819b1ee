/*
 * Static helpers for the stack: element-by-element array copies, hexadecimal dumps of byte arrays,
 * unsigned byte conversion and stack-trace capture for exceptions.
 */
package com.gallerel.management.snmp.stack;

import java.io.PrintWriter;
import java.io.StringWriter;

public class SnmpUtil
{
  public static void copy(byte[] srcBuf, int srcOffset, byte[] destBuf, int destOffset, int count)
  {
    // A count of 0 copies nothing, and an index outside either array throws
    // ArrayIndexOutOfBoundsException partway through the copy.
    for (int i = 0; i < count; i++)
    {
      destBuf[destOffset + i] = srcBuf[srcOffset + i];
    }
  }

  public static void copy(int[] srcBuf, int srcOffset, int[] destBuf, int destOffset, int count)
  {
    for (int i = 0; i < count; i++)
    {
      destBuf[destOffset + i] = srcBuf[srcOffset + i];
    }
  }

  public static String byteToHex(byte[] buf)
  {
    StringBuffer strBuf = new StringBuffer();
    for (int i = 0; i < buf.length; i++)
    {
      // Negative bytes are moved into 0 to 255 and single hex digits are padded with a zero, so
      // each byte gives two characters: -1 gives "ff" and 10 gives "0a".
      int value = (buf[i] < 0 ? 256 + (int)buf[i] : (int)buf[i]);
      String vStr = Integer.toHexString(value);
      if (vStr.length() < 2)
      {
        strBuf.append("0");
      }
      strBuf.append(vStr);
    }
    return strBuf.toString();
  }

  public static String byteToHex(byte[] buf, int start, int end)
  {
    StringBuffer strBuf = new StringBuffer();
    // Covers indexes from start inclusive to end exclusive, so start equal to end yields an empty
    // string.
    for (int i = start; i < end; i++)
    {
      int value = (buf[i] < 0 ? 256 + (int)buf[i] : (int)buf[i]);
      String vStr = Integer.toHexString(value);
      if (vStr.length() < 2)
      {
        strBuf.append("0");
      }
      strBuf.append(vStr);
    }
    return strBuf.toString();
  }

  public static int byteToInt(byte b)
  {
    // Reads the byte as unsigned: -128 gives 128, -1 gives 255, and 127 stays 127.
    return (b < 0 ? 256 + (int)b : (int)b);
  }

  public static void traceException(Exception ex)
  {
    StringWriter sw = new StringWriter();
    PrintWriter pw = new PrintWriter(sw);
    ex.printStackTrace(pw);
    sw.toString();
  }
}
