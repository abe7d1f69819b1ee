/*
 * Converts BridgeAdmin references to and from CORBA Any values and CDR streams, and checks that
 * plain CORBA objects are BridgeAdmin references. A reference is sent as an object reference:
 * write() writes it and read() reads it back and passes it through narrow(). The TypeCode used by
 * insert() and extract() is built once from id() on the default ORB and then cached.
 */
package com.gallerel.messaging.IT_MessagingBridgeAdmin;

public class BridgeAdminHelper
{
    /**
     * Cached interface TypeCode. It is null until type() first runs.
     */
    private static org.omg.CORBA.TypeCode _type;

    public static void insert(org.omg.CORBA.Any any, BridgeAdmin val)
    {
        any.type(type());
        write(any.create_output_stream(), val);
    }

    public static BridgeAdmin extract(org.omg.CORBA.Any any)
    {
        // extract() uses equal rather than equivalent, so the Any must carry exactly this
        // interface TypeCode.
        if(!any.type().equal(type()))
            throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
        return read(any.create_input_stream());
    }

    public static org.omg.CORBA.TypeCode type()
    {
        if(_type == null) {
            // The TypeCode is built on the first call and the same object is returned on every
            // later call.
            _type = _orb().create_interface_tc(id(), "BridgeAdmin");
        }
        return _type;
    }

    public static org.omg.CORBA.ORB _orb()
    {
        // With no arguments, ORB.init() returns the process-wide singleton ORB, so every call
        // returns the same ORB and no new one is started.
        return org.omg.CORBA.ORB.init();
    }
    public static String id()
    {
        return "IDL:iona.com/IT_MessagingBridgeAdmin/BridgeAdmin:1.0";
    }

    public static BridgeAdmin read(org.omg.CORBA.portable.InputStream stream)
    {
        return narrow(stream.read_Object());
    }

    public static void write(org.omg.CORBA.portable.OutputStream stream, BridgeAdmin value)
    {
        stream.write_Object(value);
    }

    
    /**
     * There are four outcomes. Null gives null. An object that already implements BridgeAdmin is
     * cast and returned. An object whose _is_a(id()) is true is wrapped in a stub. Anything else
     * raises BAD_PARAM.
     */
    public static BridgeAdmin narrow(org.omg.CORBA.Object obj) throws org.omg.CORBA.BAD_PARAM
    {
        if(obj == null)
            return null;
        else if(obj instanceof BridgeAdmin)
            return (BridgeAdmin)obj;
        else if(obj._is_a(id()))
            {
                // The new stub takes the delegate of the existing reference, so it talks to the
                // same remote object without another lookup.
                _BridgeAdminStub stub = new _BridgeAdminStub();
                stub._set_delegate(((org.omg.CORBA.portable.ObjectImpl)obj)._get_delegate());
                return stub;
            }

        throw new org.omg.CORBA.BAD_PARAM();
    }
}
