/*
 * Reads an exception reply body right after its header: an IIOPString id, a vendor word and a
 * status word, each converted from the message's byte order. It then wraps them, together with the
 * header's IIOP, in an IIOPReply.
 */
package com.gallerel.sequelink.net;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

public class IIOPReplyDecoder
{
  DataInputStream dis;
  IIOPReply iiopReply;

  IIOPReplyDecoder(InputStream inStream, IIOP iiop)
                   throws NetworkException
  {
    dis = new DataInputStream(inStream);
    
    decodeReplyBody(iiop);
  }

  private void decodeReplyBody(IIOP iiop)
          throws NetworkException
  {
    boolean bigEndian = iiop.isBigEndian();
    IIOPString replyId = new IIOPString(dis,bigEndian);
    int vendor, status;
    try
    {
      vendor = dis.readInt();
    }
    catch(IOException e)
    {
      throw IIOP.getException(7531, e.getMessage());
    }
    vendor = NetByteOrder.ntohl(vendor,bigEndian);
    // Splits into the upper 20 bits and the lower 12 bits: 0x12345678 becomes 0x12345000 and
    // 0x678.
    int vendorNumber = vendor & 0xFFFFF000;
    int vendorMCID   = vendor & 0xFFF;

    try
    {
      status = dis.readInt();
    }
    catch(IOException e)
    {
      throw IIOP.getException(7531, e.getMessage());
    }
    status = NetByteOrder.ntohl(status,bigEndian);

    // new String(byte[]) decodes with the platform default charset.
    String replyIdStr = new String(replyId.getJavaString());
    
    iiopReply = new IIOPReply(iiop,
                    vendorNumber, vendorMCID, status,
                    replyIdStr);
  }
    
  IIOPReply getIIOPReply()
  {
    return iiopReply;
  }
}
