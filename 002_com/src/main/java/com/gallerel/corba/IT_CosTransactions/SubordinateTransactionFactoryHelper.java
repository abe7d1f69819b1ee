/*
 * Static helpers for SubordinateTransactionFactory references: marshalling as plain object
 * references, putting into and taking from an Any guarded by a TypeCode comparison, a lazily built
 * interface TypeCode, and narrowing that wraps remote references in a
 * _SubordinateTransactionFactoryStub.
 */
package com.gallerel.corba.IT_CosTransactions;

public class SubordinateTransactionFactoryHelper
{
    //  methods 

    public static void insert(org.omg.CORBA.Any any, SubordinateTransactionFactory val) {
        // The Any's type is set before writing so it matches the TypeCode that extract later
        // compares against.
        any.type(type());
        write(any.create_output_stream(), val);
    }

    public static SubordinateTransactionFactory extract(org.omg.CORBA.Any any) {
        if (!any.type().equal(type()))
            throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
        return read(any.create_input_stream());
    }

    private static org.omg.CORBA.TypeCode _type;
    public static org.omg.CORBA.TypeCode type() {
        // Built from the no-argument ORB.init singleton on the first call and reused afterwards.
        if (_type == null) 
            _type = _orb().create_interface_tc(id(), "SubordinateTransactionFactory");
        return _type;
    }


    public static org.omg.CORBA.ORB _orb() {
        return org.omg.CORBA.ORB.init();
    }

    public static String id() {
        return _id;
    }

    public static SubordinateTransactionFactory read(org.omg.CORBA.portable.InputStream _stream) {
        return narrow(_stream.read_Object());
    }

    public static void write(org.omg.CORBA.portable.OutputStream _stream, SubordinateTransactionFactory _obj) {
        _stream.write_Object(_obj);
    }

    public static SubordinateTransactionFactory narrow(org.omg.CORBA.Object obj)
        throws org.omg.CORBA.BAD_PARAM
    {
        if (obj == null)
            return null;
        if (obj instanceof SubordinateTransactionFactory)
            return (SubordinateTransactionFactory)obj;
        // Null maps to null and a local implementation is returned as is; otherwise _is_a checks
        // the repository id, and a match gets a fresh stub sharing the original's delegate, while
        // a mismatch raises BAD_PARAM.
        if (obj._is_a(id())) {
            _SubordinateTransactionFactoryStub stub = new _SubordinateTransactionFactoryStub();
            stub._set_delegate(((org.omg.CORBA.portable.ObjectImpl)obj)._get_delegate());
            return stub;
        }
        throw new org.omg.CORBA.BAD_PARAM();
    }

    private static final String _id = "IDL:iona.com/IT_CosTransactions/SubordinateTransactionFactory:1.0";

} // end class SubordinateTransactionFactoryHelper
