/*
 * Marshalling and type utilities for ConfigScope2 references: read and write move them over CDR
 * streams as object references, insert and extract store them in an Any, and narrow turns a
 * generic reference into a typed one, building a stub when needed.
 */
package com.gallerel.corba.IT_CFR;

public class ConfigScope2Helper
{
    private static org.omg.CORBA.TypeCode _type;

    public static void insert(final org.omg.CORBA.Any a, final com.gallerel.corba.IT_CFR.ConfigScope2 that) {
        a.type(type());
        write(a.create_output_stream(), that);
    }

    public static com.gallerel.corba.IT_CFR.ConfigScope2 extract(final org.omg.CORBA.Any a) {
        // Accepts only an Any whose TypeCode equals this interface's; anything else raises
        // BAD_TYPECODE.
        if(!a.type().equal(type())) {
            throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
        }
        return read(a.create_input_stream());
    }

    /**
     * Built on first use and cached; building it asks the singleton ORB for an interface TypeCode.
     */
    public static org.omg.CORBA.TypeCode type() {
        if(ConfigScope2Helper._type == null) {
            ConfigScope2Helper._type = ConfigScope2Helper._orb().create_interface_tc(id(), "ConfigScope2");
        }
        return ConfigScope2Helper._type;
    }

    public static org.omg.CORBA.ORB _orb() {
        return org.omg.CORBA.ORB.init();
    }

    public static java.lang.String id() {
        return "IDL:iona.com/IT_CFR/ConfigScope2:1.0";
    }

    public static com.gallerel.corba.IT_CFR.ConfigScope2 read(final org.omg.CORBA.portable.InputStream istream) {
        return narrow(istream.read_Object());
    }

    public static void write(final org.omg.CORBA.portable.OutputStream ostream, final com.gallerel.corba.IT_CFR.ConfigScope2 value) {
        ostream.write_Object(value);
    }

    /**
     * Null passes through as null and a local ConfigScope2 is returned as is; otherwise _is_a,
     * which may contact the target, decides between a new stub sharing the reference's delegate
     * and BAD_PARAM.
     */
    public static com.gallerel.corba.IT_CFR.ConfigScope2 narrow(final org.omg.CORBA.Object obj)
            throws org.omg.CORBA.BAD_PARAM {
        if(obj == null) {
            return null;
        }
        if(obj instanceof com.gallerel.corba.IT_CFR.ConfigScope2) {
            return (com.gallerel.corba.IT_CFR.ConfigScope2)obj;
        }
        if(obj._is_a(id())) {
            final _ConfigScope2Stub stub = new _ConfigScope2Stub();
            stub._set_delegate(((org.omg.CORBA.portable.ObjectImpl)obj)._get_delegate());
            return stub;
        }
        throw new org.omg.CORBA.BAD_PARAM();
    }
}
