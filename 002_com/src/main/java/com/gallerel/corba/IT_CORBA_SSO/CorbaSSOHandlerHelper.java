/*
 * Marshals handler references through streams and Any values, and narrows generic CORBA objects to
 * the handler type. read takes an object reference off the stream and runs it through narrow;
 * write sends the reference out unchanged. type() builds the interface TypeCode with the singleton
 * ORB once and then reuses it.
 */
package com.gallerel.corba.IT_CORBA_SSO;

public class CorbaSSOHandlerHelper {

        public static void insert(org.omg.CORBA.Any any, CorbaSSOHandler value) {
            any.type(type());
            org.omg.CORBA.portable.OutputStream out = any.create_output_stream();
            write(out, value);
        } // insert

        public static CorbaSSOHandler extract(org.omg.CORBA.Any any) {
            // A mismatched TypeCode raises BAD_TYPECODE before the stream is opened.
            if (!any.type().equal(type()))
                throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
            return read(any.create_input_stream());
        } // extract

        private static org.omg.CORBA.TypeCode _type = null;
        public static org.omg.CORBA.TypeCode type() {

            if (_type == null) {
                _type = _orb().create_interface_tc(id(), "CorbaSSOHandler");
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
            "IDL:iona.com/IT_CORBA_SSO/CorbaSSOHandler:1.0";

        public static CorbaSSOHandler read(org.omg.CORBA.portable.InputStream in) {

            org.omg.CORBA.Object obj = in.read_Object();
            return CorbaSSOHandlerHelper.narrow(obj);
        } // read

        public static void write(org.omg.CORBA.portable.OutputStream out, CorbaSSOHandler value) {

            out.write_Object(value);
        } // write

        public static CorbaSSOHandler narrow(org.omg.CORBA.Object obj) throws org.omg.CORBA.BAD_PARAM {

            // A null reference, including one read from a stream, stays null.
            if (obj == null) return null; 

            if (obj instanceof CorbaSSOHandler)
                return (CorbaSSOHandler) obj;

            // A remote object that reports this repository id gets a new stub sharing its
            // delegate; anything else falls through to BAD_PARAM.
            if (obj._is_a(id())) {
                _CorbaSSOHandlerStub stub = new _CorbaSSOHandlerStub();
                ((org.omg.CORBA.portable.ObjectImpl) stub)._set_delegate(((org.omg.CORBA.portable.ObjectImpl) obj)._get_delegate());
                return stub;
            } // if

            throw new org.omg.CORBA.BAD_PARAM();
        } // narrow

} // class CorbaSSOHandlerHelper
