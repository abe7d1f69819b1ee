/*
 * Converts AttributeInfo structs to and from CORBA streams and Any values, and supplies their
 * TypeCode and repository id. read and write handle the sixteen members in one fixed order, which
 * is also the order type() lists them. That order is the wire format, so all three methods must
 * change together. insert stamps an Any with type() before writing into it, and extract refuses an
 * Any whose type does not equal type(). The TypeCode is built once and kept in a static field that
 * every caller shares.
 */
package com.gallerel.corba.trading.trader.IT_Trading;

import com.gallerel.corba.trading.trader.IT_Trading.AttributeInfoPackage.request_id_stemHelper;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.StructMember;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CosTrading.FollowOptionHelper;

public class AttributeInfoHelper
{
    /**
     * Cached struct TypeCode. It stays null until the first call to type() fills it, and is reused
     * after that.
     */
    private static TypeCode _type;
    /**
     * Returns the singleton ORB from the no-argument ORB.init(). Here it serves only as a factory
     * for TypeCodes.
     */
    public static ORB _orb ()
    {
        return ORB.init ();
    }

    public static AttributeInfo extract (Any any)
    {
        // The check fails with BAD_TYPECODE before any bytes are read. That happens for an empty
        // Any or, for example, one carrying a CreateLink.
        if (!any.type ().equal (type ()))
            throw new BAD_TYPECODE ("Error inserting/extracting value from typecode.");
        return read (any.create_input_stream ());
    }

    public static String id ()
    {
        return "IDL:iona.com/IT_Trading/AttributeInfo:1.0";
    }

    public static void insert (Any any, AttributeInfo value)
    {
        // The type is set before the value is streamed, so the Any is labelled as this struct. A
        // later extract on the same Any then passes its equality check.
        any.type (type ());
        OutputStream _stream = any.create_output_stream ();
        write (_stream, value);
    }

    public static AttributeInfo read (InputStream _stream)
    {
        // Members are read in exactly the order write emits them. A stream written in any other
        // order would put the wrong data into every later field.
        AttributeInfo value = new AttributeInfo ();
        value.request_id_stem = request_id_stemHelper.read (_stream);
        // Each ulong lands in a Java int, so an unsigned value above 2147483647 shows up negative.
        // For example, 4294967295 on the wire reads as -1.
        value.def_search_card = _stream.read_ulong ();
        value.max_search_card = _stream.read_ulong ();
        value.def_match_card = _stream.read_ulong ();
        value.max_match_card = _stream.read_ulong ();
        value.def_return_card = _stream.read_ulong ();
        value.max_return_card = _stream.read_ulong ();
        value.max_list = _stream.read_ulong ();
        // Three booleans sit between the seven ulongs above and the two hop-count ulongs below.
        // Moving one of them shifts every later member.
        value.supports_modifiable_properties = _stream.read_boolean ();
        value.supports_dynamic_properties = _stream.read_boolean ();
        value.supports_proxy_offers = _stream.read_boolean ();
        value.def_hop_count = _stream.read_ulong ();
        value.max_hop_count = _stream.read_ulong ();
        // The last three members are FollowOption values, each decoded by FollowOptionHelper.
        value.def_follow_policy = FollowOptionHelper.read (_stream);
        value.max_follow_policy = FollowOptionHelper.read (_stream);
        value.max_link_follow_policy = FollowOptionHelper.read (_stream);
        return value;
    }

