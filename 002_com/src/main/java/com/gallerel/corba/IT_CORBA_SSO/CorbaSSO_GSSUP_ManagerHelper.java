/*
 * Marshals references to the derived manager type through streams and Any values, and narrows
 * generic objects to it. write sends the reference; read receives one and passes it to narrow.
 * type() builds an interface TypeCode from this type's own repository id, so it differs from the
 * base manager's TypeCode, and caches it in a static field.
 */
package com.gallerel.corba.IT_CORBA_SSO;

public class CorbaSSO_GSSUP_ManagerHelper {

        public static void insert(org.omg.CORBA.Any any, CorbaSSO_GSSUP_Manager value) {
            any.type(type());
            org.omg.CORBA.portable.OutputStream out = any.create_output_stream();
            write(out, value);
        } // insert

        public static CorbaSSO_GSSUP_Manager extract(org.omg.CORBA.Any any) {
            // An Any tagged with the base manager's TypeCode fails this equality test and raises
            // BAD_TYPECODE.
            if (!any.type().equal(type()))
                throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
            return read(any.create_input_stream());
        } // extract

        private static org.omg.CORBA.TypeCode _type = null;
        public static org.omg.CORBA.TypeCode type() {

            if (_type == null) {
                _type = _orb().create_interface_tc(id(), "CorbaSSO_GSSUP_Manager");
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
            "IDL:iona.com/IT_CORBA_SSO/CorbaSSO_GSSUP_Manager:1.0";

        public static CorbaSSO_GSSUP_Manager read(org.omg.CORBA.portable.InputStream in) {

            org.omg.CORBA.Object obj = in.read_Object();
            return CorbaSSO_GSSUP_ManagerHelper.narrow(obj);
        } // read

        public static void write(org.omg.CORBA.portable.OutputStream out, CorbaSSO_GSSUP_Manager value) {

            out.write_Object(value);
        } // write

        public static CorbaSSO_GSSUP_Manager narrow(org.omg.CORBA.Object obj) throws org.omg.CORBA.BAD_PARAM {

            if (obj == null) return null; 

            // Local implementations are cast directly, with no remote call.
            if (obj instanceof CorbaSSO_GSSUP_Manager)
                return (CorbaSSO_GSSUP_Manager) obj;

            // A remote object must report this derived id; one that supports only the base manager
            // id is rejected with BAD_PARAM.
            if (obj._is_a(id())) {
                _CorbaSSO_GSSUP_ManagerStub stub = new _CorbaSSO_GSSUP_ManagerStub();
                ((org.omg.CORBA.portable.ObjectImpl) stub)._set_delegate(((org.omg.CORBA.portable.ObjectImpl) obj)._get_delegate());
                return stub;
            } // if

            throw new org.omg.CORBA.BAD_PARAM();
        } // narrow

} // class CorbaSSO_GSSUP_ManagerHelper
