/*
 * Static helpers for otid_t. They provide a hash built from the tid bytes, equality over format
 * id, branch qualifier length and tid contents, and a hex string with the format id, the part of
 * tid before the branch qualifier, and the branch qualifier.
 */
package com.gallerel.corba.ots;

import com.gallerel.common.misc.StringAndHexUtility;

import java.util.Arrays;

import org.omg.CosTransactions.otid_t;

/**
 * This class consists exclusively of static methods that operate on otid_t.
 */

public class OTS_OTID_Utils {
    
    /**
     * Hashing.
     */
    
    public static int hashCode(otid_t otid) 
    {
        int result = 0;
        int length = otid.tid.length;
        int offset = length - otid.bqual_length;

        for (int i = 0; i < length; i++) {
            // Each byte is sign-extended and then shifted. For example, tid {1, 2} gives 1 + (2 <<
            // 8) = 513. Java masks int shift distances to five bits, so byte 4 shifts by 32, which
            // wraps to 0.
            result += otid.tid[i] << (8 * i);
        }

        return result;
    }
    
    
    /**
     * Equality.
     */
    public static boolean equals(otid_t otid1, otid_t otid2) {
        return otid1.formatID == otid2.formatID
            && otid1.bqual_length == otid2.bqual_length
            && otid1.tid.length == otid2.tid.length
            && Arrays.equals(otid1.tid, otid2.tid);
    }
    
    
    /**
     * String conversion for debug and trace output.
     */
    public static String toString(otid_t otid) {
        int length = otid.tid.length;
        int bql = otid.bqual_length;

        // Clamping keeps boff at zero or above when bqual_length exceeds the tid array.
        if (bql > length) {          // sanity check
            bql = length;
        }

        // boff is the index where the branch qualifier starts. For example, with 20 bytes and
        // bqual_length 4, boff is 16.
        int boff = length - bql;

        // 51 is only the buffer's starting capacity. Longer output still grows the buffer.
        return new StringBuffer(51)
            .append(Integer.toHexString(otid.formatID))
            .append(".")
            .append(StringAndHexUtility.bytes2HexString(otid.tid, boff))
            .append(".")
            .append(StringAndHexUtility.bytes2HexString(otid.tid, boff, length))
            .toString();
    }
}
