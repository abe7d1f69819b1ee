/*
 * Marshals CreateLink values to and from CORBA streams and Any containers, and supplies their
 * struct TypeCode, cached lazily in a static field. insert and extract wrap write and read. The
 * five members are handled in one fixed order across type(), read and write, and that order
 * defines the wire layout.
 */
package com.gallerel.corba.trading.trader.IT_Trading;

import org.omg.CORBA.ORB;
import org.omg.CORBA.StructMember;
import org.omg.CORBA.TCKind;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public class CreateLinkHelper
{

    private static TypeCode _type = null;

    public static void insert(org.omg.CORBA.Any any, CreateLink s)
    {
        any.type(type());
        OutputStream _stream = any.create_output_stream();
        write(_stream, s);
    }

    /**
     * Throws BAD_TYPECODE when the Any's TypeCode is not equal to this struct's, so a mismatched
     * Any is never decoded.
     */
    public static CreateLink extract(org.omg.CORBA.Any any)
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
            StructMember[] members = new StructMember[5];

            TypeCode _timestamp = _orb().get_primitive_tc(TCKind.tk_longlong);
            members[0] = new StructMember("timestamp", _timestamp, null);
            TypeCode _name = _orb().get_primitive_tc(TCKind.tk_string);
            members[1] = new StructMember("name", _name, null);
            // The target member takes its TypeCode from LookupHelper, so it is described as a
            // reference to that interface rather than as a primitive.
            TypeCode _target = org.omg.CosTrading.LookupHelper.type();
            members[2] = new StructMember("target", _target, null);
            TypeCode _pass_on_follow = org.omg.CosTrading.FollowOptionHelper.type();
            members[3] = new StructMember("pass_on_follow", _pass_on_follow, null);
            TypeCode _limiting_follow = org.omg.CosTrading.FollowOptionHelper.type();
            members[4] = new StructMember("limiting_follow", _limiting_follow, null);
            _type = _orb().create_struct_tc(id(), "CreateLink", members);
        }
        return _type;
    }

    public static ORB _orb()
    {
        return ORB.init();
    }

    public static String id()
    {
        return "IDL:iona.com/IT_Trading/CreateLink:1.0";
    }

    public static CreateLink read(InputStream _stream)
    {
        CreateLink result = new CreateLink();
        // Order must mirror write: timestamp, name, target, then the two follow options; swapping
        // any two calls decodes later fields from the wrong bytes.
        result.timestamp = _stream.read_longlong();
        result.name = _stream.read_string();
        result.target = org.omg.CosTrading.LookupHelper.read(_stream);
        result.pass_on_follow = org.omg.CosTrading.FollowOptionHelper.read(_stream);
        result.limiting_follow = org.omg.CosTrading.FollowOptionHelper.read(_stream);

        return result;
    }

    /**
     * s is dereferenced for the first field, so a null s throws NullPointerException before
     * anything reaches the stream.
     */
    public static void write(OutputStream _stream, CreateLink s)
    {
        _stream.write_longlong(s.timestamp);
        _stream.write_string(s.name);
        org.omg.CosTrading.LookupHelper.write(_stream, s.target);
        org.omg.CosTrading.FollowOptionHelper.write(_stream, s.pass_on_follow);
        org.omg.CosTrading.FollowOptionHelper.write(_stream, s.limiting_follow);
    }

}
