/*
 * Asks for pending transaction ids in a batch of up to 64. It reads back a return code followed by
 * that many ids. After decoding, callers get the code, the ids and the batch size through the
 * getters.
 */
package com.gallerel.sequelink.ssp;

import java.io.IOException;
import java.sql.SQLException;

public class CodecXaRecover extends CodecChainedPacket {

  private int  flags;
  private int  xaRetCode;
  private SlXid[] xids;
  private int  batchSize;

  CodecXaRecover (int tEncoding, SspContext ctx, int flags) {
    super(tEncoding, ctx);
    this.flags = flags;
    this.batchSize = 64;
  }

  void encodeBody() throws IOException {
    sos.writeSSPRefNum(context.reference);
    sos.writeSSPInt32(batchSize);
    sos.writeSSPInt32(0);
    sos.writeSSPInt32(flags);
  }

  void decodeBodyMinus() throws IOException, SQLException {

    int i;

    // Retrieve the return code
    xaRetCode = sis.readSSPInt32();

    // A non-negative return code is the number of xids that follow
    if (xaRetCode >= 0) {
      // For example, a code of 2 gives an array of two ids, read in order. A negative code leaves
      // xids unassigned, which is null on a fresh object.
      xids = new SlXid[xaRetCode];
      for (i = 0; i < xaRetCode; i++) {
        xids[i] = sis.readXid();
      }
    }
  }				  

  public int getBatchSize() {
    return batchSize;
  }

  public int getXaRetCode() {
    return xaRetCode;
  }

  public SlXid[] getXids() {
    return xids;
  }

}
