package com.gallerel.corba.IT_Leasing;

import org.omg.CORBA.TypeCode;

/**
 * Current3 is local, so every stream and Any operation throws MARSHAL; narrow is the working entry
 * point.
 */
public class Current3Helper
{
    private static TypeCode _type = null;

    /**
     * Insert Current3 into an any
     * @param a an Any
     * @param that Current3 value
     */
    public static void insert(org.omg.CORBA.Any a, Current3 that)
    {
        a.type(type());
        // write throws MARSHAL, so an Any passed here is left with its type code set but no value.
        write(a.create_output_stream(), that);
    }

    /**
     * Extract a Current3 from an any
     * @param a an Any
     * @return the extracted Current3 value
     */
    public static Current3 extract(org.omg.CORBA.Any a)
    {
        if (!a.type().equal(type()))
            throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
        return read(a.create_input_stream());
    }

    /**
     * return the Current3 TypeCode
     * @return a TypeCode
     */
    public static TypeCode type()
    {
        if (_type == null) {
            _type = _orb().create_interface_tc(
                    Current3Helper.id(), "Current3");
        }
        return _type;
    }

    public static org.omg.CORBA.ORB _orb() {
        return org.omg.CORBA.ORB.init();
    }

    public static String id() {
        return "IDL:iona.com/IT_Leasing/Current3:1.0";
    }

    /**
     * Current3 is a local object and cannot be read from a stream
     * @param istream the input stream
     * @throws org.omg.CORBA.MARSHAL always
     */
    public static Current3 read(org.omg.CORBA.portable.InputStream istream)
    {
        throw new org.omg.CORBA.MARSHAL();
    }
    /**
     * Current3 is a local object and cannot be written to a stream
     * @param ostream the output stream
     * @param value Current3 value
     * @throws org.omg.CORBA.MARSHAL always
     */
    public static void write(org.omg.CORBA.portable.OutputStream ostream, Current3 value)
    {
        throw new org.omg.CORBA.MARSHAL();
    }

    /**
     * Narrow CORBA::Object to Current3
     * @param obj the CORBA Object
     * @return Current3 Object
     */
    public static Current3 narrow(org.omg.CORBA.Object obj)
        throws org.omg.CORBA.BAD_PARAM
    {
        // A null argument returns null; an object that is not a local Current3 gets BAD_PARAM.
        if (obj == null) 
            return null;
        else if (obj instanceof Current3)
            return (Current3)obj;
        else
            throw new org.omg.CORBA.BAD_PARAM();
    }
}
