/*
 * Marshals UnmaskTypeInfo. read and write fix the wire order, and type builds and caches a struct
 * TypeCode whose members follow that same order; insert and extract use this TypeCode when the
 * value travels inside an Any.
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

public class UnmaskTypeInfoHelper
{
    public UnmaskTypeInfoHelper()
    {
    }

    public static void insert(Any any, UnmaskTypeInfo info)
    {
        any.type(type());
        OutputStream output = any.create_output_stream();
        write(output, info);
    }

    public static UnmaskTypeInfo extract(Any any)
    {
        // equal requires an exact TypeCode match, so an Any typed with an alias of this struct is
        // refused.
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
        // Built on first use and kept in _type, so every later call returns the same object.
        if(_type == null)
        {
            StructMember members[] = new StructMember[2];
            TypeCode member_tc = null;
            // The member kinds must agree with read and write: tk_longlong for the long timestamp
            // and tk_string for name.
            member_tc = _orb().get_primitive_tc(TCKind.tk_longlong);
            members[0] = new StructMember("timestamp", member_tc, null);
            member_tc = null;
            member_tc = _orb().get_primitive_tc(TCKind.tk_string);
            members[1] = new StructMember("name", member_tc, null);
            _type = _orb().create_struct_tc("IDL:iona.com/IT_TraderReplication/UnmaskTypeInfo:1.0", "UnmaskTypeInfo", members);
        }
        return _type;
    }

    public static ORB _orb()
    {
        return ORB.init();
    }

    public static String id()
    {
        return "IDL:iona.com/IT_TraderReplication/UnmaskTypeInfo:1.0";
    }

    public static UnmaskTypeInfo read(InputStream input)
    {
        // Fields are read as timestamp, then name. write must use the same order, or every later
        // value in the stream is misread.
        UnmaskTypeInfo info = new UnmaskTypeInfo();
        info.timestamp = input.read_longlong();
        info.name = input.read_string();
        return info;
    }

    public static void write(OutputStream output, UnmaskTypeInfo info)
    {
        output.write_longlong(info.timestamp);
        output.write_string(info.name);
    }

    private static TypeCode _type = null;
}
