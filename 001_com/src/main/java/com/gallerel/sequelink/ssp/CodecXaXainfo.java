/*
 * Sends the context reference, a string and two integers that are fixed in code. The single
 * integer in the reply is kept as the result code that getXaRetCode returns.
 */
package com.gallerel.sequelink.ssp;

import com.gallerel.slutil.UtilException;

import java.io.IOException;
import java.sql.SQLException;

public class CodecXaXainfo extends CodecChainedPacket {

  private int  xaRetCode;

  CodecXaXainfo (int tEncoding, SspContext ctx) {
    super(tEncoding, ctx);
  }

  void encodeBody() throws IOException,UtilException {
    sos.writeSSPRefNum(context.reference);
    sos.writeSSPString("");
    sos.writeSSPInt32(0);
    sos.writeSSPInt32(0);
  }				  

  void decodeBodyMinus() throws IOException, SQLException {
    xaRetCode = sis.readSSPInt32();
  }

  public int getXaRetCode() {
    return xaRetCode;
  }

}
