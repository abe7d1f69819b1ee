/*
 * Sends a chunk of bytes to be written into a large object at a given offset. The locator in the
 * reply then replaces the object's locator. The number of bytes actually sent is kept for the
 * caller through getLengthWritten.
 */
package com.gallerel.sequelink.ssp;

import com.gallerel.slutil.UtilException;

import java.io.IOException;
import java.sql.SQLException;

public class CodecSetLobData extends CodecChainedPacket {

  private SspLob lob;
  private byte[] buffer;
  private int bufferOffset;
  private long lobOffset;
  private int lengthToWrite;

  private int lengthWritten;


  CodecSetLobData(SspContext context, SspLob lob, byte[] buffer, int bufferOffset, long lobOffset, int lengthToWrite) {
    super(46, context);
    this.lob = lob;
    this.buffer = buffer;
    this.bufferOffset = bufferOffset;
    this.lobOffset = lobOffset;
    this.lengthToWrite = lengthToWrite;
  }

  void encodeBody() throws IOException,UtilException {

    sos.writeSSPRefNum(context.reference);

    sos.writeSSPEnum(lob.getLobType());
    sos.writeSSPBinaryType(lob.getLocator());
    // Only the low 32 bits of the long offset are written.
    sos.writeSSPUInt32((int)lobOffset);
    sos.writeSSPString(lob.getEncoding());

    // indicator -1 marks a null buffer, 0 means data follows
    if( buffer==null ) {
      sos.writeSSPIndicator(-1);

    } else {
      sos.writeSSPIndicator(0);
      // This is the only place lengthWritten is set, so it stays 0 when the buffer is null.
      lengthWritten = lob.writeLobData(sos,buffer,bufferOffset,lengthToWrite);
    }
  }

  void decodeBodyPlus() throws IOException, SQLException {
    lob.setLocator(sis.readSSPBinaryType());
  }

  public int getLengthWritten() {
    return lengthWritten;
  }

}
