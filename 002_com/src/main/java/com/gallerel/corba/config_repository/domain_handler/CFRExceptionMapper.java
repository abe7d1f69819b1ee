/*
 * Translates a CFR exception into a PDK ConfigException by carrying over its numeric reason.
 */
package com.gallerel.corba.config_repository.domain_handler;

import com.gallerel.corba.IT_CFR.CFRException;
import com.gallerel.corba.IT_ConfigPDK.ConfigException;
import com.gallerel.corba.IT_ConfigPDK.ErrorType;

/**
 * Methods to map CFR exceptions to PDK exceptions
 */

public class CFRExceptionMapper {
    
    static public ConfigException create_pdk_exception(CFRException ce)
        throws ConfigException
    {
        ErrorType e = null;
        ConfigException ee = null;
        
        // Reasons 0 to 5 map to the ErrorType with the same value, so reason 3 gives
        // ErrorType.from_int(3); any other value uses the no-argument constructor. The exception
        // is returned, not thrown, so callers write throw create_pdk_exception(ce).
        switch (ce.reason.value()) {
        case 0:
            e = ErrorType.from_int(0);
            ee = new ConfigException(e);
            break;
        case 1:
            e = ErrorType.from_int(1);
            ee = new ConfigException(e);
            break;
        case 2:
            e = ErrorType.from_int(2);
            ee = new ConfigException(e);
            break;
        case 3:
            e = ErrorType.from_int(3);
            ee = new ConfigException(e);
            break;
       case 4:
            e = ErrorType.from_int(4);
            ee = new ConfigException(e);
            break;
       case 5:
            e = ErrorType.from_int(5);
            ee = new ConfigException(e);
            break;
        default:
            ee = new ConfigException();
            break;
        }
        return ee;
    }
    

}
