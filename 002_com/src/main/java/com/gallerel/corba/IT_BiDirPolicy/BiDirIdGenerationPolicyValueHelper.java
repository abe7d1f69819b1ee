/*
 * Marshals the policy's short setting as a CORBA unsigned short, under an alias type code named
 * BiDirIdGenerationPolicyValue. The first type() call builds the alias over the primitive
 * tk_ushort and caches it. insert sets the Any's type and writes the value; extract checks the
 * type and reads it back. The RANDOM (0) and REPEATABLE (1) constants fit this type.
 */
package com.gallerel.corba.IT_BiDirPolicy;

public class BiDirIdGenerationPolicyValueHelper
{
    private static org.omg.CORBA.TypeCode _type;

    public static void insert(org.omg.CORBA.Any _any, short _value) {
        _any.type(type());
        write(_any.create_output_stream(), _value);
    }

    public static short extract(org.omg.CORBA.Any _any) {
        // equivalent looks through aliases, so an Any typed as a plain unsigned short also passes.
        if (!_any.type().equivalent(type())) {
            throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
        }
        return read(_any.create_input_stream());
    }


    public static org.omg.CORBA.TypeCode type() {
        if(_type == null) {
            org.omg.CORBA.ORB _orb = _orb();
            org.omg.CORBA.TypeCode _base = _orb.get_primitive_tc(org.omg.CORBA.TCKind.tk_ushort);
            _type = _orb.create_alias_tc(id(), "BiDirIdGenerationPolicyValue", _base);
        }
        return _type;
    }


    public static org.omg.CORBA.ORB _orb() {
        return org.omg.CORBA.ORB.init();
    }

    public static String id() {
        return _id;
    }

    private final static String _id = "IDL:iona.com/IT_BiDirPolicy/BiDirIdGenerationPolicyValue:1.0";

    /**
     * Java short is signed: a wire value of 65535 comes back as -1, and write sends those same 16
     * bits out again.
     */
    public static short read(org.omg.CORBA.portable.InputStream is)
    {
        return is.read_ushort();
    }
    public static void write(org.omg.CORBA.portable.OutputStream os, short val)
    {
        os.write_ushort(val);
    }


}
