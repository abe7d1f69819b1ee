/*
 * Marshals the string alias type as a plain CORBA string and builds an alias TypeCode for it on
 * first use. insert tags the Any with the alias TypeCode, and extract accepts any TypeCode
 * equivalent to it.
 */
package com.gallerel.corba.IT_CORBASEC;

public class SSOTokenStringHelper {

        public static void insert(org.omg.CORBA.Any any, String value) {
            any.type(type());
            org.omg.CORBA.portable.OutputStream out = any.create_output_stream();
            write(out, value);
        } // insert

        public static String extract(org.omg.CORBA.Any any) {
            // equivalent ignores alias wrappers, so an Any holding a bare string TypeCode is
            // accepted here as well.
            if (!any.type().equivalent(type()))
                throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
            return read(any.create_input_stream());
        } // extract

        private static org.omg.CORBA.TypeCode _type = null;
        public static org.omg.CORBA.TypeCode type() {

            if (_type == null) {
                org.omg.CORBA.TypeCode simple = _orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string);
                // The alias wraps the primitive string TypeCode; the result is cached in _type for
                // later calls.
                _type = _orb().create_alias_tc(id(), "SSOTokenString", simple);
            } // if

            return _type;
        } // type

        public static org.omg.CORBA.ORB _orb() {

            return org.omg.CORBA.ORB.init();
        } // orb

        public static String id() {

            return _id;
        } // id

        private final static String _id =
            "IDL:iona.com/IT_CORBASEC/SSOTokenString:1.0";

        public static String read(org.omg.CORBA.portable.InputStream in) {

            String _result;
            // The alias adds nothing on the wire, so reading it is a single string read.
            _result = in.read_string();
            return _result;
        } // read

        public static void write(org.omg.CORBA.portable.OutputStream out, String value) {

            out.write_string(value);
        } // write

} // class SSOTokenStringHelper
