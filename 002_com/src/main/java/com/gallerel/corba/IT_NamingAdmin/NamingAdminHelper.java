/*
 * Converts NamingAdmin references between CORBA streams, Any values and the typed interface.
 * Streams carry plain object references, so read narrows each one, and insert and extract agree
 * through the cached interface typecode.
 */
package com.gallerel.corba.IT_NamingAdmin;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public class NamingAdminHelper
{
    final static String _id = "IDL:iona.com/IT_NamingAdmin/NamingAdmin:1.0";
    private static TypeCode _type = null;
    static public ORB  _orb() {
      return ORB.init();
    }

    /**
     * Setting the typecode before writing is what lets a later extract on the same Any pass its
     * typecode check.
     */
    static public void insert(Any a, com.gallerel.corba.IT_NamingAdmin.NamingAdmin obj)
    {
        a.type(type());
        write(a.create_output_stream(), obj);
    }

    static public com.gallerel.corba.IT_NamingAdmin.NamingAdmin extract(Any a)
    {
        if (!a.type().equal(type()))
            throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");

        return read(a.create_input_stream());
    }

    static public TypeCode type()
    {
        if (_type == null)
            _type = _orb().create_interface_tc(id(), "NamingAdmin");

        return _type;
    }

    static public String id() { return _id; }

    static public com.gallerel.corba.IT_NamingAdmin.NamingAdmin read(InputStream in)
    {
        return narrow(in.read_Object());
    }

    static public void write(OutputStream out, com.gallerel.corba.IT_NamingAdmin.NamingAdmin obj)
    {
        out.write_Object(obj);
    }

    static public NamingAdmin narrow(org.omg.CORBA.Object obj) throws BAD_PARAM
    {
        // A null reference passes through as null instead of reaching the _is_a check.
        if (obj == null)
            return null;

        if (obj instanceof NamingAdmin)
            return (NamingAdmin)obj;

        // Only reached for references that are not already a NamingAdmin; _is_a may have to ask
        // the remote object, so narrowing can cost a round trip.
        if (obj._is_a(id()))
        {
           _NamingAdminStub stub = new _NamingAdminStub();
           stub._set_delegate(((org.omg.CORBA.portable.ObjectImpl)obj)._get_delegate());

           return stub;
        }

        throw new BAD_PARAM();
    }
}
