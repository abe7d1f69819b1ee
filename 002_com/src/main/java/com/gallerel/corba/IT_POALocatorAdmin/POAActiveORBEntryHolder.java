/*
 * Wraps one POAActiveORBEntry in a public mutable field so it can travel as an out or inout
 * argument. Reading, writing and the type code all go through POAActiveORBEntryHelper.
 */
package com.gallerel.corba.IT_POALocatorAdmin;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

public final class POAActiveORBEntryHolder
    implements Streamable
{

    //  Instance Variables
    public POAActiveORBEntry value;

    //  Constructors
    public POAActiveORBEntryHolder() 
    {}

    public POAActiveORBEntryHolder(POAActiveORBEntry initialValue) 
    {
        value = initialValue;
    }

    public void _read(InputStream input) 
    {
        // Replaces whatever was held with a newly decoded entry, so the previous reference is
        // dropped.
        value = POAActiveORBEntryHelper.read(input);
    }

    public void _write(OutputStream output) 
    {
        POAActiveORBEntryHelper.write(output, value);
    }

    public TypeCode _type() 
    {
        return POAActiveORBEntryHelper.type();
    }
}
