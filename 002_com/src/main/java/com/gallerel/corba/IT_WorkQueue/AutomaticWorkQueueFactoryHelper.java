/*
 * Static helpers tag AutomaticWorkQueueFactory values in a CORBA Any, move them through streams,
 * and narrow generic references to the interface. type() builds the interface TypeCode from id()
 * on first use and caches it, and insert and extract use it to tag and check an Any. read and
 * write always throw MARSHAL, so insert and extract always end in an exception here, and narrow is
 * the only path that yields a usable value.
 */
package com.gallerel.corba.IT_WorkQueue;

public class AutomaticWorkQueueFactoryHelper
{
    /**
     * Null until type() first runs; every later call returns this same TypeCode object.
     */
    static private org.omg.CORBA.TypeCode _type;


    public AutomaticWorkQueueFactoryHelper()
    {
    }


    public static void insert(org.omg.CORBA.Any any, com.gallerel.corba.IT_WorkQueue.AutomaticWorkQueueFactory t)
    {
        any.type(type());
        write(any.create_output_stream(), t);
    }

    public static com.gallerel.corba.IT_WorkQueue.AutomaticWorkQueueFactory extract(org.omg.CORBA.Any any)
    {
        // A mismatched TypeCode gives BAD_TYPECODE, and a matching one reaches read, which throws
        // MARSHAL.
        if (!any.type().equal(type()))
            throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
        return read(any.create_input_stream());
    }

    static public org.omg.CORBA.TypeCode type()
    {
        if (_type == null)
            _type =
                _orb().create_interface_tc(id(),
                                           "AutomaticWorkQueueFactory");
        return _type;
    }

    static public org.omg.CORBA.ORB _orb()
    {
        // ORB.init() with no arguments returns the singleton ORB, which can create TypeCodes
        // without a full ORB being set up.
        return org.omg.CORBA.ORB.init();
    }

    static public String id()
    {
        return "IDL:iona.com/IT_WorkQueue/AutomaticWorkQueueFactory:1.0";
    }

    // this type cannot be marshaled
    static public com.gallerel.corba.IT_WorkQueue.AutomaticWorkQueueFactory read(org.omg.CORBA.portable.InputStream in)
    {
        throw new org.omg.CORBA.MARSHAL();
    }

    static public void write(org.omg.CORBA.portable.OutputStream out, com.gallerel.corba.IT_WorkQueue.AutomaticWorkQueueFactory s)
    {
        throw new org.omg.CORBA.MARSHAL();
    }

    static public com.gallerel.corba.IT_WorkQueue.AutomaticWorkQueueFactory narrow(org.omg.CORBA.Object _obj)
        throws org.omg.CORBA.BAD_PARAM
    {
        if (_obj == null)
            return null;

        // Only null or an object that already implements the interface locally gets through; with
        // no _is_a check, a remote reference falls through to BAD_PARAM.
        if (_obj instanceof com.gallerel.corba.IT_WorkQueue.AutomaticWorkQueueFactory)
            return (com.gallerel.corba.IT_WorkQueue.AutomaticWorkQueueFactory) _obj;

        throw new org.omg.CORBA.BAD_PARAM();
    }

}
