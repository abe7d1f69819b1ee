/*
 * Static helpers carry WorkItem object references through CORBA Any values and streams and narrow
 * generic references to the interface. Outgoing values go to write_Object as references; incoming
 * ones are read with read_Object and typed through narrow, which wraps remote references in a
 * _WorkItemStub. type() builds the interface TypeCode once and caches it for insert and extract.
 */
package com.gallerel.corba.IT_WorkQueue;

public class WorkItemHelper
{
    static private org.omg.CORBA.TypeCode _type;


    public WorkItemHelper()
    {
    }


    public static void insert(org.omg.CORBA.Any any, com.gallerel.corba.IT_WorkQueue.WorkItem t)
    {
        // The Any is tagged before the reference is written, so extract through this helper
        // accepts it later.
        any.type(type());
        write(any.create_output_stream(), t);
    }

    public static com.gallerel.corba.IT_WorkQueue.WorkItem extract(org.omg.CORBA.Any any)
    {
        // An Any carrying any other TypeCode is refused with BAD_TYPECODE.
        if (!any.type().equal(type()))
            throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
        return read(any.create_input_stream());
    }

    static public org.omg.CORBA.TypeCode type()
    {
        if (_type == null)
            _type =
                _orb().create_interface_tc(id(),
                                           "WorkItem");
        return _type;
    }

    static public org.omg.CORBA.ORB _orb()
    {
        return org.omg.CORBA.ORB.init();
    }

    static public String id()
    {
        return "IDL:iona.com/IT_WorkQueue/WorkItem:1.0";
    }

    static public com.gallerel.corba.IT_WorkQueue.WorkItem read(org.omg.CORBA.portable.InputStream in)
    {
        // handle local and remote case
        return narrow(in.read_Object());
    }

    static public void write(org.omg.CORBA.portable.OutputStream out, com.gallerel.corba.IT_WorkQueue.WorkItem s)
    {
        // handle local and remote case
        out.write_Object(s);
    }

    static public com.gallerel.corba.IT_WorkQueue.WorkItem narrow(org.omg.CORBA.Object _obj)
        throws org.omg.CORBA.BAD_PARAM
    {
        // Null in gives null out, so a nil reference in a stream reads as null.
        if (_obj == null)
            return null;

        if (_obj instanceof com.gallerel.corba.IT_WorkQueue.WorkItem)
            return (com.gallerel.corba.IT_WorkQueue.WorkItem) _obj;

        // _is_a may contact the remote object; on a match the new stub reuses the delegate of
        // _obj, which must extend ObjectImpl.
        if (_obj._is_a(id()))
        {
            // wrap a remote reference in a stub sharing its delegate
            _WorkItemStub stub = new _WorkItemStub();
            stub._set_delegate(
                ((org.omg.CORBA.portable.ObjectImpl) _obj)._get_delegate());
            return stub;
        }

        throw new org.omg.CORBA.BAD_PARAM();
    }

}
