/*
 * Minor code constants for activator errors, each SMCID plus an offset counted within its
 * exception category, so BAD_PARAM and INITIALIZE both start at SMCID.
 */
package com.gallerel.corba;

public interface IT_ACTIVATOR_MinorCodes {
    int SMCID = 0x49540D00;   // 1230245120

    // BAD_PARAM, 1
    interface BAD_PARAM {
        int UNEXPECTED_NULL                 = SMCID + 0;
    }

    // INITIALIZE, 4
    interface INITIALIZE {
        int DUPLICATE_REGISTRATION          = SMCID + 0;
        int UNKNOWN                         = SMCID + 1;
        int INVALID_LOCATOR_REF_IN_CFG      = SMCID + 2;
        int NO_ACTIVATOR_REGISTRY_IN_IMR    = SMCID + 3;
    }
}
