/*
 * Gives typecode and Any support for the UrlBindingListPolicy interface, plus narrow for
 * converting a CORBA object reference. type lazily builds an interface typecode from id(). read
 * and write throw MARSHAL unconditionally, so insert and extract, which call them, also end in
 * MARSHAL once the typecode step passes.
 */
package com.gallerel.servlet.IT_ServletPolicy;

public class UrlBindingListPolicyHelper
{
    private static org.omg.CORBA.TypeCode _type = null;

    public static void insert(org.omg.CORBA.Any a, UrlBindingListPolicy that)
    {
        a.type(type());
        write(a.create_output_stream(), that);
    }

    public static UrlBindingListPolicy extract(org.omg.CORBA.Any a)
    {
        // A typecode that is not exactly the interface typecode yields BAD_TYPECODE instead of
        // MARSHAL.
        if ( !a.type().equal(type()) ) {
            throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
        }
        return read(a.create_input_stream());
    }

    public static org.omg.CORBA.TypeCode type()
    {
        if (_type == null) {
            _type = _orb().create_interface_tc(id(), "UrlBindingListPolicy");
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
        return "IDL:IT_ServletPolicy/UrlBindingListPolicy:1.0";
    }

    public static UrlBindingListPolicy read(org.omg.CORBA.portable.InputStream istream)
    {
        throw new org.omg.CORBA.MARSHAL();
    }

    public static void write(org.omg.CORBA.portable.OutputStream ostream, UrlBindingListPolicy that)
    {
        throw new org.omg.CORBA.MARSHAL();
    }

    /**
     * Casts a CORBA object reference to UrlBindingListPolicy; null stays null,
     * any other type raises BAD_PARAM.
     */
    public static UrlBindingListPolicy narrow(org.omg.CORBA.Object obj)
            throws org.omg.CORBA.BAD_PARAM
    {
        if (obj == null) {
            return null;
        }
        // Only a local instanceof check is made; no remote type query is attempted.
        if (obj instanceof UrlBindingListPolicy) {
            return (UrlBindingListPolicy) obj;
        }
        throw new org.omg.CORBA.BAD_PARAM();
    }

}
