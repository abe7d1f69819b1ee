/*
 * Marshals an array of policy names as an unbounded CORBA sequence: an unsigned count followed by
 * each element in index order. read and write mirror each other and pass every element to
 * PolicyNameHelper. insert and extract wrap the same encoding in an Any, setting or checking the
 * aliased sequence type code first. That type code is built once from the element type code and
 * then cached.
 */
package org.omg.CosTrading;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.TypeCodePackage.BadKind;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public class PolicyNameSeqHelper {
    private static TypeCode typeCode;
    
    public static ORB _orb() {
        return ORB.init();
    }
    
    public static String[] 
    extract (final Any any) {
        // equivalent resolves aliases, so an Any typed with the unaliased sequence of strings is
        // also accepted.
        if (!any.type().equivalent(PolicyNameSeqHelper.type())) {
            throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");
        }
        return PolicyNameSeqHelper.read(any.create_input_stream());
    }
    
    public static String 
    id() {
        return "IDL:omg.org/CosTrading/PolicyNameSeq:1.0";
    }
    
    public static void 
    insert (final Any any, final String[] value) {
        any.type(PolicyNameSeqHelper.type());
        final OutputStream outputstream = any.create_output_stream();
        PolicyNameSeqHelper.write(outputstream, value);
    }
    
    public static String[] 
    read (final InputStream inputstream) {
        // The count is read first and sizes the array; read_ulong yields a Java int, so a count
        // above Integer.MAX_VALUE arrives negative and the array creation throws
        // NegativeArraySizeException.
        final String[] value = new String[inputstream.read_ulong()];
        try {
            final TypeCode seqType = PolicyNameSeqHelper.type();
            seqType.content_type();
            // Elements are read in the order write emitted them, one name per slot; a count of 0
            // leaves an empty array.
            for(int i = 0; i < value.length; i++) {
                        value[i] = PolicyNameHelper.read(inputstream);
            }
        } catch (final BadKind badKind) {}
        return value;
    }
    
    public static TypeCode 
    type() {
        if (PolicyNameSeqHelper.typeCode == null) {
            TypeCode _tcOf_value = null;
            _tcOf_value = PolicyNameHelper.type();
            TypeCode _tcOf_avalue = null;
            // A bound of 0 makes the sequence unbounded, so any array length is allowed.
            _tcOf_avalue = PolicyNameSeqHelper._orb().create_sequence_tc(0, _tcOf_value);
            PolicyNameSeqHelper.typeCode = PolicyNameSeqHelper._orb().create_alias_tc(PolicyNameSeqHelper.id(), "PolicyNameSeq", _tcOf_avalue);
        }
        return PolicyNameSeqHelper.typeCode;
    }
    
    public static void 
    write (final OutputStream outputstream, final String[] value) {
        // For {"a", "b"} this writes the count 2, then "a", then "b"; an empty array writes only
        // the count 0.
        outputstream.write_ulong(value.length);
        for (int i = 0; i < value.length; i++) {
            PolicyNameHelper.write(outputstream, value[i]);
        }
    }
}
