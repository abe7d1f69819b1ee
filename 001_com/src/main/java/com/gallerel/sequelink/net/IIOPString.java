/*
 * Converts a byte string to and from a string wire form: a 4-byte length that counts a trailing
 * zero byte, then the bytes, then that zero, with no padding. Both constructors end with
 * encodeString, so getIIOPString and getJavaString are both filled.
 */
package com.gallerel.sequelink.net;

import com.gallerel.sequelink.util.OutputStreamOnByteArray;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Arrays;

public final class IIOPString
{
  private byte[] javaString;
  private byte[] iiopString;

  IIOPString(DataInputStream dis, boolean bigEndian)
          throws NetworkException
  {
    decodeString(dis,bigEndian);
    // Re-encoding rebuilds the wire form from the decoded bytes; input without a terminator gains
    // one, so the rebuilt form is one byte longer than what was read.
    encodeString(bigEndian);
  }
  
  IIOPString(byte[] javaString, boolean bigEndian)
          throws NetworkException
  {
    this.javaString = javaString;
    encodeString(bigEndian);
  }
  
  private void decodeString(DataInputStream dis, boolean bigEndian)
          throws NetworkException
  {
    try 
    {
      int intLen = dis.readInt();
      // The wire length counts the terminator, which is read with the data and then dropped from
      // the decoded bytes.
      intLen = NetByteOrder.htonl(intLen,bigEndian);
      if(intLen < 0)
      {
        throw IIOP.getException(7531);
      }
      byte[] octets = readOctets(dis,intLen);
      // Only a final zero byte is dropped: wire length 4 with bytes a b c 0 yields the three bytes
      // abc, while length 0 yields an empty array.
      if(intLen > 0 && octets[intLen-1] == 0)
      {
        octets = Arrays.copyOf(octets,intLen-1);
      }
      this.javaString = octets;
    } catch(IOException e) {
      throw IIOP.getException(7531,e.getMessage());
    }
  }
  
  private static byte[] readOctets(DataInputStream dis, int len)
          throws IOException
  {
    // Same block-wise read as in IIOPOctetSequence: at most 8192 bytes per readFully, so memory
    // grows only with the bytes actually received.
    byte[] chunk = new byte[Math.min(len, 8192)];
    ByteArrayOutputStream out = new ByteArrayOutputStream(chunk.length);
    int remaining = len;
    while(remaining > 0)
    {
      int n = Math.min(remaining, chunk.length);
      dis.readFully(chunk,0,n);
      out.write(chunk,0,n);
      remaining -= n;
    }
    return out.toByteArray();
  }
  
  private void encodeString(boolean bigEndian)
          throws NetworkException
  {
    int intLen = this.javaString.length;
    // For abc this is 4 + 3 + 1 = 8 bytes.
    int len = lengthString(intLen);
    this.iiopString = new byte[len];
    OutputStreamOnByteArray byteOS = new OutputStreamOnByteArray(this.iiopString);
    DataOutputStream encodeDos =  new DataOutputStream(byteOS);

    // Add one to the string length for null termination
    int lenInt = NetByteOrder.htonl(intLen+1,bigEndian);
      
    try
    {
      encodeDos.writeInt(lenInt);
      // write the byte array to the stream
      byteOS.write(this.javaString,0,intLen);
      // null terminator
      byteOS.write(0);
    } catch (IOException e) {
      throw IIOP.getException(7531,e.getMessage());
    }
  }
  
  
  public byte[] getIIOPString()
  {
    return iiopString;
  }
  
  public byte[] getJavaString()
  {
    return javaString;
  }
  
  public static int getLengthIIOPString(byte[] string)
  {
    // IIOPFormat uses this to size a request's operation name without encoding it.
    return lengthString(string.length);
  }
  
  private static int lengthString(int len32)
  {
    return 4 + len32 + 1;  // adding 1 for the length of null
  }
}
