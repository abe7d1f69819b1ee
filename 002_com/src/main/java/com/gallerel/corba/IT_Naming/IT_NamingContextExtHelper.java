/*
 * Marshals IT_NamingContextExt references to and from CORBA streams and Any values, and narrows
 * plain references to the typed interface. read always goes through narrow, and the holder class
 * and the Any methods share one cached typecode.
 */
package com.gallerel.corba.IT_Naming;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public class IT_NamingContextExtHelper
{
    /**
     * Repository id used both in the interface typecode and in narrow's _is_a check.
     */
    final static String _id = "IDL:iona.com/IT_Naming/IT_NamingContextExt:1.0";
    private static TypeCode _type = null;
    static public ORB  _orb() {
      return ORB.init();
    }

    static public com.gallerel.corba.IT_Naming.IT_NamingContextExt extract(Any a)
    {
        // Typecodes are compared by equality, and a mismatch throws before the Any's stream is
        // opened.
        if (!a.type().equal(type()))
            throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");

        return read(a.create_input_stream());
    }

    static public TypeCode type()
    {
        // Built once from the no-argument ORB and then reused by every later call.
        if (_type == null)
            _type = _orb().create_interface_tc(id(), "IT_NamingContextExt");

        return _type;
    }

    static public String id() { return _id; }

    static public com.gallerel.corba.IT_Naming.IT_NamingContextExt read(InputStream in)
    {
        return narrow(in.read_Object());
    }

    static public void write(OutputStream out, com.gallerel.corba.IT_Naming.IT_NamingContextExt obj)
    {
        out.write_Object(obj);
    }

    static public IT_NamingContextExt narrow(org.omg.CORBA.Object obj) throws BAD_PARAM
    {
        if (obj == null)
            return null;

        if (obj instanceof IT_NamingContextExt)
            return (IT_NamingContextExt)obj;

        // A reference of another Java type is accepted when the object reports this id; the new
        // stub takes over its delegate and so reaches the same object.
        if (obj._is_a(id()))
        {
           _IT_NamingContextExtStub stub = new _IT_NamingContextExtStub();
           stub._set_delegate(((org.omg.CORBA.portable.ObjectImpl)obj)._get_delegate());

           return stub;
        }

        throw new BAD_PARAM();
    }

	public static void insert(Any a, IT_NamingContextExt it) {
		a.type(type());
		write(a.create_output_stream(), it);
	}
}
