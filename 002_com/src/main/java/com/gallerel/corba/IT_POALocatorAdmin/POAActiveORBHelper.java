/*
 * Converts POAActiveORB object references to and from CORBA streams and Anys, and narrows generic
 * references to the typed interface. References travel as plain object references, so read narrows
 * whatever write_Object produced on the other side. The interface type code is created on first
 * use and cached in a static field.
 */
package com.gallerel.corba.IT_POALocatorAdmin;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;

public class POAActiveORBHelper
{

    //  Class Methods
    public static void insert(Any any, POAActiveORB val) 
    {
        any.type(type());
        write(any.create_output_stream(), val);
    }

    public static POAActiveORB extract(Any any) 
    {
        // equal is the strict comparison, so an Any must carry exactly this interface type code.
        if(!any.type().equal(type()))
            throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");
        return read(any.create_input_stream());
    }

    public static ORB _orb()
    {
        return ORB.init();
    }

    //  Class Variables
    private static TypeCode _type;

    public static TypeCode type() 
    {
        if (_type == null)
            _type = _orb().create_interface_tc(id(), "POAActiveORB");
        return _type;
    }
    
    public static String id() 
    {
        return "IDL:iona.com/IT_POALocatorAdmin/POAActiveORB:1.0";
    }

    public static POAActiveORB read(InputStream input) 
    {
        // A nil reference read from the stream comes back as null, because narrow returns null for
        // null.
        return narrow(input.read_Object());
    }
    
    public static void write(OutputStream output, POAActiveORB val) 
    {
        output.write_Object(val);
    }
    
    /**
     * Tries the cheap checks first: null maps to null, and a local object that already implements
     * POAActiveORB is cast. Only then does it ask the object through _is_a, which can go to the
     * remote side.
     */
    public static POAActiveORB narrow(org.omg.CORBA.Object obj) throws BAD_PARAM
    {
        if(obj == null)
            return null;

        if(obj instanceof POAActiveORB)
            return (POAActiveORB) obj;
    
        if(obj._is_a(id())) {
            // The new stub shares the original reference's delegate, so calls on it reach the same
            // target object.
            _POAActiveORBStub stub = new _POAActiveORBStub();
            stub._set_delegate(((ObjectImpl) obj)._get_delegate());
            return stub;
        }

        // Reached when the object reports it does not support this repository id.
        throw new BAD_PARAM();
    }
    
    

}
