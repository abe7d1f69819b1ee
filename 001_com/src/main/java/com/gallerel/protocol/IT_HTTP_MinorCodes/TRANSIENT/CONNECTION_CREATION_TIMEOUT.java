package com.gallerel.protocol.IT_HTTP_MinorCodes.TRANSIENT;

import com.gallerel.protocol.IT_HTTP_MinorCodes.SMCID;

/**
 * This minor code is used when attempting to create the a connection to the 
 * servers connection manager and its waiting on the port to become active
 * and it hasn't become active within the configured time
 */

public interface CONNECTION_CREATION_TIMEOUT
{
    /**
     * OR with 3 sets the low bits, giving 0x49542103 because the base's low byte is zero.
     */
    public static final int value = SMCID.value | 3;

}
