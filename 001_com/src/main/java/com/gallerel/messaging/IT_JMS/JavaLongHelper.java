/*
 * Marshals a Java long as a CORBA long long aliased as JavaLong. type caches an alias TypeCode
 * over tk_longlong, and read and write move the full 64-bit value with read_longlong and
 * write_longlong. insert and extract wrap these for Any containers; extract compares with
 * equivalent, so the alias layer does not have to match.
 */
package com.gallerel.messaging.IT_JMS;

public class JavaLongHelper
{
    private static org.omg.CORBA.TypeCode _type = null;
    public static void insert (org.omg.CORBA.Any a, long that)
    {
        a.type (type ());
        write (a.create_output_stream (), that);
    }
    public static long extract (org.omg.CORBA.Any a)
    {
        if (!a.type ().equivalent(type())) throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
        return read (a.create_input_stream ());

    }
    public static org.omg.CORBA.TypeCode type ()
    {
        if (_type == null) {
            org.omg.CORBA.TypeCode tc0;
            // tk_longlong is 64 bits wide, so every Java long value fits without loss.
            tc0 = _orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_longlong);
            _type = _orb().create_alias_tc(com.gallerel.messaging.IT_JMS.JavaLongHelper.id(), "JavaLong", tc0);
        }
        return _type;
    }
    public static org.omg.CORBA.ORB _orb() { return org.omg.CORBA.ORB.init(); };
    public static String id () { return "IDL:iona.com/IT_JMS/JavaLong:1.0"; };
    public static long read (org.omg.CORBA.portable.InputStream _in_stream)
    {
        long _that;
        _that = _in_stream.read_longlong ();
        return _that;
    }


    public static void write (org.omg.CORBA.portable.OutputStream _out_stream, long _that)
    {
        _out_stream.write_longlong (_that);
    }


}
