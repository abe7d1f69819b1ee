/*
 * Converts an AddLinkInfo struct to and from CORBA streams and Any values, and builds its
 * TypeCode. read and write handle five fields in one fixed order (timestamp, name, target,
 * pass_on_follow, limiting_follow). The members listed in type() follow the same order, so all
 * three methods must change together. insert and extract call the same stream methods, after
 * setting or checking the Any's TypeCode. The TypeCode is built once and then kept in a static
 * field.
 */
package com.gallerel.corba.trading.trader.IT_TraderReplication;

public class AddLinkInfoHelper
{
    /**
     * Holds the TypeCode, which stays null until the first call to type() and is then returned
     * unchanged by every later call.
     */
    private static org.omg.CORBA.TypeCode _type;

    public static com.gallerel.corba.trading.trader.IT_TraderReplication.AddLinkInfo extract(org.omg.CORBA.Any any)
    {
        // equal() compares the whole TypeCode, member names included, so an Any that carries any
        // other type fails here before anything is read from it.
        if(!any.type().equal(type())) throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
        return read(any.create_input_stream());
    }

    public static org.omg.CORBA.TypeCode type()
    {
        if(_type == null)
        {
            // Five members, in the same order that write puts the fields on the wire and read
            // takes them off. The nested members take their TypeCodes from the standard trading
            // helpers.
            org.omg.CORBA.StructMember[] _s = new org.omg.CORBA.StructMember[5];

            org.omg.CORBA.TypeCode _tc_timestamp_0 = _orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_longlong);
            _s[0] = new org.omg.CORBA.StructMember("timestamp", _tc_timestamp_0, null);
            
            org.omg.CORBA.TypeCode _tc_name_0 = _orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string);
            _s[1] = new org.omg.CORBA.StructMember("name", _tc_name_0, null);
            
            org.omg.CORBA.TypeCode _tc_target_0 = org.omg.CosTrading.LookupHelper.type();
            _s[2] = new org.omg.CORBA.StructMember("target", _tc_target_0, null);
            
            org.omg.CORBA.TypeCode _tc_pass_on_follow_0 = org.omg.CosTrading.FollowOptionHelper.type();
            _s[3] = new org.omg.CORBA.StructMember("pass_on_follow", _tc_pass_on_follow_0, null);
            
            org.omg.CORBA.TypeCode _tc_limiting_follow_0 = org.omg.CosTrading.FollowOptionHelper.type();
            _s[4] = new org.omg.CORBA.StructMember("limiting_follow", _tc_limiting_follow_0, null);
            
            // The repository ID comes from id(), so the TypeCode and id() cannot drift apart.
            _type = _orb().create_struct_tc(com.gallerel.corba.trading.trader.IT_TraderReplication.AddLinkInfoHelper.id(), "AddLinkInfo", _s);
        }
        return _type;
    }

    public static void write(org.omg.CORBA.portable.OutputStream _out, com.gallerel.corba.trading.trader.IT_TraderReplication.AddLinkInfo _s)
    {
        // The timestamp leads as a 64-bit long long. read expects exactly this sequence of fields,
        // and reordering any line here breaks every reader.
        _out.write_longlong(_s.timestamp);
        _out.write_string(_s.name);
        org.omg.CosTrading.LookupHelper.write(_out, _s.target);
        org.omg.CosTrading.FollowOptionHelper.write(_out, _s.pass_on_follow);
        org.omg.CosTrading.FollowOptionHelper.write(_out, _s.limiting_follow);
    }

    public static void insert(org.omg.CORBA.Any any, com.gallerel.corba.trading.trader.IT_TraderReplication.AddLinkInfo _s)
    {
        // The Any's TypeCode is set before the value is written, so a later extract compares
        // against this struct's type.
        any.type(type());
        write(any.create_output_stream(), _s);
    }

    public static com.gallerel.corba.trading.trader.IT_TraderReplication.AddLinkInfo read(org.omg.CORBA.portable.InputStream _in)
    {
        // Each call builds a new struct and fills it in the order write used.
        com.gallerel.corba.trading.trader.IT_TraderReplication.AddLinkInfo _s = new com.gallerel.corba.trading.trader.IT_TraderReplication.AddLinkInfo();
        _s.timestamp = _in.read_longlong();
        _s.name = _in.read_string();
        _s.target = org.omg.CosTrading.LookupHelper.read(_in);
        _s.pass_on_follow = org.omg.CosTrading.FollowOptionHelper.read(_in);
        _s.limiting_follow = org.omg.CosTrading.FollowOptionHelper.read(_in);
        return _s;
    }

    public static java.lang.String id()
    {
        return  "IDL:iona.com/IT_TraderReplication/AddLinkInfo:1.0";
    }

    public static org.omg.CORBA.ORB _orb()
    {
        // ORB.init() with no arguments returns the singleton ORB, used here only as a TypeCode
        // factory.
        return org.omg.CORBA.ORB.init();
    }

}
