/*
 * Marshals CloseAction as an unsigned long of its value() and rebuilds it through from_int, so 2
 * read from a stream yields DISCRETIONARY_ABORTIVE_CLOSE. insert and extract wrap the same read
 * and write around an Any. type() lazily builds and caches an enum type code whose member names
 * follow the codes 0, 1 and 2 in order.
 */
package com.gallerel.corba.IT_GIOP_Binding.TransportInterceptorPackage;

public class CloseActionHelper
{
    private static String  _id = "IDL:iona.com/IT_GIOP_Binding/TransportInterceptor/CloseAction:1.0";
    public static void insert (org.omg.CORBA.Any a, com.gallerel.corba.IT_GIOP_Binding.TransportInterceptorPackage.CloseAction that)
    {
        a.type (type ());
        write (a.create_output_stream (), that);
    }
    public static com.gallerel.corba.IT_GIOP_Binding.TransportInterceptorPackage.CloseAction extract (org.omg.CORBA.Any a)
    {
        // Rejects an Any whose type code is not exactly equal to this enum's, throwing
        // BAD_TYPECODE.
        if (!a.type ().equal (type ()))
        {
            throw new org.omg.CORBA.BAD_TYPECODE ("Error inserting/extracting value from typecode.");
        }
        return read (a.create_input_stream ());
    }
    private static org.omg.CORBA.TypeCode __typeCode = null;
    public static org.omg.CORBA.TypeCode type ()
    {
        // Built on the first call with the ORB singleton and reused afterwards.
        if (__typeCode == null)
        {
            __typeCode = _orb().create_enum_tc (com.gallerel.corba.IT_GIOP_Binding.TransportInterceptorPackage.CloseActionHelper.id (), "CloseAction", new String[] { "GRACEFUL_CLOSE", "ABORTIVE_CLOSE", "DISCRETIONARY_ABORTIVE_CLOSE"} );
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
    public static com.gallerel.corba.IT_GIOP_Binding.TransportInterceptorPackage.CloseAction read (org.omg.CORBA.portable.InputStream istream)
    {
        return com.gallerel.corba.IT_GIOP_Binding.TransportInterceptorPackage.CloseAction.from_int (istream.read_ulong ());
    }
    public static void write (org.omg.CORBA.portable.OutputStream ostream, com.gallerel.corba.IT_GIOP_Binding.TransportInterceptorPackage.CloseAction value)
    {
        ostream.write_ulong (value.value ());
    }
}
