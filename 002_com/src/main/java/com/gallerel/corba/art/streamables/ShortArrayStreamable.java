package com.gallerel.corba.art.streamables;

/**
 * Streamable for arrays of CORBA short values, covering a range of an
 * array given by offset and length.
 */
public final class ShortArrayStreamable implements org.omg.CORBA.portable.Streamable {

    /**
     * The array holding the values.
     */
    public short [] value;

    /*
     * Start offset.
     */
    private int offset;

    /*
     * Number of elements in this sequence.
     */
    private int length;

    /**
     * Constructs a streamable from a preallocated short array.
     * The array may contain more elements than will be serialized.
     */
    public ShortArrayStreamable(short [] s, int off, int len) {
        // The array is shared, not copied. off plus len must lie within it for _read and _write.
        value = s;
        offset = off;
        length = len;
    }

    /**
     * Allocates a short array of the given length internally; a _read()
     * call is required to populate it.
     * @param len the number of elements in the sequence.
     */
    public ShortArrayStreamable(int len) {
        // offset stays 0, so exactly the allocated array is read and written.
        length = len;
        value = new short [length];
    }

    /**
     * Reads a streamable instance from the stream.
     */
    public void _read(org.omg.CORBA.portable.InputStream is) {
        is.read_short_array (this.value, offset, length);
    }

    /**
     * Writes a streamable instance to the stream.
     */
    public void _write(org.omg.CORBA.portable.OutputStream os) {
        os.write_short_array (this.value, offset, length);
    }

    /**
     * Returns the TypeCode of this streamable.
     */
    public org.omg.CORBA.TypeCode _type() {
        // Describes only the streamed length, not the whole backing array. Each call builds a new
        // TypeCode.
        return org.omg.CORBA.ORB.init().create_array_tc(length,
                org.omg.CORBA.ORB.init().get_primitive_tc(org.omg.CORBA.TCKind.tk_short));
    }

}
