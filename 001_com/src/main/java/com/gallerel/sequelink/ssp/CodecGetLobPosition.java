/*
 * Builds the call-44 packet that searches a LOB for a byte pattern from a start offset, and
 * decodes the position found. The pattern follows a fixed enum of 2 and is written through the
 * lob's own data writer.
 */
package com.gallerel.sequelink.ssp;

import com.gallerel.slutil.UtilException;

import java.io.IOException;
import java.sql.SQLException;

public class CodecGetLobPosition extends CodecChainedPacket {
    private SspLob  lob;
    private byte[]  pattern;
    private long    start,
                    position;
    
    CodecGetLobPosition(
        SspContext      context,
        SspLob          lob,
        byte[]          pattern,
        long            start) {
        super(44, context);
        this.lob = lob;
        this.pattern = pattern;
        this.start = start;
    }
    
    void decodeBodyPlus () throws IOException, SQLException, UtilException {
        int     indicator = sis.readSSPIndicator();
        if (indicator != -1) {
            position =  sis.readSSPUInt32();
            // Both a null indicator and a returned 0 give -1, so callers see a single not-found
            // value; a returned 7 stays 7.
            if (position == 0L) position = -1L;
        } else position = -1L;
    }
    
    void encodeBody()  throws IOException, UtilException  {
        sos.writeSSPRefNum(context.reference);
        sos.writeSSPEnum(lob.getLobType());
        sos.writeSSPBinaryType(lob.getLocator());
        // start is cast to int, so values beyond the int range lose their high bits.
        sos.writeSSPUInt32((int)start);
        sos.writeSSPEnum(2);
        // pattern must be non-null; the whole array from index 0 is written.
        lob.writeLobData(sos, pattern, 0, pattern.length);
    }
    
    public long getPosition() {
        return position;
    }
}
