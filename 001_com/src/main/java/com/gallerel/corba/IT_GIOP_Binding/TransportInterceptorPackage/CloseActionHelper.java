/*
 * Converts CloseAction values to and from CORBA streams and Any containers: write sends the
 * integer value as an unsigned long, read maps it back through CloseAction.from_int, and insert
 * and extract wrap these calls with the enum TypeCode that type() builds lazily.
 */
package com.gallerel.corba.IT_GIOP_Binding.TransportInterceptorPackage;

import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;

public class CloseActionHelper
{
    private static TypeCode _type = null;
    public static void insert(org.omg.CORBA.Any a, CloseAction that)
    {
        a.type(type());
        write(a.create_output_stream(), that);
    }
    public static CloseAction extract(org.omg.CORBA.Any a)
    {
        if (!a.type().equal(type())) 
            throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
        return read(a.create_input_stream());
    }
    public static TypeCode type()
    {
        // Built on the first call and cached afterwards; the name order must match the integer
        // values 0 and 1.
        if (_type == null) {
            String _n[] = { "GRACEFUL_CLOSE", "ABORTIVE_CLOSE" };
            _type = _orb().create_enum_tc(id(), "CloseAction", _n);
        }
        return _type;
    }
    public static ORB _orb()
    {
        return ORB.init();
    }
    public static String id()
    {
        return "IDL:iona.com/IT_GIOP_Binding/TransportInterceptor/CloseAction:1.0";
    }
    public static CloseAction read(org.omg.CORBA.portable.InputStream in)
    {
        return CloseAction.from_int(in.read_ulong());
    }
    public static void write(org.omg.CORBA.portable.OutputStream out, CloseAction that)
    {
        out.write_ulong(that.value());
    }
}
