/* Stand-in for the XML signature toolkit's SignatureStructureException (the toolkit is not served by a registry). */
package com.ibm.xml.dsig;

public class SignatureStructureException extends Exception
{
    public SignatureStructureException(String message)
    {
        super(message);
    }
}
