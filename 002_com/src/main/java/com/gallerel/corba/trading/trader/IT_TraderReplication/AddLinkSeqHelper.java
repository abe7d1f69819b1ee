package com.gallerel.corba.trading.trader.IT_TraderReplication;

/**
 * Helper class for : AddLinkSeq
 */ 
public class AddLinkSeqHelper
{
    /**
     * Insert AddLinkInfo[] into an any
     * @param a an any
     * @param t AddLinkInfo[] value
     */
    public static void insert(final org.omg.CORBA.Any a, final AddLinkInfo[] t)
    {
        // The type is set before writing so that the any describes the sequence alias.
        a.type(type());
        write(a.create_output_stream(),t);
    }

    /**
     * Extract AddLinkInfo[] from an any
     * @param a an any
     * @return the extracted AddLinkInfo[] value
     */
    public static AddLinkInfo[] extract(final org.omg.CORBA.Any a)
    {
        // This uses equivalent rather than equal, so a bare sequence TypeCode without the alias is
        // also accepted.
        if(!a.type().equivalent(type()))
            throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
        return read(a.create_input_stream());
    }

    /**
     * Cached lazily without synchronization, like the element helper's TypeCode.
     */
    private static org.omg.CORBA.TypeCode _type;
    /**
     * Return the AddLinkInfo[] TypeCode
     * @return a TypeCode
     */
    public static org.omg.CORBA.TypeCode type()
    {
        // The bound 0 makes the sequence unbounded, and it is wrapped as the named alias
        // AddLinkSeq.
        if (_type == null)
            _type = _orb().create_alias_tc(id(),"AddLinkSeq",_orb().create_sequence_tc(0, AddLinkInfoHelper.type()));
        return _type;
    }

    /**
     * Return the current ORB
     * @return an ORB
     */
    public static org.omg.CORBA.ORB _orb()
    {
        // The singleton ORB, used only to build TypeCodes.
        return org.omg.CORBA.ORB.init();
    }

    /**
     * Return the AddLinkInfo[] repository ID
     * @return the repository ID
     */
    public static String id()
    {
        // Peers identify this alias by its repository ID.
        return "IDL:iona.com/IT_TraderReplication/AddLinkSeq:1.0";
    }

    /**
     * Read AddLinkInfo[] from a marshalled stream
     * @param istream the input stream
     * @return the read AddLinkInfo[] value
     */
    public static AddLinkInfo[] read(final org.omg.CORBA.portable.InputStream istream)
    {
        AddLinkInfo[] new_one;
        // The unsigned length is read into a signed int, so counts above 2^31-1 become negative
        // and the allocation below throws.
        int _l_seq0 = istream.read_ulong();
        // The array is allocated before any element is read, so a huge count allocates up front.
        new_one = new AddLinkInfo[_l_seq0];
        try
        {
            // This call can raise BadKind; if it does, the loop is skipped and an array of nulls
            // is returned.
            type().content_type();
            for (int _i_seq0 = 0; _i_seq0 < _l_seq0; _i_seq0++)
            {
                new_one[_i_seq0] = AddLinkInfoHelper.read(istream);
            }
        }
        catch (org.omg.CORBA.TypeCodePackage.BadKind _ex)
        {  }

        // A count of 0 yields an empty array, not null.
        return new_one;
    }

    /**
     * Write AddLinkInfo[] into a marshalled stream
     * @param ostream the output stream
     * @param value AddLinkInfo[] value
     */
    public static void write(final org.omg.CORBA.portable.OutputStream ostream, final AddLinkInfo[] value)
    {
        // The length prefix comes first, so a reader knows how many elements follow.
        ostream.write_ulong(value.length);
        for (int _i_seq0 = 0; _i_seq0 < value.length; _i_seq0++)
        {
            // A null element makes the element helper fail, possibly after the earlier elements
            // have already been written.
            AddLinkInfoHelper.write(ostream,value[_i_seq0]);
        }
    }

}
