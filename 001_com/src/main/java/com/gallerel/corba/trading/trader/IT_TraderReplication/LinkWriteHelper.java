package com.gallerel.corba.trading.trader.IT_TraderReplication;

/**
 * Static helpers for LinkWrite object references: TypeCode, Any conversion and narrowing.
 */
public class LinkWriteHelper
{
    private static org.omg.CORBA.TypeCode           _tc;


    /**
     * Return the <code>com.gallerel.corba.trading.trader.IT_TraderReplication.LinkWrite</code> instance stored in the Any.
     */
    public static com.gallerel.corba.trading.trader.IT_TraderReplication.LinkWrite extract(final org.omg.CORBA.Any a){
        if (!a.type().equal(type()))
            {
                throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
            }
        return read(a.create_input_stream());
    }


    /**
     * Return a <code>org.omg.CORBA.TypeCode</code> describing the <code>com.gallerel.corba.trading.trader.IT_TraderReplication.LinkWrite</code>.
     */
    public static org.omg.CORBA.TypeCode type(){
        if (_tc == null)
            {
                // An interface TypeCode carries only the repository id and name, with no members.
                _tc = _orb().create_interface_tc(id(), "LinkWrite");
            }
        return _tc;
    }


    /**
     * Return the repository id associated with <code>com.gallerel.corba.trading.trader.IT_TraderReplication.LinkWrite</code>.
     */
    public static String id(){
        return "IDL:iona.com/IT_TraderReplication/LinkWrite:1.0";
    }


    /**
     * Return an orb instance in a portable-specific manner.
     */
    public static org.omg.CORBA.ORB _orb()
    {
        return org.omg.CORBA.ORB.init() ;
    }


    /**
     * Insert the <code>com.gallerel.corba.trading.trader.IT_TraderReplication.LinkWrite</code> instance into the Any.
     */
    public static void insert(final org.omg.CORBA.Any a,final com.gallerel.corba.trading.trader.IT_TraderReplication.LinkWrite that){
        a.type(type());
        org.omg.CORBA.portable.OutputStream out = a.create_output_stream();
        write(out,that);
    }


    /**
     * Read the <code>com.gallerel.corba.trading.trader.IT_TraderReplication.LinkWrite</code> value from the input stream.
     */
    public static com.gallerel.corba.trading.trader.IT_TraderReplication.LinkWrite read(final org.omg.CORBA.portable.InputStream in){
        // The reference read from the stream is narrowed, so a reference whose type is not
        // LinkWrite raises BAD_PARAM here.
        return narrow(in.read_Object());
    }


    /**
     * Write the <code>com.gallerel.corba.trading.trader.IT_TraderReplication.LinkWrite</code> value to the output stream.
     */
    public static void write(final org.omg.CORBA.portable.OutputStream out,final com.gallerel.corba.trading.trader.IT_TraderReplication.LinkWrite value){
        // A reference is written, not the servant state. Null is written as a nil reference.
        out.write_Object(value);
    }


    /**
     * Narrow reference to <code>com.gallerel.corba.trading.trader.IT_TraderReplication.LinkWrite</code> type.
     * @return  Reference of type <code>com.gallerel.corba.trading.trader.IT_TraderReplication.LinkWrite</code> if 
     * narrow operation was successful, null for a null reference.
     */
    public static com.gallerel.corba.trading.trader.IT_TraderReplication.LinkWrite narrow(final org.omg.CORBA.Object obj) throws org.omg.CORBA.BAD_PARAM
    {
        // A null reference narrows to null rather than raising an exception.
        if (obj == null)
            return null;

        // A local object that already implements the interface is returned as is, with no remote
        // _is_a call.
        if (obj instanceof com.gallerel.corba.trading.trader.IT_TraderReplication.LinkWrite)
            return (com.gallerel.corba.trading.trader.IT_TraderReplication.LinkWrite)obj;

        // _is_a may contact the remote object. On success, a new stub shares the original
        // delegate, so both refer to the same target.
        if (obj._is_a(id()))
            {
                com.gallerel.corba.trading.trader.IT_TraderReplication._LinkWriteStub stub = new com.gallerel.corba.trading.trader.IT_TraderReplication._LinkWriteStub();
                stub._set_delegate(((org.omg.CORBA.portable.ObjectImpl)obj)._get_delegate());
                return (com.gallerel.corba.trading.trader.IT_TraderReplication.LinkWrite)stub;

            }
        // Reached only when the object is non-null and does not support the LinkWrite repository
        // id.
        throw new org.omg.CORBA.BAD_PARAM();

    }

}
