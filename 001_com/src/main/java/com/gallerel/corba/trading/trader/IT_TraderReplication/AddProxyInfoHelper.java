/*
 * Converts an AddProxyInfo struct to and from CORBA streams and Any values, and builds its
 * TypeCode. The wire order is timestamp, replica_id, id, then the nested ProxyInfo, and type(),
 * write and read must all list the fields in that order. The TypeCode is built on first use and
 * then cached in a static field.
 */
package com.gallerel.corba.trading.trader.IT_TraderReplication;

public class AddProxyInfoHelper
{
    /**
     * Null until type() first runs, then the cached TypeCode.
     */
    private static org.omg.CORBA.TypeCode _type;

    public static com.gallerel.corba.trading.trader.IT_TraderReplication.AddProxyInfo extract(org.omg.CORBA.Any any)
    {
        // equal() demands an identical TypeCode, so an Any of any other type throws BAD_TYPECODE
        // without being read.
        if(!any.type().equal(type())) throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
        return read(any.create_input_stream());
    }

    public static org.omg.CORBA.TypeCode type()
    {
        if(_type == null)
        {
            // Four members, matching the field order of write and read.
            org.omg.CORBA.StructMember[] _s = new org.omg.CORBA.StructMember[4];

            org.omg.CORBA.TypeCode _tc_timestamp_0 = _orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_longlong);
            _s[0] = new org.omg.CORBA.StructMember("timestamp", _tc_timestamp_0, null);
            
            org.omg.CORBA.TypeCode _tc_replica_id_0 = _orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_long);
            _s[1] = new org.omg.CORBA.StructMember("replica_id", _tc_replica_id_0, null);
            
            // This id member is a string field of the struct, not the repository ID that the id()
            // method returns.
            org.omg.CORBA.TypeCode _tc_id_0 = _orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string);
            _s[2] = new org.omg.CORBA.StructMember("id", _tc_id_0, null);
            
            org.omg.CORBA.TypeCode _tc_info_0 = org.omg.CosTrading.ProxyPackage.ProxyInfoHelper.type();
            _s[3] = new org.omg.CORBA.StructMember("info", _tc_info_0, null);
            
            _type = _orb().create_struct_tc(com.gallerel.corba.trading.trader.IT_TraderReplication.AddProxyInfoHelper.id(), "AddProxyInfo", _s);
        }
        return _type;
    }

    public static void write(org.omg.CORBA.portable.OutputStream _out, com.gallerel.corba.trading.trader.IT_TraderReplication.AddProxyInfo _s)
    {
        // Timestamp (64-bit), replica_id (32-bit) and id go out before the nested ProxyInfo, and
        // read must take them back with the same widths in the same order.
        _out.write_longlong(_s.timestamp);
        _out.write_long(_s.replica_id);
        _out.write_string(_s.id);
        org.omg.CosTrading.ProxyPackage.ProxyInfoHelper.write(_out, _s.info);
    }

    public static void insert(org.omg.CORBA.Any any, com.gallerel.corba.trading.trader.IT_TraderReplication.AddProxyInfo _s)
    {
        // The Any's TypeCode is set before the fields are written to its output stream.
        any.type(type());
        write(any.create_output_stream(), _s);
    }

    public static com.gallerel.corba.trading.trader.IT_TraderReplication.AddProxyInfo read(org.omg.CORBA.portable.InputStream _in)
    {
        // A new struct is built on each call and filled in wire order.
        com.gallerel.corba.trading.trader.IT_TraderReplication.AddProxyInfo _s = new com.gallerel.corba.trading.trader.IT_TraderReplication.AddProxyInfo();
        _s.timestamp = _in.read_longlong();
        _s.replica_id = _in.read_long();
        _s.id = _in.read_string();
        _s.info = org.omg.CosTrading.ProxyPackage.ProxyInfoHelper.read(_in);
        return _s;
    }

    public static java.lang.String id()
    {
        return  "IDL:iona.com/IT_TraderReplication/AddProxyInfo:1.0";
    }

    public static org.omg.CORBA.ORB _orb()
    {
        return org.omg.CORBA.ORB.init();
    }

}
