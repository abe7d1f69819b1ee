/*
 * Marshals IdleState, an IDL alias for octet, as a single raw byte with no range check. type()
 * builds the alias type code around the primitive octet type code once and caches it, and insert
 * and extract pair that code with an Any.
 */
package com.gallerel.corba.IT_GIOP_Binding.TransportInterceptorPackage;

public class IdleStateHelper
{
    private static String  _id = "IDL:iona.com/IT_GIOP_Binding/TransportInterceptor/IdleState:1.0";
    public static void insert (org.omg.CORBA.Any a, byte that)
    {
        a.type (type ());
        write (a.create_output_stream (), that);
    }
    public static byte extract (org.omg.CORBA.Any a)
    {
        // equivalent ignores aliases, so an Any typed as a plain octet also passes this check,
        // unlike the equal test used by the enum helpers.
        if (!a.type ().equivalent (type ()))
        {
            throw new org.omg.CORBA.BAD_TYPECODE ("Error inserting/extracting value from typecode.");
        }
        return read (a.create_input_stream ());
    }
    private static org.omg.CORBA.TypeCode __typeCode = null;
    public static org.omg.CORBA.TypeCode type ()
    {
        if (__typeCode == null)
        {
            __typeCode = _orb().create_alias_tc (com.gallerel.corba.IT_GIOP_Binding.TransportInterceptorPackage.IdleStateHelper.id (), "IdleState", _orb().get_primitive_tc (org.omg.CORBA.TCKind.tk_octet));
        }
        return __typeCode;
    }
    public static org.omg.CORBA.ORB _orb() {
        return org.omg.CORBA.ORB.init();
    }
    public static String id ()
    {
        return _id;
    }
    public static byte read (org.omg.CORBA.portable.InputStream istream)
    {
        return istream.read_octet ();
    }
    public static void write (org.omg.CORBA.portable.OutputStream ostream, byte value)
    {
        ostream.write_octet (value);
    }
}
