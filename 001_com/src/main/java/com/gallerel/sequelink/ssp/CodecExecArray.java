/*
 * Builds the call-47 packet that runs one statement reference over several parameter sets and
 * reads back the update counts. Encoding writes the reference, then the set count, then the input
 * parameters once per set. Decoding fills a combined count and a per-set array, which the getters
 * return.
 */
package com.gallerel.sequelink.ssp;

import com.gallerel.sequelink.util.UnSyncVector;
import com.gallerel.slutil.UtilException;

import java.io.IOException;
import java.sql.SQLException;

public class CodecExecArray extends CodecParams {
    /**
     * numParamSets is the number of sets sent. The two count fields stay 0 and null until
     * decodeBodyMinus runs.
     */
    int numParamSets,
        consolidatedUpdateCount,
        updateCounts[];
        
    CodecExecArray (SspContext ctx,
                    int numParamSets,
                    UnSyncVector inputs,
                    UnSyncVector outputs) {
        super(47, ctx, inputs, outputs);
        this.numParamSets = numParamSets;
    }
    
    void decodeBodyMinus() throws SQLException, IOException {
        int i, n;
        consolidatedUpdateCount = sis.readSSPRowCount(true);
        n = sis.readSSPInt32();
        // The array length comes from the count the server sends, not from numParamSets.
        updateCounts = new int[n];
        for (i = 0; i < n; i++) {
            updateCounts[i] = sis.readSSPInt32();
        }
    }
    
    void encodeBody() throws UtilException, IOException {
        int i;
        sos.writeSSPRefNum(context.reference);
        sos.writeSSPInt32(numParamSets);
        // Each pass calls writeInputParameters, which writes the whole input vector again.
        for (i = 0; i < numParamSets; i++) {
            writeInputParameters();
        }
    }
    
    public int getConsolidatedUpdateCount () {
        return consolidatedUpdateCount;
    }
    
    public int[] getUpdateCounts () {
        return updateCounts;
    }
}
