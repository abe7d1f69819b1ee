/*
 * Marshals AttributeMode values as their integer ordinal and builds the enum TypeCode once,
 * caching it. insert and extract wrap write and read around an Any's streams, and extract first
 * requires the Any's TypeCode to equal type().
 */
package org.omg.CORBA;

import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public class AttributeModeHelper {
    private static TypeCode _type = null;

    public AttributeModeHelper() {
        super();
    }

    public static void insert(Any any, AttributeMode attributemode) {
        any.type(type());
        write(any.create_output_stream(), attributemode);
    }

    public static AttributeMode extract(Any any) {
        if (!any.type().equal(type())) {
            throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");
        }
        return read(any.create_input_stream());
    }

    public static TypeCode type() {
        if (_type == null) {
            // Names are listed in ordinal order, so position 0 is ATTR_NORMAL and 1 is
            // ATTR_READONLY, matching AttributeMode.value().
            String members[] = new String[2];
            members[0] = "ATTR_NORMAL";
            members[1] = "ATTR_READONLY";
            _type = _orb().create_enum_tc(id(), "AttributeMode", members);
        }
        return _type;
    }

    public static ORB _orb() {
        return ORB.init();
    }

    public static String id() {
        return "IDL:omg.org/CORBA/AttributeMode:1.0";
    }

    public static AttributeMode read(InputStream istream) {
        // An unknown ordinal such as 7 is not rejected; from_int turns it into IT_ENUM_MAX.
        return AttributeMode.from_int(istream.read_ulong());
    }

    public static void write(OutputStream ostream, AttributeMode attributemode) {
        ostream.write_ulong(attributemode.value());
    }
}
