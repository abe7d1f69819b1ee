package com.gallerel.corba.IT_NodeDaemon;

import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;

public class NodeDaemonRegistryHelper
{

/**
 * Lazily built and cached; first calls are not synchronized.
 */
private static TypeCode _type;


/**
 * 
 * @param any The Any to be extracted
 * @return NodeDaemonRegistry object
 * @throw BAD_TYPECODE
 */
	
public static NodeDaemonRegistry extract(final org.omg.CORBA.Any any) {


    // The Any's TypeCode must equal this interface's, or BAD_TYPECODE is thrown.
    if (any.type().equal(NodeDaemonRegistryHelper.type()))
        return NodeDaemonRegistryHelper.read(any.create_input_stream());

    throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
}

public static void insert(final org.omg.CORBA.Any any,final NodeDaemonRegistry s) {

	// The TypeCode must be set before the reference is written.
	any.type(type());
	NodeDaemonRegistryHelper.write(any.create_output_stream(), s);


}

public static TypeCode type() {

    if (_type == null) {
        // Name and ID must match the IDL interface.
        _type = (org.omg.CORBA.ORB.init()).create_interface_tc(id(),"NodeDaemonRegistry");
        }


    return _type;
    

}

public static ORB _orb() {
    
        return org.omg.CORBA.ORB.init();
    }




/**
 * @return String The interface repository ID of the object NodeDaemonRegistry
 */

public static String id() {

    // Used by type(), narrow() and _all_interfaces.
    return "IDL:IT_NodeDaemon/NodeDaemonRegistry:1.0";
    }

/**
 * 
 * @param i The Input Stream where the the inbound data for the object is stored
 * @return NodeDaemonRegistry The narrowed object
 */
    
public static NodeDaemonRegistry read(final org.omg.CORBA.portable.InputStream i) {

    return NodeDaemonRegistryHelper.narrow(i.read_Object());

}

/**
 * 
 * @param os The output stream to which the data for the NodeDaemonRegistry object is written
 * @param value The NodeDaemonRegistry object whose data will be marshalled
 */

public static void write(final org.omg.CORBA.portable.OutputStream os,final NodeDaemonRegistry value) {

    
    os.write_Object(value);

}


public static NodeDaemonRegistry narrow(final org.omg.CORBA.Object obj) throws org.omg.CORBA.BAD_PARAM {

    // Null passes through unchanged.
    if (obj == null)
        return null;
    else if (obj instanceof NodeDaemonRegistry)
        return (NodeDaemonRegistry)obj;
    else if (obj._is_a(NodeDaemonRegistryHelper.id())) {
            // The stub reuses the remote reference's delegate.
            _NodeDaemonRegistryStub stub = new _NodeDaemonRegistryStub();
            stub._set_delegate(((org.omg.CORBA.portable.ObjectImpl)obj)._get_delegate());
            return (NodeDaemonRegistry)stub;
        } else
            throw new org.omg.CORBA.BAD_PARAM();


}

}
