package com.gallerel.security.xkms;

/**
 * An XKMS RetrievalMethod: the URI and type of key information held elsewhere.
 */
public final class XKMSRetrievalMethod
{
    private final String uri;
    private final String type;

    public XKMSRetrievalMethod(String uri, String type)
    {
        this.uri = uri;
        this.type = type;
    }

    public String getURI()
    {
        return uri;
    }

    public String getType()
    {
        return type;
    }
}
