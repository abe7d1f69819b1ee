/*
 * Maps the TypeOfService IDL alias, a single octet, to a Java byte. It builds an alias TypeCode
 * over tk_octet and reads or writes the value as one octet, and Any insert and extract are built
 * on those stream calls.
 */
package com.gallerel.corba.IT_ATLI2_IP;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TCKind;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

/**
 * Helper class for TypeOfService.
 */
public class TypeOfServiceHelper
{
    public static void insert(Any trg, byte val)
    {
        trg.type(type());
        write(trg.create_output_stream(), val);
    }
  
    public static byte extract(Any src)
    {
        // equivalent ignores aliases, so an Any typed as plain octet is also accepted and read as
        // a type-of-service byte.
        if (! src.type().equivalent(type()))
        {
            throw new BAD_TYPECODE("Error inserting/extracting value from typecode."); 
        }
         
        return read(src.create_input_stream());
    }
    
    private static TypeCode _type;
    
    public static TypeCode type() 
    {
        if (_type == null)
        {
            TypeCode _basetype = _orb().get_primitive_tc(TCKind.tk_octet);
            // The alias wraps the primitive octet TypeCode, and both come from the ORB returned by
            // ORB.init().
            _type = _orb().create_alias_tc(id(), "TypeOfService", _basetype);	
        }
	return _type;
    }
    
    public static ORB _orb() 
    {
        return ORB.init();
    }

    public static String id() 
    {
        return "IDL:iona.com/IT_ATLI2_IP/TypeOfService:1.0";
    }
    
    public static byte read(InputStream is)
    {
        return is.read_octet();
    }
  
    public static void write(OutputStream os, byte val)
    {
        os.write_octet(val);
    }

}
