/*
 * Converts a byte array to and from its wire form: a 4-byte length in the message's byte order,
 * the bytes, then zero padding. Decoding fills only octetSequence and leaves iiopOctetSequence
 * null, while encoding builds iiopOctetSequence from octetSequence. IIOPFormat sizes requests
 * through getLengthIIOPOctetSequence.
 */
package com.gallerel.sequelink.net;

import com.gallerel.sequelink.util.OutputStreamOnByteArray;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public final class IIOPOctetSequence
{
  private static final byte[] ALIGNMENT = new byte[1];
  
  private byte[] octetSequence;
  private byte[] iiopOctetSequence;

  IIOPOctetSequence(DataInputStream dis,boolean bigEndian)
          throws NetworkException
  {
    decodeOctetSequence(dis,bigEndian);
  }
  
  IIOPOctetSequence(byte[] octetSequence, boolean bigEndian)
          throws NetworkException
  {
    this.octetSequence = octetSequence;
    encodeOctetSequence(bigEndian);
  }
  
  /**
   * The result lies between 1 and 4, so at least one pad byte is always added: length 5 gives 8 -
   * 5 = 3, and length 8 gives 12 - 8 = 4.
   */
  private static int alignmentLengthOctetSequence(int len32)
  {
    // must be padded to end on 4 byte boundary
    return (((len32 / 4) + 1) * 4) - len32;
  }
  
  private void decodeOctetSequence(DataInputStream dis, boolean bigEndian)
          throws NetworkException
  {
    try 
    {
      int intLen = dis.readInt();
      // DataInputStream reads big-endian, so for a little-endian message the four bytes are
      // reversed; htonl and ntohl do the same swap.
      intLen = NetByteOrder.htonl(intLen,bigEndian);
      // A swapped or corrupt length can come out negative and is rejected before any buffer is
      // sized from it.
      if(intLen < 0)
      {
        throw IIOP.getException(7531);
      }
      int alignlength = alignmentLengthOctetSequence(intLen);
      this.octetSequence = readOctets(dis,intLen);
      // Consumes the pad bytes so the next field starts where the encoder's padding ended.
      dis.skipBytes(alignlength);
    } catch(IOException e) {
      throw IIOP.getException(7531,e.getMessage());
    }
  }
  
  private static byte[] readOctets(DataInputStream dis, int len)
          throws IOException
  {
    // Reads in blocks of at most 8192 bytes, so a large declared length grows the output only as
    // bytes arrive; a stream that ends early makes readFully throw, reported as error 7531.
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
  
  private void encodeOctetSequence(boolean bigEndian)
          throws NetworkException
  {
    int intLen = octetSequence.length;
    int lenInt = NetByteOrder.htonl(intLen,bigEndian);
    // For 5 octets this is 4 + 5 + 3 = 12 bytes, which is exactly the size of iiopOctetSequence.
    int len = lengthOctetSequence(intLen);
    
    int lengthOfAlignment = alignmentLengthOctetSequence(intLen);
    iiopOctetSequence = new byte[len];
    OutputStreamOnByteArray byteOS = new OutputStreamOnByteArray(iiopOctetSequence);
    DataOutputStream encodeDos =  new DataOutputStream(byteOS);

    try
    {
      encodeDos.writeInt(lenInt);
      // write the byte array to the stream
      byteOS.write(octetSequence,0,intLen);
      
      // now write any alignment bytes neccessary
      for(int i=0; i < lengthOfAlignment; i++)
        byteOS.write(ALIGNMENT,0,1);
      
    } catch (IOException e) {
      throw IIOP.getException(7531,
                              e.getMessage());
    }
  }
  
  public byte[] getIIOPOctetSequence()
  {
    return iiopOctetSequence;
  }
  
  public static int getLengthIIOPOctetSequence(byte[] octetSequence)
  {
    return lengthOctetSequence(octetSequence.length);
  }
  
  public byte[] getOctetSequence()
  {
    return octetSequence;
  }
  
  private static int lengthOctetSequence(int len32)
  {
    return 4 + len32 + alignmentLengthOctetSequence(len32); 
  }
}
