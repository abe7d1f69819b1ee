package com.gallerel.security.xkms;

/**
 * An XKMS RetrievalMethod: the URI and type of key information held elsewhere.
 */
public final class XKMSRetrievalMethod
{
}
