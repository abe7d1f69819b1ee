package com.gallerel.protocol.IT_HTTP_MinorCodes.TRANSIENT;

import com.gallerel.protocol.IT_HTTP_MinorCodes.SMCID;

/**
 * This minor code is used when creating a listener thread for an incoming
 * connection creation
 */

public interface CREATE_LISTENER
{
    /**
     * OR with 2 on the zero low byte gives 0x49542102.
     */
    public static final int value = SMCID.value | 2;

}
