/*
 * Static helpers carry ManualWorkQueue object references through CORBA Any values and streams and
 * narrow generic references to the interface. write passes the reference to write_Object, and read
 * narrows what read_Object returns, so both local and remote objects travel as references. type()
 * lazily creates and caches the interface TypeCode that insert and extract compare.
 */
package com.gallerel.corba.IT_WorkQueue;

public class ManualWorkQueueHelper
{
    static private org.omg.CORBA.TypeCode _type;


    public ManualWorkQueueHelper()
    {
    }


    public static void insert(org.omg.CORBA.Any any, com.gallerel.corba.IT_WorkQueue.ManualWorkQueue t)
    {
        // Setting the TypeCode first is what lets a later extract through this helper pass its
        // equality check.
        any.type(type());
        write(any.create_output_stream(), t);
    }

    public static com.gallerel.corba.IT_WorkQueue.ManualWorkQueue extract(org.omg.CORBA.Any any)
    {
        // Rejects an Any tagged with any other TypeCode before touching its stream.
        if (!any.type().equal(type()))
            throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
        return read(any.create_input_stream());
    }

    static public org.omg.CORBA.TypeCode type()
    {
        if (_type == null)
            _type =
                _orb().create_interface_tc(id(),
                                           "ManualWorkQueue");
        return _type;
    }

    static public org.omg.CORBA.ORB _orb()
    {
        return org.omg.CORBA.ORB.init();
    }

    static public String id()
    {
        return "IDL:iona.com/IT_WorkQueue/ManualWorkQueue:1.0";
    }

    static public com.gallerel.corba.IT_WorkQueue.ManualWorkQueue read(org.omg.CORBA.portable.InputStream in)
    {
        // handle local and remote case
        return narrow(in.read_Object());
    }

    static public void write(org.omg.CORBA.portable.OutputStream out, com.gallerel.corba.IT_WorkQueue.ManualWorkQueue s)
    {
        // handle local and remote case
        out.write_Object(s);
    }

    static public com.gallerel.corba.IT_WorkQueue.ManualWorkQueue narrow(org.omg.CORBA.Object _obj)
        throws org.omg.CORBA.BAD_PARAM
    {
        // A nil reference narrows to null instead of failing.
        if (_obj == null)
            return null;

        if (_obj instanceof com.gallerel.corba.IT_WorkQueue.ManualWorkQueue)
            return (com.gallerel.corba.IT_WorkQueue.ManualWorkQueue) _obj;

        // _is_a may call the remote object; a match is wrapped in a stub that shares the
        // reference's delegate, which requires _obj to extend ObjectImpl.
        if (_obj._is_a(id()))
        {
            // wrap a remote reference in a stub sharing its delegate
            _ManualWorkQueueStub stub = new _ManualWorkQueueStub();
            stub._set_delegate(
                ((org.omg.CORBA.portable.ObjectImpl) _obj)._get_delegate());
            return stub;
        }

        throw new org.omg.CORBA.BAD_PARAM();
    }

}
