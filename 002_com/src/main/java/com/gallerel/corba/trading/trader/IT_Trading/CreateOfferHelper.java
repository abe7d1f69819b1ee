/*
 * Marshals CreateOffer values to and from CORBA streams and Any containers, and supplies their
 * struct TypeCode, built on first use and cached in a static field. insert and extract both go
 * through write and read. These handle id as a string and then info through OfferInfoHelper, the
 * same order in which the TypeCode lists the members.
 */
package com.gallerel.corba.trading.trader.IT_Trading;

import org.omg.CORBA.ORB;
import org.omg.CORBA.StructMember;
import org.omg.CORBA.TCKind;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public class CreateOfferHelper
{

    private static TypeCode _type = null;

    public static void insert(org.omg.CORBA.Any any, CreateOffer s)
    {
        any.type(type());
        OutputStream _stream = any.create_output_stream();
        write(_stream, s);
    }

    /**
     * A TypeCode mismatch throws BAD_TYPECODE before the Any's stream is opened.
     */
    public static CreateOffer extract(org.omg.CORBA.Any any)
    {
        if (!any.type().equal(type()))
            throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
        InputStream _stream = any.create_input_stream();
        return read(_stream);
    }

    public static TypeCode type()
    {
        if (_type == null)
        {
            StructMember[] members = new StructMember[2];

            TypeCode _id = _orb().get_primitive_tc(TCKind.tk_string);
            members[0] = new StructMember("id", _id, null);
            TypeCode _info = org.omg.CosTrading.RegisterPackage.OfferInfoHelper.type();
            members[1] = new StructMember("info", _info, null);
            // The repository id from id() becomes part of this TypeCode, and extract compares
            // incoming Anys against it.
            _type = _orb().create_struct_tc(id(), "CreateOffer", members);
        }
        return _type;
    }

    public static ORB _orb()
    {
        return ORB.init();
    }

    public static String id()
    {
        return "IDL:iona.com/IT_Trading/CreateOffer:1.0";
    }

    public static CreateOffer read(InputStream _stream)
    {
        CreateOffer result = new CreateOffer();
        result.id = _stream.read_string();
        result.info = org.omg.CosTrading.RegisterPackage.OfferInfoHelper.read(_stream);

        return result;
    }

    /**
     * The string must be written before info because read consumes them in that order.
     */
    public static void write(OutputStream _stream, CreateOffer s)
    {
        _stream.write_string(s.id);
        org.omg.CosTrading.RegisterPackage.OfferInfoHelper.write(_stream, s.info);
    }

}
