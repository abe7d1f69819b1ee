/*
 * Holds one int minor code equal to SMCID.value (0x49542100), with no offset ORed in.
 */
package com.gallerel.protocol.IT_HTTP_MinorCodes.TRANSIENT;

import com.gallerel.protocol.IT_HTTP_MinorCodes.SMCID;

public interface BAD_CONFIGURED_PORT
{
    public static final int value = SMCID.value;
}
