package com.gallerel.corba.IT_Leasing;

import org.omg.CORBA.TypeCode;

/**
 * IdleTimeBeforePing is an alias of unsigned long, carried in a Java int.
 */
public class IdleTimeBeforePingHelper
{
    private static TypeCode _type = null;

    /**
     * Insert IdleTimeBeforePing into an any
     * @param a an Any
     * @param that IdleTimeBeforePing value
     */
    public static void insert(org.omg.CORBA.Any a, int that)
    {
        a.type(type());
        write(a.create_output_stream(), that);
    }

    /**
     * Extract a IdleTimeBeforePing from an any
     * @param a an Any
     * @return the extracted IdleTimeBeforePing value
     */
    public static int extract(org.omg.CORBA.Any a)
    {
        // Uses equivalent, unlike the other helpers, so a plain ulong type code is accepted as
        // well as this alias.
        if (!a.type().equivalent(type()))
            throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
        return read(a.create_input_stream());
    }

    /**
     * return the IdleTimeBeforePing TypeCode
     * @return a TypeCode
     */
    public static TypeCode type()
    {
        if (_type == null) {
            // Values above Integer.MAX_VALUE come back negative in Java; for example 4294967295
            // reads as -1.
            org.omg.CORBA.TypeCode _tcOf_type0 = _orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_ulong);
            _type = _orb().create_alias_tc(
                    IdleTimeBeforePingHelper.id(), "IdleTimeBeforePing", _tcOf_type0);
        }
        return _type;
    }

    public static org.omg.CORBA.ORB _orb() {
        return org.omg.CORBA.ORB.init();
    }

    public static String id() {
        return "IDL:iona.com/IT_Leasing/IdleTimeBeforePing:1.0";
    }

    /**
     * Read IdleTimeBeforePing from a marshalled stream
     * @param istream the input stream
     * @return the read IdleTimeBeforePing value
     */
    public static int read(org.omg.CORBA.portable.InputStream istream)
    {
        return istream.read_ulong();
    }
    /**
     * Write IdleTimeBeforePing into a marshalled stream
     * @param ostream the output stream
     * @param value IdleTimeBeforePing value
     */
    public static void write(org.omg.CORBA.portable.OutputStream ostream, int value)
    {
        // Written as an unsigned 32-bit value; a negative int such as -1 goes on the wire as
        // 4294967295.
        ostream.write_ulong(value);
    }
}
