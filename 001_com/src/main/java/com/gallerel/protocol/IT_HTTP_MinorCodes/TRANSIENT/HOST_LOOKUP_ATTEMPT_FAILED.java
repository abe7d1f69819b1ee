/*
 * Holds one int minor code: SMCID.value | 1, so 0x49542100 becomes 0x49542101.
 */
package com.gallerel.protocol.IT_HTTP_MinorCodes.TRANSIENT;

import com.gallerel.protocol.IT_HTTP_MinorCodes.SMCID;

public interface HOST_LOOKUP_ATTEMPT_FAILED
{
    public static final int value = SMCID.value | 1;
}
