/*
 * Marshals NodeDaemonList, an unbounded sequence of NodeDaemonEntry, as a ulong length followed by
 * each entry. Its TypeCode is an alias named NodeDaemonList over that sequence.
 */
package com.gallerel.corba.IT_NodeDaemon;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.TypeCodePackage.BadKind;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public class NodeDaemonListHelper
{
    private static TypeCode _type;

    public static void insert(org.omg.CORBA.Any _any, NodeDaemonEntry[] _value)
    {
        _any.type(type());
        write(_any.create_output_stream(), _value);
    }

    public static NodeDaemonEntry[] extract(Any _any)
    {
        // Uses equivalent, unlike NodeDaemonEntryHelper's equal, so an Any typed with the bare
        // sequence rather than the alias is accepted too.
        if(!_any.type().equivalent(type()))
        {
            throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");
        }
        return read(_any.create_input_stream());
    }

    public static TypeCode type()
    {
        if(_type == null)
        {
            TypeCode _tcOf_members0 = NodeDaemonEntryHelper.type();
            // A bound of 0 makes the sequence unbounded.
            _tcOf_members0 = _orb().create_sequence_tc(0,
                    _tcOf_members0);
            String _id = "IDL:IT_NodeDaemon/NodeDaemonList:1.0";
            _type = _orb().create_alias_tc(_id, "NodeDaemonList", _tcOf_members0);
        }
        return _type;
    }

    public static org.omg.CORBA.ORB _orb()
    {
        return org.omg.CORBA.ORB.init();
    }

    public static String id()
    {
        return "IDL:IT_NodeDaemon/NodeDaemonList:1.0";
    }

    public static NodeDaemonEntry[] read(InputStream _in)
    {
        NodeDaemonEntry[] _value;
        // The ulong count sizes the array. For example, a count of 2 gives a two-slot array that
        // the loop then fills with two entries.
        int _len0 = _in.read_ulong();
        _value = new NodeDaemonEntry[_len0];

        {
            try
            {
                // content_type() is valid on an alias typecode, so BadKind does not arise for the
                // type built above.
                type().content_type();
                for(int i=0; i < _value.length; i++)
                {
                    _value[i] = NodeDaemonEntryHelper.read(_in);
                }
            }
            catch(BadKind _d){}
        }
        return _value;
    }

    public static void write(OutputStream _out, NodeDaemonEntry[] _value)
    {
        // write the length, followed by the elements
        _out.write_ulong(_value.length);
        {
            // Entries are written in array order, and read restores that order. An empty array
            // writes only the count 0.
            for(int i=0; i < _value.length; i++)
            {
                NodeDaemonEntryHelper.write(_out, _value[i]);
            }
        }
    }
}
