/*
 * Converts ActiveProcessRegistry object references to and from CORBA streams and Any values, and
 * narrows generic references to the typed interface. The TypeCode is built lazily from the
 * repository id and cached, and insert, extract and the holder class all rely on it to label or
 * check values.
 */
package com.gallerel.corba.IT_LocatorAdmin;

import org.omg.CORBA.TypeCode;

public class ActiveProcessRegistryHelper {
    private static TypeCode _type;

    public ActiveProcessRegistryHelper() {
    }

    public static void insert(org.omg.CORBA.Any any, ActiveProcessRegistry val) {
        any.type(type());
        write(any.create_output_stream(), val);
    }

    public static ActiveProcessRegistry extract(org.omg.CORBA.Any any) {
        // Compares type codes and refuses an Any holding any other type with BAD_TYPECODE.
        if (!any.type().equal(type())) {
            throw new org.omg.CORBA.BAD_TYPECODE(
                    "Error inserting/extracting value from typecode.");
        } else {
            return read(any.create_input_stream());
        }
    }

    public static TypeCode type() {
        // Built on the first call using the singleton ORB from ORB.init() and kept for later
        // calls.
        if (_type == null) {
            org.omg.CORBA.ORB orb = _orb();
            _type = orb.create_interface_tc(id(), "ActiveProcessRegistry");
        }

        return _type;
    }

    public static org.omg.CORBA.ORB _orb() {
        return org.omg.CORBA.ORB.init();
    }

    public static String id() {
        return "IDL:iona.com/IT_LocatorAdmin/ActiveProcessRegistry:1.0";
    }

    public static ActiveProcessRegistry read(org.omg.CORBA.portable.InputStream _in) {
        return narrow(_in.read_Object());

    }

    public static void write(org.omg.CORBA.portable.OutputStream _out, ActiveProcessRegistry _v) {
        _out.write_Object(_v);
    }

    public static ActiveProcessRegistry narrow(org.omg.CORBA.Object obj) throws org.omg.CORBA.BAD_PARAM {
        // A null reference narrows to null and a local instance is returned as is. A reference
        // that reports this repository id through _is_a gets a new stub sharing its delegate, and
        // anything else is BAD_PARAM.
        if (obj == null)
            return null;
        if (obj instanceof ActiveProcessRegistry) {
            return (ActiveProcessRegistry) obj;
        } else if (obj._is_a(id())) {
            _ActiveProcessRegistryStub stub = new _ActiveProcessRegistryStub();
            stub._set_delegate(((org.omg.CORBA.portable.ObjectImpl) obj)._get_delegate());
            return stub;
        } else {
            throw new org.omg.CORBA.BAD_PARAM();
        }
    }
}
