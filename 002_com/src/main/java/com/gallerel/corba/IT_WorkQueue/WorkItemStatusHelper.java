/*
 * Static helpers marshal WorkItemStatus as its int code and build the enum TypeCode that tags it
 * inside an Any. write sends value() as a ulong, and read maps the received number back to a
 * constant through from_int. type() creates the TypeCode on first use and caches it.
 */
package com.gallerel.corba.IT_WorkQueue;

public class WorkItemStatusHelper
{
    static private org.omg.CORBA.TypeCode _type;


    public WorkItemStatusHelper()
    {
    }


    public static void insert(org.omg.CORBA.Any any, com.gallerel.corba.IT_WorkQueue.WorkItemStatus t)
    {
        any.type(type());
        write(any.create_output_stream(), t);
    }

    public static com.gallerel.corba.IT_WorkQueue.WorkItemStatus extract(org.omg.CORBA.Any any)
    {
        if (!any.type().equal(type()))
            throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
        return read(any.create_input_stream());
    }

    static public org.omg.CORBA.TypeCode type()
    {
        if (_type == null)
        {
            // Names must stay in code order, with STOP_WORKING at index 0 and CONTINUE_WORKING at
            // index 1, because an enum TypeCode numbers its members by position.
            String[] _m = {
                "STOP_WORKING",
                "CONTINUE_WORKING"}
            ;
            _type =
                _orb().create_enum_tc(id(),
                                      "WorkItemStatus",
                                      _m);
        }
        return _type;
    }

    static public org.omg.CORBA.ORB _orb()
    {
        return org.omg.CORBA.ORB.init();
    }

    static public String id()
    {
        return "IDL:iona.com/IT_WorkQueue/WorkItemStatus:1.0";
    }

    static public com.gallerel.corba.IT_WorkQueue.WorkItemStatus read(org.omg.CORBA.portable.InputStream in)
    {
        // An unknown code, e.g. 2, comes back as IT_ENUM_MAX instead of raising an error.
        return com.gallerel.corba.IT_WorkQueue.WorkItemStatus.from_int(in.read_ulong());
    }

    static public void write(org.omg.CORBA.portable.OutputStream out, com.gallerel.corba.IT_WorkQueue.WorkItemStatus s)
    {
        // IT_ENUM_MAX is written as Integer.MAX_VALUE, and a null s fails here with
        // NullPointerException.
        out.write_ulong(s.value());
    }
}
