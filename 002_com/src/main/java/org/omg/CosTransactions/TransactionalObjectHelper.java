/*
 * Converts TransactionalObject references to and from CORBA Any values and marshalling streams,
 * and narrows plain object references to that interface. insert and extract tag or check the Any
 * with the interface TypeCode from type(), which is built from id() through the ORB on first use
 * and then cached in _type. read and write move the reference as an ordinary object on the stream,
 * and read passes the result through narrow.
 */
package org.omg.CosTransactions;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;

public class TransactionalObjectHelper
{
    /**
     * Null until the first type() call; later calls reuse the stored TypeCode.
     */
    private static TypeCode _type;

    public TransactionalObjectHelper()
    {
    }

    public static void insert(Any any, TransactionalObject transactionalobject)
    {
        any.type(type());
        write(any.create_output_stream(), transactionalobject);
    }

    public static TransactionalObject extract(Any any)
    {
        // Compares whole TypeCodes, so an Any of any other type raises BAD_TYPECODE instead of
        // being read.
        if (any.type().equal(type()))
            return read(any.create_input_stream());
        else
            throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");
    }

    public static TypeCode type()
    {
        if (_type == null)
            _type = _orb().create_interface_tc(id(), "TransactionalObject");
        return _type;
    }

    public static ORB _orb()
    {
        return ORB.init();
    }

    public static String id()
    {
        return "IDL:omg.org/CosTransactions/TransactionalObject:1.0";
    }

    public static TransactionalObject read(InputStream inputstream)
    {
        return narrow(inputstream.read_Object());
    }

    public static void write(OutputStream outputstream, TransactionalObject transactionalobject)
    {
        outputstream.write_Object(transactionalobject);
    }

    public static TransactionalObject narrow(org.omg.CORBA.Object obj)
        throws BAD_PARAM
    {
        if (obj == null)
            return null;
        if (obj instanceof TransactionalObject)
            return (TransactionalObject)obj;
        // An object that is not already of the Java interface but reports this repository id is
        // wrapped in a new stub sharing its delegate; the cast assumes obj is an ObjectImpl.
        if (obj._is_a(id()))
        {
            _TransactionalObjectStub stub = new _TransactionalObjectStub();
            stub._set_delegate(((ObjectImpl)obj)._get_delegate());
            return stub;
        } else
        {
            throw new BAD_PARAM();
        }
    }
}
