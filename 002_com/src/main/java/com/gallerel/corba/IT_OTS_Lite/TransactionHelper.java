/*
 * Marshals Transaction object references and turns generic CORBA objects into Transaction
 * instances. write puts the reference on the stream, and read takes one back and sends it through
 * narrow. insert and extract wrap that pair with this interface's type code.
 */
package com.gallerel.corba.IT_OTS_Lite;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;

public class TransactionHelper
{
    public static void insert(Any any, Transaction value)
    {
        any.type(type());
        write(any.create_output_stream(), value);
    }

    public static Transaction extract(Any any)
    {
        if (!any.type().equal(type()))
            throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");
        return read(any.create_input_stream());
    }

    private static TypeCode _type;

    public static TypeCode type()
    {
        // Created on the first call and cached, so every caller shares one interface type code for
        // this repository ID.
        if (_type == null)
            _type = _orb().create_interface_tc(id(), "Transaction");
        return _type;
    }

    public static ORB _orb()
    {
        return ORB.init();
    }

    public static String id()
    {
        return "IDL:iona.com/IT_OTS_Lite/Transaction:1.0";
    }

    public static Transaction read(InputStream input)
    {
        // The reference read from the stream goes through narrow, so a remote reference comes back
        // as a _TransactionStub and not as a raw CORBA object.
        return narrow(input.read_Object());
    }

    public static void write(OutputStream output, Transaction value)
    {
        output.write_Object(value);
    }

    public static Transaction narrow(org.omg.CORBA.Object obj)
        throws BAD_PARAM
    {
        if (obj == null)
            return null;
        if (obj instanceof Transaction)
            return (Transaction)obj;
        // A remote object that reports this repository ID gets a new _TransactionStub that shares
        // its delegate, so the stub forwards calls over the original reference. The cast assumes
        // obj is an ObjectImpl.
        if (obj._is_a(id()))
        {
            _TransactionStub stub = new _TransactionStub();
            stub._set_delegate(((ObjectImpl)obj)._get_delegate());
            return stub;
        } else
        {
            // Objects that are neither local Transactions nor of this repository ID are rejected.
            throw new BAD_PARAM();
        }
    }

}
