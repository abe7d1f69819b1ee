/*
 * Encodes a ReaderAction as an unsigned long of its value() and decodes it through from_int, so
 * reading 1 gives START_READING. insert and extract wrap these around an Any, tagging or checking
 * it with the enum type code that type() creates once through the ORB singleton and then caches.
 */
package com.gallerel.corba.IT_GIOP_Binding.TransportInterceptorPackage;

public class ReaderActionHelper
{
    private static String  _id = "IDL:iona.com/IT_GIOP_Binding/TransportInterceptor/ReaderAction:1.0";
    public static void insert (org.omg.CORBA.Any a, com.gallerel.corba.IT_GIOP_Binding.TransportInterceptorPackage.ReaderAction that)
    {
        a.type (type ());
        write (a.create_output_stream (), that);
    }
    public static com.gallerel.corba.IT_GIOP_Binding.TransportInterceptorPackage.ReaderAction extract (org.omg.CORBA.Any a)
    {
        // Requires an exact type code match; any other type raises BAD_TYPECODE before anything is
        // read.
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
            // Member names are listed in code order, so position 0 is STOP_READING and position 1
            // is START_READING, matching the int constants.
            __typeCode = _orb().create_enum_tc (com.gallerel.corba.IT_GIOP_Binding.TransportInterceptorPackage.ReaderActionHelper.id (), "ReaderAction", new String[] { "STOP_READING", "START_READING"} );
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
    public static com.gallerel.corba.IT_GIOP_Binding.TransportInterceptorPackage.ReaderAction read (org.omg.CORBA.portable.InputStream istream)
    {
        return com.gallerel.corba.IT_GIOP_Binding.TransportInterceptorPackage.ReaderAction.from_int (istream.read_ulong ());
    }
    public static void write (org.omg.CORBA.portable.OutputStream ostream, com.gallerel.corba.IT_GIOP_Binding.TransportInterceptorPackage.ReaderAction value)
    {
        ostream.write_ulong (value.value ());
    }
}
