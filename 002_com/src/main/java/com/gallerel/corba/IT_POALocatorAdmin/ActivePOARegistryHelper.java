/*
 * Converts ActivePOARegistry object references to and from CORBA streams and Anys, with narrow
 * turning a generic reference into the typed interface; read decodes an object reference and
 * narrows it, while write emits the reference as is.
 */
package com.gallerel.corba.IT_POALocatorAdmin;

public class ActivePOARegistryHelper {

    public static void insert(org.omg.CORBA.Any a, ActivePOARegistry that) {
        a.type(type());
        write(a.create_output_stream(), that);
    }

    public static ActivePOARegistry extract(final org.omg.CORBA.Any a) {
        if (!a.type().equal(type()))
            throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
        return read(a.create_input_stream());
    }

    private static org.omg.CORBA.TypeCode _type;

    public static org.omg.CORBA.TypeCode type() {
        if (_type == null) {
            // An interface TypeCode needs only the repository id and name; it is created once and
            // cached.
            _type = _orb().create_interface_tc(ActivePOARegistryHelper.id(), "ActivePOARegistry");
        }
        return _type;
    }

    public static org.omg.CORBA.ORB _orb() {
        return org.omg.CORBA.ORB.init();
    }

    public static String id() {
        return "IDL:iona.com/IT_POALocatorAdmin/ActivePOARegistry:1.0";
    }

    public static ActivePOARegistry read(org.omg.CORBA.portable.InputStream in) {
        return ActivePOARegistryHelper.narrow(in.read_Object());
    }

    public static void write(org.omg.CORBA.portable.OutputStream out, ActivePOARegistry that) {
        out.write_Object(that);
    }

    /**
     * Returns null for null, casts objects already of this type, and for other references that
     * answer true to _is_a wraps their delegate in a new _ActivePOARegistryStub; anything else
     * raises BAD_PARAM, which read can therefore also throw.
     */
    public static ActivePOARegistry narrow(org.omg.CORBA.Object obj) throws org.omg.CORBA.BAD_PARAM {
        if (obj == null) {
            return null;
        } else if (obj instanceof ActivePOARegistry) {
            return (ActivePOARegistry) obj;
        } else if (obj._is_a(id())) {
            _ActivePOARegistryStub stub = new _ActivePOARegistryStub();
            stub._set_delegate(((org.omg.CORBA.portable.ObjectImpl) obj)._get_delegate());
            return stub;
        } else {
            throw new org.omg.CORBA.BAD_PARAM();
        }
    }

}
