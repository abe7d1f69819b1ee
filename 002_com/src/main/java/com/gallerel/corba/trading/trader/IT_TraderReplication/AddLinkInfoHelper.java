package com.gallerel.corba.trading.trader.IT_TraderReplication;

/**
 * Helper class for : AddLinkInfo
 */ 
public class AddLinkInfoHelper
{
    /**
     * Insert AddLinkInfo into an any
     * @param a an any
     * @param t AddLinkInfo value
     */
    public static void insert(org.omg.CORBA.Any a, AddLinkInfo t)
    {
        // The type must be set before writing so that the any's TypeCode matches the bytes it
        // holds.
        a.type(type());
        write(a.create_output_stream(), t);
    }

    /**
     * Extract AddLinkInfo from an any
     * @param a an any
     * @return the extracted AddLinkInfo value
     */
    public static AddLinkInfo extract(final org.omg.CORBA.Any a)
    {
        // Strict equal is used here, so an alias-wrapped but equivalent TypeCode is rejected.
        if(!a.type().equal(type()))
            throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
        return read(a.create_input_stream());
    }

    /**
     * Built lazily and cached without synchronization, so racing threads may each build a
     * TypeCode, and the last one stored wins.
     */
    private static org.omg.CORBA.TypeCode _type;

    /**
     * Return the AddLinkInfo TypeCode
     * @return a TypeCode
     */
    public static org.omg.CORBA.TypeCode type()
    {
        // The member order must match the order of read and write, or decoding will misalign.
        if (_type == null)
            _type = _orb().create_struct_tc(id(), "AddLinkInfo", new org.omg.CORBA.StructMember[] {
                       new org.omg.CORBA.StructMember( "timestamp", _orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_longlong) , null),
                       new org.omg.CORBA.StructMember( "name", _orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string) , null),
                       new org.omg.CORBA.StructMember( "target", org.omg.CosTrading.LookupHelper.type() , null),
                       new org.omg.CORBA.StructMember( "pass_on_follow", org.omg.CosTrading.FollowOptionHelper.type() , null),
                       new org.omg.CORBA.StructMember( "limiting_follow", org.omg.CosTrading.FollowOptionHelper.type() , null),
                        });
        return _type;
    }

    /**
     * Return the current ORB
     * @return an ORB
     */
    public static org.omg.CORBA.ORB _orb()
    {
        // Each call gets the singleton ORB, which only serves as a TypeCode factory here.
        return org.omg.CORBA.ORB.init();
    }

    /**
     * Return the AddLinkInfo repository ID
     * @return the repository ID
     */
    public static String id()
    {
        // This repository ID must stay fixed, because peers match types by this string.
        return "IDL:iona.com/IT_TraderReplication/AddLinkInfo:1.0";
    }

    /**
     * Read AddLinkInfo from a marshalled stream
     * @param istream the input stream
     * @return the read AddLinkInfo value
     */
    public static AddLinkInfo read(final org.omg.CORBA.portable.InputStream istream)
    {
        // The stream order is timestamp, name, target, then the two follow options, and it must
        // mirror write.
        AddLinkInfo new_one = new AddLinkInfo();

        new_one.timestamp = istream.read_longlong();
        new_one.name = istream.read_string();
        new_one.target = org.omg.CosTrading.LookupHelper.read(istream);
        new_one.pass_on_follow = org.omg.CosTrading.FollowOptionHelper.read(istream);
        new_one.limiting_follow = org.omg.CosTrading.FollowOptionHelper.read(istream);

        return new_one;
    }

    /**
     * Write AddLinkInfo into a marshalled stream
     * @param ostream the output stream
     * @param value AddLinkInfo value
     */
    public static void write(final org.omg.CORBA.portable.OutputStream ostream, final AddLinkInfo value)
    {
        // Writing a null value or a null name fails here instead of sending a partial struct.
        ostream.write_longlong(value.timestamp);
        ostream.write_string(value.name);
        org.omg.CosTrading.LookupHelper.write(ostream,value.target);
        org.omg.CosTrading.FollowOptionHelper.write(ostream,value.pass_on_follow);
        org.omg.CosTrading.FollowOptionHelper.write(ostream,value.limiting_follow);
    }

}
