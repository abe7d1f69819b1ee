/*
 * Marshals POAActiveORBEntry as a CORBA struct. write sends the name and then the reference
 * through POAActiveORBHelper, and read consumes them in the same order into a new object. type()
 * builds a struct TypeCode whose two members follow that order. insert and extract move values
 * through an Any after setting or checking that TypeCode.
 */
package com.gallerel.corba.IT_POALocatorAdmin;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.StructMember;
import org.omg.CORBA.TCKind;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public class POAActiveORBEntryHelper  {

    public static void insert(Any a,POAActiveORBEntry obj) {
        a.type(type());
        write(a.create_output_stream(),obj);
    }

	public static POAActiveORBEntry extract(Any a) {
        // Only an Any whose TypeCode is equal to this struct's TypeCode is accepted.
        if (!a.type().equal(type())) {
            throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");
        }
		return read(a.create_input_stream());
    }

    private static TypeCode _type;

	public static TypeCode type() {
        if (_type == null) {
            // Struct fields are sent by position, so the member order here must match the order
            // used by read and write; building the ref member also builds POAActiveORBHelper's
            // TypeCode.
            StructMember[] members = new StructMember[2];
            TypeCode subTC;
        
            subTC = _orb().get_primitive_tc(TCKind.tk_string);
            members[0] = new StructMember("name",subTC,null);
            
            subTC = POAActiveORBHelper.type();
            members[1] = new StructMember("ref",subTC,null);
            
            _type = _orb().create_struct_tc(id(),"POAActiveORBEntry",members);
        }
        return _type;
    }
    
    public static ORB _orb() {
        return ORB.init();
    }
    
    public static String id() {
        return "IDL:iona.com/IT_POALocatorAdmin/POAActiveORBEntry:1.0";
    }
    
	/**
	 * Reads the fields in the same order that write sends them: the name first, then the
	 * reference.
	 */
	public static POAActiveORBEntry read(InputStream istream) {
		POAActiveORBEntry newOne = new POAActiveORBEntry();

		newOne.name = istream.read_string();
		newOne.ref = POAActiveORBHelper.read(istream);
		return newOne;
	}

	public static void write(OutputStream ostream,POAActiveORBEntry value) {
        
		ostream.write_string(value.name);
		POAActiveORBHelper.write(ostream,value.ref);
    }

}
