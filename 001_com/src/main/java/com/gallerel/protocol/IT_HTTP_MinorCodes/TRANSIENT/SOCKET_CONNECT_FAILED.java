/*
 * Holds one int minor code: SMCID.value | 4, so 0x49542100 becomes 0x49542104.
 */
package com.gallerel.protocol.IT_HTTP_MinorCodes.TRANSIENT;

import com.gallerel.protocol.IT_HTTP_MinorCodes.SMCID;

public interface SOCKET_CONNECT_FAILED
{
    public static final int value = SMCID.value | 4;
}
