/*
 * Static helpers tag WorkQueuePolicy values in a CORBA Any, route stream access through read and
 * write, and narrow generic references. The interface TypeCode comes from id() on first use and is
 * cached for insert and extract. read and write always throw MARSHAL, so the Any operations always
 * end in an exception and only narrow returns a value.
 */
package com.gallerel.corba.IT_WorkQueue;

public class WorkQueuePolicyHelper
{
    static private org.omg.CORBA.TypeCode _type;


    public WorkQueuePolicyHelper()
    {
    }


    public static void insert(org.omg.CORBA.Any any, com.gallerel.corba.IT_WorkQueue.WorkQueuePolicy t)
    {
        any.type(type());
        write(any.create_output_stream(), t);
    }

    public static com.gallerel.corba.IT_WorkQueue.WorkQueuePolicy extract(org.omg.CORBA.Any any)
    {
        // A wrong TypeCode gives BAD_TYPECODE, and a matching one then fails in read with MARSHAL.
        if (!any.type().equal(type()))
            throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
        return read(any.create_input_stream());
    }

    static public org.omg.CORBA.TypeCode type()
    {
        if (_type == null)
            _type =
                _orb().create_interface_tc(id(),
                                           "WorkQueuePolicy");
        return _type;
    }

    static public org.omg.CORBA.ORB _orb()
    {
        // ORB.init() without arguments returns the singleton ORB, which is used here only to
        // create TypeCodes.
        return org.omg.CORBA.ORB.init();
    }

    static public String id()
    {
        return "IDL:iona.com/IT_WorkQueue/WorkQueuePolicy:1.0";
    }

    // this type cannot be marshaled
    static public com.gallerel.corba.IT_WorkQueue.WorkQueuePolicy read(org.omg.CORBA.portable.InputStream in)
    {
        throw new org.omg.CORBA.MARSHAL();
    }

    static public void write(org.omg.CORBA.portable.OutputStream out, com.gallerel.corba.IT_WorkQueue.WorkQueuePolicy s)
    {
        throw new org.omg.CORBA.MARSHAL();
    }

    static public com.gallerel.corba.IT_WorkQueue.WorkQueuePolicy narrow(org.omg.CORBA.Object _obj)
        throws org.omg.CORBA.BAD_PARAM
    {
        if (_obj == null)
            return null;

        // Only null or a local implementation passes; with no _is_a check, any other reference
        // ends in BAD_PARAM.
        if (_obj instanceof com.gallerel.corba.IT_WorkQueue.WorkQueuePolicy)
            return (com.gallerel.corba.IT_WorkQueue.WorkQueuePolicy) _obj;

        throw new org.omg.CORBA.BAD_PARAM();
    }

}
