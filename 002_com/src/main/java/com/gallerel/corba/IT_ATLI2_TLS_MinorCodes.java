/*
 * Minor code constants for TLS transport errors, grouped by exception category with each group
 * counting up from SMCID, so equal numbers recur across groups and must be read with their
 * category. The values are compile-time constants copied into callers when they are compiled.
 */
package com.gallerel.corba;

public interface IT_ATLI2_TLS_MinorCodes
{
    /**
     * Lies 0x400 above IT_ATLI2_IP_MinorCodes.SMCID, so a TLS code here and an IP code with an
     * offset under 0x400 never share a value.
     */
    int SMCID = 0x495407C0;

    // NO_MEMORY: 1
    interface NO_MEMORY
    {
         int CREATE_NEW_SECURITY_CONTEXT       = SMCID + 0;
    }

    /**
     * BAD_PARAM: 1
     */
    interface BAD_PARAM
    {
         int INVALID_BUFFER                        = SMCID + 0;
    }

    // INITIALIZE: 11
    interface INITIALIZE
    {
         /**
          * Offsets 0 to 10 are written in decimal; NO_CERTIFICATE_IN_STORE at 10 equals 0x495407C0
          * + 0x0A = 0x495407CA.
          */
         int PRINCIPAL_AUTHENTICATION_ATTEMPT_FAILED = SMCID + 0;
         int  TLS_TOOLKIT_PLUGIN_NOT_LOADED = SMCID + 1;
         int  INCORRECT_PASSWORD = SMCID + 2;
         int  COULD_NOT_FIND_FILE = SMCID + 3;
         int  BLOCKED_SMART_CARD  = SMCID + 4;
         int  CANNOT_CONTACT_SMART_CARD = SMCID + 5;
         int  UNKNOWN_PROVIDER = SMCID + 6;
         int  BAD_CERTIFICATE_CHAIN = SMCID + 7;
         int  BAD_LABEL = SMCID + 8;
         int  COULD_NOT_FIND_CERTIFICATE_STORE = SMCID + 9;  
         int  NO_CERTIFICATE_IN_STORE = SMCID + 10;                
    }

    /**
     * NO_PERMISSION: 24
     */
    interface NO_PERMISSION
    {
         /**
          * Offsets run consecutively from 0x00 to 0x16, with DECRYPT_ERROR written as 0X13, which
          * Java reads the same as 0x13.
          */
         int ACCESS_DENIED                           = SMCID + 0x00;
         int BAD_CERTIFICATE                         = SMCID + 0x01;
         int CERTIFICATE_EXPIRED                     = SMCID + 0x02;
         int CERTIFICATE_REVOKED                     = SMCID + 0x03;
        int CERTIFICATE_UNKNOWN                     = SMCID + 0x04;
        int END_OF_STREAM                           = SMCID + 0x05;
         int EXPORT_RESTRICTION                      = SMCID + 0x06;
         int HANDSHAKE_FAILURE                       = SMCID + 0x07;
         int UNABLE_TO_NEGOTIATE_CIPHERSUITE         = SMCID + 0x08;        
         int INCORRECT_PROTOCOL                      = SMCID + 0x09;
         int TOOLKIT_ERROR                           = SMCID + 0x0a;
         int NO_CERTIFICATE                          = SMCID + 0x0b;
         int NO_RENEGOTIATION                        = SMCID + 0x0c;
         int CERTIFICATE_SIGNED_BY_UNKNOWN_CA        = SMCID + 0x0d;               
         int UNSUPPORTED_CERTIFICATE                 = SMCID + 0x0e;
         int USER_CANCELED                           = SMCID + 0x0f;
         int DECODE_ERROR                            = SMCID + 0x10;
         int DECOMPRESSION_FAILURE                   = SMCID + 0x11;
         int BAD_RECORD_MAC                          = SMCID + 0x12;
         int DECRYPT_ERROR                           = SMCID + 0X13;         
         int DECRYPTION_FAILED                       = SMCID + 0x14;
         int RECORD_OVERFLOW                         = SMCID + 0x15;
         /**
          * UNEXPECTED_MESSAGE ends the consecutive run at 0x16; the next constant,
          * UNKNOWN_MINOR_CODE, takes 0x19, leaving 0x17 and 0x18 unassigned in this category.
          */
         int UNEXPECTED_MESSAGE                      = SMCID + 0x16;

        /**
         * A problem that couldn't be dealt with properly.
         */
         int UNKNOWN_MINOR_CODE                      = SMCID + 0x19;
    }

    interface BAD_INV_ORDER
    {
         int INVALID_CONNECTION_STATE        = SMCID + 0;
    }

    interface TRANSIENT
    {
         /**
          * TRANSIENT offsets restart at 0, so TLS_HANDSHAKE_FAILURE has the same value as
          * NO_PERMISSION.ACCESS_DENIED and the other first codes.
          */
         int TLS_HANDSHAKE_FAILURE           = SMCID + 0;
         int TLS_SENDMSG_FAILURE             = SMCID + 1;
         int TLS_SHUTDOWN_FAILURE            = SMCID + 2;
    }
}
