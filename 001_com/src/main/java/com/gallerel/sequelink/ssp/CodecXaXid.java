/*
 * Sends one transaction id with flags given by the caller, after a fixed zero integer. The single
 * integer in the reply is kept as the result code that getXaRetCode returns.
 */
package com.gallerel.sequelink.ssp;

import java.io.IOException;
import java.sql.SQLException;

public class CodecXaXid extends CodecChainedPacket {

  private SlXid xid;
  private int   flags;
  private int   xaRetCode;

  CodecXaXid (int tEncoding, SspContext ctx, SlXid xid, int flags) {
    super(tEncoding, ctx);
    this.xid   = xid;
    this.flags = flags;
  }

  void encodeBody() throws IOException {
    sos.writeSSPRefNum(context.reference);
    sos.writeXid(xid);
    sos.writeSSPInt32(0);
    sos.writeSSPInt32(flags);
  }

  void decodeBodyMinus() throws IOException, SQLException {
    xaRetCode = sis.readSSPInt32();
  }

  public int getXaRetCode() {
    return xaRetCode;
  }

}
