/*
 * Converts the FailedToConnect user exception, which has no members, to and from CORBA streams and
 * Any values. Its TypeCode is an exception typecode with an empty member list, built on first use.
 */
package com.gallerel.corba.IT_NodeDaemon;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.StructMember;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public class FailedToConnectHelper
{
    private static TypeCode _type;

    public static void insert(org.omg.CORBA.Any _any, FailedToConnect _value)
    {
        _any.type(type());
        write(_any.create_output_stream(), _value);
    }

    public static FailedToConnect extract(Any _any)
    {
        // The Any's typecode must be equal to this one, not merely equivalent; otherwise
        // BAD_TYPECODE is thrown.
        if(!_any.type().equal(type()))
        {
            throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");
        }
        return read(_any.create_input_stream());
    }

    public static TypeCode type()
    {
        if(_type == null)
        {
            // A zero-length member array makes the typecode describe an exception with no fields.
            StructMember[] _members = new StructMember[0];
            _type = _orb().create_exception_tc(id(), "FailedToConnect", _members);
        }
        return _type;
    }

    public static org.omg.CORBA.ORB _orb()
    {
        // ORB.init() with no arguments returns the singleton ORB, which is used here only as a
        // TypeCode factory.
        return org.omg.CORBA.ORB.init();
    }

    public static String id()
    {
        return "IDL:IT_NodeDaemon/FailedToConnect:1.0";
    }

    public static com.gallerel.corba.IT_NodeDaemon.FailedToConnect read(InputStream _in)
    {
        com.gallerel.corba.IT_NodeDaemon.FailedToConnect _value = new com.gallerel.corba.IT_NodeDaemon.FailedToConnect();

        // the exception has no members, only its repository id
        String _id = _in.read_string();
        return _value;
    }

    public static void write(OutputStream _out, com.gallerel.corba.IT_NodeDaemon.FailedToConnect _value)
    {
        // write the repository id; the exception has no members
        _out.write_string(id());
    }
}
