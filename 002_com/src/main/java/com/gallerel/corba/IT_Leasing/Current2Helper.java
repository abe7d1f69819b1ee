package com.gallerel.corba.IT_Leasing;

import org.omg.CORBA.TypeCode;

/**
 * Current2 is local, so read, write, insert and extract always throw MARSHAL and only narrow is
 * usable.
 */
public class Current2Helper
{
    private static TypeCode _type = null;

    /**
     * Insert Current2 into an any
     * @param a an Any
     * @param that Current2 value
     */
    public static void insert(org.omg.CORBA.Any a, Current2 that)
    {
        a.type(type());
        // write always throws MARSHAL, so insert fails after the Any's type code has already been
        // set.
        write(a.create_output_stream(), that);
    }

    /**
     * Extract a Current2 from an any
     * @param a an Any
     * @return the extracted Current2 value
     */
    public static Current2 extract(org.omg.CORBA.Any a)
    {
        if (!a.type().equal(type()))
            throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
        return read(a.create_input_stream());
    }

    /**
     * return the Current2 TypeCode
     * @return a TypeCode
     */
    public static TypeCode type()
    {
        if (_type == null) {
            _type = _orb().create_interface_tc(
                    Current2Helper.id(), "Current2");
        }
        return _type;
    }

    public static org.omg.CORBA.ORB _orb() {
        return org.omg.CORBA.ORB.init();
    }

    public static String id() {
        return "IDL:iona.com/IT_Leasing/Current2:1.0";
    }

    /**
     * Current2 is a local object and cannot be read from a stream
     * @param istream the input stream
     * @throws org.omg.CORBA.MARSHAL always
     */
    public static Current2 read(org.omg.CORBA.portable.InputStream istream)
    {
        throw new org.omg.CORBA.MARSHAL();
    }
    /**
     * Current2 is a local object and cannot be written to a stream
     * @param ostream the output stream
     * @param value Current2 value
     * @throws org.omg.CORBA.MARSHAL always
     */
    public static void write(org.omg.CORBA.portable.OutputStream ostream, Current2 value)
    {
        throw new org.omg.CORBA.MARSHAL();
    }

    /**
     * Narrow CORBA::Object to Current2
     * @param obj the CORBA Object
     * @return Current2 Object
     */
    public static Current2 narrow(org.omg.CORBA.Object obj)
        throws org.omg.CORBA.BAD_PARAM
    {
        // Only a local instanceof check is done; there is no remote _is_a lookup or stub, because
        // the object is local.
        if (obj == null) 
            return null;
        else if (obj instanceof Current2)
            return (Current2)obj;
        else
            throw new org.omg.CORBA.BAD_PARAM();
    }
}
