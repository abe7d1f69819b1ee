/*
 * Converts an AddTypeInfo struct to and from CORBA streams and Any values, and builds its
 * TypeCode. It carries three fields in a fixed order: timestamp, name, then the nested TypeStruct.
 * type(), write and read all follow that order, so a change to one needs the same change in the
 * other two. The TypeCode is built on first use and cached.
 */
package com.gallerel.corba.trading.trader.IT_TraderReplication;

public class AddTypeInfoHelper
{
    /**
     * Null until type() first runs, then reused for every later call.
     */
    private static org.omg.CORBA.TypeCode _type;

    public static com.gallerel.corba.trading.trader.IT_TraderReplication.AddTypeInfo extract(org.omg.CORBA.Any any)
    {
        // A strict equal() check on the whole TypeCode: any other type throws BAD_TYPECODE before
        // the stream is opened.
        if(!any.type().equal(type())) throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
        return read(any.create_input_stream());
    }

    public static org.omg.CORBA.TypeCode type()
    {
        if(_type == null)
        {
            // Three members, in the order write and read use.
            org.omg.CORBA.StructMember[] _s = new org.omg.CORBA.StructMember[3];

            org.omg.CORBA.TypeCode _tc_timestamp_0 = _orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_longlong);
            _s[0] = new org.omg.CORBA.StructMember("timestamp", _tc_timestamp_0, null);
            
            org.omg.CORBA.TypeCode _tc_name_0 = _orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string);
            _s[1] = new org.omg.CORBA.StructMember("name", _tc_name_0, null);
            
            org.omg.CORBA.TypeCode _tc_ts_0 = org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.TypeStructHelper.type();
            _s[2] = new org.omg.CORBA.StructMember("ts", _tc_ts_0, null);
            
            _type = _orb().create_struct_tc(com.gallerel.corba.trading.trader.IT_TraderReplication.AddTypeInfoHelper.id(), "AddTypeInfo", _s);
        }
        return _type;
    }

    public static void write(org.omg.CORBA.portable.OutputStream _out, com.gallerel.corba.trading.trader.IT_TraderReplication.AddTypeInfo _s)
    {
        // The timestamp is a 64-bit long long written first, and read takes the fields back in
        // exactly this order.
        _out.write_longlong(_s.timestamp);
        _out.write_string(_s.name);
        org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.TypeStructHelper.write(_out, _s.ts);
    }

    public static void insert(org.omg.CORBA.Any any, com.gallerel.corba.trading.trader.IT_TraderReplication.AddTypeInfo _s)
    {
        // Sets the TypeCode before writing the fields to the Any's output stream.
        any.type(type());
        write(any.create_output_stream(), _s);
    }

    public static com.gallerel.corba.trading.trader.IT_TraderReplication.AddTypeInfo read(org.omg.CORBA.portable.InputStream _in)
    {
        // Returns a new struct each call, filled in wire order.
        com.gallerel.corba.trading.trader.IT_TraderReplication.AddTypeInfo _s = new com.gallerel.corba.trading.trader.IT_TraderReplication.AddTypeInfo();
        _s.timestamp = _in.read_longlong();
        _s.name = _in.read_string();
        _s.ts = org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.TypeStructHelper.read(_in);
        return _s;
    }

    public static java.lang.String id()
    {
        return  "IDL:iona.com/IT_TraderReplication/AddTypeInfo:1.0";
    }

    public static org.omg.CORBA.ORB _orb()
    {
        return org.omg.CORBA.ORB.init();
    }

}
