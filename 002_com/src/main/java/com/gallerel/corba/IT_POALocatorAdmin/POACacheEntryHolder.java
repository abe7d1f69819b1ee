/*
 * Wraps one POACacheEntry in a public field so it can be an out or inout argument. Marshalling and
 * the type code come from POACacheEntryHelper.
 */
package com.gallerel.corba.IT_POALocatorAdmin;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

public final class POACacheEntryHolder
    implements Streamable
{

    //  Instance Variables
    public POACacheEntry value;

    //  Constructors
    public POACacheEntryHolder() 
    {}

    public POACacheEntryHolder(POACacheEntry initialValue) 
    {
        value = initialValue;
    }

    public void _read(InputStream input) 
    {
        // Decodes a fresh struct and replaces the held reference.
        value = POACacheEntryHelper.read(input);
    }

    public void _write(OutputStream output) 
    {
        POACacheEntryHelper.write(output, value);
    }

    public TypeCode _type() 
    {
        return POACacheEntryHelper.type();
    }
}
