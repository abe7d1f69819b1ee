/*
 * Builds the call-34 packet that sends statement text with its inputs for direct execution, and
 * decodes the reply. The minus part of the reply gives the row count, a result-available value and
 * a transaction value. The plus part fills the output parameter variables.
 */
package com.gallerel.sequelink.ssp;

import com.gallerel.sequelink.util.UnSyncVector;
import com.gallerel.slutil.UtilException;

import java.io.IOException;
import java.sql.SQLException;

public class CodecExecDirect extends CodecParams {
    String statement,
           cursorName;
    int rowCount,
        resultAvailable,
        transaction;
    
    CodecExecDirect(String statement, 
                    SspContext ctx,
                    UnSyncVector inputs, 
                    UnSyncVector outputs) {
        super(34, ctx, inputs, outputs);
        this.statement = statement;
    }
    
    void decodeBodyMinus() throws IOException, SQLException {
        rowCount = sis.readSSPRowCount(true);
        resultAvailable = sis.readSSPEnum();
        // transaction is read so the stream stays aligned for any data that follows the minus
        // part.
        transaction = sis.readSSPEnum();
    }
    
    void decodeBodyPlus() throws IOException, SQLException, UtilException {
        readOutputParameters();
    }
    
    void encodeBody() throws IOException, UtilException {
        sos.writeSSPRefNum(context.reference);
        sos.writeSSPString(statement);
        // The string field after the statement is always sent as an empty string.
        sos.writeSSPString("");
        writeInputParameters();
    }
    
    public int getResultAvailable () {
        return resultAvailable;
    }
    
    public int getRowCount () {
        return rowCount;
    }
}
