/*
 * Converts ActiveORBRegistry object references to and from CORBA streams and Any values, and
 * narrows generic references to the typed interface. The TypeCode is built once and cached for
 * later calls.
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

public class ActiveORBRegistryHelper {

    public static void insert(Any a, ActiveORBRegistry that) {
        // The TypeCode must be set before writing so that extract can later check it.
        a.type(type());
        write(a.create_output_stream(), that);
    }

    public static ActiveORBRegistry extract(Any a) {
        // Extraction accepts only an Any whose TypeCode equals this interface's TypeCode. Anything
        // else gets BAD_TYPECODE.
        if (!a.type().equal(type()))
            throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");
        return read(a.create_input_stream());
    }

    private static TypeCode _type;

    public static TypeCode type() {
        // The interface TypeCode is built on first use and then reused.
        if (_type == null)
            _type = _orb().create_interface_tc(id(), "ActiveORBRegistry");
        return _type;
    }

    public static ORB _orb() {
        // ORB.init() with no arguments returns the singleton ORB, which is enough for building
        // TypeCodes.
        return ORB.init();
    }

    public static String id() {
        return "IDL:iona.com/IT_LocatorAdmin/ActiveORBRegistry:1.0";
    }

    public static ActiveORBRegistry read(InputStream input) {
        return narrow(input.read_Object());
    }

    public static void write(OutputStream output, ActiveORBRegistry value) {
        output.write_Object(value);
    }

    /**
     * Narrow CORBA::Object to ActiveORBRegistry
     */
    public static ActiveORBRegistry narrow(org.omg.CORBA.Object g) throws BAD_PARAM {
        if (g == null)
            return null;
        if (g instanceof ActiveORBRegistry)
            return (ActiveORBRegistry) g;
        // _is_a may ask the remote object itself. On success a new stub shares the original
        // reference's delegate, and a reference of any other type gets BAD_PARAM.
        if (g._is_a(id())) {
            _ActiveORBRegistryStub stub = new _ActiveORBRegistryStub();
            stub._set_delegate(((ObjectImpl) g)._get_delegate());
            return stub;
        }
        throw new BAD_PARAM();
    }

}
