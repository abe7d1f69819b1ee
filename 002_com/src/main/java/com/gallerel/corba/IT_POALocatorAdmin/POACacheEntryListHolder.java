/*
 * Wraps a POACacheEntry array in a public field for out and inout parameters, delegating
 * marshalling and the type code to POACacheEntryListHelper.
 */
package com.gallerel.corba.IT_POALocatorAdmin;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

public final class POACacheEntryListHolder
    implements Streamable
{

    //  Instance Variables
    public POACacheEntry value[];

    //  Constructors
    public POACacheEntryListHolder() 
    {}

    public POACacheEntryListHolder(POACacheEntry initialValue[]) 
    {
        value = initialValue;
    }

    public void _read(InputStream input) 
    {
        // The held array is replaced, not filled in place.
        value = POACacheEntryListHelper.read(input);
    }

    public void _write(OutputStream output) 
    {
        POACacheEntryListHelper.write(output, value);
    }

    public TypeCode _type() 
    {
        return POACacheEntryListHelper.type();
    }
}
