/*
 * Marshals an array of property names as an unbounded CORBA sequence: an unsigned count followed
 * by each name in index order. write and read mirror each other and pass every element to
 * PropertyNameHelper. insert and extract wrap the same bytes in an Any after setting or checking
 * the aliased sequence type code, which is built once from the element type code and cached.
 */
package org.omg.CosTrading;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.TypeCodePackage.BadKind;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public class PropertyNameSeqHelper {
    private static TypeCode typeCode;
    
    public static ORB _orb() {
        return ORB.init();
    }
    
    public static String[]
    extract( final Any any) {
        // equivalent resolves aliases, so an Any typed as the unaliased sequence also passes.
        if( !any.type().equivalent( PropertyNameSeqHelper.type()))
            throw new BAD_TYPECODE( "Error inserting/extracting value from typecode.");
        return PropertyNameSeqHelper.read( any.create_input_stream());
    }
    
    public static String 
    id() {
        return "IDL:omg.org/CosTrading/PropertyNameSeq:1.0";
    }
    
    public static void 
    insert( final Any any, final String[] value) {
        any.type( PropertyNameSeqHelper.type());
        final OutputStream outputstream = any.create_output_stream();
        PropertyNameSeqHelper.write( outputstream, value);
    }
    
    public static String[]
    read( final InputStream inputstream) {
        // The count arrives first and sizes the array; a count above Integer.MAX_VALUE turns
        // negative as a Java int, and the array creation then throws NegativeArraySizeException.
        final String[] value = new String[inputstream.read_ulong()];
        try {
            final TypeCode seqType = PropertyNameSeqHelper.type();
            seqType.content_type();
            // Each slot takes the next name from the stream in order; a count of 0 yields an empty
            // array and reads nothing more.
            for( int i = 0; i < value.length; i++)
                value[i] = PropertyNameHelper.read( inputstream);
      } catch( final BadKind badKind) {}
      return value;
    }
    
    public static TypeCode 
    type() {
        if( PropertyNameSeqHelper.typeCode == null) {
            TypeCode _tcOf_value = null;
            _tcOf_value = PropertyNameHelper.type();
            TypeCode _tcOf_avalue = null;
            // Bound 0 declares an unbounded sequence, so no length limit is encoded.
            _tcOf_avalue = PropertyNameSeqHelper._orb().create_sequence_tc( 0, _tcOf_value);
            PropertyNameSeqHelper.typeCode = PropertyNameSeqHelper._orb().create_alias_tc( PropertyNameSeqHelper.id(), "PropertyNameSeq", _tcOf_avalue);
        }
        return PropertyNameSeqHelper.typeCode;
    }
    
    public static void 
    write( final OutputStream outputstream, final String[] value) {
        // For {"x", "y", "z"} this writes 3, then "x", "y", "z"; an empty array writes only 0.
        outputstream.write_ulong( value.length);
        for( int i = 0; i < value.length; i++)
            PropertyNameHelper.write( outputstream, value[i]);
    }
}
