/*
 * Converts factory references to and from streams and Any values, and narrows plain CORBA objects
 * to the factory type. write sends the object reference; read receives one and passes it through
 * narrow. Every value read is therefore null, a local implementation or a stub. The interface
 * TypeCode is created on the first call to type() and kept in a static field.
 */
package com.gallerel.corba.IT_CORBA_SSO;

public class CorbaSSOHandlerFactoryHelper {

        public static void insert(org.omg.CORBA.Any any, CorbaSSOHandlerFactory value) {
            any.type(type());
            org.omg.CORBA.portable.OutputStream out = any.create_output_stream();
            write(out, value);
        } // insert

        public static CorbaSSOHandlerFactory extract(org.omg.CORBA.Any any) {
            // The TypeCodes must be exactly equal; an Any holding any other interface type raises
            // BAD_TYPECODE.
            if (!any.type().equal(type()))
                throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
            return read(any.create_input_stream());
        } // extract

        private static org.omg.CORBA.TypeCode _type = null;
        public static org.omg.CORBA.TypeCode type() {

            if (_type == null) {
                _type = _orb().create_interface_tc(id(), "CorbaSSOHandlerFactory");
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
            "IDL:iona.com/IT_CORBA_SSO/CorbaSSOHandlerFactory:1.0";

        public static CorbaSSOHandlerFactory read(org.omg.CORBA.portable.InputStream in) {

            org.omg.CORBA.Object obj = in.read_Object();
            return CorbaSSOHandlerFactoryHelper.narrow(obj);
        } // read

        public static void write(org.omg.CORBA.portable.OutputStream out, CorbaSSOHandlerFactory value) {

            out.write_Object(value);
        } // write

        public static CorbaSSOHandlerFactory narrow(org.omg.CORBA.Object obj) throws org.omg.CORBA.BAD_PARAM {

            if (obj == null) return null; 

            // A local implementation is returned as it is, without asking the remote side.
            if (obj instanceof CorbaSSOHandlerFactory)
                return (CorbaSSOHandlerFactory) obj;

            // _is_a may ask the remote object whether it supports this repository id. If it does,
            // a new stub gets the same delegate, so calls on the stub use the existing reference.
            if (obj._is_a(id())) {
                _CorbaSSOHandlerFactoryStub stub = new _CorbaSSOHandlerFactoryStub();
                ((org.omg.CORBA.portable.ObjectImpl) stub)._set_delegate(((org.omg.CORBA.portable.ObjectImpl) obj)._get_delegate());
                return stub;
            } // if

            throw new org.omg.CORBA.BAD_PARAM();
        } // narrow

} // class CorbaSSOHandlerFactoryHelper
