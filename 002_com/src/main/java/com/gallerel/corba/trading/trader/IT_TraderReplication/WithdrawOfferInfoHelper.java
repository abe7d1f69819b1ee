/*
 * Marshals WithdrawOfferInfo, whose wire form is one string. type lazily builds a one-member
 * struct TypeCode, which insert uses to tag an Any and extract uses to check one.
 */
package com.gallerel.corba.trading.trader.IT_TraderReplication;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.StructMember;
import org.omg.CORBA.TCKind;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public class WithdrawOfferInfoHelper
{
    public WithdrawOfferInfoHelper()
    {
    }

    public static void insert(Any any, WithdrawOfferInfo info)
    {
        any.type(type());
        OutputStream output = any.create_output_stream();
        write(output, info);
    }

    public static WithdrawOfferInfo extract(Any any)
    {
        // equal requires an exact match, so an Any typed with an alias of this struct is refused
        // with BAD_TYPECODE.
        if(!any.type().equal(type()))
        {
            throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");
        } else
        {
            InputStream input = any.create_input_stream();
            return read(input);
        }
    }

    public static TypeCode type()
    {
        // Created once and cached in _type. ORB.init() with no arguments returns the singleton
        // ORB, which is enough for building TypeCodes.
        if(_type == null)
        {
            StructMember members[] = new StructMember[1];
            TypeCode member_tc = null;
            member_tc = _orb().get_primitive_tc(TCKind.tk_string);
            members[0] = new StructMember("id", member_tc, null);
            _type = _orb().create_struct_tc("IDL:iona.com/IT_TraderReplication/WithdrawOfferInfo:1.0", "WithdrawOfferInfo", members);
        }
        return _type;
    }

    public static ORB _orb()
    {
        return ORB.init();
    }

    public static String id()
    {
        return "IDL:iona.com/IT_TraderReplication/WithdrawOfferInfo:1.0";
    }

    public static WithdrawOfferInfo read(InputStream input)
    {
        WithdrawOfferInfo info = new WithdrawOfferInfo();
        // The id is the whole struct, so reading one consumes exactly one string from the stream.
        info.id = input.read_string();
        return info;
    }

    public static void write(OutputStream output, WithdrawOfferInfo info)
    {
        output.write_string(info.id);
    }

    private static TypeCode _type = null;
}
