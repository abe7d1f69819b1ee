/*
 * Marshals EndpointAlreadyConnected, which has no members: on the wire it is just its repository
 * id string. type() builds an exception TypeCode with an empty member list on first call and
 * caches it in _type. insert and extract go through Any streams, and extract rejects any Any whose
 * TypeCode is not equal().
 */
package com.gallerel.messaging.IT_MessagingBridge;

public class EndpointAlreadyConnectedHelper
{

    private static org.omg.CORBA.TypeCode _type;     

    public static void insert(org.omg.CORBA.Any any, EndpointAlreadyConnected s)
    {
	any.type(type());
	write(any.create_output_stream(), s);
    }

    public static EndpointAlreadyConnected extract(org.omg.CORBA.Any any)
    {
	if (!any.type().equal(type()))
	    throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
	return read(any.create_input_stream());
    }

    public static org.omg.CORBA.TypeCode type()
    {
	if (_type == null) {
	    org.omg.CORBA.StructMember[] members = new org.omg.CORBA.StructMember[0];
	    _type = _orb().create_exception_tc(id(), "EndpointAlreadyConnected", members);
	}
	return _type;
    }
  
    public static org.omg.CORBA.ORB _orb()
    {
	return org.omg.CORBA.ORB.init();
    }
    
    public static String id()
    {
	return "IDL:iona.com/IT_MessagingBridge/EndpointAlreadyConnected:1.0";
    }
    
    public static EndpointAlreadyConnected read(org.omg.CORBA.portable.InputStream istream)
    {
	EndpointAlreadyConnected s;
	// Consumes the id string to advance the stream; no reason text is transmitted, so the result
	// is built without one.
	String _id = istream.read_string();
	s = new EndpointAlreadyConnected();
	return s;
    }
    
    public static void write(org.omg.CORBA.portable.OutputStream ostream, EndpointAlreadyConnected s)
    {
	ostream.write_string(id());
    }
}
