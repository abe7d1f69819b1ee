/*
 * Defines integer codes for a node daemon as the base SMCID plus a small offset, grouped in nested
 * interfaces named after CORBA system exception types; each group restarts at offset 0.
 */
package com.gallerel.corba;

/**
 * This interface will store all of the minor codes
 * The Smcid for this process is 0x49540B40
 */
public interface IT_NodeDaemon_MinorCodes
{
  /**
   * Codes span 0x49540B40 to 0x49540B42, the largest offset being 2.
   */
  static final int SMCID = 0x49540B40;

    public interface INITIALIZE
    {
	static final int BAD_INITIAL_REFERENCE = SMCID + 0;
        static final int MISSING_CONFIG = SMCID + 1;
	static final int NODE_DAEMON_ALREADY_ACTIVE = SMCID + 2; 
    };
     public interface BAD_PARAM
    {
        static final int INVALID_PROC_DYN_STATE = SMCID + 0;
    };
     public interface NO_PERMISSION
    {
        static final int SHUTTING_DOWN =  SMCID + 0;
    };
     public interface OBJ_ADAPTER
    {
        static final int ORB_NOT_FOUND =  SMCID + 0;
    };
     public interface INTERNAL
    {
	static final int INVALID_IOR_TEMPLATE =  SMCID + 0;
	static final int INVALID_ENDPOINT_STATE = SMCID + 1;  
    };
    
   }
