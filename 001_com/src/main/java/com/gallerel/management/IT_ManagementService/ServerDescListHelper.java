/*
 * Marshals arrays of ServerDesc as an IDL sequence named by the alias ServerDescList. write sends
 * the element count as a ulong and then each element through ServerDescHelper.write; read takes
 * the count, sizes the array and reads that many elements back. insert and extract move the array
 * through an Any tagged with type().
 */
package com.gallerel.management.IT_ManagementService;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.TypeCodePackage.BadKind;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public class ServerDescListHelper
{
    private static org.omg.CORBA.TypeCode _type = null;
    public static void insert (Any a, ServerDesc[] that)
    {
        a.type (type ());
        org.omg.CORBA.portable.OutputStream out = a.create_output_stream ();
        write (out, that);
    }

    public static ServerDesc[] extract (Any a)
    {
        // Uses equivalent rather than equal, so an Any typed as the bare sequence without the
        // alias also matches.
        if(a.type ().equivalent (type()))
        {
            return read (a.create_input_stream ());
        }
        throw new BAD_TYPECODE ("Error inserting/extracting value from typecode.");
    }

    public static TypeCode type ()
    {
        if(_type == null)
        {
            TypeCode _tc_td_seq_1 = ServerDescHelper.type();
            // A bound of 0 makes the sequence unbounded.
            TypeCode _tc_td_0 = _orb().create_sequence_tc(0, _tc_td_seq_1);
            _type = _orb().create_alias_tc(_id, "ServerDescList", _tc_td_0);
        }
        return _type;
    }

    public static ORB _orb()
    {
        return ORB.init();
    }

    // id 
    public static String id()
    {
        return _id;
    }

    private final static String _id = "IDL:IT_ManagementService/ServerDescList:1.0";

    public static ServerDesc[] read (InputStream _is)
    {
        ServerDesc[] _value = null;
        {
            // The count prefix sizes the array; for example a prefix of 3 leads to three
            // ServerDescHelper.read calls, filling indexes 0, 1 and 2 in order.
            int _l_seq0 = _is.read_ulong ();
            _value = new ServerDesc[_l_seq0];
            try
            {
                {
                    type().content_type(); 
                    for (int _i_seq0 = 0; _i_seq0 < _l_seq0; _i_seq0++)
                    {
                        _value[_i_seq0] = ServerDescHelper.read (_is);
                    }
                }
            }
            catch (BadKind ex)
            {
            }
        }
        return _value;
    }

    public static void write (OutputStream _os, ServerDesc[] _value)
    {
        {
            // The length goes first so read can size its array; an empty array is sent as just a
            // count of 0.
            _os.write_ulong (_value.length);
            for (int _i_seq0 = 0; _i_seq0 < _value.length; _i_seq0++)
            {
                ServerDescHelper.write (_os, _value[_i_seq0]);
            }
        }
    }

}
