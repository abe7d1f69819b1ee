package com.gallerel.adapter;

/**
 * An XML document an adapter passes to the correlation service.
 */
public interface XmlDocument
{
    /**
     * The document octets as they are passed to the correlation service.
     */
    byte[] getDocBytes();

    String getTransactionType();
}
