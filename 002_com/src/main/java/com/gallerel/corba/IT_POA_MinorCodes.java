/*
 * Integer constants grouped under nested interfaces named for CORBA system exceptions, in the
 * block based at SMCID 0x49540500. Each group numbers from the base upward by one, so 0x49540500
 * recurs in every group and only the group gives a code its meaning. As interface fields the
 * values are compile-time constants inlined where they are used, so changing one requires
 * recompiling every user.
 */
package com.gallerel.corba;

public interface IT_POA_MinorCodes
{
    /**************************************************************************
     *
     *   Silver MinCodeId
     *
     **************************************************************************/
    public static final int SMCID   = 0x49540500;
    
    public static interface INTERNAL                  
    {
        public static final int PORTABLE_SERVER_DYNIMPL_LOOKUP       = 0x49540500;
        public static final int PORTABLE_SERVER_DYNIMPL_LOCAL_NARROW = 0x49540501;
        public static final int INVALID_POA_STATE                    = 0x49540502;
        public static final int INVALID_POA_MANAGER_STATE            = 0x49540503;
        public static final int POA_NOT_MANAGED                      = 0x49540504;
        public static final int WRONG_ADAPTER                        = 0x49540505;
        public static final int INVALID_ADAPTER_ACTIVATOR_COUNT      = 0x49540506;
        public static final int INVALID_LOCATOR_ENDPOINT             = 0x49540507;
    }
    
    public static interface UNKNOWN
    {
        public static final int INVALID_EXCEPTION_RAISED  = 0x49540500;
    }
    
    public static interface NO_MEMORY
    {
        public static final int OBJECT_ID_ALLOC  = 0x49540500;
    }
    
    public static interface OBJECT_NOT_EXIST
    {
        public static final int OBJECT_DESTROYED = 0x49540500;
        /**
         * OBJECT_NOT_EXIST has its own SERVANT_NOT_FOUND at base+1, separate from the OMG block's
         * OBJ_ADAPTER.SERVANT_NOT_FOUND at 0x4F4D0002.
         */
        public static final int SERVANT_NOT_FOUND = 0x49540501;
        public static final int OBJECT_NOT_LOCAL = 0x49540502;
    }
    
    public static interface OBJ_ADAPTER
    {
        /**
         * OBJ_ADAPTER is the largest group, with nineteen codes from 0x49540500 to 0x49540512, so
         * the next free value is 0x49540513.
         */
        public static final int LOCATION_DOMAIN_UNAVAIL       = 0x49540500;
        public static final int LOCATION_DOMAIN_NOT_CONFIGURED= 0x49540501;
        public static final int LOCATION_DOMAIN_INVALID       = 0x49540502;
        public static final int INVALID_SERVANT               = 0x49540503;
        public static final int SERVANT_MANAGER_NOT_SET       = 0x49540504;
        public static final int DEFAULT_OA_INVALID            = 0x49540505;
        public static final int ARGLIST_NOT_SHAREABLE         = 0x49540506;
        public static final int BAD_SERVANT_MANAGER           = 0x49540507;
        public static final int DUPLICATE_SERVANT             = 0x49540508;
        public static final int POA_CONFIGURED_IN_DIFFERENT_ORB = 0x49540509;
        /**
         * Values past nine use hex letters: 0x4954050a is base+10, and 0x49540510 is base+16, not
         * base+10.
         */
        public static final int POA_NOT_CONFIGURED_AS_PERSISTENT =0x4954050a;
        public static final int ORB_NOT_CONFIGURED_IN_DOMAIN     =0x4954050b;
        public static final int PARENT_POA_NOT_CONFIGURED_IN_DOMAIN = 0x4954050c;
        public static final int PROCESS_NOT_EXIST               =0x4954050d;
        public static final int PROCESS_IN_WRONG_NODE_DAEMON    =0x4954050e;
        public static final int ORB_REGISTERED_IN_WRONG_PROCESS =0x4954050f;
        /**
         * ORB_ALREADY_REGISTERED is 0x49540510 here, while NO_PERMISSION has a code of the same
         * name at the base 0x49540500.
         */
        public static final int ORB_ALREADY_REGISTERED          =0x49540510;
        public static final int PROCESS_ALREADY_REGISTERED      =0x49540511;
        public static final int INVALID_NODE_DAEMON_IOR         =0x49540512;
    }
    
    public static interface COMM_FAILURE
    {
        /**
         * COMM_FAILURE has a single code at the base, as do UNKNOWN, NO_MEMORY and INITIALIZE.
         */
        public static final int PERSISTENT_POA_UNAVAIL   = 0x49540500;
    }
    
    public static interface TRANSIENT
    {
        public static final int SERVER_DISCARDING        = 0x49540500;
        public static final int OBJECT_INACTIVE          = 0x49540501;
        public static final int SERVER_INACTIVE          = 0x49540502;
    }
    
    public static interface BAD_INV_ORDER
    {
        public static final int WAIT_NOT_ALLOWED           = 0x49540500;
        /**
         * SERVANT_MANAGER_ALREADY_SET is base+1 here, and the OMG block has a BAD_INV_ORDER code
         * of the same name at 0x4F4D0006.
         */
        public static final int SERVANT_MANAGER_ALREADY_SET= 0x49540501;
    }
    
    public static interface NO_PERMISSION
    {
        public static final int ORB_ALREADY_REGISTERED          = 0x49540500;
        public static final int POA_ALREADY_REGISTERED          = 0x49540501;
        public static final int DYNAMIC_POA_REGISTRATION_DENIED = 0x49540502;
    }

    public static interface INV_OBJREF
    {
        public static final int NULL_OBJECT            = 0x49540500;
        public static final int INV_IMPL               = 0x49540501;
    }
    
    public static interface BAD_PARAM
    {
        /**
         * NULL_SERVANT shares its name with the OMG block's OBJ_ADAPTER.NULL_SERVANT (0x4F4D0007)
         * but sits under a different base and group.
         */
        public static final int NULL_SERVANT  = 0x49540500;
        public static final int CHARS_NOT_PRINTABLE = 0x49540501;
        public static final int BAD_POLICY_VALUE    = 0x49540502;
        public static final int NOT_A_SYSTEM_ID = 0x49540503;
    }
    
    public static interface MARSHAL
    {
        public static final int SERVANT_BASE_REPOS_STREAMABLE     = 0x49540500;
        public static final int SERVANT_BASE_DISPATCH_STREAMABLE  = 0x49540501;
    }
    
    public static interface INITIALIZE
    {
        public static final int DEFAULT_POLICY_SYNTAX = 0x49540500;
    }
    
}
