/*
 * Supplies the Any, stream and type code support for BiDirIdGenerationPolicy references. The first
 * type() call builds an interface type code from the repository ID and caches it; insert and
 * extract use that type code and then hand a stream to write or read. read and write throw MARSHAL
 * for every input, so insert and extract end in that exception, while type, id and narrow return
 * normally.
 */
package com.gallerel.corba.IT_BiDirPolicy;

public class BiDirIdGenerationPolicyHelper
{
    /**
     * Null until the first type() call fills it; later calls reuse it.
     */
    private static org.omg.CORBA.TypeCode _type;

    public static void insert(org.omg.CORBA.Any _any, BiDirIdGenerationPolicy _value) {
        _any.type(type());
        write(_any.create_output_stream(), _value);
    }

    public static BiDirIdGenerationPolicy extract(org.omg.CORBA.Any _any) {
        // equal compares the whole type code, names included, and a mismatch raises BAD_TYPECODE
        // before anything is read.
        if (!_any.type().equal(type())) {
            throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
        }
        return read(_any.create_input_stream());
    }


    public static org.omg.CORBA.TypeCode type() {
        if(_type == null) {
            org.omg.CORBA.ORB _orb = _orb();
            _type = _orb.create_interface_tc(id(), "BiDirIdGenerationPolicy");
        }
        return _type;
    }


    public static org.omg.CORBA.ORB _orb() {
        return org.omg.CORBA.ORB.init();
    }

    public static String id() {
        return _id;
    }

    private final static String _id = "IDL:iona.com/IT_BiDirPolicy/BiDirIdGenerationPolicy:1.0";

    public static BiDirIdGenerationPolicy read(org.omg.CORBA.portable.InputStream is)
    {
        throw new org.omg.CORBA.MARSHAL();
    }
    public static void write(org.omg.CORBA.portable.OutputStream os, BiDirIdGenerationPolicy val)
    {
        throw new org.omg.CORBA.MARSHAL();
    }
    public static BiDirIdGenerationPolicy narrow(org.omg.CORBA.Object obj)
        throws org.omg.CORBA.BAD_PARAM
    {
        // A null reference narrows to null instead of failing.
        if (obj == null)
        {
            return null;
        }
        // Only a local instanceof test is made, with no remote type query, so any other object
        // gives BAD_PARAM.
        if (obj instanceof BiDirIdGenerationPolicy)
        {
            return (BiDirIdGenerationPolicy)obj;
        }
        throw new org.omg.CORBA.BAD_PARAM();
    }



}
