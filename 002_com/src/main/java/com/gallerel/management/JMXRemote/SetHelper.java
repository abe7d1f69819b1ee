/*
 * Marshals Set object references and converts generic CORBA references into Set. The TypeCode is
 * an interface TypeCode built once, read and write carry only references, and narrow does the type
 * conversion.
 */
package com.gallerel.management.JMXRemote;

public class SetHelper
{
    public static void insert(org.omg.CORBA.Any a, Set that)
    {
        a.type(type());
        write(a.create_output_stream(), that);
    }

    public static Set extract(org.omg.CORBA.Any a)
    {
        if (!a.type().equal(type()))
            throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
        return read(a.create_input_stream());
    }

    private static org.omg.CORBA.TypeCode __typeCode = null;
    private static String __id = "IDL:com.sun.javax.management/JMXRemote/Set:1.0";
    public static org.omg.CORBA.TypeCode type()
    {
        if (__typeCode == null)
        {
            __typeCode = _orb().create_interface_tc(id(),"Set");
        }
        return __typeCode;
    }

    public static org.omg.CORBA.ORB _orb()
    {
        return org.omg.CORBA.ORB.init();
    }

    public static String id()
    {
        return __id;
    }

    public static Set read(org.omg.CORBA.portable.InputStream istream)
    {
        // Whatever arrives is narrowed, so a reference that is not a Set fails with BAD_PARAM.
        return narrow(istream.read_Object());
    }

    public static void write(org.omg.CORBA.portable.OutputStream ostream, Set value)
    {
        ostream.write_Object((org.omg.CORBA.Object) value);
    }

    public static Set narrow(org.omg.CORBA.Object obj)
        throws org.omg.CORBA.BAD_PARAM
    {
        // null stays null and a local Set is returned directly. A remote object that confirms this
        // repository id through _is_a gets a _SetStub sharing its delegate.
        if (obj == null)
            return null;
        if (obj instanceof Set)
            return (Set) obj;
        if (obj._is_a(id()))
            {
              _SetStub tmp = new _SetStub();
              tmp._set_delegate(((org.omg.CORBA.portable.ObjectImpl) obj)._get_delegate());
              return tmp;
            }

        throw new org.omg.CORBA.BAD_PARAM();
    }

}
