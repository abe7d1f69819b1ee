/*
 * Minor code constants for code set conversion errors, each of three categories counting up from
 * SMCID, so their first codes share one value.
 */
package com.gallerel.corba;

public interface IT_CodeSet_MinorCodes {
   int SMCID = 0x49540280;
   
   interface NO_IMPLEMENT {
       int MULTIBYTE_NOT_SUPPORTED = SMCID + 0x00;
       int IS_BYTE_ORIENTED        = SMCID + 0x01;
   }
   
   interface INITIALIZE {
       int DEPENDANT_PLUGIN_NOT_LOADED = SMCID + 0x00;
   }
    
   interface DATA_CONVERSION {
       int CODESET_CONVERSION_ERROR     = SMCID + 0x000;
       int CONVERTOR_INITIALIZE_ERROR   = SMCID + 0x001;
   }
}
