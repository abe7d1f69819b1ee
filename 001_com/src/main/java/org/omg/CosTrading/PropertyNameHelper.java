/*
 * Marshals a property name as an alias, with its own repository id, over the type that
 * IstringHelper defines. Reading and writing go straight through IstringHelper, so the wire format
 * is whatever that helper uses. insert and extract add or check the alias type code, which is
 * built once on first use and cached.
 */
package org.omg.CosTrading;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public class PropertyNameHelper {
    private static TypeCode typeCode;
    
    public static ORB _orb() {
        return ORB.init();
    }
    
    public static String 
    extract( final Any any) {
        // equivalent looks through aliases, so an Any carrying the underlying type without this
        // alias is also accepted.
        if( !any.type().equivalent( PropertyNameHelper.type()))
            throw new BAD_TYPECODE( "Error inserting/extracting value from typecode.");
        return PropertyNameHelper.read( any.create_input_stream());
    }
    
    public static String 
    id() {
        return "IDL:omg.org/CosTrading/PropertyName:1.0";
    }
    
    public static void 
    insert( final Any any, final String value) {
        any.type( PropertyNameHelper.type());
        final OutputStream outputstream = any.create_output_stream();
        PropertyNameHelper.write( outputstream, value);
    }
    
    public static String 
    read( final InputStream inputstream) {
        // Delegates decoding so the name stays in step with the aliased type.
        final String value = IstringHelper.read( inputstream);
        return value;
    }
    
    public static TypeCode 
    type() {
        if( PropertyNameHelper.typeCode == null) {
            TypeCode _tcOf_value = null;
            _tcOf_value = IstringHelper.type();
            // The alias adds this repository id on top of the underlying type code without
            // changing the encoding.
            PropertyNameHelper.typeCode = PropertyNameHelper._orb().create_alias_tc( PropertyNameHelper.id(), "PropertyName", _tcOf_value);
        }
        return PropertyNameHelper.typeCode;
    }
    
    public static void 
    write( final OutputStream outputstream, final String value) {
        // Must use the same helper as read so the two stay symmetric.
        IstringHelper.write( outputstream, value);
    }
}
