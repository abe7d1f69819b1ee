/*
 * Builds the call-15 packet that moves the context's statement on to its next result, sending only
 * the reference. The reply gives the row count and whether a result is available, followed by the
 * output parameter values.
 */
package com.gallerel.sequelink.ssp;

import com.gallerel.sequelink.util.UnSyncVector;
import com.gallerel.slutil.UtilException;

import java.io.IOException;
import java.sql.SQLException;

public class CodecNextResult extends CodecParams {
    int rowCount,
        resultAvailable;
    
    CodecNextResult (SspContext ctx,
                    UnSyncVector outputs) {
        // This call has no input parameters, so the input vector is null.
        super(15, ctx, null, outputs);
    }

    void decodeBodyMinus() throws IOException, SQLException {
        rowCount = sis.readSSPRowCount(true);
        resultAvailable = sis.readSSPEnum();
    }
    
    void decodeBodyPlus() throws IOException, SQLException, UtilException {
        readOutputParameters();
    }
        
    void encodeBody() throws IOException  {
        sos.writeSSPRefNum(context.reference);
    }
    
    public int getResultAvailable () {
        return resultAvailable;
    }
    
    public int getRowCount() {
        return rowCount;
    }
}
