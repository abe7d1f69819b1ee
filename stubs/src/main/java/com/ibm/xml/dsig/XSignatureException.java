/* Stand-in for the XML signature toolkit's XSignatureException (the toolkit is not served by a registry). */
package com.ibm.xml.dsig;

public class XSignatureException extends Exception
{
    public XSignatureException(String message)
    {
        super(message);
    }

    public XSignatureException(String message, Throwable cause)
    {
        super(message, cause);
    }
}
