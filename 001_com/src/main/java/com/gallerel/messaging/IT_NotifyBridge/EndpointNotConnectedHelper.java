/*
 * Converts EndpointNotConnected to and from CORBA streams and Any values. Because the exception
 * has no members, its wire form is only the repository id string, so reason text given on the
 * sending side never crosses the wire. The type code is built on first use and then kept in a
 * static field.
 */
package com.gallerel.messaging.IT_NotifyBridge;

public class EndpointNotConnectedHelper
{
    public static void insert(org.omg.CORBA.Any a,
    		com.gallerel.messaging.IT_NotifyBridge.EndpointNotConnected that)
    {
	    		a.type(type());
    			org.omg.CORBA.portable.OutputStream out = a.create_output_stream();
	    		write(out,that);
    }
    
    public static com.gallerel.messaging.IT_NotifyBridge.EndpointNotConnected extract(org.omg.CORBA.Any a)
    {
    		// A mismatched type code fails with BAD_TYPECODE before anything is read from the Any.
    		if(!a.type().equal(type())) throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
    		return read(a.create_input_stream());
    }
    
    private static org.omg.CORBA.TypeCode _type;
    
    public static org.omg.CORBA.TypeCode type()
    {
    		if(_type == null) {
    			org.omg.CORBA.StructMember[] members = new org.omg.CORBA.StructMember[0];
    			_type = _orb().create_exception_tc(id(), "EndpointNotConnected", members);
    		}
    		return _type;
    }
    
    public static org.omg.CORBA.ORB _orb() {
	
	    // The no-argument ORB.init returns the singleton ORB, which is enough for creating type
	    // codes.
	    return org.omg.CORBA.ORB.init();
    }
    
    public static String id() {
	   	   return "IDL:iona.com/IT_NotifyBridge/EndpointNotConnected:1.0";
    }
    
    public static com.gallerel.messaging.IT_NotifyBridge.EndpointNotConnected read(org.omg.CORBA.portable.InputStream input) {
		// the repository id is read and discarded
		String id = input.read_string();
		// Built with the no-argument constructor, so the received message is just the id.
		com.gallerel.messaging.IT_NotifyBridge.EndpointNotConnected foo = new com.gallerel.messaging.IT_NotifyBridge.EndpointNotConnected();
	    return foo;
    }
    
    public static void write(org.omg.CORBA.portable.OutputStream output, com.gallerel.messaging.IT_NotifyBridge.EndpointNotConnected value) {
	    	output.write_string(id());
    }
}
