/*
 * Marshals the exception to and from CORBA streams and Any values, and builds its TypeCode once,
 * on first use. insert and extract both go through write and read, so the layout in those two
 * methods is the only wire format. type() caches its result in a static field shared by every
 * caller.
 */
package com.gallerel.corba.IT_CORBASEC;

public class ExtendedAttributeErrorHelper {

        public static void insert(org.omg.CORBA.Any any, ExtendedAttributeError value) {
            any.type(type());
            org.omg.CORBA.portable.OutputStream out = any.create_output_stream();
            write(out, value);
        } // insert

        public static ExtendedAttributeError extract(org.omg.CORBA.Any any) {
            // The TypeCodes must be exactly equal; a mismatched Any raises BAD_TYPECODE before any
            // bytes are read.
            if (!any.type().equal(type()))
                throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
            return read(any.create_input_stream());
        } // extract

        private static org.omg.CORBA.TypeCode _type = null;
        public static org.omg.CORBA.TypeCode type() {

            if (_type == null) {

                org.omg.CORBA.StructMember[] members = new org.omg.CORBA.StructMember[1];

                // The single member is an unsigned long, matching write_ulong and read_ulong
                // below; the Java int holds its bits.
                org.omg.CORBA.TypeCode type = _orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_ulong);
                members[0] = new org.omg.CORBA.StructMember("error_reason", type, null);

                _type = _orb().create_exception_tc(id(), "ExtendedAttributeError", members);
            } // if

            return _type;
        } // type

        public static org.omg.CORBA.ORB _orb() {

            // The no-argument init returns the process-wide singleton ORB, which is used here only
            // to build TypeCodes.
            return org.omg.CORBA.ORB.init();
        } // orb

        public static String id() {

            return _id;
        } // id

        private final static String _id =
            "IDL:iona.com/IT_CORBASEC/ExtendedAttributeError:1.0";

        public static ExtendedAttributeError read(org.omg.CORBA.portable.InputStream in) {

            ExtendedAttributeError _result = new ExtendedAttributeError(); ;

            // skip the exception's repository id
            in.read_string();

            _result.error_reason = in.read_ulong();
            return _result;
        } // read

        public static void write(org.omg.CORBA.portable.OutputStream out, ExtendedAttributeError value) {

            // The repository id must go first because read discards one string before the field;
            // changing this order breaks round trips.
            out.write_string(id());

            out.write_ulong(value.error_reason);
        } // write

} // class ExtendedAttributeErrorHelper
