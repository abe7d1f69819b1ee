package com.gallerel.corba.art.streamables;

import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.Streamable;

public final class BooleanArrayStreamable implements Streamable {

    //
    // Streamable value - the sequence of boolean values
    //
    public boolean[] value;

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
    public BooleanArrayStreamable(int arr_len) {
        length = arr_len;
        value = new boolean[length];
    }
    /**
     * The subrange constructor keeps the caller's array rather than copying it, so reads fill the
     * caller's array in place at [offset, offset + length).
     */
    public BooleanArrayStreamable(boolean[] someVal, int offset, int length) {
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
    // Read the array of boolean values from the InputStream
    //
    public void _read(org.omg.CORBA.portable.InputStream _in) {
        // Fills only value[offset .. offset + length); elements outside that range are left
        // untouched.
        _in.read_boolean_array(value, offset, length);
    }

    //
    // write
    //
    // Write the array of boolean values to the OutputStream
    //
    public void _write(org.omg.CORBA.portable.OutputStream _out) {
        _out.write_boolean_array(value, offset, length);
    }

    //
    // _type
    //
    // Return the TypeCode of this type
    //
    public TypeCode _type() {
        // The TypeCode describes only length elements, whatever the size of the backing array, and
        // ORB.init() is called twice to build it.
        return ORB.init().create_array_tc(length, ORB.init().get_primitive_tc(org.omg.CORBA.TCKind.tk_boolean)); 
    }
}
