/*
 * Wraps one POAActiveORB reference in a public field for out and inout parameters. Reading narrows
 * through POAActiveORBHelper, writing sends the reference as it is, and the type code is the
 * helper's interface type code.
 */
package com.gallerel.corba.IT_POALocatorAdmin;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

public final class POAActiveORBHolder
    implements Streamable
{

    //  Instance Variables
    public POAActiveORB value;

    //  Constructors
    public POAActiveORBHolder() 
    {}

    public POAActiveORBHolder(POAActiveORB initialValue) 
    {
        value = initialValue;
    }

    public void _read(InputStream input) 
    {
        // A reference that the target does not support makes the helper throw BAD_PARAM here.
        value = POAActiveORBHelper.read(input);
    }

    public void _write(OutputStream output) 
    {
        POAActiveORBHelper.write(output, value);
    }

    public TypeCode _type() 
    {
        return POAActiveORBHelper.type();
    }
}
