/*
 * Marshals CreateType values to and from CORBA streams and Any containers, and supplies their
 * struct TypeCode, built on first use and cached in a static field. insert and extract delegate to
 * write and read. These handle name as a string and then ts through TypeStructHelper, the same
 * member order that type() declares.
 */
package com.gallerel.corba.trading.trader.IT_Trading;

import org.omg.CORBA.ORB;
import org.omg.CORBA.StructMember;
import org.omg.CORBA.TCKind;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public class CreateTypeHelper
{

    private static TypeCode _type = null;

    public static void insert(org.omg.CORBA.Any any, CreateType s)
    {
        any.type(type());
        OutputStream _stream = any.create_output_stream();
        write(_stream, s);
    }

    /**
     * An Any whose TypeCode is not equal to this struct's is rejected with BAD_TYPECODE before its
     * stream is opened.
     */
    public static CreateType extract(org.omg.CORBA.Any any)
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

            TypeCode _name = _orb().get_primitive_tc(TCKind.tk_string);
            members[0] = new StructMember("name", _name, null);
            // The ts member takes its TypeCode from TypeStructHelper, so this struct's description
            // changes whenever that nested type's does.
            TypeCode _ts = org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.TypeStructHelper.type();
            members[1] = new StructMember("ts", _ts, null);
            _type = _orb().create_struct_tc(id(), "CreateType", members);
        }
        return _type;
    }

    public static ORB _orb()
    {
        return ORB.init();
    }

    public static String id()
    {
        return "IDL:iona.com/IT_Trading/CreateType:1.0";
    }

    public static CreateType read(InputStream _stream)
    {
        CreateType result = new CreateType();
        result.name = _stream.read_string();
        result.ts = org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.TypeStructHelper.read(_stream);

        return result;
    }

    /**
     * name goes first and ts second, mirroring read; a null s throws NullPointerException before
     * anything is written.
     */
    public static void write(OutputStream _stream, CreateType s)
    {
        _stream.write_string(s.name);
        org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.TypeStructHelper.write(_stream, s.ts);
    }

}
