/*
 * Minor code constants for CSI security errors, grouped by exception category with offsets
 * restarting at 0x00 in each, so a value means something only alongside its category.
 */
package com.gallerel.corba;

public interface IT_CSI_MinorCodes  {

    /**
     * Lies 0x80 above IT_ACTIVATOR_MinorCodes.SMCID, so an activator offset of 0x80 or more would
     * equal a CSI code.
     */
    int SMCID = 0x49540D80;

    interface NO_RESOURCES {
         int NO_GSSUP_CREDENTIALS_SPECIFIED = SMCID + 0x00;
    }

    interface NO_PERMISSION {
        int INVALID_ASSOCIATION_OPTION  = SMCID + 0x00;
        int CSI_IOR_REJECTED            = SMCID + 0x01;
        int AUTHENTICATION_FAILED       = SMCID + 0x02;
        int BAD_SAS_SERVICE_CONTEXT     = SMCID + 0x03;
        int BAD_SERVICE_CONEXT_FORMAT   = SMCID + 0x04;
        int NO_USABLE_GSSUP_CREDENTIALS_SPECIFIED = SMCID + 0x05;
    }

    interface INITIALIZE {
        /**
         * INITIALIZE runs consecutively from 0x00 to 0x06; the blank lines between constants do
         * not affect the values.
         */
        int INVALID_VALUE_FOR_CONFIG_SETTING        = SMCID + 0x00;
        
        int PRINCIPAL_SPONSOR_LOGIN_FAILED          = SMCID + 0x01;
        
        int PRINCIPAL_AUTHENTICATION_ATTEMPT_FAILED = SMCID + 0x02;

        int DEPENDANT_PLUGIN_NOT_LOADED = SMCID + 0x03;
        
        int BAD_POLICY_TYPE = SMCID + 0x04;
        
        int CANNOT_INITIALIZE_LOGGING = SMCID + 0x05;
        
        int CANNOT_RESOLVE_REQUIRED_REFERENCE = SMCID + 0x06;
        
    }

    /**
     * BAD_OPERATION: 1
     */
    interface BAD_OPERATION {
        int POLICY_CANNOT_BE_MODIFIED = SMCID + 0x00;
    }

    /**
     * BAD_PARAM: 2
     */
    interface BAD_PARAM  {
         int CLIENT_REQUEST  = SMCID + 0x00;
         int NEXT_INTERCEPTOR  = SMCID + 0x01;

    }
}
