/*
 * Supplies the subsystem string "IT_HTTPS" as this interface's single constant, value.
 */
package com.gallerel.protocol.IT_HTTPS_Logging;

public interface SUBSYSTEM {   
    public static final String value   = "IT_HTTPS" ;
}
