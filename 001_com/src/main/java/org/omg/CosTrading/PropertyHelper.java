/*
 * Marshals a property record made of a name and a value to and from CORBA streams and Any
 * containers. read and write handle the name before the value and delegate each to its own helper,
 * so the byte layout is simply one after the other. insert writes into an Any after setting the
 * struct type code, and extract reads only after checking it. The struct type code is assembled on
 * first request and cached.
 */
package org.omg.CosTrading;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.StructMember;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public class PropertyHelper {
    /**
     * Filled by the first type() call and shared by all later calls.
     */
    private static TypeCode typeCode;

    public static ORB _orb() {
        return ORB.init();
    }

    public static Property 
    extract( final Any any) {
        // Strict equal, so only a type code that matches this struct exactly passes; anything else
        // raises BAD_TYPECODE.
        if( !any.type().equal( PropertyHelper.type()))
            throw new BAD_TYPECODE( "Error inserting/extracting value from typecode.");  
        return PropertyHelper.read( any.create_input_stream());
    }
    
    public static String 
    id() {
        return "IDL:omg.org/CosTrading/Property:1.0";
    }
    
    public static void 
    insert( final Any any, final Property value) {
        // Setting the type first ties the bytes written next to this struct layout.
        any.type( PropertyHelper.type());
        final OutputStream outputstream = any.create_output_stream();
        PropertyHelper.write( outputstream, value);
    }
    
    public static Property 
    read( final InputStream inputstream) {
        final Property value = new Property();
        // Name first, then value, matching write; swapping these would misread the stream.
        value.name = PropertyNameHelper.read( inputstream);
        value.value = PropertyValueHelper.read( inputstream);
        return value;
    }
    
    public static TypeCode 
    type() {
        if( PropertyHelper.typeCode == null) {
            final StructMember[] _members = new StructMember[2];
            TypeCode _tcOf_members0 = null;
            _tcOf_members0 = PropertyNameHelper.type();
            _members[0] = new StructMember( "name", _tcOf_members0, null);
            TypeCode _tcOf_members1 = null;
            _tcOf_members1 = PropertyValueHelper.type();
            _members[1] = new StructMember( "value", _tcOf_members1, null);
            // Member order must stay in step with read and write.
            PropertyHelper.typeCode = PropertyHelper._orb().create_struct_tc( PropertyHelper.id(), "Property", _members);
      }
      return PropertyHelper.typeCode;
    }
    
    public static void 
    write( final OutputStream outputstream, final Property value) {
        PropertyNameHelper.write( outputstream, value.name);
        PropertyValueHelper.write( outputstream, value.value);
    }
}
