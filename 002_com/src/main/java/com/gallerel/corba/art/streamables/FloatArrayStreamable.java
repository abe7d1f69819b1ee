package com.gallerel.corba.art.streamables;

import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.Streamable;

public final class FloatArrayStreamable implements Streamable {

    //
    // Streamable value - the sequence of float values
    //
    public float[] value;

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
    public FloatArrayStreamable(int arr_len) {
        length = arr_len;
        value = new float[length];
    }
    /**
     * The caller's array is kept rather than copied, so reads and writes affect the caller's
     * floats between offset and offset + length.
     */
    public FloatArrayStreamable(float[] someVal, int offset, int length) {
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
    // Read the array of float values from the InputStream
    //
    public void _read(org.omg.CORBA.portable.InputStream _in) {
        // Only length floats starting at offset are filled in.
        _in.read_float_array(value, offset, length);
    }

    //
    // write
    //
    // Write the array of float values to the OutputStream
    //
    public void _write(org.omg.CORBA.portable.OutputStream _out) {
        _out.write_float_array(value, offset, length);
    }

    //
    // _type
    //
    // Return the TypeCode of this type
    //
    public TypeCode _type() {
        // The array TypeCode uses length, not value.length.
        return ORB.init().create_array_tc(length, ORB.init().get_primitive_tc(org.omg.CORBA.TCKind.tk_float)); 
    }
}
