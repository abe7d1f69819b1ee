/*
 * Gives static CORBA helper operations for CodecFactory2 references: an interface TypeCode built
 * on first use, Any insert and extract, stream read and write, and narrow. insert and extract go
 * through type() first and then call write or read. Because read and write always throw MARSHAL,
 * both Any operations end in that exception once the type step passes. narrow works only on
 * references that already implement CodecFactory2.
 */
package com.gallerel.corba.IT_Codec;

public class CodecFactory2Helper
{
    //-----------------------------------------------------------------------
    // Public - Methods
    //-----------------------------------------------------------------------

    public static void insert(org.omg.CORBA.Any any, CodecFactory2 val)
    {
        // The Any is typed before write runs, so the type is already changed when write throws
        // MARSHAL.
        any.type(type());
        write(any.create_output_stream(), val);
    }

    public static CodecFactory2 extract(org.omg.CORBA.Any any)
    {
        // equal demands an exact TypeCode match, so an Any typed with an alias of this interface
        // gets BAD_TYPECODE.
        if (!any.type().equal(type())) {
            throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
        }
        return read(any.create_input_stream());
    }

    public static org.omg.CORBA.TypeCode type()
    {
        // Built from the singleton ORB on the first call and cached in _type, so later calls reuse
        // the same TypeCode.
        if (_type == null) {
            _type = _orb().create_interface_tc(id(), "CodecFactory2");
        }
        return _type;
    }

    public static org.omg.CORBA.ORB _orb() {
        return org.omg.CORBA.ORB.init();
    }




    public static String id() { return "IDL:iona.com/IT_Codec/CodecFactory2:1.0"; }

    public static CodecFactory2 read(org.omg.CORBA.portable.InputStream input) {
        throw new org.omg.CORBA.MARSHAL();
    }

    public static void write(org.omg.CORBA.portable.OutputStream output, CodecFactory2 value) {
        throw new org.omg.CORBA.MARSHAL();
    }

    /**
     * Returns null for null and the cast reference for a CodecFactory2. Any other object gets
     * BAD_PARAM.
     */
    public static CodecFactory2 narrow(org.omg.CORBA.Object obj) throws org.omg.CORBA.BAD_PARAM {
        if (obj == null) { return null; }
        if (obj instanceof CodecFactory2) { return (CodecFactory2) obj; }
        throw new org.omg.CORBA.BAD_PARAM();
    }


    //-----------------------------------------------------------------------
    // private - Fields
    //-----------------------------------------------------------------------

    private static org.omg.CORBA.TypeCode _type = null;
}
