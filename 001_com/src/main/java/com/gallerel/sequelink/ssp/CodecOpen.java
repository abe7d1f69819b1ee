/*
 * Builds the call-16 packet that opens a new context under a session reference. It stores the
 * server's new reference in the context and records whether the open succeeded.
 */
package com.gallerel.sequelink.ssp;

import java.io.IOException;
import java.sql.SQLException;

public class CodecOpen extends CodecChainedPacket {
    int sesRefNum;
    boolean openAtServer = false;
    
    CodecOpen(int sesRefNum, SspContext context) {
        super(16, context);
        this.sesRefNum = sesRefNum;
    }
    
    void decodeBodyPlus() throws IOException, SQLException {
        context.reference = sis.readSSPRefNum();
    }
    
    void decodeOK() throws SQLException {
        // An sspError of 2 leaves openAtServer false and skips context.update(); any other value
        // marks the context as open.
        if (sspError != 2) {
            openAtServer = true;
            context.update();
        }
    }
    
    void encodeBody() throws IOException {
        sos.writeSSPRefNum(sesRefNum);
    }
    
    public boolean isOpenAtServer() {
        return openAtServer;
    }
}
