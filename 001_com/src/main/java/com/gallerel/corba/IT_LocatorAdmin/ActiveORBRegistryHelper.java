/*
 * Converts ActiveORBRegistry references to and from CORBA streams and Any values, narrows generic
 * object references to the typed interface, and supplies the interface's repository ID and a
 * TypeCode built on first use.
 */
package com.gallerel.corba.IT_LocatorAdmin;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;

public class ActiveORBRegistryHelper
{
    private static TypeCode _type;

    /**
     * Used only to create the TypeCode; the no-argument ORB.init() returns the process-wide
     * singleton ORB.
     */
    public static ORB _orb()
    {
        return ORB.init();
    }

    /**
     * Extracts only when the Any's TypeCode equals this interface's; otherwise throws
     * BAD_TYPECODE.
     */
    public static ActiveORBRegistry extract(Any any)
    {
        if(!any.type().equal(type()))
            throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");
        else
            return read(any.create_input_stream());
    }

    public static String id()
    {
        return "IDL:iona.com/IT_LocatorAdmin/ActiveORBRegistry:1.0";
    }

    public static void insert(Any any, ActiveORBRegistry value)
    {
        any.type(type());
        OutputStream _stream = any.create_output_stream();
        write(_stream, value);
    }

    /**
     * Null gives null, and a local ActiveORBRegistry is returned as is; otherwise the object must
     * answer true to _is_a, after which a new stub shares its delegate, else BAD_PARAM is thrown.
     */
    public static ActiveORBRegistry narrow(org.omg.CORBA.Object _obj)
        throws BAD_PARAM
    {
        if(_obj == null)
            return null;
        if(_obj instanceof ActiveORBRegistry)
            return (ActiveORBRegistry)_obj;
        if(_obj._is_a(id()))
        {
            _ActiveORBRegistryStub _ref = new _ActiveORBRegistryStub();
            _ref._set_delegate(((ObjectImpl)_obj)._get_delegate());
            return _ref;
        } else
        {
            throw new BAD_PARAM();
        }
    }

    public static ActiveORBRegistry read(InputStream _stream)
    {
        return narrow(_stream.read_Object());
    }

    /**
     * Built on the first call and cached in _type for later calls.
     */
    public static TypeCode type()
    {
        if(_type == null)
            _type = _orb().create_interface_tc(id(), "ActiveORBRegistry");
        return _type;
    }

    public static void write(OutputStream _stream, ActiveORBRegistry value)
    {
        _stream.write_Object(value);
    }
}
