/*
 * Converts CloseState to and from CORBA streams and Any values, marshalling it as an unsigned long
 * holding value(). insert sets the Any's type code before writing, and extract checks that code
 * before reading. Both get it from type(), which builds an enum type code once from the ORB
 * singleton and caches it.
 */
package com.gallerel.corba.IT_GIOP_Binding.InMessageInterceptorPackage;

public class CloseStateHelper
{
    private static String  _id = "IDL:iona.com/IT_GIOP_Binding/InMessageInterceptor/CloseState:1.0";
    public static void insert (org.omg.CORBA.Any a, com.gallerel.corba.IT_GIOP_Binding.InMessageInterceptorPackage.CloseState that)
    {
        a.type (type ());
        write (a.create_output_stream (), that);
    }
    public static com.gallerel.corba.IT_GIOP_Binding.InMessageInterceptorPackage.CloseState extract (org.omg.CORBA.Any a)
    {
        // equal requires an exact type code match, so any other type in the Any raises
        // BAD_TYPECODE instead of having its bytes misread.
        if (!a.type ().equal (type ()))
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
            __typeCode = _orb().create_enum_tc (com.gallerel.corba.IT_GIOP_Binding.InMessageInterceptorPackage.CloseStateHelper.id (), "CloseState", new String[] { "CLOSED_EOF", "CLOSED_IO_ERROR"} );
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
    public static com.gallerel.corba.IT_GIOP_Binding.InMessageInterceptorPackage.CloseState read (org.omg.CORBA.portable.InputStream istream)
    {
        // An unsigned long other than 0 or 1 decodes to IT_ENUM_MAX through from_int.
        return com.gallerel.corba.IT_GIOP_Binding.InMessageInterceptorPackage.CloseState.from_int (istream.read_ulong ());
    }
    public static void write (org.omg.CORBA.portable.OutputStream ostream, com.gallerel.corba.IT_GIOP_Binding.InMessageInterceptorPackage.CloseState value)
    {
        ostream.write_ulong (value.value ());
    }
}
