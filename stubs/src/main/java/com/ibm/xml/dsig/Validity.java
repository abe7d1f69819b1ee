/* Stand-in for the XML signature toolkit's Validity: the outcome of a signature check. */
package com.ibm.xml.dsig;

public class Validity
{
    private final boolean core;
    private final boolean signedInfo;
    private final String message;

    Validity(boolean core, boolean signedInfo, String message)
    {
        this.core = core;
        this.signedInfo = signedInfo;
        this.message = message;
    }

    public boolean getCoreValidity()
    {
        return core;
    }

    public boolean getSignedInfoValidity()
    {
        return signedInfo;
    }

    public String getSignedInfoMessage()
    {
        return message;
    }
}
