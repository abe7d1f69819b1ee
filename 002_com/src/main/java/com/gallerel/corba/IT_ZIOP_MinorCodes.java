/*
 * Minor code constants counted from SMCID: INTERNAL holds SMCID to SMCID+2 and INITIALIZE holds
 * SMCID alone, so 1230245056 names a constant in both groups.
 */
package com.gallerel.corba;

public interface IT_ZIOP_MinorCodes
{
    public static final int SMCID = 1230245056;

    public static interface INTERNAL
    {
        public static final int INVALID_BUFFER = 1230245056;
        public static final int INVALID_COMPRESSION = 1230245057;
        public static final int INVALID_DECOMPRESSION = 1230245058;
    }

    public static interface INITIALIZE
    {
        public static final int REQUIRED_PLUGIN_NOT_LOADED = 1230245056;
    }

}
