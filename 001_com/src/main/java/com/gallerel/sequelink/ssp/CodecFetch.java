/*
 * Builds the call-8 packet that requests a number of rows from a cursor and decodes the reply.
 * decodeBodyMinus reads the returned row count and a fetch flag. decodeBodyPlus uses that count to
 * read each row into the cursor variables, then reads the output parameters. The minus part must
 * therefore be decoded before the plus part.
 */
package com.gallerel.sequelink.ssp;

import com.gallerel.sequelink.util.UnSyncVector;
import com.gallerel.sequelink.variables.CursorVariables;
import com.gallerel.slutil.UtilException;

import java.io.IOException;
import java.sql.SQLException;

public class CodecFetch extends CodecParams {
    int rowsRequested,
        rowCount,
        fetchFlag;
    CursorVariables cursorVariables;
    
    CodecFetch (int rowsRequested, CursorVariables cursorVariables, UnSyncVector outs, SspContext ctx) {
        // The input vector is null because the request carries only the reference and the
        // requested row count.
        super(8, ctx, null, outs);
        this.rowsRequested = rowsRequested;
        this.cursorVariables = cursorVariables;
    }

    void decodeBodyMinus() throws IOException, SQLException {
        rowCount = sis.readSSPRowCount(false); 
        fetchFlag = sis.readSSPFullInt32();
    }
    
    void decodeBodyPlus() throws IOException, SQLException, UtilException {
        int i = rowCount;
        // There is one read per returned row: a rowCount of 3 reads three rows, and zero or a
        // negative count reads none.
        while(i > 0) {
            cursorVariables.readNormalVariablesFromStream(sis);
            i--;
        }
        readOutputParameters();
    }
        
    void encodeBody() throws IOException  {
        sos.writeSSPRefNum(context.reference);
        sos.writeSSPInt32(rowsRequested);
    }
    
    public int getFetchFlag () {
        return fetchFlag;
    }
    
    public int getRowCount() {
        return rowCount;
    }
}
