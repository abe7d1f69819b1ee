/*
 * Holds one int minor code equal to SMCID.value (0x49542100), with no offset ORed in.
 */
package com.gallerel.protocol.IT_HTTP_MinorCodes.BAD_INV_ORDER;

import com.gallerel.protocol.IT_HTTP_MinorCodes.SMCID;

public interface INVALID_INTERCEPTOR_FACTORY_ORDER
{
    public static final int value = SMCID.value;
}
