/*
 * Static helpers compare, hash and print CosTransactions otid_t values, working on the format id,
 * the branch-qualifier length and the raw tid bytes.
 */
package com.gallerel.corba.ots;

import com.gallerel.common.misc.StringAndHexUtility;

import java.util.Arrays;

import org.omg.CosTransactions.otid_t;

public class OTS_OTID_Utils {

    public static boolean equals(otid_t otid1, otid_t otid2)
    {
	return (otid1.formatID == otid2.formatID &&
                otid1.bqual_length == otid2.bqual_length &&
		otid1.tid.length == otid2.tid.length &&
                Arrays.equals(otid1.tid, otid2.tid));
    }

    /**
     * Adds each signed tid byte shifted left by 8 bits per position, so tid {1, 2} hashes to 1 +
     * (2 << 8) = 513. Java masks the shift distance to 5 bits, so index 4 shifts by 0 again.
     */
    public static int hashCode(otid_t otid)
    {
	int tid_length = otid.tid.length;
	int global_length = tid_length - otid.bqual_length;
	int hash_val = 0;

	for(int i = 0; i < tid_length; i++)
	    hash_val += otid.tid[i] << (i * 8);
	return hash_val;
    }

    public static String toString(otid_t otid) {
        int tid_len = otid.tid.length;

        int bqual_len = otid.bqual_length;
        // Clamps the qualifier length to the tid length so that global_len cannot go negative,
        // e.g. tid length 6 with bqual 2 splits at 4.
        if (bqual_len > tid_len)
            bqual_len = tid_len;

        int global_len = tid_len - bqual_len;

        return new StringBuffer(51)
            .append(Integer.toHexString(otid.formatID))
            .append(".")
            .append(StringAndHexUtility.bytes2HexString(otid.tid, global_len))
            .append(".")
            .append(StringAndHexUtility.bytes2HexString(otid.tid, global_len, tid_len))
            .toString();
    }
    
}
