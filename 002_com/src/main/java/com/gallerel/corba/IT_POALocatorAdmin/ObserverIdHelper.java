/*
 * Marshals ObserverId, an alias of CORBA unsigned long carried in a Java int, and builds its alias
 * TypeCode on first use.
 */
package com.gallerel.corba.IT_POALocatorAdmin;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TCKind;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public class ObserverIdHelper  {

    public static void insert(Any a,int obj) {
        a.type(type());
        write(a.create_output_stream(),obj);
    }

	public static int extract(Any a) {
        // equivalent ignores aliases, so an Any typed as a plain unsigned long is accepted as well
        // as one typed ObserverId.
        if (!a.type().equivalent(type())) {
            throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");
        }
		return read(a.create_input_stream());
    }

    private static TypeCode _type;
    
	public static TypeCode type() {
        if (_type == null) {
            TypeCode subTC = _orb().get_primitive_tc(TCKind.tk_ulong);
            _type = _orb().create_alias_tc(id(),"ObserverId",subTC);
        }
        return _type;
    }
    
    public static ORB _orb() {
        return ORB.init();
    }
    
    public static String id() {
        return "IDL:iona.com/IT_POALocatorAdmin/ObserverId:1.0";
    }
  
	/**
	 * The 32 bits are kept as read, so values above 2147483647 appear as negative Java ints.
	 */
	public static int read(InputStream istream) {
		return istream.read_ulong();
    }
    
	public static void write(OutputStream ostream,int value) {
		ostream.write_ulong(value);
    }
    
}
