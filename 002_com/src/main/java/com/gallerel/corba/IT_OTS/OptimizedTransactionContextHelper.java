/*
 * Converts OptimizedTransactionContext structs to and from CORBA streams and Any values. The type
 * code describes a two-member struct, a Control followed by a Terminator. read and write use that
 * same order, so a stream written here reads back field for field. insert and extract add the
 * Any's type tag on top of write and read.
 */
package com.gallerel.corba.IT_OTS;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.StructMember;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CosTransactions.ControlHelper;
import org.omg.CosTransactions.TerminatorHelper;

public class OptimizedTransactionContextHelper
{
    public static void insert(Any any, OptimizedTransactionContext value)
    {
        any.type(type());
        write(any.create_output_stream(), value);
    }

    public static OptimizedTransactionContext extract(Any any)
    {
        // extract rejects any Any whose type code is not equal to this struct's, before it reads
        // the Any's stream.
        if (!any.type().equal(type()))
            throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");
        return read(any.create_input_stream());
    }

    private static TypeCode _type;

    public static TypeCode type()
    {
        // The type code is built on the first call and cached in _type, so later calls return the
        // same TypeCode object.
        if (_type == null)
        {
            StructMember members[] = new StructMember[2];
            TypeCode tmpTypeCode = ControlHelper.type();
            // Member order here must match the order that read and write use on the stream: c
            // first, then t.
            members[0] = new StructMember("c", tmpTypeCode, null);
            tmpTypeCode = TerminatorHelper.type();
            members[1] = new StructMember("t", tmpTypeCode, null);
            _type = _orb().create_struct_tc(id(), "OptimizedTransactionContext", members);
        }
        return _type;
    }

    public static ORB _orb()
    {
        // With no arguments, ORB.init returns the process-wide singleton ORB, which is enough for
        // building type codes.
        return ORB.init();
    }

    public static String id()
    {
        return "IDL:iona.com/IT_OTS/OptimizedTransactionContext:1.0";
    }

    public static OptimizedTransactionContext read(InputStream input)
    {
        OptimizedTransactionContext result = new OptimizedTransactionContext();
        result.c = ControlHelper.read(input);
        result.t = TerminatorHelper.read(input);
        return result;
    }

    public static void write(OutputStream output, OptimizedTransactionContext value)
    {
        ControlHelper.write(output, value.c);
        TerminatorHelper.write(output, value.t);
    }

}
