/*
 * Builds the call-35 packet that executes by an rsn number with input parameters, then reads the
 * output parameters from the reply body.
 */
package com.gallerel.sequelink.ssp;

import com.gallerel.sequelink.util.UnSyncVector;
import com.gallerel.slutil.UtilException;

import java.io.IOException;
import java.sql.SQLException;

public class CodecExecRsn extends CodecParams {
    int rsn;
    
    CodecExecRsn(SspContext ctx,
                    int rsn,
                    UnSyncVector inputs,
                    UnSyncVector outputs) {
        super(35, ctx, inputs, outputs);
        this.rsn = rsn;
    }
    
    void decodeBodyPlus() throws IOException, SQLException, UtilException {
        readOutputParameters();
    }
    
    void encodeBody() throws IOException, UtilException {
        // The rsn enum is written before the reference, unlike the other execute packets, which
        // open with the reference.
        sos.writeSSPEnum(rsn);
        sos.writeSSPRefNum(context.reference);
        writeInputParameters();
    } 
}
