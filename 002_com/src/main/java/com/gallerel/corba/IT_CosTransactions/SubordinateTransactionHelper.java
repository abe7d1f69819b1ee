/*
 * Marshals SubordinateTransaction object references. It writes and reads them on CORBA streams,
 * checks them in Any values, builds the interface TypeCode from the repository id, and narrows
 * generic references, wrapping remote ones in a stub.
 */
package com.gallerel.corba.IT_CosTransactions;

public class SubordinateTransactionHelper {

    public static void insert(org.omg.CORBA.Any any, com.gallerel.corba.IT_CosTransactions.SubordinateTransaction that) {
        any.type(type());
        write(any.create_output_stream(), that);
    }
    
    /**
     * Reads the value only when the Any's TypeCode equals this interface's. Otherwise it raises
     * BAD_TYPECODE.
     */
    public static com.gallerel.corba.IT_CosTransactions.SubordinateTransaction extract(org.omg.CORBA.Any any) {
        if (any.type().equal(type()))
                            return read(any.create_input_stream());
        else 
                            throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
    }
    
        /**
         * The TypeCode is built lazily on the first type() call and reused. Nothing synchronizes
         * it, so concurrent first calls may each build one, and the last assignment wins.
         */
        private static org.omg.CORBA.TypeCode _type;
    public static org.omg.CORBA.TypeCode type() {
        if (_type == null){
	     _type = _orb().create_interface_tc(id(), "SubordinateTransaction");
	    
        }
        return _type;
    }
    
    /**
     * ORB.init() with no arguments returns the process-wide singleton ORB. Here it is used only to
     * create TypeCodes.
     */
    public static org.omg.CORBA.ORB _orb(){
        return org.omg.CORBA.ORB.init();
    
    }
    
    /**
                 * Method to retrieve IDL:iona.com/IT_CosTransactions/SubordinateTransaction:1.0
                 */
    public static String id() {
        return "IDL:iona.com/IT_CosTransactions/SubordinateTransaction:1.0";
    }
    
    /**
     * Reads a generic reference and narrows it, so a nil reference comes back as null.
     */
    public static com.gallerel.corba.IT_CosTransactions.SubordinateTransaction read(org.omg.CORBA.portable.InputStream input) {
        return narrow(input.read_Object());
    }
    
    public static void write(org.omg.CORBA.portable.OutputStream output, com.gallerel.corba.IT_CosTransactions.SubordinateTransaction value) {
	      output.write_Object(value);
    }
    
        /**
         * Four cases are checked in order. Null gives null. A reference that already implements
         * the interface is cast. A reference whose _is_a confirms the repository id, which may ask
         * the remote object, gets a new stub sharing its delegate. Anything else raises BAD_PARAM.
         */
        public static com.gallerel.corba.IT_CosTransactions.SubordinateTransaction narrow(org.omg.CORBA.Object obj)
            throws org.omg.CORBA.BAD_PARAM {
            if (obj == null)
                return null;
            if (obj instanceof com.gallerel.corba.IT_CosTransactions.SubordinateTransaction)
                return (com.gallerel.corba.IT_CosTransactions.SubordinateTransaction)obj;
            if (obj._is_a(id())) {
                _SubordinateTransactionStub stub = new _SubordinateTransactionStub();
                // The cast assumes the reference is an ObjectImpl, as ORB-produced references are.
                stub._set_delegate(((org.omg.CORBA.portable.ObjectImpl)obj)._get_delegate());
                return stub;
            }
            throw new org.omg.CORBA.BAD_PARAM();
        }
}
