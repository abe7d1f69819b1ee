/*
 * Static helpers move AutomaticWorkQueue object references into and out of CORBA Any values and
 * streams and narrow generic references to the interface. Values travel as references: write hands
 * the object to write_Object, and read turns what read_Object returns back into a typed value
 * through narrow. type() creates the interface TypeCode once, caches it, and insert and extract
 * use it to tag and check an Any.
 */
package com.gallerel.corba.IT_WorkQueue;

public class AutomaticWorkQueueHelper
{
    static private org.omg.CORBA.TypeCode _type;


    public AutomaticWorkQueueHelper()
    {
    }


    public static void insert(org.omg.CORBA.Any any, com.gallerel.corba.IT_WorkQueue.AutomaticWorkQueue t)
    {
        // The TypeCode is set before the value is written, so a later extract through this helper
        // passes its equality check.
        any.type(type());
        write(any.create_output_stream(), t);
    }

    public static com.gallerel.corba.IT_WorkQueue.AutomaticWorkQueue extract(org.omg.CORBA.Any any)
    {
        // An Any tagged by another helper is rejected here before its stream is read.
        if (!any.type().equal(type()))
            throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
        return read(any.create_input_stream());
    }

    static public org.omg.CORBA.TypeCode type()
    {
        if (_type == null)
            _type =
                _orb().create_interface_tc(id(),
                                           "AutomaticWorkQueue");
        return _type;
    }

    static public org.omg.CORBA.ORB _orb()
    {
        return org.omg.CORBA.ORB.init();
    }

    static public String id()
    {
        return "IDL:iona.com/IT_WorkQueue/AutomaticWorkQueue:1.0";
    }

    static public com.gallerel.corba.IT_WorkQueue.AutomaticWorkQueue read(org.omg.CORBA.portable.InputStream in)
    {
        // handle local and remote case
        return narrow(in.read_Object());
    }

    static public void write(org.omg.CORBA.portable.OutputStream out, com.gallerel.corba.IT_WorkQueue.AutomaticWorkQueue s)
    {
        // handle local and remote case
        out.write_Object(s);
    }

    static public com.gallerel.corba.IT_WorkQueue.AutomaticWorkQueue narrow(org.omg.CORBA.Object _obj)
        throws org.omg.CORBA.BAD_PARAM
    {
        // A nil reference read from a stream arrives here as null and comes back as null, not as
        // an exception.
        if (_obj == null)
            return null;

        if (_obj instanceof com.gallerel.corba.IT_WorkQueue.AutomaticWorkQueue)
            return (com.gallerel.corba.IT_WorkQueue.AutomaticWorkQueue) _obj;

        // _is_a may contact the remote object to compare repository ids, and the delegate copy
        // below requires _obj to extend ObjectImpl.
        if (_obj._is_a(id()))
        {
            // wrap a remote reference in a stub sharing its delegate
            _AutomaticWorkQueueStub stub = new _AutomaticWorkQueueStub();
            stub._set_delegate(
                ((org.omg.CORBA.portable.ObjectImpl) _obj)._get_delegate());
            return stub;
        }

        throw new org.omg.CORBA.BAD_PARAM();
    }

}
