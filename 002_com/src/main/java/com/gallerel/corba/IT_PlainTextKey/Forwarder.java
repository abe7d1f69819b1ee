package com.gallerel.corba.IT_PlainTextKey;

/**
 * Forwards requests made with a plain text object key.
 */
public interface Forwarder extends org.omg.CORBA.LocalInterface
{
    /** Makes requests for the plain text key go to the given object. */
    void add_plain_text_key(String plain_text_key, org.omg.CORBA.Object forward_object);
} // interface Forwarder
