package com.gallerel.corba.art.streamables;

import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.Streamable;

public final class DoubleArrayStreamable implements Streamable {

    //
    // Streamable value - the sequence of double values
    //
    public double[] value;

    //
    // By default, the offset is zero; the subrange
    // constructor may set it
    //
    private int offset;

    //
    // Array length
    //
    private int length;

    //
    // The Streamable is constructed with either a
    // specified array length or a subrange of an array
    //
    public DoubleArrayStreamable(int arr_len) {
        length = arr_len;
        value = new double[length];
    }
    /**
     * The caller's array is kept rather than copied, so reads land directly in it between offset
     * and offset + length.
     */
    public DoubleArrayStreamable(double[] someVal, int offset, int length) 
    {
        this.value = someVal;
        this.offset = offset;
        this.length = length;
    }

    //
    // Methods which are required to support the Streamable interface
    //
    
    //
    // read
    //
    // Read the array of double values from the InputStream
    //
    public void _read(org.omg.CORBA.portable.InputStream _in) {
        // Only length doubles starting at offset are filled in; the rest of the array is left as
        // it was.
        _in.read_double_array(value, offset, length);
    }

    //
    // write
    //
    // Write the array of double values to the OutputStream
    //
    public void _write(org.omg.CORBA.portable.OutputStream _out) 
    {
        _out.write_double_array(value, offset, length);
    }

    //
    // _type
    //
    // Return the TypeCode of this type
    //
    public TypeCode _type() 
    {
        // The array TypeCode uses length, not the size of the backing array.
        return ORB.init().create_array_tc(length,
            ORB.init().get_primitive_tc(org.omg.CORBA.TCKind.tk_double)); 
    }
}
