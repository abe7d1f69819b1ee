/*
 * Integer constants grouped under nested interfaces named for CORBA system exceptions. Every value
 * sits at or just above SMCID 0x49540b40, and each group restarts its own count there, so a value
 * only names a condition when read together with its group.
 */
package com.gallerel.corba;

public interface IT_NodeDaemon_MinorCodes
{
    public static final int SMCID = 0x49540b40;
    public static interface NO_PERMISSION
    {
        public static final int SHUTTING_DOWN = 0x49540b40;
    }
    public static interface BAD_PARAM
    {
        public static final int INVALID_PROC_DYN_STATE = 0x49540b40;

    }
    public static interface OBJ_ADAPTER
    {
         public static final int ORB_NOT_FOUND = 0x49540b40;
    }
    public static interface INTERNAL
    {
        public static final int INVALID_IOR_TEMPLATE = 0x49540b40;
        public static final int INVALID_ENDPOINT_STATE = 0x49540b41;
        public static final int UNKNOWN_TRANSPORT_CONFIGURED = 0x49540b42;
        public static final int CURRENT_ACCESSED_OUTSIDE_POA_CONTEXT = 0x49540b43;
    }

     public static interface INITIALIZE
     {
         /**
          * Numbered like INTERNAL, so BAD_INITIAL_REFERENCE and INVALID_IOR_TEMPLATE both equal
          * 0x49540b40.
          */
         public static final int BAD_INITIAL_REFERENCE = 0x49540b40;
         public static final int MISSING_CONFIG = 0x49540b41;
         public static final int NODE_DAEMON_ALREADY_ACTIVE = 0x49540b42;
     }
}
