/*
 * A single BAD_PARAM code in the block based at SMCID 0x49540a80, where UNEXPECTED_NULL takes the
 * base value itself.
 */
package com.gallerel.corba;

public interface IT_OPAL_MinorCodes
{
    /**************************************************************************
    *
    *   Silver MinCodeId
    *
    **************************************************************************/
    public static final int SMCID   = 0x49540a80;

    public static interface BAD_PARAM
    {
        public static final int UNEXPECTED_NULL                 = 0x49540a80;
     }
}
