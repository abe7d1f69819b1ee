/*
 * String keys and values for reporting an operation's result, either SUCCEED or FAIL, along with
 * its failure or success message.
 */
package com.gallerel.mm;

public interface MMConstants {
 
 public static final String OP_RET = "RET";
 public static final String OP_RET_V_S = "SUCCEED";
 public static final String OP_RET_V_F = "FAIL";
 public static final String OP_RET_FAILMSG = "FAILMSG";
 public static final String OP_RET_SUCCMSG = "SUCCMSG";
 
}
