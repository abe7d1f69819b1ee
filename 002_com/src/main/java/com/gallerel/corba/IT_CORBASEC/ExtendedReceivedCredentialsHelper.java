/*
 * Provides Any insertion, a TypeCode and narrowing for the credentials interface, building the
 * interface TypeCode once with the singleton ORB and caching it. read and write both throw
 * MARSHAL. insert, extract and the holder all reach them, so a credentials reference does not pass
 * through a stream by way of this helper.
 */
package com.gallerel.corba.IT_CORBASEC;

public class ExtendedReceivedCredentialsHelper {

        public static void insert(org.omg.CORBA.Any any, ExtendedReceivedCredentials value) {
            any.type(type());
            org.omg.CORBA.portable.OutputStream out = any.create_output_stream();
            write(out, value);
        } // insert

        public static ExtendedReceivedCredentials extract(org.omg.CORBA.Any any) {
            if (!any.type().equal(type()))
                throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
            return read(any.create_input_stream());
        } // extract

        private static org.omg.CORBA.TypeCode _type = null;
        public static org.omg.CORBA.TypeCode type() {

            if (_type == null) {
                _type = _orb().create_interface_tc(id(), "ExtendedReceivedCredentials");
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
            "IDL:iona.com/IT_CORBASEC/ExtendedReceivedCredentials:1.0";

        public static ExtendedReceivedCredentials read(org.omg.CORBA.portable.InputStream in) {

			throw new org.omg.CORBA.MARSHAL();

        } // read

        public static void write(org.omg.CORBA.portable.OutputStream out, ExtendedReceivedCredentials value) {

			throw new org.omg.CORBA.MARSHAL();

        } // write

        public static ExtendedReceivedCredentials narrow(org.omg.CORBA.Object obj) throws org.omg.CORBA.BAD_PARAM {

			// A null reference narrows to null instead of raising an error.
			if (obj == null) return null; 

			// Only local implementations pass. There is no _is_a check or stub here, so any other
			// object gets BAD_PARAM.
			if (obj instanceof ExtendedReceivedCredentials)
				return (ExtendedReceivedCredentials) obj;

			throw new org.omg.CORBA.BAD_PARAM();

        } // narrow

} // class ExtendedReceivedCredentialsHelper
