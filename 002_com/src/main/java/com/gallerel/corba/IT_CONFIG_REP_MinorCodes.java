/*
 * Minor code constants for CFR master and slave errors in five exception categories; each category
 * numbers its codes from SMCID, so every category's first code equals SMCID.
 */
package com.gallerel.corba;

public interface IT_CONFIG_REP_MinorCodes
{
    int SMCID = 0x49540140;

    interface BAD_OPERATION
    {
         int NOT_A_SLAVE                   = SMCID + 0;
         int WRONG_MASTER_VERSION          = SMCID + 1;
    }

    interface NO_IMPLEMENT
    {
         int MASTER_ONLY_OPERATION         = SMCID + 0;
         int DEPRECATED_OPERATION          = SMCID + 1;
    }

    interface TRANSIENT
    {
         int CFR_MASTER_UNAVAILABLE        = SMCID + 0;
         int DELEGATION_TO_MASTER_FAILED   = SMCID + 1;
    }

    interface PERSIST_STORE
    {
         int SCOPE_NOT_FOUND_IN_MASTER     = SMCID + 0;
         int NAMESPACE_NOT_FOUND_IN_MASTER = SMCID + 1;
    }

    interface INITIALIZE
    {
         int NO_CFR_MASTER_REFERENCE       = SMCID + 0;
         int SLAVE_DB_NOT_FULLY_INITIALIZED= SMCID + 1;
         /**
          * Offsets 2 and 3 extend INITIALIZE beyond the two codes each other category holds,
          * ending at SMCID + 3.
          */
         int COULD_NOT_OPEN_BOOT_FILE_FOR_WRITING = SMCID + 2;
         int COULD_NOT_DOWNLOAD_BOOT_CONFIG_FROM_MASTER = SMCID + 3;
    }
}
