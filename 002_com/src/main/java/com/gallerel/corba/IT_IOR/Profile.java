/*
 * CORBA object with an integer tag and an octet body, readable as bytes or written to an
 * OutStream.
 */
package com.gallerel.corba.IT_IOR;

import com.gallerel.corba.IT_CORBA.OutStream;

public interface Profile extends org.omg.CORBA.Object
{
    public abstract int tag();
    public abstract byte[] octets();
    public abstract void marshal_octets(OutStream aStream);
}
