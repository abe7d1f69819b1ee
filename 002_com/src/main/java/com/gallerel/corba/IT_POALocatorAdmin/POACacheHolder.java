/*
 * Wraps one POACache reference in a public field for out and inout parameters. Reading narrows
 * through POACacheHelper, which throws BAD_PARAM for an unsupported reference.
 */
package com.gallerel.corba.IT_POALocatorAdmin;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

public final class POACacheHolder
    implements Streamable
{

    //  Instance Variables
    public POACache value;

    //  Constructors
    public POACacheHolder() 
    {}

    public POACacheHolder(POACache initialValue) 
    {
        value = initialValue;
    }

    public void _read(InputStream input) 
    {
        value = POACacheHelper.read(input);
    }

    public void _write(OutputStream output) 
    {
        POACacheHelper.write(output, value);
    }

    public TypeCode _type() 
    {
        return POACacheHelper.type();
    }
}
