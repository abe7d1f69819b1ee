/*
 * Converts AttributeInfo values to and from CORBA streams and Any containers, and describes their
 * layout as a struct TypeCode. insert and extract wrap write and read with the TypeCode from
 * type(), which is built lazily and cached in a static field shared by all callers. read, write
 * and the member list in type() walk the sixteen fields in the same order, and that order is the
 * wire format: changing one of them without the others breaks decoding.
 */
package com.gallerel.corba.trading.trader.IT_Trading;

import org.omg.CORBA.ORB;
import org.omg.CORBA.StructMember;
import org.omg.CORBA.TCKind;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public class AttributeInfoHelper
{

    /**
     * Cached struct TypeCode; null until type() first runs, then reused by insert, extract and
     * AttributeInfoHolder._type.
     */
    private static TypeCode _type = null;

    /**
     * Tags the Any with the struct TypeCode first and then marshals s into the Any's output
     * stream, so a later extract finds a matching type.
     */
    public static void insert(org.omg.CORBA.Any any, AttributeInfo s)
    {
        any.type(type());
        OutputStream _stream = any.create_output_stream();
        write(_stream, s);
    }

    /**
     * Rejects an Any whose TypeCode is not equal to this struct's by throwing BAD_TYPECODE before
     * any bytes are read, then decodes the fields with read.
     */
    public static AttributeInfo extract(org.omg.CORBA.Any any)
    {
        if (!any.type().equal(type()))
            throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
        InputStream _stream = any.create_input_stream();
        return read(_stream);
    }

    /**
     * Builds the TypeCode on a call that finds _type null and returns the cached object
     * afterwards; member names and kinds must follow the same field order as read and write.
     */
    public static TypeCode type()
    {
        if (_type == null)
        {
            StructMember[] members = new StructMember[16];

            TypeCode _request_id_stem = com.gallerel.corba.trading.trader.IT_Trading.AttributeInfoPackage.request_id_stemHelper.type();
            members[0] = new StructMember("request_id_stem", _request_id_stem, null);
            // Every int field is described as tk_ulong and every boolean as tk_boolean, matching
            // the read_ulong and read_boolean calls in read.
            TypeCode _def_search_card = _orb().get_primitive_tc(TCKind.tk_ulong);
            members[1] = new StructMember("def_search_card", _def_search_card, null);
            TypeCode _max_search_card = _orb().get_primitive_tc(TCKind.tk_ulong);
            members[2] = new StructMember("max_search_card", _max_search_card, null);
            TypeCode _def_match_card = _orb().get_primitive_tc(TCKind.tk_ulong);
            members[3] = new StructMember("def_match_card", _def_match_card, null);
            TypeCode _max_match_card = _orb().get_primitive_tc(TCKind.tk_ulong);
            members[4] = new StructMember("max_match_card", _max_match_card, null);
            TypeCode _def_return_card = _orb().get_primitive_tc(TCKind.tk_ulong);
            members[5] = new StructMember("def_return_card", _def_return_card, null);
            TypeCode _max_return_card = _orb().get_primitive_tc(TCKind.tk_ulong);
            members[6] = new StructMember("max_return_card", _max_return_card, null);
            TypeCode _max_list = _orb().get_primitive_tc(TCKind.tk_ulong);
            members[7] = new StructMember("max_list", _max_list, null);
            TypeCode _supports_modifiable_properties = _orb().get_primitive_tc(TCKind.tk_boolean);
            members[8] = new StructMember("supports_modifiable_properties", _supports_modifiable_properties, null);
            TypeCode _supports_dynamic_properties = _orb().get_primitive_tc(TCKind.tk_boolean);
            members[9] = new StructMember("supports_dynamic_properties", _supports_dynamic_properties, null);
            TypeCode _supports_proxy_offers = _orb().get_primitive_tc(TCKind.tk_boolean);
            members[10] = new StructMember("supports_proxy_offers", _supports_proxy_offers, null);
            TypeCode _def_hop_count = _orb().get_primitive_tc(TCKind.tk_ulong);
            members[11] = new StructMember("def_hop_count", _def_hop_count, null);
            TypeCode _max_hop_count = _orb().get_primitive_tc(TCKind.tk_ulong);
            members[12] = new StructMember("max_hop_count", _max_hop_count, null);
            // The three FollowOption members reuse the TypeCode from FollowOptionHelper, so their
            // description follows that enum's definition.
            TypeCode _def_follow_policy = org.omg.CosTrading.FollowOptionHelper.type();
            members[13] = new StructMember("def_follow_policy", _def_follow_policy, null);
            TypeCode _max_follow_policy = org.omg.CosTrading.FollowOptionHelper.type();
            members[14] = new StructMember("max_follow_policy", _max_follow_policy, null);
            TypeCode _max_link_follow_policy = org.omg.CosTrading.FollowOptionHelper.type();
            members[15] = new StructMember("max_link_follow_policy", _max_link_follow_policy, null);
            // The repository id from id() is embedded here and is part of what equal compares in
            // extract, so changing id() makes Anys tagged with the old id fail extraction.
            _type = _orb().create_struct_tc(id(), "AttributeInfo", members);
        }
        return _type;
    }

    /**
     * ORB.init() with no arguments returns the process-wide singleton ORB, used here only as a
     * TypeCode factory.
     */
    public static ORB _orb()
    {
        return ORB.init();
    }

    public static String id()
    {
        return "IDL:iona.com/IT_Trading/AttributeInfo:1.0";
    }

    /**
     * Creates an empty AttributeInfo and fills it field by field; the stream must hold exactly the
     * sequence produced by write, or later fields are decoded from the wrong bytes.
     */
    public static AttributeInfo read(InputStream _stream)
    {
        AttributeInfo result = new AttributeInfo();
        result.request_id_stem = com.gallerel.corba.trading.trader.IT_Trading.AttributeInfoPackage.request_id_stemHelper.read(_stream);
        result.def_search_card = _stream.read_ulong();
        result.max_search_card = _stream.read_ulong();
        result.def_match_card = _stream.read_ulong();
        result.max_match_card = _stream.read_ulong();
        result.def_return_card = _stream.read_ulong();
        result.max_return_card = _stream.read_ulong();
        result.max_list = _stream.read_ulong();
        // Three booleans sit between the runs of ulongs; the stream inserts and skips any
        // alignment padding itself, so only the order of calls has to match write.
        result.supports_modifiable_properties = _stream.read_boolean();
        result.supports_dynamic_properties = _stream.read_boolean();
        result.supports_proxy_offers = _stream.read_boolean();
        result.def_hop_count = _stream.read_ulong();
        result.max_hop_count = _stream.read_ulong();
        result.def_follow_policy = org.omg.CosTrading.FollowOptionHelper.read(_stream);
        result.max_follow_policy = org.omg.CosTrading.FollowOptionHelper.read(_stream);
        result.max_link_follow_policy = org.omg.CosTrading.FollowOptionHelper.read(_stream);

        return result;
    }

    /**
     * Writes the fields in the order read expects; s is dereferenced for the first field, so a
     * null s throws NullPointerException before anything is written.
     */
    public static void write(OutputStream _stream, AttributeInfo s)
    {
        com.gallerel.corba.trading.trader.IT_Trading.AttributeInfoPackage.request_id_stemHelper.write(_stream, s.request_id_stem);
        _stream.write_ulong(s.def_search_card);
        _stream.write_ulong(s.max_search_card);
        _stream.write_ulong(s.def_match_card);
        _stream.write_ulong(s.max_match_card);
        _stream.write_ulong(s.def_return_card);
        _stream.write_ulong(s.max_return_card);
        _stream.write_ulong(s.max_list);
        _stream.write_boolean(s.supports_modifiable_properties);
        _stream.write_boolean(s.supports_dynamic_properties);
        _stream.write_boolean(s.supports_proxy_offers);
        _stream.write_ulong(s.def_hop_count);
        _stream.write_ulong(s.max_hop_count);
        org.omg.CosTrading.FollowOptionHelper.write(_stream, s.def_follow_policy);
        org.omg.CosTrading.FollowOptionHelper.write(_stream, s.max_follow_policy);
        org.omg.CosTrading.FollowOptionHelper.write(_stream, s.max_link_follow_policy);
    }

}
