/*
 * Converts ErrorType to and from CORBA streams and Any values. Each constant travels as its int
 * code in an unsigned long, and a cached enum type code with six labels describes the type.
 */
package com.gallerel.corba.IT_ConfigPDK;

public class ErrorTypeHelper {
    private static org.omg.CORBA.TypeCode _type;

    public static void insert(org.omg.CORBA.Any any, com.gallerel.corba.IT_ConfigPDK.ErrorType value) {
        any.type(type ());
        write(any.create_output_stream(), value);
    }

    public static com.gallerel.corba.IT_ConfigPDK.ErrorType extract(org.omg.CORBA.Any any) {
        if (!any.type().equal(type())) {
            throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
        }
        return read(any.create_input_stream());
    }

    public static org.omg.CORBA.TypeCode type() {
        if (_type == null) {
            // Label order must match the codes in ErrorType, because an enum type code gives each
            // label its position as its value.
            String[] labels = {
                "INVALID_NAME",
                "INVALID_CONFIG_OBJECT",
                "NAME_ALREADY_BOUND",
                "NAME_NOT_FOUND",
                "CONTEXT_NOT_EMPTY",
                "NOT_CONTEXT"};
            _type = _orb().create_enum_tc(id(), "ErrorType", labels);
        }
        return _type;
    }

    public static org.omg.CORBA.ORB _orb() {
        return org.omg.CORBA.ORB.init();
    }

    public static String id() {
        return "IDL:iona.com/IT_ConfigPDK/ErrorType:1.0";
    }

    public static com.gallerel.corba.IT_ConfigPDK.ErrorType read(org.omg.CORBA.portable.InputStream is) {
        // Any code outside 0 to 5 on the stream becomes ErrorType.IT_ENUM_MAX.
        return ErrorType.from_int(is.read_ulong());
    }

    public static void write(org.omg.CORBA.portable.OutputStream os, com.gallerel.corba.IT_ConfigPDK.ErrorType value) {
        os.write_ulong(value.value());
    }
}