    public static org.omg.CORBA.TypeCode type ()
    {
        // The struct TypeCode is built only on the first call. Later calls return the cached one.
        if (_type == null)
        {
            // There is one slot per member, indexed in the same order that read and write use. The
            // size must match the number of slots filled below.
            StructMember[] _s = new StructMember [16];
            TypeCode _tc_request_id_stem_0 = request_id_stemHelper.type ();
            _s[0] = new StructMember ("request_id_stem", _tc_request_id_stem_0, null);
            TypeCode _tc_def_search_card_0 = _orb ().get_primitive_tc (org.omg.CORBA.TCKind.tk_ulong);
            _s[1] = new StructMember ("def_search_card", _tc_def_search_card_0, null);
            TypeCode _tc_max_search_card_0 = _orb ().get_primitive_tc (org.omg.CORBA.TCKind.tk_ulong);
            _s[2] = new StructMember ("max_search_card", _tc_max_search_card_0, null);
            TypeCode _tc_def_match_card_0 = _orb ().get_primitive_tc (org.omg.CORBA.TCKind.tk_ulong);
            _s[3] = new StructMember ("def_match_card", _tc_def_match_card_0, null);
            TypeCode _tc_max_match_card_0 = _orb ().get_primitive_tc (org.omg.CORBA.TCKind.tk_ulong);
            _s[4] = new StructMember ("max_match_card", _tc_max_match_card_0, null);
            TypeCode _tc_def_return_card_0 = _orb ().get_primitive_tc (org.omg.CORBA.TCKind.tk_ulong);
            _s[5] = new StructMember ("def_return_card", _tc_def_return_card_0, null);
            TypeCode _tc_max_return_card_0 = _orb ().get_primitive_tc (org.omg.CORBA.TCKind.tk_ulong);
            _s[6] = new StructMember ("max_return_card", _tc_max_return_card_0, null);
            TypeCode _tc_max_list_0 = _orb ().get_primitive_tc (org.omg.CORBA.TCKind.tk_ulong);
            _s[7] = new StructMember ("max_list", _tc_max_list_0, null);
            TypeCode _tc_supports_modifiable_properties_0 = _orb ().get_primitive_tc (org.omg.CORBA.TCKind.tk_boolean);
            _s[8] = new StructMember ("supports_modifiable_properties", _tc_supports_modifiable_properties_0, null);
            TypeCode _tc_supports_dynamic_properties_0 = _orb ().get_primitive_tc (org.omg.CORBA.TCKind.tk_boolean);
            _s[9] = new StructMember ("supports_dynamic_properties", _tc_supports_dynamic_properties_0, null);
            TypeCode _tc_supports_proxy_offers_0 = _orb ().get_primitive_tc (org.omg.CORBA.TCKind.tk_boolean);
            _s[10] = new StructMember ("supports_proxy_offers", _tc_supports_proxy_offers_0, null);
            TypeCode _tc_def_hop_count_0 = _orb ().get_primitive_tc (org.omg.CORBA.TCKind.tk_ulong);
            _s[11] = new StructMember ("def_hop_count", _tc_def_hop_count_0, null);
            TypeCode _tc_max_hop_count_0 = _orb ().get_primitive_tc (org.omg.CORBA.TCKind.tk_ulong);
            _s[12] = new StructMember ("max_hop_count", _tc_max_hop_count_0, null);
            TypeCode _tc_def_follow_policy_0 = FollowOptionHelper.type ();
            _s[13] = new StructMember ("def_follow_policy", _tc_def_follow_policy_0, null);
            TypeCode _tc_max_follow_policy_0 = FollowOptionHelper.type ();
            _s[14] = new StructMember ("max_follow_policy", _tc_max_follow_policy_0, null);
            TypeCode _tc_max_link_follow_policy_0 = FollowOptionHelper.type ();
            _s[15] = new StructMember ("max_link_follow_policy", _tc_max_link_follow_policy_0, null);
            // The repository id from id() and the name AttributeInfo label the struct. extract
            // compares incoming Any types against this result.
            _type = _orb ().create_struct_tc (id (), "AttributeInfo", _s);
        }
        return _type;
    }

    public static void write (OutputStream _stream, AttributeInfo value)
    {
        // Write order mirrors read exactly: the stem, seven ulongs, three booleans, two ulongs,
        // then three FollowOptions. A null value fails on this first field access.
        request_id_stemHelper.write (_stream, value.request_id_stem);
        _stream.write_ulong (value.def_search_card);
        _stream.write_ulong (value.max_search_card);
        _stream.write_ulong (value.def_match_card);
        _stream.write_ulong (value.max_match_card);
        _stream.write_ulong (value.def_return_card);
        _stream.write_ulong (value.max_return_card);
        _stream.write_ulong (value.max_list);
        _stream.write_boolean (value.supports_modifiable_properties);
        _stream.write_boolean (value.supports_dynamic_properties);
        _stream.write_boolean (value.supports_proxy_offers);
        _stream.write_ulong (value.def_hop_count);
        _stream.write_ulong (value.max_hop_count);
        FollowOptionHelper.write (_stream, value.def_follow_policy);
        FollowOptionHelper.write (_stream, value.max_follow_policy);
        FollowOptionHelper.write (_stream, value.max_link_follow_policy);
    }
}
