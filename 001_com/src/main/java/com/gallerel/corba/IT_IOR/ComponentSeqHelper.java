/*
 * Marshals a Component array as an unbounded sequence. write emits the element count as a ulong
 * and then each element through its helper, and read reverses that. insert and extract wrap the
 * same encoding in an Any. type builds an alias TypeCode over an unbounded sequence of the element
 * TypeCode once and caches it for later calls.
 */
package com.gallerel.corba.IT_IOR;

public class ComponentSeqHelper  {
    
    public static void insert( final org.omg.CORBA.Any any, final  com.gallerel.corba.IT_IOR.Component[] val) {
        any.type(type());
        write(any.create_output_stream(), val);
    }
    
    public static  com.gallerel.corba.IT_IOR.Component[] extract( final org.omg.CORBA.Any any) {
        // equivalent looks through aliases, so an Any typed with the bare sequence TypeCode is
        // accepted as well.
        if(!any.type().equivalent(type()))
            throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
        return read(any.create_input_stream());
    }
    private static org.omg.CORBA.TypeCode _type;
    
    
    public static org.omg.CORBA.TypeCode type() {
        if(_type == null)
        {
            org.omg.CORBA.TypeCode _tcof_Datum = com.gallerel.corba.IT_IOR.ComponentHelper.type();
            // A bound of 0 makes the sequence unbounded.
            org.omg.CORBA.TypeCode _tcof_DatumSeq = _orb().create_sequence_tc(0, _tcof_Datum);
            _type = _orb().create_alias_tc("IDL:iona.com/IT_IOR/ComponentSeq:1.0","ComponentSeq", _tcof_DatumSeq);
        }
        return _type;
    }
    
    public static org.omg.CORBA.ORB _orb() {
        return org.omg.CORBA.ORB.init();
    }
 
    
    public static String id() {
        return "IDL:iona.com/IT_IOR/ComponentSeq:1.0";  
    }
  
    public static  com.gallerel.corba.IT_IOR.Component[] read( final org.omg.CORBA.portable.InputStream _in) {
        // The unsigned length lands in a signed int; elements are collected as they are read, so
        // storage grows with the data actually present rather than with the length alone.
        final int _len0 = _in.read_ulong();
        // Any length of 2^31 or more arrives negative and is rejected with MARSHAL; for example,
        // 0x80000000 reads as -2147483648.
        if(_len0 < 0)
            throw new org.omg.CORBA.MARSHAL("Sequence length exceeds supported size.");
        final java.util.List<com.gallerel.corba.IT_IOR.Component> _list = new java.util.ArrayList<com.gallerel.corba.IT_IOR.Component>();
        try {
            // Result is unused; a BadKind here skips the element loop and returns an empty array.
            type().content_type();
            
            for(int _o1 = 0; _o1 < _len0; ++_o1)
                _list.add(com.gallerel.corba.IT_IOR.ComponentHelper.read(_in));
        } catch(org.omg.CORBA.TypeCodePackage.BadKind ex) {
        }
        // The array is sized from the list, so it holds exactly the elements that were read.
        return _list.toArray(new com.gallerel.corba.IT_IOR.Component[_list.size()]);
    }
    
    public static void write(final org.omg.CORBA.portable.OutputStream out, final  com.gallerel.corba.IT_IOR.Component[] val) {
        // The count comes from the array length; a null array fails here before anything is
        // written.
        out.write_ulong(val.length);
        
        for(int _o0 = 0; _o0 < val.length; ++_o0) {
            com.gallerel.corba.IT_IOR.ComponentHelper.write(out, val[_o0]);
        }
    }
}
