package com.gallerel.corba.art.streamables;

import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.Streamable;

public final class ByteArrayStreamable implements Streamable {

    //
    // Streamable value - the sequence of octet values
    //
    public byte[] value;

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
    public ByteArrayStreamable(int arr_len) {
        // A negative arr_len throws NegativeArraySizeException when the array is allocated.
        length = arr_len;
        value = new byte[length];
    }
    /**
     * The caller's array is kept rather than copied, so reads write into the caller's array
     * between offset and offset + length.
     */
    public ByteArrayStreamable(byte[] someVal, int offset, int length) {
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
    // Read the array of octet values from the InputStream
    //
    public void _read(org.omg.CORBA.portable.InputStream _in) {
        // Only length octets starting at offset are filled in.
        _in.read_octet_array(value, offset, length);
    }

    //
    // write
    //
    // Write the array of octet values to the OutputStream
    //
    public void _write(org.omg.CORBA.portable.OutputStream _out) {
        _out.write_octet_array(value, offset, length);
    }

    //
    // _type
    //
    // Return the TypeCode of this type
    //
    public TypeCode _type() {
        // The array TypeCode uses length, not value.length.
        return ORB.init().create_array_tc(length, ORB.init().get_primitive_tc(org.omg.CORBA.TCKind.tk_octet)); 
    }
}
