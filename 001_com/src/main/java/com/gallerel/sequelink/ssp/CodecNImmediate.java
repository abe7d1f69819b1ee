/*
 * Builds the call-30 packet that sends a batch of statement strings for immediate execution, and
 * decodes the update counts. The reply gives the number of the failing statement, then one count
 * per statement, then a transaction value.
 */
package com.gallerel.sequelink.ssp;

import com.gallerel.sequelink.util.UnSyncVector;
import com.gallerel.slutil.UtilException;

import java.io.IOException;
import java.sql.SQLException;

public class CodecNImmediate extends CodecChainedPacket {
    UnSyncVector statements;
    int errorStmt,
        updateCounts[],
        transaction,
        len;
    
    CodecNImmediate (UnSyncVector stmts, SspContext context) {
        super(30, context);
        statements = stmts;
        // len is taken once here and drives both encoding and decoding. A null vector throws at
        // this point.
        len = stmts.size();
    }

    void decodeBodyMinus() throws IOException, SQLException {
        errorStmt = sis.readSSPInt32();
        readUpdateCounts();
        transaction = sis.readSSPEnum();
    }
    
    void encodeBody() throws IOException, UtilException {
        int i;
        String s;
        
        sos.writeSSPRefNum(context.reference);
        sos.writeSSPInt32(len);
        for(i = 0; i < len; i++) {
            s = (String)statements.elementAt(i);
            sos.writeSSPString(s);
        }
    }
    
    public int[] getUpdateCounts () {
        return updateCounts;
    }
    
    private void readUpdateCounts() throws IOException {
        int i, l;
        
        // errorStmt counts from 1, and 0 means no error. For 5 statements with errorStmt 3, the
        // counts for statements 1 and 2 are kept and the remaining three values are read and
        // dropped.
        l = (errorStmt == 0) ? len : errorStmt - 1;
        updateCounts = new int[l];
        for (i = 0; i < l; i++)
            updateCounts[i] = sis.readSSPRowCount(true);
        for (i = l; i < len; i++)
            sis.readSSPInt32(); // Read all returned update counts, even after an error, to stay in step with the stream.
    }
}
