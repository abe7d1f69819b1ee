/*
 * Static helpers carry WorkQueue object references through CORBA Any values and streams and narrow
 * generic references to the interface. write gives the object to write_Object, and read narrows
 * what read_Object returns, which wraps remote references in a _WorkQueueStub. type() lazily
 * builds and caches the interface TypeCode that insert sets and extract compares.
 */
package com.gallerel.corba.IT_WorkQueue;

public class WorkQueueHelper
{
    static private org.omg.CORBA.TypeCode _type;


    public WorkQueueHelper()
    {
    }


    public static void insert(org.omg.CORBA.Any any, com.gallerel.corba.IT_WorkQueue.WorkQueue t)
    {
        // The TypeCode goes on before the value, so extract through this helper recognizes the Any
        // later.
        any.type(type());
        write(any.create_output_stream(), t);
    }

    public static com.gallerel.corba.IT_WorkQueue.WorkQueue extract(org.omg.CORBA.Any any)
    {
        // An Any from another helper is rejected before its stream is read.
        if (!any.type().equal(type()))
            throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
        return read(any.create_input_stream());
    }

    static public org.omg.CORBA.TypeCode type()
    {
        if (_type == null)
            _type =
                _orb().create_interface_tc(id(),
                                           "WorkQueue");
        return _type;
    }

    static public org.omg.CORBA.ORB _orb()
    {
        return org.omg.CORBA.ORB.init();
    }

    static public String id()
    {
        return "IDL:iona.com/IT_WorkQueue/WorkQueue:1.0";
    }

    static public com.gallerel.corba.IT_WorkQueue.WorkQueue read(org.omg.CORBA.portable.InputStream in)
    {
        // handle local and remote case
        return narrow(in.read_Object());
    }

    static public void write(org.omg.CORBA.portable.OutputStream out, com.gallerel.corba.IT_WorkQueue.WorkQueue s)
    {
        // handle local and remote case
        out.write_Object(s);
    }

    static public com.gallerel.corba.IT_WorkQueue.WorkQueue narrow(org.omg.CORBA.Object _obj)
        throws org.omg.CORBA.BAD_PARAM
    {
        // A nil reference maps to null rather than an exception.
        if (_obj == null)
            return null;

        if (_obj instanceof com.gallerel.corba.IT_WorkQueue.WorkQueue)
            return (com.gallerel.corba.IT_WorkQueue.WorkQueue) _obj;

        // _is_a may contact the remote object; the stub then shares the delegate of _obj, which
        // must extend ObjectImpl.
        if (_obj._is_a(id()))
        {
            // wrap a remote reference in a stub sharing its delegate
            _WorkQueueStub stub = new _WorkQueueStub();
            stub._set_delegate(
                ((org.omg.CORBA.portable.ObjectImpl) _obj)._get_delegate());
            return stub;
        }

        throw new org.omg.CORBA.BAD_PARAM();
    }

}
