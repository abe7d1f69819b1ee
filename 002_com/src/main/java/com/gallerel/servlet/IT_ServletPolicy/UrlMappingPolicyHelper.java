/*
 * Gives typecode, Any and narrow support for UrlMappingPolicy references. type caches an interface
 * typecode built from id() on first use. read and write throw MARSHAL without touching the stream,
 * so insert fails after tagging the Any, and extract fails once its typecode check passes.
 */
package com.gallerel.servlet.IT_ServletPolicy;

public class UrlMappingPolicyHelper
{
    private static org.omg.CORBA.TypeCode _type = null;

    public static void insert(org.omg.CORBA.Any a, UrlMappingPolicy that)
    {
        a.type(type());
        write(a.create_output_stream(), that);
    }

    public static UrlMappingPolicy extract(org.omg.CORBA.Any a)
    {
        // Uses exact equal, so any other typecode is rejected with BAD_TYPECODE before read is
        // reached.
        if ( !a.type().equal(type()) ) {
            throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
        }
        return read(a.create_input_stream());
    }

    public static org.omg.CORBA.TypeCode type()
    {
        if (_type == null) {
            _type = _orb().create_interface_tc(id(), "UrlMappingPolicy");
        }

        return _type;
    }

    public static org.omg.CORBA.ORB
    _orb()
    {
        return org.omg.CORBA.ORB.init();
    }

    public static String id()
    {
        return "IDL:IT_ServletPolicy/UrlMappingPolicy:1.0";
    }

    public static UrlMappingPolicy read(org.omg.CORBA.portable.InputStream istream)
    {
        throw new org.omg.CORBA.MARSHAL();
    }

    public static void write(org.omg.CORBA.portable.OutputStream ostream, UrlMappingPolicy that)
    {
        throw new org.omg.CORBA.MARSHAL();
    }

    /**
     * Casts a CORBA object reference to UrlMappingPolicy; null stays null,
     * any other type raises BAD_PARAM.
     */
    public static UrlMappingPolicy narrow(org.omg.CORBA.Object obj)
            throws org.omg.CORBA.BAD_PARAM
    {
        if (obj == null) {
            return null;
        }
        // Acceptance rests on a Java instanceof test of the given object; anything else, including
        // references of other interfaces, ends in BAD_PARAM.
        if (obj instanceof UrlMappingPolicy) {
            return (UrlMappingPolicy) obj;
        }
        throw new org.omg.CORBA.BAD_PARAM();
    }

}
