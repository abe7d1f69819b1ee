package com.gallerel.sequelink.ssp;

import javax.transaction.xa.Xid;

/**
 * A transaction branch id as it travels in the SSP protocol: format id, global transaction id
 * and branch qualifier.
 */
public class SlXid implements Xid {

    private final int formatId;
    private final byte[] gtrid;
    private final byte[] bqual;

    public SlXid(int formatId, byte[] gtrid, byte[] bqual) {
        this.formatId = formatId;
        // The arrays are kept and returned as given, so a caller changing them changes this id.
        this.gtrid = gtrid;
        this.bqual = bqual;
    }

    public int getFormatId() {
        return formatId;
    }

    public byte[] getGlobalTransactionId() {
        return gtrid;
    }

    public byte[] getBranchQualifier() {
        return bqual;
    }
}
