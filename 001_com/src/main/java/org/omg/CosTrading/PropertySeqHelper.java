/*
 * Marshals an array of property records as an unbounded CORBA sequence: an unsigned count, then
 * each record as its name followed by its value. write and read walk the array in index order and
 * hand every element to PropertyHelper. insert and extract place the same encoding inside an Any,
 * using an aliased sequence type code that is built once from the record type code and cached.
 */
package org.omg.CosTrading;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.TypeCodePackage.BadKind;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public class PropertySeqHelper {
    private static TypeCode typeCode;
    
    public static ORB _orb() {
        return ORB.init();
    }
    
    public static Property[] 
    extract( final Any any) {
        // equivalent resolves aliases, so the unaliased sequence of records is also accepted.
        if( !any.type().equivalent( PropertySeqHelper.type()))
            throw new BAD_TYPECODE( "Error inserting/extracting value from typecode.");
        return PropertySeqHelper.read( any.create_input_stream());
    }
    
    public static String 
    id() {
        return "IDL:omg.org/CosTrading/PropertySeq:1.0";
    }
    
    public static void 
    insert( final Any any, final Property[] value) {
        any.type( PropertySeqHelper.type());
        final OutputStream outputstream = any.create_output_stream();
        PropertySeqHelper.write( outputstream, value);
    }
    
    public static Property[] 
    read( final InputStream inputstream) {
        // The leading count sizes the array; because read_ulong returns a Java int, a count above
        // Integer.MAX_VALUE becomes negative and the array creation throws
        // NegativeArraySizeException.
        final Property[] value = new Property[inputstream.read_ulong()];
        try {
            final TypeCode seqType = PropertySeqHelper.type();
            seqType.content_type();
            // Records must be read strictly in order, since each one consumes a name and then a
            // value from the shared stream.
            for( int i = 0; i < value.length; i++)
                value[i] = PropertyHelper.read( inputstream);
      } catch( final BadKind badKind) {}
        return value;
    }
    
    public static TypeCode 
    type() {
        if( PropertySeqHelper.typeCode == null) {
            TypeCode _tcOf_value = null;
            _tcOf_value = PropertyHelper.type();
            TypeCode _tcOf_avalue = null;
            // Bound 0 makes the sequence unbounded.
            _tcOf_avalue = PropertySeqHelper._orb().create_sequence_tc( 0, _tcOf_value);
            PropertySeqHelper.typeCode = PropertySeqHelper._orb().create_alias_tc( PropertySeqHelper.id(), "PropertySeq", _tcOf_avalue);
        }
        return PropertySeqHelper.typeCode;
    }
    
    public static void 
    write( final OutputStream outputstream, final Property[] value) {
        // For two records this emits the count 2, then name0, value0, name1, value1.
        outputstream.write_ulong( value.length);
        for( int i = 0; i < value.length; i++)
            PropertyHelper.write( outputstream, value[i]);
    }
}
