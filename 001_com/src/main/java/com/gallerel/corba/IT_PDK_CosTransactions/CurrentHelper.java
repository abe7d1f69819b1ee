/*
 * Marshaling helper for the Current interface type: id() gives the repository ID, type() builds an
 * interface TypeCode from it and caches it, and insert and extract move values in and out of an
 * Any through write and read. write and read throw MARSHAL for every argument. As a result, insert
 * throws after it has already set the Any's type, and extract throws once its type check passes.
 * narrow accepts only null or an object that already implements Current.
 */
package com.gallerel.corba.IT_PDK_CosTransactions;

public class CurrentHelper
{
    private static org.omg.CORBA.TypeCode _type;

    /** Write Current instance to the stream */
    public static void write(org.omg.CORBA.portable.OutputStream _stream, com.gallerel.corba.IT_PDK_CosTransactions.Current value) {
        throw new org.omg.CORBA.MARSHAL();
    }

    /** Read Current instance from the stream */
    public static com.gallerel.corba.IT_PDK_CosTransactions.Current read(org.omg.CORBA.portable.InputStream _stream) {
        throw new org.omg.CORBA.MARSHAL();
    }

    /**
     * ORB.init() with no arguments returns the singleton ORB, which is used here only as a
     * TypeCode factory.
     */
    public static org.omg.CORBA.ORB _orb() {
        return org.omg.CORBA.ORB.init();
    }

    /** return the Repository ID for this interface */
    public static String id() {
        return "IDL:iona.com/IT_PDK_CosTransactions/Current:1.0";
    }

    public static void insert(org.omg.CORBA.Any any, com.gallerel.corba.IT_PDK_CosTransactions.Current value) {
        any.type(type());
        org.omg.CORBA.portable.OutputStream _stream = any.create_output_stream();
        write(_stream, value);
    }

    public static com.gallerel.corba.IT_PDK_CosTransactions.Current narrow(org.omg.CORBA.Object _obj)throws org.omg.CORBA.BAD_PARAM{
        if (_obj == null) return null;
        // No _is_a query or stub creation happens here, so a remote reference that is not already
        // a Current instance falls through to BAD_PARAM.
        if (_obj instanceof com.gallerel.corba.IT_PDK_CosTransactions.Current)
            return (com.gallerel.corba.IT_PDK_CosTransactions.Current)_obj;
        throw new org.omg.CORBA.BAD_PARAM();
    }

    public static com.gallerel.corba.IT_PDK_CosTransactions.Current extract(org.omg.CORBA.Any any) {
        // equal is the strict comparison, so the Any must carry this exact interface TypeCode,
        // with the same repository ID and name.
        if (!any.type().equal(type()))
            throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
        return read(any.create_input_stream());
    }

    public static org.omg.CORBA.TypeCode type() {
        // Built on the first call and reused after that, so every caller gets the same TypeCode
        // object.
        if (_type == null) {
            _type = _orb().create_interface_tc(id(),"Current");
        }
        return _type;
    }
}
