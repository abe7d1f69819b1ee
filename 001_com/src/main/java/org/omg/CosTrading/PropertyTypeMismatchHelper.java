/*
 * Marshals the property mismatch exception as its repository id string followed by its two
 * members, a service type name and then a property record. write emits the id before the members,
 * and read consumes and discards it, so the two methods must stay paired. insert and extract carry
 * the same layout inside an Any, typed with an exception type code that is built once from the
 * member type codes and cached.
 */
package org.omg.CosTrading;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.StructMember;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public class PropertyTypeMismatchHelper {
    /**
     * Cached exception type code, filled on the first type() call.
     */
    private static TypeCode typeCode;
    
    public static ORB _orb() {
        return ORB.init();
    }

    public static PropertyTypeMismatch 
    extract( final Any any) {
        // Strict equal, so only this exact exception type code passes; anything else raises
        // BAD_TYPECODE.
        if( !any.type().equal( PropertyTypeMismatchHelper.type()))
            throw new BAD_TYPECODE( "Error inserting/extracting value from typecode.");  
        return PropertyTypeMismatchHelper.read( any.create_input_stream());
    }
    
    public static String 
    id() {
        return "IDL:omg.org/CosTrading/PropertyTypeMismatch:1.0";
    }
    
    public static void 
    insert( final Any any, final PropertyTypeMismatch value) {
        // Sets the exception type code before writing so the id and members that follow are read
        // back as this exception.
        any.type( PropertyTypeMismatchHelper.type());
        final OutputStream outputstream = any.create_output_stream();
        PropertyTypeMismatchHelper.write( outputstream, value);
    }
    
    public static PropertyTypeMismatch 
    read( final InputStream inputstream) {
        // skip the repository id that precedes the exception members
        inputstream.read_string();
        // Uses the no-argument constructor, then fills the members in wire order: the type name
        // before the property.
        final PropertyTypeMismatch value = new PropertyTypeMismatch();
        value.type = ServiceTypeNameHelper.read( inputstream);
        value.prop = PropertyHelper.read( inputstream);
        return value;
    }
    
    public static TypeCode 
    type() {
        if( PropertyTypeMismatchHelper.typeCode == null) {
            final StructMember[] _members = new StructMember[2];
            TypeCode _tcOf_members0 = null;
            _tcOf_members0 = ServiceTypeNameHelper.type();
            _members[0] = new StructMember( "type", _tcOf_members0, null);
            TypeCode _tcOf_members1 = null;
            _tcOf_members1 = PropertyHelper.type();
            _members[1] = new StructMember( "prop", _tcOf_members1, null);
            // create_exception_tc, not create_struct_tc, marks this type code as an exception; the
            // member order must match read and write.
            PropertyTypeMismatchHelper.typeCode = PropertyTypeMismatchHelper._orb().create_exception_tc( PropertyTypeMismatchHelper.id(), "PropertyTypeMismatch", _members);
        }
        return PropertyTypeMismatchHelper.typeCode;
    }
    
    public static void 
    write( final OutputStream outputstream, final PropertyTypeMismatch value) {
        // This id is the string that read skips before decoding the members; without it read would
        // consume the type name as the id.
        outputstream.write_string( PropertyTypeMismatchHelper.id());
        ServiceTypeNameHelper.write( outputstream, value.type);
        PropertyHelper.write( outputstream, value.prop);
    }
}
