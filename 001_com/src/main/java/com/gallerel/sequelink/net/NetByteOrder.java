/*
 * Converts 32-bit ints between big-endian and little-endian order; both methods return the value
 * untouched when bigEndian is true and byte-reversed otherwise.
 */
package com.gallerel.sequelink.net;

public class NetByteOrder {
  // swap bytes 0 and 3 and 1 and 2
  private static int convert(int value) {
    // 0x11223344 becomes 0x44332211.
    int  i       = (((value & 0x000000FF) << 24) |
                    ((value & 0x0000FF00) << 8) |
                    ((value & 0x00FF0000) >> 8) |
                    ((value & 0xFF000000) >>> 24));
    return  i;
  }
  
  public static int htonl(int value,boolean bigEndian) {
    return bigEndian ? value : convert(value);
  }
  
  public static int ntohl(int value,boolean bigEndian) {
    return bigEndian ? value : convert(value);
  }
}
