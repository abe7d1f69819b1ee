/*
 * Builds a packet with a caller-chosen call number that sends the context reference followed by a
 * savepoint name, so one class serves every savepoint call that takes those two fields.
 */
package com.gallerel.sequelink.ssp;

import com.gallerel.slutil.UtilException;

import java.io.IOException;

public class CodecSavepoint extends CodecChainedPacket {
    String savepoint;
    
    CodecSavepoint (int sspCall, String savepoint, SspContext context) {
        super(sspCall, context);
        this.savepoint = savepoint;
    }
    
    void encodeBody() throws IOException, UtilException {
        sos.writeSSPRefNum(context.reference);
        sos.writeSSPString(savepoint);
    }
}
