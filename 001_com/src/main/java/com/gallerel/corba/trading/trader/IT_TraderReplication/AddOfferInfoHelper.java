/*
 * Converts an AddOfferInfo struct to and from CORBA streams and Any values, and builds its
 * TypeCode. The nested OfferInfo comes first, then the timestamp, replica_id and id, both in
 * write/read and in the members listed in type(). All three must change together. The TypeCode is
 * built on first use and kept in a static field.
 */
package com.gallerel.corba.trading.trader.IT_TraderReplication;

public class AddOfferInfoHelper
{
    /**
     * Stays null until type() first runs, then holds the TypeCode returned from then on.
     */
    private static org.omg.CORBA.TypeCode _type;

    public static com.gallerel.corba.trading.trader.IT_TraderReplication.AddOfferInfo extract(org.omg.CORBA.Any any)
    {
        // A strict equal() check: an Any of any other type is rejected with BAD_TYPECODE before
        // its stream is opened.
        if(!any.type().equal(type())) throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
        return read(any.create_input_stream());
    }

    public static org.omg.CORBA.TypeCode type()
    {
        if(_type == null)
        {
            // Four members, in the order write and read use on the wire.
            org.omg.CORBA.StructMember[] _s = new org.omg.CORBA.StructMember[4];

            org.omg.CORBA.TypeCode _tc_offerinfo_0 = org.omg.CosTrading.RegisterPackage.OfferInfoHelper.type();
            _s[0] = new org.omg.CORBA.StructMember("info", _tc_offerinfo_0, null);
            
            org.omg.CORBA.TypeCode _tc_timestamp_0 = _orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_longlong);
            _s[1] = new org.omg.CORBA.StructMember("timestamp", _tc_timestamp_0, null);
            
            // replica_id is a 32-bit long, while timestamp above is a 64-bit long long; the read
            // and write calls must use the same widths.
            org.omg.CORBA.TypeCode _tc_replica_id_0 = _orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_long);
            _s[2] = new org.omg.CORBA.StructMember("replica_id", _tc_replica_id_0, null);
            
            org.omg.CORBA.TypeCode _tc_id_0 = _orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string);
            // The member named id is a string field of the struct, separate from the id() method
            // that gives the repository ID.
            _s[3] = new org.omg.CORBA.StructMember("id", _tc_id_0, null);
            
            _type = _orb().create_struct_tc(com.gallerel.corba.trading.trader.IT_TraderReplication.AddOfferInfoHelper.id(), "AddOfferInfo", _s);
        }
        return _type;
    }

    public static void write(org.omg.CORBA.portable.OutputStream _out, com.gallerel.corba.trading.trader.IT_TraderReplication.AddOfferInfo _s)
    {
        // The nested OfferInfo is written before the timestamp, unlike the other structs in this
        // package where the timestamp leads.
        org.omg.CosTrading.RegisterPackage.OfferInfoHelper.write(_out, _s.info);
        _out.write_longlong(_s.timestamp);
        _out.write_long(_s.replica_id);
        _out.write_string(_s.id);
    }

    public static void insert(org.omg.CORBA.Any any, com.gallerel.corba.trading.trader.IT_TraderReplication.AddOfferInfo _s)
    {
        // The TypeCode is set first, and then the fields are written to an output stream taken
        // from the same Any.
        any.type(type());
        write(any.create_output_stream(), _s);
    }

    public static com.gallerel.corba.trading.trader.IT_TraderReplication.AddOfferInfo read(org.omg.CORBA.portable.InputStream _in)
    {
        // Returns a new struct filled in the same order write produced.
        com.gallerel.corba.trading.trader.IT_TraderReplication.AddOfferInfo _s = new com.gallerel.corba.trading.trader.IT_TraderReplication.AddOfferInfo();
        _s.info = org.omg.CosTrading.RegisterPackage.OfferInfoHelper.read(_in);
        _s.timestamp = _in.read_longlong();
        _s.replica_id = _in.read_long();
        _s.id = _in.read_string();
        return _s;
    }

    public static java.lang.String id()
    {
        return  "IDL:iona.com/IT_TraderReplication/AddOfferInfo:1.0";
    }

    public static org.omg.CORBA.ORB _orb()
    {
        return org.omg.CORBA.ORB.init();
    }

}
