/*
 * Supplies Any and TypeCode support for Management, plus a local-only narrow. Because read and
 * write always throw MARSHAL, a Management reference can be described by a TypeCode but never
 * carried in a stream or an Any.
 */
package com.gallerel.corba.IT_OTS_Management;

import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.ORB;

public class ManagementHelper
{
    private static org.omg.CORBA.TypeCode _type = null;

    public static org.omg.CORBA.ORB _orb()
    {
        return ORB.init();
    }
    public static void insert (org.omg.CORBA.Any a, com.gallerel.corba.IT_OTS_Management.Management that)
    {
        a.type(type());
        org.omg.CORBA.portable.OutputStream ostream = a.create_output_stream();
        write(ostream, that);
    }
    public static com.gallerel.corba.IT_OTS_Management.Management extract (org.omg.CORBA.Any a)
    {
        // Unlike the alias helpers, this check uses equal, so the TypeCode must match exactly.
        // Even a matching Any still fails, because read throws MARSHAL.
        if (! a.type().equal( type() ) )
        {
            throw new org.omg.CORBA.BAD_TYPECODE( "Error inserting/extracting value from typecode." );
        }    
        return read (a.create_input_stream());
    }

    public static org.omg.CORBA.TypeCode type()
    {
        if (_type == null)
        {
            _type = _orb().create_interface_tc(ManagementHelper.id(), "Management");
        }
        return _type;
    }

    public static String id()
    {
        return "IDL:iona.com/IT_OTS_Management/Management:1.0";
    }

    // Management references cannot be marshaled
    public static com.gallerel.corba.IT_OTS_Management.Management read (org.omg.CORBA.portable.InputStream istream)
    {
        throw new org.omg.CORBA.MARSHAL();
    }

    public static void write (org.omg.CORBA.portable.OutputStream ostream, com.gallerel.corba.IT_OTS_Management.Management value)
    {
        throw new org.omg.CORBA.MARSHAL();
    }

    /**
     * Narrows a CORBA object reference to Management.
     */
    public static Management narrow(org.omg.CORBA.Object object) throws BAD_PARAM
    {
        // A null reference passes through as null. Any object that does not implement the Java
        // interface is rejected with BAD_PARAM, without asking the ORB or the remote object about
        // its type.
        if (object == null)
            return null;

        if (object instanceof Management)
            return (Management) object;
        else
            throw new BAD_PARAM();
    }
}
