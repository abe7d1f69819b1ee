/*
 * Gives BidirectionalGen3AcceptPolicy references their type code, repository ID and narrowing,
 * plus Any and stream entry points. type() creates an interface type code on its first call and
 * keeps it in a static field. insert sets the Any's type before calling write, and extract checks
 * the type before calling read. Because read and write throw MARSHAL for any argument, both Any
 * calls finish with MARSHAL.
 */
package com.gallerel.corba.IT_BiDirPolicy;

public class BidirectionalGen3AcceptPolicyHelper
{
    /**
     * Starts null; the first type() call sets it and later calls return the same object.
     */
    private static org.omg.CORBA.TypeCode _type;

    public static void insert(org.omg.CORBA.Any _any, BidirectionalGen3AcceptPolicy _value) {
        _any.type(type());
        write(_any.create_output_stream(), _value);
    }

    public static BidirectionalGen3AcceptPolicy extract(org.omg.CORBA.Any _any) {
        // The check uses equal, so only an exact type code match gets through to read; anything
        // else throws BAD_TYPECODE.
        if (!_any.type().equal(type())) {
            throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
        }
        return read(_any.create_input_stream());
    }


    public static org.omg.CORBA.TypeCode type() {
        if(_type == null) {
            org.omg.CORBA.ORB _orb = _orb();
            _type = _orb.create_interface_tc(id(), "BidirectionalGen3AcceptPolicy");
        }
        return _type;
    }


    public static org.omg.CORBA.ORB _orb() {
        return org.omg.CORBA.ORB.init();
    }

    public static String id() {
        return _id;
    }

    private final static String _id = "IDL:iona.com/IT_BiDirPolicy/BidirectionalGen3AcceptPolicy:1.0";

    public static BidirectionalGen3AcceptPolicy read(org.omg.CORBA.portable.InputStream is)
    {
        throw new org.omg.CORBA.MARSHAL();
    }
    public static void write(org.omg.CORBA.portable.OutputStream os, BidirectionalGen3AcceptPolicy val)
    {
        throw new org.omg.CORBA.MARSHAL();
    }
    public static BidirectionalGen3AcceptPolicy narrow(org.omg.CORBA.Object obj)
        throws org.omg.CORBA.BAD_PARAM
    {
        // A null argument returns null rather than raising an exception.
        if (obj == null)
        {
            return null;
        }
        // Narrowing is a plain Java type test with no call to the remote object; a non-matching
        // object ends in BAD_PARAM.
        if (obj instanceof BidirectionalGen3AcceptPolicy)
        {
            return (BidirectionalGen3AcceptPolicy)obj;
        }
        throw new org.omg.CORBA.BAD_PARAM();
    }



}
