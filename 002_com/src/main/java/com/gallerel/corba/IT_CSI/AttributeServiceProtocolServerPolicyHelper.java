/*
 * Gives AttributeServiceProtocolServerPolicy an interface TypeCode, an Any insert/extract pair and
 * a narrow limited to local Java instances. read and write throw MARSHAL unconditionally. As a
 * result, insert fails after already setting the Any's type, and extract fails once its type check
 * passes.
 */
package com.gallerel.corba.IT_CSI;

public class
    AttributeServiceProtocolServerPolicyHelper
{
    /**
     * Interface TypeCode, built on the first type() call and cached.
     */
    private static org.omg.CORBA.TypeCode _type = null;
    public static void insert(org.omg.CORBA.Any any,
                              AttributeServiceProtocolServerPolicy s)
    {
        any.type(type());
        write(any.create_output_stream(), s);
    }
    public static AttributeServiceProtocolServerPolicy extract(org.omg.CORBA.Any any)
    {
        if(!any.type().equal(type()))
        {
            throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
        }
        return read(any.create_input_stream());
    }
    public static org.omg.CORBA.TypeCode type()
    {
        if (_type == null) {
            _type =
                    _orb().create_interface_tc(id(),
                                               "AttributeServiceProtocolServerPolicy");
        }
        return _type;
    }
    public static org.omg.CORBA.ORB _orb()
    {
        return org.omg.CORBA.ORB.init();
    }
    public static String id()
    {
        return "IDL:iona.com/IT_CSI/AttributeServiceProtocolServerPolicy:1.0";
    }
    /**
     * This policy has no stream form; every read ends in MARSHAL.
     */
    public static AttributeServiceProtocolServerPolicy read(org.omg.CORBA.portable.InputStream istream)
    {
        throw new org.omg.CORBA.MARSHAL();
    }
    public static void write(org.omg.CORBA.portable.OutputStream ostream,
                             AttributeServiceProtocolServerPolicy s)
    {
        throw new org.omg.CORBA.MARSHAL();
    }
    /**
     * Does no _is_a query and builds no stub. A null passes through, a Java instance of the
     * interface is cast, and anything else gives BAD_PARAM.
     */
    public static AttributeServiceProtocolServerPolicy narrow(org.omg.CORBA.Object obj)
            throws org.omg.CORBA.BAD_PARAM
    {
        if (obj == null) {
            return null;
        }
        if (obj instanceof AttributeServiceProtocolServerPolicy) {
            return (AttributeServiceProtocolServerPolicy) obj;
        }
        throw new org.omg.CORBA.BAD_PARAM();
    }

}
