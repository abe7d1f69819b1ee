/*
 * Provides the type code, repository ID, narrowing and Any helpers for BiDirGIOPComponent
 * references. type() makes an interface type code once and caches it for later calls. insert
 * writes the Any's type and then calls write; extract compares the type and then calls read. read
 * and write throw MARSHAL on every call, so both Any helpers end in that exception.
 */
package com.gallerel.corba.IT_BiDir_GIOP_Component;

public class BiDirGIOPComponentHelper
{
    /**
     * Cached interface type code, created by the first type() call.
     */
    private static org.omg.CORBA.TypeCode _type;

    public static void insert(org.omg.CORBA.Any _any, BiDirGIOPComponent _value) {
        _any.type(type());
        write(_any.create_output_stream(), _value);
    }

    public static BiDirGIOPComponent extract(org.omg.CORBA.Any _any) {
        // An exact equal match is required; a differing type code raises BAD_TYPECODE before read
        // runs.
        if (!_any.type().equal(type())) {
            throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
        }
        return read(_any.create_input_stream());
    }


    public static org.omg.CORBA.TypeCode type() {
        if(_type == null) {
            org.omg.CORBA.ORB _orb = _orb();
            _type = _orb.create_interface_tc(id(), "BiDirGIOPComponent");
        }
        return _type;
    }


    public static org.omg.CORBA.ORB _orb() {
        return org.omg.CORBA.ORB.init();
    }

    public static String id() {
        return _id;
    }

    private final static String _id = "IDL:iona.com/IT_BiDir_GIOP_Component/BiDirGIOPComponent:1.0";

    public static BiDirGIOPComponent read(org.omg.CORBA.portable.InputStream is)
    {
        throw new org.omg.CORBA.MARSHAL();
    }
    public static void write(org.omg.CORBA.portable.OutputStream os, BiDirGIOPComponent val)
    {
        throw new org.omg.CORBA.MARSHAL();
    }
    public static BiDirGIOPComponent narrow(org.omg.CORBA.Object obj)
        throws org.omg.CORBA.BAD_PARAM
    {
        // Returns null for a null reference.
        if (obj == null)
        {
            return null;
        }
        // A local instanceof test only; an object that fails it gives BAD_PARAM.
        if (obj instanceof BiDirGIOPComponent)
        {
            return (BiDirGIOPComponent)obj;
        }
        throw new org.omg.CORBA.BAD_PARAM();
    }



}
