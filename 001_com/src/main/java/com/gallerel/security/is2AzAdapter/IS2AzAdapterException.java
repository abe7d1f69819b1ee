/*
 * Exception type for authorization adapter failures. Every constructor passes its arguments
 * unchanged to IS2Exception. The two constants are message keys given as msgLoggerKey:
 * FileAzAdapter uses NULL_INIT_PROPERTY when initialize gets null properties, and INVALID_PARAM
 * when the file name property cannot be used.
 */
package com.gallerel.security.is2AzAdapter;

import com.gallerel.security.common.IS2Exception;

public class IS2AzAdapterException extends IS2Exception
{
     public static final String NULL_INIT_PROPERTY        = "nullInitProperty";
     public static final String INVALID_PARAM             = "invalidParam";

     public IS2AzAdapterException()
     {
        super();
     }
     public IS2AzAdapterException(String msg)
     {
         super(msg);
     }
     public IS2AzAdapterException(Object src, String msgLoggerKey )
     {
         super(src, msgLoggerKey);
     }
     public IS2AzAdapterException(Object src, String msgLoggerKey, Object args[] )
     {
         super(src, msgLoggerKey, args);
     }
     public IS2AzAdapterException(Object src, String msgLoggerKey, Throwable cause)
     {
          super(src, msgLoggerKey, cause);
     }
     public IS2AzAdapterException(Object src, String msgLoggerKey, Object args[], Throwable cause)
     {
         super(src, msgLoggerKey, args, cause);
     }
}
