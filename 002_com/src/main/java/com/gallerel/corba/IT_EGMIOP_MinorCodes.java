/*
 * Defines minor codes as SMCID plus an offset, grouped in nested interfaces named by exception
 * kind, with offsets restarting at zero in each group. Its base, 1230244736, differs from that of
 * IT_Core_MinorCodes. As a result, INITIALIZE.REQUIRED_PLUGIN_NOT_LOADED here is 1230244736, while
 * the core constant of that name is 1230242052.
 */
package com.gallerel.corba;

/**
 * This interface holds the minor codes of eGMIOP exceptions.
 *
 */
public interface IT_EGMIOP_MinorCodes
{
    public static final int SMCID = 1230244736;
    
    public static interface INITIALIZE
    {
        public static final int REQUIRED_PLUGIN_NOT_LOADED = SMCID;
        
        public static final int CANNOT_ACQUIRE_EXCLUSIVE_PORT = SMCID + 1;
        
        public static final int EGMIOP_COMPONENT_NOT_LOADED = SMCID + 2;
    }
    
    public static interface TIMEOUT
    {
        public static final int MULTICAST_SEND_TIMEOUT = SMCID;
    }
    
    public static interface NO_IMPLEMENT
    {
        public static final int ADDRESS_NOT_AVAILABLE = SMCID;
    }
    
    public static interface COMM_FAILURE
    {
        public static final int MULTICAST_SEND_FAILED = SMCID;
    }
    
    public static interface TRANSIENT
    {
        public static final int MULTICAST_ENDPOINT_CREATION_FAILED = SMCID;
    }
    
    public static interface BAD_INV_ORDER
    {
        public static final int INVALID_INTERCEPTOR_FACTORY_ORDER = SMCID;

        public static final int INVALID_SERVER_SIDE_OPERATION = SMCID + 1;

    }

    /**
     * Offsets 0 through 3; UNKNOWN_PROTOCOL_IN_WELL_KNOWN_ADDRESS is SMCID + 3 = 1230244739.
     */
    public static interface BAD_PARAM
    {
        public static final int UNEXPECTED_NULL = SMCID;

        public static final int BAD_WELL_KNOWN_ADDRESS_FORMAT = SMCID + 1;
        
        public static final int INVALID_BUFFER_SEGMENT_COUNT = SMCID + 2;

        public static final int UNKNOWN_PROTOCOL_IN_WELL_KNOWN_ADDRESS = SMCID + 3;

    }
}
