/*
 * Marshals ServletRetentionPolicyValue as a CORBA enum. The TypeCode lists the member names in
 * order and is cached after its first build. The stream form is the unsigned long from value(),
 * which read turns back into a shared instance through from_int.
 */
package com.gallerel.servlet.IT_ServletAdapter;

public class ServletRetentionPolicyValueHelper
{
    private static org.omg.CORBA.TypeCode _type = null;

    public static void insert (
        final org.omg.CORBA.Any any,
        final com.gallerel.servlet.IT_ServletAdapter.ServletRetentionPolicyValue s)
    {
        any.type (type ());
        write (any.create_output_stream (), s);
    }

    public static com.gallerel.servlet.IT_ServletAdapter.ServletRetentionPolicyValue extract (
        final org.omg.CORBA.Any any)
    {
        if (!any.type ().equal (type ()))
        {
            throw new org.omg.CORBA.BAD_TYPECODE (
                "Error inserting/extracting value from typecode.");
        }
        return read (any.create_input_stream ());
    }

    public static org.omg.CORBA.TypeCode type ()
    {
        if (_type == null)
        {
            // The order must match the integer constants, since position 0 is RETAIN and position
            // 1 is NON_RETAIN on the wire.
            String[] _names =
            {
                "RETAIN",
                "NON_RETAIN" 
            };

            _type = _orb ().create_enum_tc (id (), "ServletRetentionPolicyValue", _names);
        }
        return _type;
    }

    public static org.omg.CORBA.ORB _orb ()
    {
        return org.omg.CORBA.ORB.init ();
    }

    public static String id ()
    {
        return "IDL:iona.com/IT_ServletAdapter/ServletRetentionPolicyValue:1.0";
    }

    public static com.gallerel.servlet.IT_ServletAdapter.ServletRetentionPolicyValue read (
        final org.omg.CORBA.portable.InputStream in)
    {
        // read_ulong returns a Java int. 0 maps to RETAIN and 1 to NON_RETAIN, and any other
        // number, such as 5, yields IT_ENUM_MAX.
        return com.gallerel.servlet.IT_ServletAdapter.ServletRetentionPolicyValue.from_int (in.read_ulong ());
    }

    public static void write (
        final org.omg.CORBA.portable.OutputStream out,
        final com.gallerel.servlet.IT_ServletAdapter.ServletRetentionPolicyValue s)
    {
        // A null s throws NullPointerException at value() before anything is written.
        out.write_ulong (s.value ());
    }

}
