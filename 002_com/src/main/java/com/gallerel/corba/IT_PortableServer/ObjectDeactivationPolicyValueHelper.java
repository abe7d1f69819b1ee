package com.gallerel.corba.IT_PortableServer;

/**
 * Marshals ObjectDeactivationPolicyValue as its ordinal, sent as an unsigned long.
 */
public class ObjectDeactivationPolicyValueHelper
{
    private static org.omg.CORBA.TypeCode _type;

    public static void insert(org.omg.CORBA.Any any, ObjectDeactivationPolicyValue t)
    {
        any.type(type());
        write(any.create_output_stream(), t);
    }

    public static ObjectDeactivationPolicyValue extract(org.omg.CORBA.Any any)
    {
        // The Any must carry exactly this enum's TypeCode, otherwise BAD_TYPECODE is thrown.
        if (!any.type().equal(type()))
            throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
        return read(any.create_input_stream());
    }

    public static org.omg.CORBA.TypeCode type()
    {
        // Built on first use and cached, with the ORB from ORB.init().
        if (_type == null)
        {
            // Member order fixes the ordinals: DISCARD 0, DELIVER 1, HOLD 2. It must match the int
            // constants.
            String[] members = {
                "DISCARD",
                "DELIVER",
                "HOLD"};
            _type = _orb().create_enum_tc(id(), "ObjectDeactivationPolicyValue", members);
        }
        return _type;
    }

    public static org.omg.CORBA.ORB _orb()
    {
        return org.omg.CORBA.ORB.init();
    }

    public static String id()
    {
        return "IDL:iona.com/IT_PortableServer/ObjectDeactivationPolicyValue:1.0";
    }

    public static ObjectDeactivationPolicyValue read(org.omg.CORBA.portable.InputStream in)
    {
        // An ordinal outside 0..2 raises BAD_PARAM from from_int.
        return ObjectDeactivationPolicyValue.from_int(in.read_ulong());
    }

    public static void write(org.omg.CORBA.portable.OutputStream out, ObjectDeactivationPolicyValue s)
    {
        out.write_ulong(s.value());
    }
}
