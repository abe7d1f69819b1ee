/*
 * Converts POACache references to and from streams and Anys and narrows generic references to the
 * typed interface. The interface type code is created on first use and cached.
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

public class POACacheHelper
{

    //  Class Methods
    public static void insert(Any any, POACache val) 
    {
        any.type(type());
        write(any.create_output_stream(), val);
    }

    public static POACache extract(Any any) 
    {
        // The Any's type code must equal this interface type code exactly.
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
            _type = _orb().create_interface_tc(id(), "POACache");
        return _type;
    }
    
    public static String id() 
    {
        return "IDL:iona.com/IT_POALocatorAdmin/POACache:1.0";
    }

    public static POACache read(InputStream input) 
    {
        // A nil reference comes back as null.
        return narrow(input.read_Object());
    }
    
    public static void write(OutputStream output, POACache val) 
    {
        output.write_Object(val);
    }
    
    /**
     * Order of checks: null returns null, a local POACache is cast, and otherwise the object is
     * asked through _is_a. A match gets a new stub sharing its delegate, and anything else throws
     * BAD_PARAM.
     */
    public static POACache narrow(org.omg.CORBA.Object obj) throws BAD_PARAM
    {
        if(obj == null)
            return null;

        if(obj instanceof POACache)
            return (POACache) obj;
    
        if(obj._is_a(id())) {
            _POACacheStub stub = new _POACacheStub();
            stub._set_delegate(((ObjectImpl) obj)._get_delegate());
            return stub;
        }

        throw new BAD_PARAM();
    }
    
    

}
