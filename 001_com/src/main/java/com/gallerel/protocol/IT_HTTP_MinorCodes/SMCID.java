package com.gallerel.protocol.IT_HTTP_MinorCodes;

/**
 * Base value that the minor codes in this package tree share or build on.
 */
public interface SMCID
{
    /**
     * Primary minor code id
     */
    public static final int value = 0x49542100;
}
