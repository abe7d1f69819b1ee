package com.gallerel.corba.IT_TLS;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TCKind;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

/**
 * SessionCachingMode is an alias of an unsigned short, carried in a Java short.
 */
public class SessionCachingModeHelper
{
    private static TypeCode _type;
    
    public static void insert(Any a, short s)
    {
        a.type(type());
        // Writes the bits as they are; a negative short stands for a value above 32767.
        write(a.create_output_stream(), s);
    }
    public static short extract(Any a)
    {
        // the type is an alias, so compare equivalence
        if (!a.type().equivalent(type()))
            throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");
        return read(a.create_input_stream());        
    }
    /**
     * type return the typecode for the 
     * SessionCachingMode type.
     * 
     * @return the typecode for the 
     * SessionCachingMode type
     */
    public static TypeCode type()
    {
        if (_type == null) {
            // Alias of the primitive ushort typecode.
            TypeCode a = _orb().get_primitive_tc(TCKind.tk_ushort);
            _type = _orb()
                .create_alias_tc(
                    "IDL:iona.com/IT_TLS/SessionCachingMode:1.0",
                    "SessionCachingMode",
                    a);
        }
        return _type;
    }
    /**
     * _orb return an orb instance.
     * 
     * @return a CORBA.ORB instance.
     */
    public static ORB _orb()
    {
        return ORB.init();
    }
    public static String id()
    {
        return "IDL:iona.com/IT_TLS/SessionCachingMode:1.0";
    }
    /**
     * read the value.
     * 
     * @param in InputStream
     * 
     * @return the value extracted from
     * this stream.
     */ 
    public static short read(InputStream in)
    {
        // Values above 32767 come back as negative shorts; mask with 0xFFFF to get the unsigned
        // number, for example -1 gives 65535.
        return in.read_ushort();
    }
    /**
     * write the value.
     * 
     * @param out OutputStream
     * @param value value to write.
     */
    public static void write(OutputStream out, short value)
    {
        out.write_ushort(value);
    }
}
