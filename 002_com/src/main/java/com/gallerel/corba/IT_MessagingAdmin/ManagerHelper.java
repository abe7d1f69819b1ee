/*
 * Converts Manager references to and from Any values and streams, and turns generic object
 * references into Manager proxies. insert and extract use the interface TypeCode that type()
 * builds once. read unmarshals a reference and passes it through narrow, so each value it returns
 * is null, an object that already implements Manager, or a new _ManagerStub that shares the
 * original's delegate.
 */
package com.gallerel.corba.IT_MessagingAdmin;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;

public class ManagerHelper
{

    private static TypeCode _type;

    public static void insert(Any any, Manager val)
    {
        any.type(type());
        OutputStream _stream = any.create_output_stream();
        write(_stream, val);
    }

    public static Manager extract(Any any)
    {
        // equal demands an identical TypeCode, which is stricter than the equivalent check used by
        // the alias helpers.
        if (!any.type().equal(type())) {
            throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");
        }
        return read(any.create_input_stream());
    }

    public static TypeCode type()
    {
        if (_type == null) {
            _type = _orb().create_interface_tc(id(), "Manager");
        }
        return _type;
    }

    public static ORB _orb()
    {
        return  ORB.init();
    }

    public static String id()
    {
        return "IDL:iona.com/IT_MessagingAdmin/Manager:1.0";
    }

    public static Manager read(InputStream _stream)
    {
        return narrow(_stream.read_Object());
    }

    public static void write(OutputStream _stream, Manager _servant)
    {
        _stream.write_Object(_servant);
    }

    public static Manager narrow(org.omg.CORBA.Object _obj)
    throws BAD_PARAM
    {
        // A null reference narrows to null rather than raising BAD_PARAM.
        if (_obj == null) {
            return null;
        }
        if (_obj instanceof Manager) {
            return (Manager)_obj;
        }
        // Wrap a remote reference of the right type in a stub.
        if (_obj._is_a(id())) {
            _ManagerStub _rc = new _ManagerStub();
            _rc._set_delegate(((ObjectImpl)_obj)._get_delegate());
            return _rc;
        }
        // Reached when the object reports that it is not a Manager.
        throw new BAD_PARAM();
    }
}
