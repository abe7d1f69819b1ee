/*
 * Holds one int minor code equal to SMCID.value (0x49542100), with no offset ORed in.
 */
package com.gallerel.protocol.IT_HTTP_MinorCodes.BAD_PARAM;

import com.gallerel.protocol.IT_HTTP_MinorCodes.SMCID;

public interface ADDR_COMPONENT_FACTORY_LOOKUP_FAILED
{
    public static final int value = SMCID.value;
}
