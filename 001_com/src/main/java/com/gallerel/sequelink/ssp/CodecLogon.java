/*
 * Builds the call-12 logon packet from the attribute list. On reply, it stores the server-assigned
 * reference number in the shared context, which later packets send as their reference.
 */
package com.gallerel.sequelink.ssp;

import com.gallerel.slutil.UtilException;

import java.io.IOException;
import java.sql.SQLException;

public class CodecLogon extends CodecChainedPacket {
    AttribList  logonParameters;
    
    CodecLogon(AttribList logonParameters, SspContext context) {
        super(12, context);
        this.logonParameters = logonParameters;
    }
    
    void decodeBodyPlus() throws IOException, SQLException {
        context.reference = sis.readSSPRefNum();
    }
    
    void encodeBody() throws IOException, UtilException {
        logonParameters.encode(sos);
    }
}
