package com.gallerel.security.xkms;

/**
 * An XKMS RetrievalMethod (a reference to key information held elsewhere).
 */
public final class XKMSRetrievalMethod
{
}
