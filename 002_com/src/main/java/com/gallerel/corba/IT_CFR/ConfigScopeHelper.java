/*
 * Marshalling and type utilities for ConfigScope references, which the repository skeleton uses to
 * return the root scope. read and write carry a reference as a CDR object reference, insert and
 * extract place it in an Any, and narrow turns a generic reference into a typed one.
 */
package com.gallerel.corba.IT_CFR;

public class ConfigScopeHelper
{
    private static org.omg.CORBA.TypeCode _type;

    public static void insert(final org.omg.CORBA.Any a, final com.gallerel.corba.IT_CFR.ConfigScope that) {
        a.type(type());
        write(a.create_output_stream(), that);
    }

    public static com.gallerel.corba.IT_CFR.ConfigScope extract(final org.omg.CORBA.Any a) {
        if(!a.type().equal(type())) {
            throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
        }
        return read(a.create_input_stream());
    }

    /**
     * Built on first call and cached in _type, using the singleton ORB.
     */
    public static org.omg.CORBA.TypeCode type() {
        if(ConfigScopeHelper._type == null) {
            ConfigScopeHelper._type = ConfigScopeHelper._orb().create_interface_tc(id(), "ConfigScope");
        }
        return ConfigScopeHelper._type;
    }

    public static org.omg.CORBA.ORB _orb() {
        return org.omg.CORBA.ORB.init();
    }

    public static java.lang.String id() {
        return "IDL:iona.com/IT_CFR/ConfigScope:1.0";
    }

    public static com.gallerel.corba.IT_CFR.ConfigScope read(final org.omg.CORBA.portable.InputStream istream) {
        return narrow(istream.read_Object());
    }

    public static void write(final org.omg.CORBA.portable.OutputStream ostream, final com.gallerel.corba.IT_CFR.ConfigScope value) {
        ostream.write_Object(value);
    }

    /**
     * Null maps to null and an existing ConfigScope is returned as is; otherwise _is_a, which may
     * contact the target, decides between a fresh stub sharing the reference's delegate and
     * BAD_PARAM.
     */
    public static com.gallerel.corba.IT_CFR.ConfigScope narrow(final org.omg.CORBA.Object obj)
            throws org.omg.CORBA.BAD_PARAM {
        if(obj == null) {
            return null;
        }
        if(obj instanceof com.gallerel.corba.IT_CFR.ConfigScope) {
            return (com.gallerel.corba.IT_CFR.ConfigScope)obj;
        }
        if(obj._is_a(id())) {
            final _ConfigScopeStub stub = new _ConfigScopeStub();
            stub._set_delegate(((org.omg.CORBA.portable.ObjectImpl)obj)._get_delegate());
            return stub;
        }
        throw new org.omg.CORBA.BAD_PARAM();
    }
}
