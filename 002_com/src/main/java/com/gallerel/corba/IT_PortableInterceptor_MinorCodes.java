/*
 * Groups int minor code constants into nested interfaces named after CORBA system exceptions. Each
 * group counts up from SMCID by one: BAD_PARAM holds SMCID to SMCID+2, UNKNOWN just SMCID, and
 * NO_IMPLEMENT SMCID to SMCID+4, so a value such as 1230243137 names one constant in BAD_PARAM and
 * another in NO_IMPLEMENT.
 */
package com.gallerel.corba;

public interface IT_PortableInterceptor_MinorCodes
{
    public static final int SMCID = 1230243136;

    public static interface BAD_PARAM
    {
        public static final int UNKNOWN_REQUEST_STREAM = 1230243136;
        public static final int REQUESTING_PRINCIPAL_NOT_SET = 1230243137;
        public static final int NO_REQUESTING_PRINCIPAL_RECEIVED = 1230243138;
    }

    public static interface UNKNOWN
    {
        public static final int ILLEGAL_INTERCEPTOR_EXCEPTION = 1230243136;
    }

    public static interface NO_IMPLEMENT
    {
        public static final int ADAPTER_ID = 1230243136;
        public static final int OBJECT_ID = 1230243137;
        public static final int ARGUMENTS = 1230243138;
        public static final int TARGET_IS_A = 1230243139;
        public static final int TARGET_MDI = 1230243140;
    }

}
