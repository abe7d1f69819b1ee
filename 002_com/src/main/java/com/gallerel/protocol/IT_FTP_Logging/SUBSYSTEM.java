/*
 * Supplies the subsystem string "IT_FTP" as this interface's single constant, value.
 */
package com.gallerel.protocol.IT_FTP_Logging;

public interface SUBSYSTEM {   
    public static final String value   = "IT_FTP" ;
}
