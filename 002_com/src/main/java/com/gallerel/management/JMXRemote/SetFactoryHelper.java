/*
 * Marshals SetFactory object references and turns generic CORBA references into SetFactory. read
 * and write pass references, not state. read narrows whatever object arrives, so a reference to
 * another interface fails with BAD_PARAM.
 */
package com.gallerel.management.JMXRemote;

public class SetFactoryHelper
{
    public static void insert(org.omg.CORBA.Any a, SetFactory that)
    {
        a.type(type());
        write(a.create_output_stream(), that);
    }

    public static SetFactory extract(org.omg.CORBA.Any a)
    {
        if (!a.type().equal(type()))
            throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
        return read(a.create_input_stream());
    }

    private static org.omg.CORBA.TypeCode __typeCode = null;
    private static String __id = "IDL:com.sun.javax.management/JMXRemote/SetFactory:1.0";
    public static org.omg.CORBA.TypeCode type()
    {
        if (__typeCode == null)
        {
            // An interface TypeCode carries only the repository id and the name, with no members.
            __typeCode = _orb().create_interface_tc(id(),"SetFactory");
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

    public static SetFactory read(org.omg.CORBA.portable.InputStream istream)
    {
        return narrow(istream.read_Object());
    }

    public static void write(org.omg.CORBA.portable.OutputStream ostream, SetFactory value)
    {
        ostream.write_Object((org.omg.CORBA.Object) value);
    }

    public static SetFactory narrow(org.omg.CORBA.Object obj)
        throws org.omg.CORBA.BAD_PARAM
    {
        // The checks run in order: null passes through, a local SetFactory is returned as is, and
        // a remote object answering _is_a for this id is wrapped in a _SetFactoryStub that shares
        // its delegate.
        if (obj == null)
            return null;
        if (obj instanceof SetFactory)
            return (SetFactory) obj;
        if (obj._is_a(id()))
            {
              _SetFactoryStub tmp = new _SetFactoryStub();
              tmp._set_delegate(((org.omg.CORBA.portable.ObjectImpl) obj)._get_delegate());
              return tmp;
            }

        throw new org.omg.CORBA.BAD_PARAM();
    }

}
