/*
 * Marshals the CreateOffer struct: an id string followed by an OfferInfo from the CosTrading
 * Register package. The string is always written first and read first, matching the member order
 * in type(). insert and extract move the struct through an Any, and extract rejects an Any whose
 * TypeCode differs from type().
 */
package com.gallerel.corba.trading.trader.IT_Trading;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.StructMember;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public class CreateOfferHelper
{
    private static TypeCode _type;
    public static ORB _orb ()
    {
        return ORB.init ();
    }

    public static CreateOffer extract (Any any)
    {
        // A CreateProxy also has an id and an info member, but an Any holding one still fails here
        // because the repository ids differ.
        if (!any.type ().equal (type ()))
            throw new BAD_TYPECODE ("Error inserting/extracting value from typecode.");
        return read (any.create_input_stream ());
    }

    public static String id ()
    {
        return "IDL:iona.com/IT_Trading/CreateOffer:1.0";
    }

    public static void insert (Any any, CreateOffer value)
    {
        any.type (type ());
        OutputStream _stream = any.create_output_stream ();
        write (_stream, value);
    }

    public static CreateOffer read (InputStream _stream)
    {
        CreateOffer value = new CreateOffer ();
        value.id = _stream.read_string ();
        // The OfferInfo is decoded right after the id, by its own helper.
        value.info = org.omg.CosTrading.RegisterPackage.OfferInfoHelper.read (_stream);
        return value;
    }

    public static org.omg.CORBA.TypeCode type ()
    {
        if (_type == null)
        {
            StructMember[] _s = new StructMember [2];
            TypeCode _tc_id_0 = _orb ().get_primitive_tc (org.omg.CORBA.TCKind.tk_string);
            _s[0] = new StructMember ("id", _tc_id_0, null);
            TypeCode _tc_info_0 = org.omg.CosTrading.RegisterPackage.OfferInfoHelper.type ();
            _s[1] = new StructMember ("info", _tc_info_0, null);
            // Built once and cached. The repository id from id() is what separates this struct
            // from the similarly shaped CreateProxy and CreateType.
            _type = _orb ().create_struct_tc (id (), "CreateOffer", _s);
        }
        return _type;
    }

    public static void write (OutputStream _stream, CreateOffer value)
    {
        // A null value fails on this first field access.
        _stream.write_string (value.id);
        org.omg.CosTrading.RegisterPackage.OfferInfoHelper.write (_stream, value.info);
    }
}
