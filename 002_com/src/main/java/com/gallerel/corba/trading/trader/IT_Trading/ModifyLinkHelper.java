/*
 * Marshals the four-field ModifyLink struct to and from CDR streams and Anys. type() builds a
 * struct TypeCode once and caches it. read and write move the fields in one fixed order:
 * timestamp, name, pass_on_follow, limiting_follow. The two FollowOption fields are passed to
 * FollowOptionHelper. insert sets the TypeCode and extract checks it around those calls.
 */
package com.gallerel.corba.trading.trader.IT_Trading;

/**
 * Helper class for : ModifyLink
 *  
 */
public class ModifyLinkHelper
{

    private static org.omg.CORBA.TypeCode _type;
/**
 * Insert ModifyLink into an Any
 * 
 */
    public static void insert(org.omg.CORBA.Any any, com.gallerel.corba.trading.trader.IT_Trading.ModifyLink value)
    {
        // The TypeCode is set before marshalling, so type() is built here if it is not yet cached.
        any.type(type());
        org.omg.CORBA.portable.OutputStream _stream = any.create_output_stream();
            write(_stream, value);
    }
/**
 * Extract ModifyLink from an Any
 * 
 */
    public static com.gallerel.corba.trading.trader.IT_Trading.ModifyLink extract(org.omg.CORBA.Any any)
    {
        // A mismatching TypeCode throws BAD_TYPECODE before the Any's stream is touched.
        if  (!any.type().equal(type()))
	    throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");

        return read(any.create_input_stream());
    }
/**
 * Return the TypeCode for ModifyLink 
 * 
 */
    public static org.omg.CORBA.TypeCode type()
    {
        if (_type == null) {
            org.omg.CORBA.StructMember _s23[] = null;
            // Four slots, one per field, in the same order as the fields and as the stream.
            _s23 = new org.omg.CORBA.StructMember[4];
                org.omg.CORBA.TypeCode _tc_timestamp24_0;
                    // tk_longlong is a 64-bit signed integer like Java long, so any timestamp, for
                    // example Long.MIN_VALUE, goes out and comes back unchanged.
                    _tc_timestamp24_0 = _orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_longlong);
                    _s23[0] = new org.omg.CORBA.StructMember(
                        "timestamp",
                        _tc_timestamp24_0,
                        null);
                org.omg.CORBA.TypeCode _tc_name25_0;
                    _tc_name25_0 = _orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string);
                    _s23[1] = new org.omg.CORBA.StructMember(
                        "name",
                        _tc_name25_0,
                        null);
                org.omg.CORBA.TypeCode _tc_pass_on_follow26_0;
                    // Both follow fields share the FollowOption TypeCode, so only the member names
                    // tell them apart.
                    _tc_pass_on_follow26_0 = org.omg.CosTrading.FollowOptionHelper.type();
                    _s23[2] = new org.omg.CORBA.StructMember(
                        "pass_on_follow",
                        _tc_pass_on_follow26_0,
                        null);
                org.omg.CORBA.TypeCode _tc_limiting_follow27_0;
                    _tc_limiting_follow27_0 = org.omg.CosTrading.FollowOptionHelper.type();
                    _s23[3] = new org.omg.CORBA.StructMember(
                        "limiting_follow",
                        _tc_limiting_follow27_0,
                        null);
            _type = _orb().create_struct_tc(
                id(), "ModifyLink", _s23);
            }
        return _type;
    }
/**
 * initialize and return the orb instance 
 * 
 */
    public static org.omg.CORBA.ORB _orb()
    {
        // The no-argument ORB.init returns the singleton ORB, which is enough to create these
        // TypeCodes.
        return org.omg.CORBA.ORB.init();
    }
/**
 * Return the repository ID for ModifyLink
 * 
 */
    public static java.lang.String id()
    {
        return "IDL:iona.com/IT_Trading/ModifyLink:1.0";
    }
/**
 * Read  ModifyLink from a marshalled stream
 * 
 */
    public static com.gallerel.corba.trading.trader.IT_Trading.ModifyLink read(org.omg.CORBA.portable.InputStream _stream)
    {
        com.gallerel.corba.trading.trader.IT_Trading.ModifyLink value = new com.gallerel.corba.trading.trader.IT_Trading.ModifyLink();
        // Reads must follow the write order exactly. If the two FollowOption reads were swapped,
        // their values would be exchanged with no error, because both have the same type.
        value.timestamp = _stream.read_longlong();
        value.name = _stream.read_string();
        value.pass_on_follow = org.omg.CosTrading.FollowOptionHelper.read(_stream);
        value.limiting_follow = org.omg.CosTrading.FollowOptionHelper.read(_stream);
        return value;
    }
/**
 * Write ModifyLink into a marshalled stream
 * 
 */
    public static void write(org.omg.CORBA.portable.OutputStream _stream, com.gallerel.corba.trading.trader.IT_Trading.ModifyLink value)
    {
        // Writes the fields in the TypeCode's member order, and read takes them in the same order.
        // A null value throws NullPointerException here.
        _stream.write_longlong(value.timestamp);
        _stream.write_string(value.name);
        org.omg.CosTrading.FollowOptionHelper.write(_stream, value.pass_on_follow);
        org.omg.CosTrading.FollowOptionHelper.write(_stream, value.limiting_follow);
    }
}
