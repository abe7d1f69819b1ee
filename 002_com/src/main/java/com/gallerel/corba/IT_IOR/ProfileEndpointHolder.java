/*
 * Streamable holder for a single ProfileEndpoint reference, the out and inout parameter form of
 * the CORBA Java mapping. _read, _write and _type all forward to ProfileEndpointHelper.
 */
package com.gallerel.corba.IT_IOR;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

public final class ProfileEndpointHolder
    implements Streamable
{

    /**
     * Public slot that _read overwrites and _write passes on; it stays null when no initial value
     * is given.
     */
    public ProfileEndpoint value;

    public ProfileEndpointHolder()
    {
        value = null;
    }

    public ProfileEndpointHolder(ProfileEndpoint initialValue)
    {
        value = initialValue;
    }

    public void _read(InputStream i)
    {
        value = ProfileEndpointHelper.read(i);
    }

    public void _write(OutputStream o)
    {
        ProfileEndpointHelper.write(o, value);
    }

    public TypeCode _type()
    {
        return ProfileEndpointHelper.type();
    }
}
