/*
 * Converts an array of AddOfferInfo structs to and from a length prefix followed by each element,
 * and gives the sequence an aliased TypeCode. Elements are marshalled by AddOfferInfoHelper, so
 * write and read here only handle the count and the loop.
 */
package com.gallerel.corba.trading.trader.IT_TraderReplication;

public class AddOfferSeqHelper
{
    private static org.omg.CORBA.TypeCode _type;

    public static com.gallerel.corba.trading.trader.IT_TraderReplication.AddOfferInfo[] extract(org.omg.CORBA.Any any)
    {
        // equivalent() ignores the alias layer, so an Any typed as an unbounded sequence of
        // AddOfferInfo passes as well as one typed AddOfferSeq.
        if(!any.type().equivalent(type())) throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
        return read(any.create_input_stream());
    }

    public static org.omg.CORBA.TypeCode type()
    {
        if(_type == null)
        {
            org.omg.CORBA.TypeCode _tc_td_seq_1 = com.gallerel.corba.trading.trader.IT_TraderReplication.AddOfferInfoHelper.type();
            // Bound 0 means unbounded; the alias wraps it with the AddOfferSeq name and repository
            // ID.
            org.omg.CORBA.TypeCode _tc_td_0 = _orb().create_sequence_tc(0, _tc_td_seq_1);
            _type = _orb().create_alias_tc("IDL:iona.com/IT_TraderReplication/AddOfferSeq:1.0", "AddOfferSeq", _tc_td_0);
        }
        return _type;
    }

    public static void write(org.omg.CORBA.portable.OutputStream _out, com.gallerel.corba.trading.trader.IT_TraderReplication.AddOfferInfo[] _s)
    {
        // The count is written before the elements. A null array fails here with
        // NullPointerException, and an empty one produces just a count of 0.
        _out.write_ulong(_s.length);
        for(int _i_seq0 = 0; _i_seq0 < _s.length; _i_seq0++)
        {
            com.gallerel.corba.trading.trader.IT_TraderReplication.AddOfferInfoHelper.write(_out, _s[_i_seq0]);
        }
    }

    public static void insert(org.omg.CORBA.Any any, com.gallerel.corba.trading.trader.IT_TraderReplication.AddOfferInfo[] _s)
    {
        any.type(type());
        write(any.create_output_stream(), _s);
    }

    public static com.gallerel.corba.trading.trader.IT_TraderReplication.AddOfferInfo[] read(org.omg.CORBA.portable.InputStream _in)
    {
        // The array size comes straight from the count on the wire. A count of 3 allocates three
        // slots and then reads three structs in order.
        int _l_seq0 = _in.read_ulong();
        com.gallerel.corba.trading.trader.IT_TraderReplication.AddOfferInfo[] _s = new com.gallerel.corba.trading.trader.IT_TraderReplication.AddOfferInfo[_l_seq0];
        try
        {
            org.omg.CORBA.TypeCode _seq0_content_type = type().content_type();
            for(int _i_seq0 = 0; _i_seq0 < _l_seq0; _i_seq0++)
            {
                _s[_i_seq0] = com.gallerel.corba.trading.trader.IT_TraderReplication.AddOfferInfoHelper.read(_in);
            }
        }
        catch(org.omg.CORBA.TypeCodePackage.BadKind _badKind_ex) { } // can't happen
        return _s;
    }

    public static java.lang.String id()
    {
        return  "IDL:iona.com/IT_TraderReplication/AddOfferSeq:1.0";
    }

    public static org.omg.CORBA.ORB _orb()
    {
        return org.omg.CORBA.ORB.init();
    }

}
