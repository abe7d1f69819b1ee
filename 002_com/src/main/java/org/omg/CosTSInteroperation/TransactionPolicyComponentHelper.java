package org.omg.CosTSInteroperation;

/**
 * Helper for the struct TransactionPolicyComponent (one member, tpv, an unsigned short).
 */
public class TransactionPolicyComponentHelper
{
    private static org.omg.CORBA.TypeCode _type;

    public static void insert(org.omg.CORBA.Any any, TransactionPolicyComponent that)
    {
        // Sets the type code first; extract rejects any Any whose type code is not equal to
        // type().
        any.type(type());
        write(any.create_output_stream(), that);
    }

    public static TransactionPolicyComponent extract(org.omg.CORBA.Any any)
    {
        // Only an Any carrying exactly this struct type code is accepted; anything else throws
        // BAD_TYPECODE before any read.
        if (!any.type().equal(type()))
            throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
        return read(any.create_input_stream());
    }

    public static org.omg.CORBA.TypeCode type()
    {
        // Built on first use and then reused; the single member is tk_ushort, matching read_ushort
        // and write_ushort below.
        if (_type == null)
        {
            org.omg.CORBA.StructMember[] members = new org.omg.CORBA.StructMember[1];
            members[0] = new org.omg.CORBA.StructMember("tpv", org.omg.CORBA.ORB.init().get_primitive_tc(org.omg.CORBA.TCKind.tk_ushort), null);
            _type = org.omg.CORBA.ORB.init().create_struct_tc(id(), "TransactionPolicyComponent", members);
        }
        return _type;
    }

    public static String id()
    {
        return "IDL:omg.org/CosTSInteroperation/TransactionPolicyComponent:1.0";
    }

    public static TransactionPolicyComponent read(org.omg.CORBA.portable.InputStream in)
    {
        TransactionPolicyComponent value = new TransactionPolicyComponent();
        value.tpv = in.read_ushort();
        return value;
    }

    public static void write(org.omg.CORBA.portable.OutputStream out, TransactionPolicyComponent value)
    {
        out.write_ushort(value.tpv);
    }
}
