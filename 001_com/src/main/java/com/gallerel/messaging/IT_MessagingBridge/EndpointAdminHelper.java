package com.gallerel.messaging.IT_MessagingBridge;

/**
 * Marshals EndpointAdmin object references. They go on the wire as references, not as object
 * state.
 */
public class EndpointAdminHelper
{

    ////////////////////////////////////////////////////////////////////////
    // IDLType Methods 
    ////////////////////////////////////////////////////////////////////////
    private static org.omg.CORBA.TypeCode _type;     

    public static void insert(org.omg.CORBA.Any any, EndpointAdmin s)
    {
	any.type(type());
	write(any.create_output_stream(), s);
    }

    public static EndpointAdmin extract(org.omg.CORBA.Any any)
    {
	// Strict equal, so an Any carrying any other interface typecode fails, even one with the same
	// operations.
	if (!any.type().equal(type()))
	    throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
	return read(any.create_input_stream());
    }

    public static org.omg.CORBA.TypeCode type()
    {
	if (_type == null)
        {
	    // The interface typecode holds only the id and the name; no operations are described.
	    _type = _orb().create_interface_tc(id(), "EndpointAdmin");
	}
	return _type;
    }
  
    public static org.omg.CORBA.ORB _orb()
    {
	return org.omg.CORBA.ORB.init();
    }
    
    public static String id()
    {
	return "IDL:iona.com/IT_MessagingBridge/EndpointAdmin:1.0";
    }
    
    /**
     * A reference that is neither nil nor an EndpointAdmin makes narrow throw BAD_PARAM.
     */
    public static EndpointAdmin read(org.omg.CORBA.portable.InputStream istream)
    {
	EndpointAdmin s;
	// A nil reference reads back as null through narrow.
	s = narrow(istream.read_Object());
	return s;
    }
    
    public static void write(org.omg.CORBA.portable.OutputStream ostream, EndpointAdmin s)
    {
	ostream.write_Object(s);
    }

    /**
     * @return the narrowed object
     * @param targetObject The object to be narrowed
     * @exception BAD_PARAM If the object has the wrong interface
     * This method will safely narrow the targetObject to the correct interface.
     */
    public static EndpointAdmin narrow(org.omg.CORBA.Object targetObject) throws org.omg.CORBA.BAD_PARAM
    {
	// Null passes through so nil references survive a round trip.
	if (targetObject == null)
	    return null;

	// Local implementations and existing stubs return with no remote call.
	if (targetObject instanceof EndpointAdmin)
	{
	    //
	    // If the target object already implements this interface,
	    // then just return the target object.
	    //
	    return (EndpointAdmin) targetObject;
	}

       	// Remote type check; this may need a call to the object's server.
       	if (targetObject._is_a(id()))
	{
	    //
	    // If the target object supports this interface, then create a stub representing
	    // the target object and return it.
	    //
	    _EndpointAdminStub stub;
	    // The stub starts with no delegate. targetObject must be an ObjectImpl here, or the cast
	    // below throws ClassCastException.
	    stub = new _EndpointAdminStub();
	    // The stub shares the original delegate, so both refer to the same remote object without a
	    // new connection.
	    stub._set_delegate(((org.omg.CORBA.portable.ObjectImpl) targetObject)._get_delegate());
	    return stub;
	}
	// Reached only when the object reports it does not support this interface.
	throw new org.omg.CORBA.BAD_PARAM();
    }
}
