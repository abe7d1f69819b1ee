/*
 * Marshals the CreateType struct: a name string followed by a TypeStruct from the service type
 * repository package. read and write keep the two members in the order type() declares them.
 * insert labels an Any with type() before streaming into it, and extract verifies that label
 * before reading.
 */
package com.gallerel.corba.trading.trader.IT_Trading;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.StructMember;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public class CreateTypeHelper
{
    private static TypeCode _type;
    public static ORB _orb ()
    {
        return ORB.init ();
    }

    public static CreateType extract (Any any)
    {
        // A mismatched Any is rejected before any bytes are read. This includes an empty Any or
        // one carrying a CreateOffer.
        if (!any.type ().equal (type ()))
            throw new BAD_TYPECODE ("Error inserting/extracting value from typecode.");
        return read (any.create_input_stream ());
    }

    public static String id ()
    {
        return "IDL:iona.com/IT_Trading/CreateType:1.0";
    }

    public static void insert (Any any, CreateType value)
    {
        any.type (type ());
        OutputStream _stream = any.create_output_stream ();
        write (_stream, value);
    }

    public static CreateType read (InputStream _stream)
    {
        CreateType value = new CreateType ();
        value.name = _stream.read_string ();
        // The TypeStruct is decoded after the name by its own helper, so its wire layout is
        // whatever that helper defines.
        value.ts = org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.TypeStructHelper.read (_stream);
        return value;
    }

    public static org.omg.CORBA.TypeCode type ()
    {
        if (_type == null)
        {
            StructMember[] _s = new StructMember [2];
            TypeCode _tc_name_0 = _orb ().get_primitive_tc (org.omg.CORBA.TCKind.tk_string);
            _s[0] = new StructMember ("name", _tc_name_0, null);
            TypeCode _tc_ts_0 = org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.TypeStructHelper.type ();
            _s[1] = new StructMember ("ts", _tc_ts_0, null);
            // Built once and cached. The repository id from id() distinguishes this struct from
            // other two-member structs.
            _type = _orb ().create_struct_tc (id (), "CreateType", _s);
        }
        return _type;
    }

    public static void write (OutputStream _stream, CreateType value)
    {
        // A null value fails on this first field access.
        _stream.write_string (value.name);
        org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.TypeStructHelper.write (_stream, value.ts);
    }
}
