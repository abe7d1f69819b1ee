/*
 * Marshals the CreateLink struct: a 64-bit timestamp, a name string, a Lookup object reference and
 * two FollowOption values. read and write walk these five members in the order type() declares
 * them, which is the order on the wire. insert labels an Any with type() before writing into it.
 * extract checks that label before reading back and throws BAD_TYPECODE on a mismatch.
 */
package com.gallerel.corba.trading.trader.IT_Trading;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.StructMember;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public class CreateLinkHelper
{
    private static TypeCode _type;
    public static ORB _orb ()
    {
        return ORB.init ();
    }

    public static CreateLink extract (Any any)
    {
        if (!any.type ().equal (type ()))
            throw new BAD_TYPECODE ("Error inserting/extracting value from typecode.");
        return read (any.create_input_stream ());
    }

    public static String id ()
    {
        return "IDL:iona.com/IT_Trading/CreateLink:1.0";
    }

    public static void insert (Any any, CreateLink value)
    {
        any.type (type ());
        OutputStream _stream = any.create_output_stream ();
        write (_stream, value);
    }

    public static CreateLink read (InputStream _stream)
    {
        CreateLink value = new CreateLink ();
        // The timestamp travels as an IDL long long and is read into a Java long. It is signed
        // 64-bit on both sides, so no value changes sign.
        value.timestamp = _stream.read_longlong ();
        value.name = _stream.read_string ();
        // The target is read as an object reference through LookupHelper, not as inline struct
        // data.
        value.target = org.omg.CosTrading.LookupHelper.read (_stream);
        value.pass_on_follow = org.omg.CosTrading.FollowOptionHelper.read (_stream);
        value.limiting_follow = org.omg.CosTrading.FollowOptionHelper.read (_stream);
        return value;
    }

    public static org.omg.CORBA.TypeCode type ()
    {
        if (_type == null)
        {
            // Five slots, filled in wire order. TCKind.tk_longlong and tk_string supply the
            // primitive codes for timestamp and name.
            StructMember[] _s = new StructMember [5];
            TypeCode _tc_timestamp_0 = _orb ().get_primitive_tc (org.omg.CORBA.TCKind.tk_longlong);
            _s[0] = new StructMember ("timestamp", _tc_timestamp_0, null);
            TypeCode _tc_name_0 = _orb ().get_primitive_tc (org.omg.CORBA.TCKind.tk_string);
            _s[1] = new StructMember ("name", _tc_name_0, null);
            TypeCode _tc_target_0 = org.omg.CosTrading.LookupHelper.type ();
            _s[2] = new StructMember ("target", _tc_target_0, null);
            TypeCode _tc_pass_on_follow_0 = org.omg.CosTrading.FollowOptionHelper.type ();
            _s[3] = new StructMember ("pass_on_follow", _tc_pass_on_follow_0, null);
            TypeCode _tc_limiting_follow_0 = org.omg.CosTrading.FollowOptionHelper.type ();
            _s[4] = new StructMember ("limiting_follow", _tc_limiting_follow_0, null);
            // Cached after the first build, so later extract checks reuse the same TypeCode.
            _type = _orb ().create_struct_tc (id (), "CreateLink", _s);
        }
        return _type;
    }

    public static void write (OutputStream _stream, CreateLink value)
    {
        // A null value fails here on the first field access. The later members follow read's
        // order.
        _stream.write_longlong (value.timestamp);
        _stream.write_string (value.name);
        org.omg.CosTrading.LookupHelper.write (_stream, value.target);
        org.omg.CosTrading.FollowOptionHelper.write (_stream, value.pass_on_follow);
        org.omg.CosTrading.FollowOptionHelper.write (_stream, value.limiting_follow);
    }
}
