package com.gallerel.corba.trading.trader.IT_TraderReplication;

/**
 * Helper class for : AddOfferSeq
 */ 
public class AddOfferSeqHelper
{
    /**
     * Insert AddOfferInfo[] into an any
     * @param a an any
     * @param t AddOfferInfo[] value
     */
    public static void insert(final org.omg.CORBA.Any a, final AddOfferInfo[] t)
    {
        // The alias TypeCode is set before the bytes are written.
        a.type(type());
        write(a.create_output_stream(),t);
    }

    /**
     * Extract AddOfferInfo[] from an any
     * @param a an any
     * @return the extracted AddOfferInfo[] value
     */
    public static AddOfferInfo[] extract(final org.omg.CORBA.Any a)
    {
        // Equivalent lets an unaliased sequence of AddOfferInfo pass this check.
        if(!a.type().equivalent(type()))
            throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
        return read(a.create_input_stream());
    }

    /**
     * Lazy and unsynchronized; a race builds the TypeCode more than once.
     */
    private static org.omg.CORBA.TypeCode _type;
    /**
     * Return the AddOfferInfo[] TypeCode
     * @return a TypeCode
     */
    public static org.omg.CORBA.TypeCode type()
    {
        // The bound 0 means unbounded, and the sequence is wrapped under the name AddOfferSeq.
        if (_type == null)
            _type = _orb().create_alias_tc(id(),"AddOfferSeq",_orb().create_sequence_tc(0, AddOfferInfoHelper.type()));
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
     * Return the AddOfferInfo[] repository ID
     * @return the repository ID
     */
    public static String id()
    {
        // The ID by which peers recognise this alias.
        return "IDL:iona.com/IT_TraderReplication/AddOfferSeq:1.0";
    }

    /**
     * Read AddOfferInfo[] from a marshalled stream
     * @param istream the input stream
     * @return the read AddOfferInfo[] value
     */
    public static AddOfferInfo[] read(final org.omg.CORBA.portable.InputStream istream)
    {
        AddOfferInfo[] new_one;
        // An unsigned count above 2^31-1 wraps to a negative value, and the allocation below
        // throws.
        int _l_seq0 = istream.read_ulong();
        // The full array is allocated up front, sized from the count in the stream.
        new_one = new AddOfferInfo[_l_seq0];
        try
        {
            // BadKind here leaves every element null and still returns the array.
            type().content_type();
            for (int _i_seq0 = 0; _i_seq0 < _l_seq0; _i_seq0++)
            {
                new_one[_i_seq0] = AddOfferInfoHelper.read(istream);
            }
        }
        catch (org.omg.CORBA.TypeCodePackage.BadKind _ex)
        {  }

        // A zero count yields an empty array.
        return new_one;
    }

    /**
     * Write AddOfferInfo[] into a marshalled stream
     * @param ostream the output stream
     * @param value AddOfferInfo[] value
     */
    public static void write(final org.omg.CORBA.portable.OutputStream ostream, final AddOfferInfo[] value)
    {
        // The length prefix is written before the elements.
        ostream.write_ulong(value.length);
        for (int _i_seq0 = 0; _i_seq0 < value.length; _i_seq0++)
        {
            // A null element fails, leaving a partly written stream.
            AddOfferInfoHelper.write(ostream,value[_i_seq0]);
        }
    }

}
