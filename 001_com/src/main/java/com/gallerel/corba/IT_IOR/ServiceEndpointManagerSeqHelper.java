/*
 * Encodes ServiceEndpointManager arrays as an unbounded CORBA sequence: the element count as a
 * ulong, then each element, written or read by the element helper in index order. insert and
 * extract move that encoding through an Any after checking that the TypeCodes are equivalent. type
 * builds the alias TypeCode once and keeps it in a static field for later calls.
 */
package com.gallerel.corba.IT_IOR;

public class ServiceEndpointManagerSeqHelper  {
    
    public static void insert( final org.omg.CORBA.Any any, final  com.gallerel.corba.IT_IOR.ServiceEndpointManager[] val) {
        any.type(type());
        write(any.create_output_stream(), val);
    }
    
    public static  com.gallerel.corba.IT_IOR.ServiceEndpointManager[] extract( final org.omg.CORBA.Any any) {
        // A mismatched Any throws BAD_TYPECODE before its stream is opened.
        if(!any.type().equivalent(type()))
            throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
        return read(any.create_input_stream());
    }
    private static org.omg.CORBA.TypeCode _type;
    
    
    public static org.omg.CORBA.TypeCode type() {
        if(_type == null)
        {
            // The element TypeCode is taken from the element helper at the first build and then
            // stays inside the cached alias.
            org.omg.CORBA.TypeCode _tcof_Datum = com.gallerel.corba.IT_IOR.ServiceEndpointManagerHelper.type();
            org.omg.CORBA.TypeCode _tcof_DatumSeq = _orb().create_sequence_tc(0, _tcof_Datum);
            _type = _orb().create_alias_tc("IDL:iona.com/IT_IOR/ServiceEndpointManagerSeq:1.0","ServiceEndpointManagerSeq", _tcof_DatumSeq);
        }
        return _type;
    }
    
    public static org.omg.CORBA.ORB _orb() {
        return org.omg.CORBA.ORB.init();
    }
 
    
    public static String id() {
        return "IDL:iona.com/IT_IOR/ServiceEndpointManagerSeq:1.0";  
    }
  
    public static  com.gallerel.corba.IT_IOR.ServiceEndpointManager[] read( final org.omg.CORBA.portable.InputStream _in) {
        final int _len0 = _in.read_ulong();
        final  com.gallerel.corba.IT_IOR.ServiceEndpointManager[] _value = new com.gallerel.corba.IT_IOR.ServiceEndpointManager[_len0];
        try {
            type().content_type();
            
            // For a count of 3, three elements are read in order into slots 0, 1 and 2.
            for(int _o1 = 0; _o1 < _value.length; ++_o1)
                _value[_o1] = com.gallerel.corba.IT_IOR.ServiceEndpointManagerHelper.read(_in);
        } catch(org.omg.CORBA.TypeCodePackage.BadKind ex) {
        }
        return _value;
    }
    
    public static void write(final org.omg.CORBA.portable.OutputStream out, final  com.gallerel.corba.IT_IOR.ServiceEndpointManager[] val) {
        // The count written is the array length, so read knows how many elements follow.
        out.write_ulong(val.length);
        
        for(int _o0 = 0; _o0 < val.length; ++_o0) {
            com.gallerel.corba.IT_IOR.ServiceEndpointManagerHelper.write(out, val[_o0]);
        }
    }
}
