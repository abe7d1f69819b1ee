package com.gallerel.corba.IT_PortableServer;

/**
 * Marshals PersistenceModePolicyValue as its ordinal, sent as an unsigned long.
 */
public class PersistenceModePolicyValueHelper
{
    private static org.omg.CORBA.TypeCode _type;

    public static void insert(org.omg.CORBA.Any any, PersistenceModePolicyValue t)
    {
        any.type(type());
        write(any.create_output_stream(), t);
    }

    public static PersistenceModePolicyValue extract(org.omg.CORBA.Any any)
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
            // Member order fixes the ordinals: DIRECT_PERSISTENCE 0, INDIRECT_PERSISTENCE 1.
            String[] members = {
                "DIRECT_PERSISTENCE",
                "INDIRECT_PERSISTENCE"};
            _type = _orb().create_enum_tc(id(), "PersistenceModePolicyValue", members);
        }
        return _type;
    }

    public static org.omg.CORBA.ORB _orb()
    {
        return org.omg.CORBA.ORB.init();
    }

    public static String id()
    {
        return "IDL:iona.com/IT_PortableServer/PersistenceModePolicyValue:1.0";
    }

    public static PersistenceModePolicyValue read(org.omg.CORBA.portable.InputStream in)
    {
        // An ordinal outside 0..1 raises BAD_PARAM from from_int.
        return PersistenceModePolicyValue.from_int(in.read_ulong());
    }

    public static void write(org.omg.CORBA.portable.OutputStream out, PersistenceModePolicyValue s)
    {
        out.write_ulong(s.value());
    }
}
