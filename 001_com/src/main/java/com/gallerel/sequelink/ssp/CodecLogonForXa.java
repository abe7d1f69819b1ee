/*
 * Builds the call-48 logon packet for XA use, which appends an empty string and two zero integers
 * after the logon attributes. The reply sets the context reference as a plain logon does, and adds
 * a return code exposed through getXaRetCode.
 */
package com.gallerel.sequelink.ssp;

import com.gallerel.slutil.UtilException;

import java.io.IOException;
import java.sql.SQLException;

public class CodecLogonForXa extends CodecChainedPacket {
    private AttribList  logonParameters;
    private int xaRetCode;
    
    CodecLogonForXa(AttribList logonParameters, SspContext context) {
        super(48, context);
        this.logonParameters = logonParameters;
    }
    
    void decodeBodyPlus() throws IOException, SQLException {
        context.reference = sis.readSSPRefNum();
        xaRetCode = sis.readSSPInt32();
    }
    
    void encodeBody() throws IOException, UtilException {
        logonParameters.encode(sos);
        sos.writeSSPString("");
        sos.writeSSPInt32(0);
        sos.writeSSPInt32(0);
    }

    public int getXaRetCode() {
        return xaRetCode;
    }
}
