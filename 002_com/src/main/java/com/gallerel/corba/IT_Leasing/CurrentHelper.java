package com.gallerel.corba.IT_Leasing;

import org.omg.CORBA.TypeCode;

/**
 * Helper for the local Current interface; marshalling is refused with MARSHAL and narrow is a cast
 * check.
 */
public class CurrentHelper
{
    private static TypeCode _type = null;

    /**
     * Insert Current into an any
     * @param a an Any
     * @param that Current value
     */
    public static void insert(org.omg.CORBA.Any a, Current that)
    {
        a.type(type());
        // This throws MARSHAL from write after the type code has been set on the Any.
        write(a.create_output_stream(), that);
    }

    /**
     * Extract a Current from an any
     * @param a an Any
     * @return the extracted Current value
     */
    public static Current extract(org.omg.CORBA.Any a)
    {
        if (!a.type().equal(type()))
            throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
        return read(a.create_input_stream());
    }

    /**
     * return the Current TypeCode
     * @return a TypeCode
     */
    public static TypeCode type()
    {
        if (_type == null) {
            _type = _orb().create_interface_tc(
                    CurrentHelper.id(), "Current");
        }
        return _type;
    }

    public static org.omg.CORBA.ORB _orb() {
        return org.omg.CORBA.ORB.init();
    }

    public static String id() {
        return "IDL:iona.com/IT_Leasing/Current:1.0";
    }

    /**
     * Current is a local object and cannot be read from a stream
     * @param istream the input stream
     * @throws org.omg.CORBA.MARSHAL always
     */
    public static Current read(org.omg.CORBA.portable.InputStream istream)
    {
        throw new org.omg.CORBA.MARSHAL();
    }
    /**
     * Current is a local object and cannot be written to a stream
     * @param ostream the output stream
     * @param value Current value
     * @throws org.omg.CORBA.MARSHAL always
     */
    public static void write(org.omg.CORBA.portable.OutputStream ostream, Current value)
    {
        throw new org.omg.CORBA.MARSHAL();
    }

    /**
     * Narrow CORBA::Object to Current
     * @param obj the CORBA Object
     * @return Current Object
     */
    public static Current narrow(org.omg.CORBA.Object obj)
        throws org.omg.CORBA.BAD_PARAM
    {
        // A null argument returns null; anything other than a local Current raises BAD_PARAM.
        if (obj == null) 
            return null;
        else if (obj instanceof Current)
            return (Current)obj;
        else
            throw new org.omg.CORBA.BAD_PARAM();
    }
}
