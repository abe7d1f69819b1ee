/*
 * Converts MappingFailure to and from CORBA streams and Any values. The exception has no members,
 * so write puts only the repository id on the stream and read consumes that id and returns a new
 * instance, which drops any sender-side reason text. The exception type code is created once and
 * reused.
 */
package com.gallerel.messaging.IT_NotifyBridge;

public class MappingFailureHelper
{
    public static void insert(org.omg.CORBA.Any a,
    		com.gallerel.messaging.IT_NotifyBridge.MappingFailure that)
    {
	    		a.type(type());
    			org.omg.CORBA.portable.OutputStream out = a.create_output_stream();
	    		write(out,that);
    }
    
    public static com.gallerel.messaging.IT_NotifyBridge.MappingFailure extract(org.omg.CORBA.Any a)
    {
    		// Rejects an Any holding some other type with BAD_TYPECODE, leaving the stream unread.
    		if(!a.type().equal(type())) throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
    		return read(a.create_input_stream());
    }
    
    private static org.omg.CORBA.TypeCode _type;
    
    public static org.omg.CORBA.TypeCode type()
    {
    		if(_type == null) {
    			org.omg.CORBA.StructMember[] members = new org.omg.CORBA.StructMember[0];
    			_type = _orb().create_exception_tc(id(), "MappingFailure", members);
    		}
    		return _type;
    }
    
    public static org.omg.CORBA.ORB _orb() {
	
	    // The singleton ORB from the no-argument init is used only as a type code factory.
	    return org.omg.CORBA.ORB.init();
    }
    
    public static String id() {
	   	   return "IDL:iona.com/IT_NotifyBridge/MappingFailure:1.0";
    }
    
    public static com.gallerel.messaging.IT_NotifyBridge.MappingFailure read(org.omg.CORBA.portable.InputStream input) {
		// the repository id is read and discarded
		String id = input.read_string();
		com.gallerel.messaging.IT_NotifyBridge.MappingFailure foo = new com.gallerel.messaging.IT_NotifyBridge.MappingFailure();
	    return foo;
    }
    
    public static void write(org.omg.CORBA.portable.OutputStream output, com.gallerel.messaging.IT_NotifyBridge.MappingFailure value) {
	    	output.write_string(id());
    }
}
