/*
 * Converts the AlreadyConnected exception, which has no fields, to and from CORBA streams and Any
 * values. On the wire the exception is only its repository id string: write emits it, and read
 * consumes it and returns a new instance. insert and extract wrap these two methods and use a
 * typecode that type() builds once, then compare against it on extraction.
 */
package com.gallerel.corba.IT_NodeDaemon;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.StructMember;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public class AlreadyConnectedHelper
{
    private static TypeCode _type = null;

    public static void insert(Any any, AlreadyConnected ex) 
    {
        any.type(type());
        AlreadyConnectedHelper.write(any.create_output_stream(), ex);
    }

    public static AlreadyConnected extract(Any any) 
    {
        // An Any whose typecode differs from this exception's is rejected with BAD_TYPECODE before
        // anything is read from it.
        if (!any.type().equal(type()))
            throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");

        return AlreadyConnectedHelper.read(any.create_input_stream());
    }

    public static TypeCode type() 
    {
        // The typecode is built on first call and cached, and later calls return the same object.
        // The member array is empty because the exception carries no fields.
        if (_type == null) {
            StructMember[] _members = new StructMember[0];

            _type = _orb().create_exception_tc(
                "IDL:IT_NodeDaemon/AlreadyConnected:1.0", 
                "AlreadyConnected", 
                _members);
        }

        return _type;
    }

    public static ORB _orb()
    {
        return ORB.init();
    }

    public static String id() 
    {
        return "IDL:IT_NodeDaemon/AlreadyConnected:1.0";
    }

    public static AlreadyConnected read(InputStream in) 
    {
        AlreadyConnected out = null;

        // skip the repository id
        in.read_string();
        out = new AlreadyConnected();

        return out;
    }

    public static void write(OutputStream out, AlreadyConnected ex) 
    {
        out.write_string(id());
    }
}
