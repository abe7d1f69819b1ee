/*
 * Converts String arrays to and from CORBA streams and Any values as an aliased unbounded sequence
 * of strings. It uses the same layout as the credential list helper: a ulong count, then each
 * element through read_string or write_string, with the alias TypeCode built once and cached.
 */
package com.gallerel.corba.IT_GenericSecurityToolkit;

import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.TCKind;

public class StringArrayHelper
{
    public static void insert(org.omg.CORBA.Any _a, String[] _t)
    {
        _a.type(type());
        write(_a.create_output_stream(), _t);
    }

    public static String[] extract(org.omg.CORBA.Any _a)
    {
        if(!_a.type().equivalent(type()))
            throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");
        else
            return read(_a.create_input_stream());
    }

    public static org.omg.CORBA.TypeCode type()
    {
        if(_type == null)
        {
            // The element type is the primitive unbounded string TypeCode.
            org.omg.CORBA.TypeCode _tc = _orb().get_primitive_tc(TCKind.tk_string);
            _tc = _orb().create_sequence_tc(0, _tc);
            _type = _orb().create_alias_tc(id(), "StringArray", _tc);
        }
        return _type;
    }

    public static org.omg.CORBA.ORB _orb()
    {
        return org.omg.CORBA.ORB.init();
    }

    public static String id()
    {
        return "IDL:IT_GenericSecurityToolkit/StringArray:1.0";
    }

    public static String[] read(org.omg.CORBA.portable.InputStream _in)
    {
        String _result[] = null;
        // For example, a count of 2 followed by two strings yields a two-element array.
        int length = _in.read_ulong();
        _result = new String[length];
        try
        {
            type().content_type();
            // A count of zero skips the loop and returns an empty array, not null.
            for(int i = 0; i < _result.length; i++)
                _result[i] = _in.read_string();
        }
        catch(org.omg.CORBA.TypeCodePackage.BadKind _ex) { }

        return _result;
    }

    public static void write(org.omg.CORBA.portable.OutputStream _out, String _s[])
    {
        // The count equals _s.length, so read can size its array before it reads any element.
        _out.write_ulong(_s.length);
        for(int i = 0; i < _s.length; i++)
            _out.write_string(_s[i]);

    }

    private static org.omg.CORBA.TypeCode _type = null;

    public StringArrayHelper()
    {
    }

}
