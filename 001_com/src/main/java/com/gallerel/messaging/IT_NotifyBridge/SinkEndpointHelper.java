/*
 * Converts SinkEndpoint object references to and from CORBA streams and Any values, and narrows
 * generic references to the SinkEndpoint type. Reading and extracting both end in narrow. Narrow
 * returns local implementations unchanged, wraps other references that pass the type check in a
 * new stub sharing their delegate, and rejects the rest. The interface type code is built on first
 * use and cached.
 */
package com.gallerel.messaging.IT_NotifyBridge;

public class SinkEndpointHelper
{
    public static void insert(org.omg.CORBA.Any a,
    		com.gallerel.messaging.IT_NotifyBridge.SinkEndpoint that)
    {
	    		a.type(type());
    			org.omg.CORBA.portable.OutputStream out = a.create_output_stream();
	    		write(out,that);
    }
    
    public static com.gallerel.messaging.IT_NotifyBridge.SinkEndpoint extract(org.omg.CORBA.Any a)
    {
    		if(!a.type().equal(type())) throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
    		return read(a.create_input_stream());
    }
    
    private static org.omg.CORBA.TypeCode _type;
    
    public static org.omg.CORBA.TypeCode type()
    {
    		if(_type == null) {
    			_type =_orb().create_interface_tc(id(),"SinkEndpoint");
    		}
    		return _type;
    }
    
    public static org.omg.CORBA.ORB _orb() {
	
	return  org.omg.CORBA.ORB.init();
    }
    
    public static String id() {
	return "IDL:iona.com/IT_NotifyBridge/SinkEndpoint:1.0";
    }
    
    public static com.gallerel.messaging.IT_NotifyBridge.SinkEndpoint read(org.omg.CORBA.portable.InputStream _in) {
    		// A null reference read from the stream comes back as null through narrow.
    		return narrow(_in.read_Object());
    }
    
    public static void write(org.omg.CORBA.portable.OutputStream _out, com.gallerel.messaging.IT_NotifyBridge.SinkEndpoint _s) {
    		_out.write_Object(_s);
    }
    
    public static com.gallerel.messaging.IT_NotifyBridge.SinkEndpoint narrow(org.omg.CORBA.Object obj)
	throws org.omg.CORBA.BAD_PARAM
    {
    if (obj == null) return null;
    if(obj instanceof com.gallerel.messaging.IT_NotifyBridge.SinkEndpoint) return (com.gallerel.messaging.IT_NotifyBridge.SinkEndpoint)obj;
			// _is_a on a remote reference may contact its server to check the repository id.
			if(obj._is_a(id())) {
		com.gallerel.messaging.IT_NotifyBridge._SinkEndpointStub stub = new com.gallerel.messaging.IT_NotifyBridge._SinkEndpointStub();			
		stub._set_delegate(((org.omg.CORBA.portable.ObjectImpl)obj)._get_delegate());
    			return stub;
		}
    		// Reached when the object is neither a local SinkEndpoint nor reports this id.
    		throw new org.omg.CORBA.BAD_PARAM();
    }
}
