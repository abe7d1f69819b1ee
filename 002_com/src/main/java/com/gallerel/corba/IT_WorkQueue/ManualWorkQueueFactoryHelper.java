/*
 * Static helpers tag ManualWorkQueueFactory values in a CORBA Any, route stream access through
 * read and write, and narrow generic references. The interface TypeCode is built lazily from id()
 * and cached for insert and extract. read and write always throw MARSHAL, so both Any operations
 * end in an exception and narrow alone returns a usable reference.
 */
package com.gallerel.corba.IT_WorkQueue;

public class ManualWorkQueueFactoryHelper
{
    /**
     * Built on the first type() call and reused afterwards.
     */
    static private org.omg.CORBA.TypeCode _type;


    public ManualWorkQueueFactoryHelper()
    {
    }


    public static void insert(org.omg.CORBA.Any any, com.gallerel.corba.IT_WorkQueue.ManualWorkQueueFactory t)
    {
        any.type(type());
        write(any.create_output_stream(), t);
    }

    public static com.gallerel.corba.IT_WorkQueue.ManualWorkQueueFactory extract(org.omg.CORBA.Any any)
    {
        // A mismatched Any fails with BAD_TYPECODE; a matching one still fails in read with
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
                                           "ManualWorkQueueFactory");
        return _type;
    }

    static public org.omg.CORBA.ORB _orb()
    {
        // The argument-free ORB.init() returns the singleton ORB, which can create TypeCodes.
        return org.omg.CORBA.ORB.init();
    }

    static public String id()
    {
        return "IDL:iona.com/IT_WorkQueue/ManualWorkQueueFactory:1.0";
    }

    // this type cannot be marshaled
    static public com.gallerel.corba.IT_WorkQueue.ManualWorkQueueFactory read(org.omg.CORBA.portable.InputStream in)
    {
        throw new org.omg.CORBA.MARSHAL();
    }

    static public void write(org.omg.CORBA.portable.OutputStream out, com.gallerel.corba.IT_WorkQueue.ManualWorkQueueFactory s)
    {
        throw new org.omg.CORBA.MARSHAL();
    }

    static public com.gallerel.corba.IT_WorkQueue.ManualWorkQueueFactory narrow(org.omg.CORBA.Object _obj)
        throws org.omg.CORBA.BAD_PARAM
    {
        if (_obj == null)
            return null;

        // Without an _is_a branch, only null or a local implementation is accepted; any other
        // reference gets BAD_PARAM.
        if (_obj instanceof com.gallerel.corba.IT_WorkQueue.ManualWorkQueueFactory)
            return (com.gallerel.corba.IT_WorkQueue.ManualWorkQueueFactory) _obj;

        throw new org.omg.CORBA.BAD_PARAM();
    }

}
