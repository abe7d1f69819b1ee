package com.gallerel.corba.IT_NodeDaemon;

import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;

public class NodeDaemonRegistry2Helper
{

/**
 * Cached after the first call to type(); the check-then-set is unsynchronized, so concurrent first
 * calls may each build a TypeCode.
 */
private static TypeCode _type;


/**
 * 
 * @param any The Any to be extracted
 * @return NodeDaemonRegistry2 object
 * @throw BAD_TYPECODE
 */
	
public static NodeDaemonRegistry2 extract(final org.omg.CORBA.Any any) {


    // Only an Any whose TypeCode equals this interface's TypeCode is read; anything else ends in
    // BAD_TYPECODE.
    if (any.type().equal(NodeDaemonRegistry2Helper.type()))
        return NodeDaemonRegistry2Helper.read(any.create_input_stream());

    throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
}

public static void insert(final org.omg.CORBA.Any any,final NodeDaemonRegistry2 s) {

	// The TypeCode is set before the value is written, so the Any reports the interface type.
	any.type(type());
	NodeDaemonRegistry2Helper.write(any.create_output_stream(), s);


}

public static TypeCode type() {

    if (_type == null) {
        // Builds the TypeCode from the singleton ORB; id() and this name must match the IDL
        // declaration.
        _type = (org.omg.CORBA.ORB.init()).create_interface_tc(id(),"NodeDaemonRegistry2");
        }


    return _type;
    

}

public static ORB _orb() {
    
        return org.omg.CORBA.ORB.init();
    }




/**
 * @return String The interface repository ID of the object NodeDaemonRegistry2
 */

public static String id() {

    // Repository ID used by type(), narrow()'s _is_a check and the POA's _all_interfaces list; all
    // must agree.
    return "IDL:IT_NodeDaemon/NodeDaemonRegistry2:1.0";
    }

/**
 * 
 * @param i The Input Stream where the the inbound data for the object is stored
 * @return NodeDaemonRegistry2 The narrowed object
 */
    
public static NodeDaemonRegistry2 read(final org.omg.CORBA.portable.InputStream i) {

    return NodeDaemonRegistry2Helper.narrow(i.read_Object());

}

/**
 * 
 * @param os The output stream to which the data for the NodeDaemonRegistry2 object is written
 * @param value The NodeDaemonRegistry2 object whose data will be marshalled
 */

public static void write(final org.omg.CORBA.portable.OutputStream os,final NodeDaemonRegistry2 value) {

    
    os.write_Object(value);

}


public static NodeDaemonRegistry2 narrow(final org.omg.CORBA.Object obj) throws org.omg.CORBA.BAD_PARAM {

    // A null reference narrows to null rather than throwing.
    if (obj == null)
        return null;
    else if (obj instanceof NodeDaemonRegistry2)
        return (NodeDaemonRegistry2)obj;
    else if (obj._is_a(NodeDaemonRegistry2Helper.id())) {
            // A remote reference that passes _is_a gets a new stub sharing its delegate, so calls
            // go to the same target.
            _NodeDaemonRegistry2Stub stub = new _NodeDaemonRegistry2Stub();
            stub._set_delegate(((org.omg.CORBA.portable.ObjectImpl)obj)._get_delegate());
            return (NodeDaemonRegistry2)stub;
        } else
            throw new org.omg.CORBA.BAD_PARAM();


}

}
