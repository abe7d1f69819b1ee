/*
 * Handles type codes, Any insertion and extraction, and narrowing for BiDirGIOPComponentFactory
 * references. The interface type code is created from the repository ID on the first type() call
 * and then cached. insert and extract set or compare that type code before passing a stream to
 * write or read. Both of those throw MARSHAL whatever they receive, so every insert or extract
 * ends with MARSHAL.
 */
package com.gallerel.corba.IT_BiDir_GIOP_Component;

public class BiDirGIOPComponentFactoryHelper
{
    /**
     * Filled in lazily by type(); null before that call.
     */
    private static org.omg.CORBA.TypeCode _type;

    public static void insert(org.omg.CORBA.Any _any, BiDirGIOPComponentFactory _value) {
        _any.type(type());
        write(_any.create_output_stream(), _value);
    }

    public static BiDirGIOPComponentFactory extract(org.omg.CORBA.Any _any) {
        // With equal, the Any's type code must match this one exactly, or BAD_TYPECODE is thrown
        // and nothing is read.
        if (!_any.type().equal(type())) {
            throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
        }
        return read(_any.create_input_stream());
    }


    public static org.omg.CORBA.TypeCode type() {
        if(_type == null) {
            org.omg.CORBA.ORB _orb = _orb();
            _type = _orb.create_interface_tc(id(), "BiDirGIOPComponentFactory");
        }
        return _type;
    }


    public static org.omg.CORBA.ORB _orb() {
        return org.omg.CORBA.ORB.init();
    }

    public static String id() {
        return _id;
    }

    private final static String _id = "IDL:iona.com/IT_BiDir_GIOP_Component/BiDirGIOPComponentFactory:1.0";

    public static BiDirGIOPComponentFactory read(org.omg.CORBA.portable.InputStream is)
    {
        throw new org.omg.CORBA.MARSHAL();
    }
    public static void write(org.omg.CORBA.portable.OutputStream os, BiDirGIOPComponentFactory val)
    {
        throw new org.omg.CORBA.MARSHAL();
    }
    public static BiDirGIOPComponentFactory narrow(org.omg.CORBA.Object obj)
        throws org.omg.CORBA.BAD_PARAM
    {
        // Null input narrows to null.
        if (obj == null)
        {
            return null;
        }
        // The object must already implement the Java interface; no remote type check is made, and
        // other objects give BAD_PARAM.
        if (obj instanceof BiDirGIOPComponentFactory)
        {
            return (BiDirGIOPComponentFactory)obj;
        }
        throw new org.omg.CORBA.BAD_PARAM();
    }



}
