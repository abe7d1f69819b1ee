package com.gallerel.messaging.IT_MessagingBridge;

public class EndpointAdminNameHelper
{

    ////////////////////////////////////////////////////////////////////////
    // IDLType Methods 
    ////////////////////////////////////////////////////////////////////////
    private static org.omg.CORBA.TypeCode _type;     

    public static void insert(org.omg.CORBA.Any any, String s)
    {
	// The Any is tagged with the alias TypeCode before the value is written, so the receiver sees
	// EndpointAdminName rather than a bare string.
	any.type(type());
	write(any.create_output_stream(), s);
    }

    public static String extract(org.omg.CORBA.Any any)
    {
	// Uses equivalent so that an Any carrying a plain string or another alias of string still
	// extracts.
	if (!any.type().equivalent(type()))
	    throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
	return read(any.create_input_stream());
    }

    public static org.omg.CORBA.TypeCode type()
    {
	// Built on first use and cached without locking, so concurrent first calls may each build one
	// and the last assignment stays.
	if (_type == null)
        {
	    org.omg.CORBA.TypeCode _type_inside = 
		_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string);
	    // Alias over string: on the wire this is an ordinary string, and only the TypeCode carries
	    // the name.
	    _type = 
		_orb().create_alias_tc(
		    "IDL:iona.com/IT_MessagingBridge/EndpointAdminName:1.0",
		    "EndpointAdminName",
		    _type_inside
		);
	}
	return _type;
    }
  
    public static org.omg.CORBA.ORB _orb()
    {
	// The no-argument ORB.init() returns the singleton ORB, used here only as a TypeCode factory.
	return org.omg.CORBA.ORB.init();
    }
    
    public static String id()
    {
	// Must match the repository ID given to create_alias_tc in type().
	return "IDL:iona.com/IT_MessagingBridge/EndpointAdminName:1.0";
    }
    
    public static String read(org.omg.CORBA.portable.InputStream istream)
    {
	String s;
	s = istream.read_string();
	return s;
    }
    
    public static void write(org.omg.CORBA.portable.OutputStream ostream, String s)
    {
	ostream.write_string(s);
    }
}
