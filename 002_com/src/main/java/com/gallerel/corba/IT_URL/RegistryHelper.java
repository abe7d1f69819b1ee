/*
 * Adapts the Registry interface type to generic CORBA values: it lazily creates and caches the
 * interface type code, moves values through an Any with the stream methods, and casts plain object
 * references. Both insert and extract depend on type(), so the first call to either one builds the
 * type code.
 */
package com.gallerel.corba.IT_URL;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.MARSHAL;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public class RegistryHelper {
    /**
     * Lazily filled by type() and shared by every static method here.
     */
    private static TypeCode _type;

    public RegistryHelper() {
    }

    public static void insert(Any any, Registry s) {
        any.type(type());
        write(any.create_output_stream(), s);
    }

    public static Registry extract(Any any) {
        // Checks type-code equality first, so a mismatched Any fails with BAD_TYPECODE instead of
        // being read as a Registry.
        if (!any.type().equal(type()))
            throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");
        else
            return read(any.create_input_stream());
    }

    public static TypeCode type() {
        // The default ORB from ORB.init() creates the code from the repository id and the name
        // "Registry" just once.
        if (_type == null)
            _type = _orb().create_interface_tc(id(), "Registry");
        return _type;
    }

    public static ORB _orb() {
        return ORB.init();
    }

    public static String id() {
        return "IDL:iona.com/IT_URL/Registry:1.0";
    }

    public static Registry read(InputStream inputstream) {
        throw new MARSHAL();
    }

    public static void write(OutputStream outputstream, Registry s) {
        throw new MARSHAL();
    }

    public static Registry narrow(org.omg.CORBA.Object obj)
            throws BAD_PARAM {
        // Null passes through unchanged, and only objects that already implement Registry are
        // cast.
        if (obj == null)
            return null;
        if (obj instanceof Registry)
            return (Registry)obj;
        else
            throw new BAD_PARAM();
    }

}
