/*
 * Marshals an array of name-value policy records as an unbounded CORBA sequence: an unsigned
 * count, then each record as its name followed by its value. write and read walk the array in
 * index order and pass each element to PolicyHelper. insert and extract frame this encoding inside
 * an Any, using an aliased sequence type code that is built once from the record type code and
 * cached.
 */
package org.omg.CosTrading;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.TypeCodePackage.BadKind;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public class PolicySeqHelper {
    private static TypeCode typeCode;
    
    public static ORB _orb() {
        return ORB.init();
    }
    
    public static Policy[] 
    extract (final Any any) {
        // equivalent resolves aliases, so the unaliased sequence of records also passes; any other
        // type raises BAD_TYPECODE.
        if (!any.type().equivalent(PolicySeqHelper.type())) {
            throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");
        }
        return PolicySeqHelper.read(any.create_input_stream());
    }
    
    public static String 
    id() {
        return "IDL:omg.org/CosTrading/PolicySeq:1.0";
    }
    
    public static void 
    insert (final Any any, final Policy[] value) {
        any.type(PolicySeqHelper.type());
        final OutputStream outputstream = any.create_output_stream();
        PolicySeqHelper.write(outputstream, value);
    }
    
    public static Policy[] 
    read (final InputStream inputstream) {
        // The leading count sizes the array; a value above Integer.MAX_VALUE turns negative as a
        // Java int, and the array creation then throws NegativeArraySizeException.
        final Policy[] value = new Policy[inputstream.read_ulong()];
        try {
            final TypeCode seqType = PolicySeqHelper.type();
            seqType.content_type();
            for(int i = 0; i < value.length; i++) {
                        // Each record consumes its name string and then its Any from the stream,
                        // so elements must be read strictly in order.
                        value[i] = PolicyHelper.read(inputstream);
            }
        } catch (final BadKind badKind) {}
        return value;
    }
    
    public static TypeCode 
    type() {
        if (PolicySeqHelper.typeCode == null) {
            TypeCode _tcOf_value = null;
            _tcOf_value = PolicyHelper.type();
            TypeCode _tcOf_avalue = null;
            // Bound 0 declares an unbounded sequence.
            _tcOf_avalue = PolicySeqHelper._orb().create_sequence_tc(0, _tcOf_value);
            PolicySeqHelper.typeCode = PolicySeqHelper._orb().create_alias_tc(PolicySeqHelper.id(), "PolicySeq", _tcOf_avalue);
        }
        return PolicySeqHelper.typeCode;
    }
    
    public static void 
    write (final OutputStream outputstream, final Policy[] value) {
        // For two records this emits the count 2, then name0, value0, name1, value1.
        outputstream.write_ulong(value.length);
        for (int i = 0; i < value.length; i++) {
            PolicyHelper.write(outputstream, value[i]);
        }
    }
}
