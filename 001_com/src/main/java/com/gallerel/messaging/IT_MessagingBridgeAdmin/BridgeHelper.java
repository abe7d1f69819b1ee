/*
 * Converts Bridge references to and from CORBA Any values and streams as object references. read()
 * passes each reference through narrow(), which returns null for null, casts a local Bridge, wraps
 * a remote object whose _is_a(id()) is true in a _BridgeStub, and raises BAD_PARAM otherwise.
 */
package com.gallerel.messaging.IT_MessagingBridgeAdmin;

public class BridgeHelper
{
    private static org.omg.CORBA.TypeCode _type;

    public static void insert(org.omg.CORBA.Any any, Bridge val)
    {
        any.type(type());
        write(any.create_output_stream(), val);
    }

    public static Bridge extract(org.omg.CORBA.Any any)
    {
        // Uses strict TypeCode equality, so only an Any typed with this interface TypeCode is
        // accepted.
        if(!any.type().equal(type()))
            throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
        return read(any.create_input_stream());
    }

    public static org.omg.CORBA.TypeCode type()
    {
        if(_type == null) {
            // Built on the first call and cached in _type.
            _type = _orb().create_interface_tc(id(), "Bridge");
        }
        return _type;
    }

    public static org.omg.CORBA.ORB _orb()
    {
        return org.omg.CORBA.ORB.init();
    }
    public static String id()
    {
        return "IDL:iona.com/IT_MessagingBridgeAdmin/Bridge:1.0";
    }

    public static Bridge read(org.omg.CORBA.portable.InputStream stream)
    {
        return narrow(stream.read_Object());
    }

    public static void write(org.omg.CORBA.portable.OutputStream stream, Bridge value)
    {
        stream.write_Object(value);
    }

    
    public static Bridge narrow(org.omg.CORBA.Object obj) throws org.omg.CORBA.BAD_PARAM
    {
        if(obj == null)
            return null;
        else if(obj instanceof Bridge)
            return (Bridge)obj;
        else if(obj._is_a(id()))
            {
                // The stub takes the existing delegate, so calls go to the same remote object.
                _BridgeStub stub = new _BridgeStub();
                stub._set_delegate(((org.omg.CORBA.portable.ObjectImpl)obj)._get_delegate());
                return stub;
            }

        throw new org.omg.CORBA.BAD_PARAM();
    }
}
