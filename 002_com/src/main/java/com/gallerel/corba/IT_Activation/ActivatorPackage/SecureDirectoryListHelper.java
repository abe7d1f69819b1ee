/*
 * Converts a sequence of strings to and from CORBA streams and Any values under a named alias
 * typecode. insert and extract wrap write and read with the typecode from type(), which is built
 * on first use from the default ORB and then reused. On the wire, write emits the element count as
 * an unsigned long and then each string, and read expects that same order.
 */
package com.gallerel.corba.IT_Activation.ActivatorPackage;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TCKind;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.TypeCodePackage.BadKind;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public class SecureDirectoryListHelper
{

    public SecureDirectoryListHelper()
    {
    }

    public static void insert(Any a, String t[])
    {
        a.type(type());
        write(a.create_output_stream(), t);
    }

    public static String[] extract(Any a)
    {
        // An Any whose typecode is not equivalent to this alias is refused, rather than having
        // unrelated bytes read as strings.
        if(!a.type().equivalent(type()))
        {
            throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");
        } else
        {
            return read(a.create_input_stream());
        }
    }

    private static TypeCode _type;

    public static TypeCode type()
    {
        // Built lazily: the string typecode is wrapped as an unbounded sequence (bound 0), then
        // aliased under id().
        if(_type == null)
        {
            TypeCode _string_tc = _orb().get_primitive_tc(TCKind.tk_string);
            TypeCode _array_tc = _orb().create_sequence_tc(0, _string_tc);
            _type = _orb().create_alias_tc(id(), "SecureDirectoryList", _array_tc);
        }
        return _type;
    }

    public static ORB _orb()
    {
        return ORB.init();
    }

    public static String id()
    {
        return "IDL:iona.com/IT_Activation/Activator/SecureDirectoryList:1.0";
    }

    public static String[] read(InputStream i)
    {
        String sequence[] = null;
        // The count comes first, so a count of zero yields an empty array and no strings are read.
        int len = i.read_ulong();
        sequence = new String[len];
        try
        {
            TypeCode _memberType = type().content_type();
            int _i = 0;
            do
            {
                if(_i >= len)
                {
                    break;
                }
                sequence[_i] = i.read_string();
                _i++;
            } while(true);
        }
        catch(BadKind _ex) { }
        return sequence;
    }

    public static void write(OutputStream o, String s[])
    {
        o.write_ulong(s.length);
        for(int _i = 0; _i < s.length; _i++)
        {
            o.write_string(s[_i]);
        }

    }
}
