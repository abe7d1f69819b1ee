/*
 * Builds the call-43 packet that asks for a LOB's length by type and locator, and stores the
 * answer on the lob.
 */
package com.gallerel.sequelink.ssp;

import java.io.IOException;
import java.sql.SQLException;

public class CodecGetLobLength extends CodecChainedPacket {
    private SspLob lob;
    
    CodecGetLobLength(
        SspContext      context,
        SspLob          lob) {
        super(43, context);
        this.lob = lob;
    }
    
    void decodeBodyPlus () throws IOException, SQLException {
        long    len;
        
        int     indicator = sis.readSSPIndicator();
        // An indicator of -1 leaves the length at 0. setLobLength is called in either case, so the
        // lob always receives a value.
        len = 0L;
        if (indicator != -1) {
            len |= sis.readSSPUInt32();
        }
        lob.setLobLength(len);
    }
    
    void encodeBody()  throws IOException  {
        sos.writeSSPRefNum(context.reference);
        sos.writeSSPEnum(lob.getLobType());
        sos.writeSSPBinaryType(lob.getLocator());
    }
}
