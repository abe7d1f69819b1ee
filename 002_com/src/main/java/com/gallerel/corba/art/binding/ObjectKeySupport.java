package com.gallerel.corba.art.binding;

import org.omg.CORBA.CompletionStatus;
import org.omg.CORBA.INV_OBJREF;
import org.omg.CORBA.IntHolder;
import org.omg.CORBA.OctetSeqHolder;

/**
 * Object keys are built from segments, each led by a length written in seven-bit groups, most
 * significant first, with the high bit set on every byte except the last.
 */
public class ObjectKeySupport {

    //
    // Append an object key segment to the key held in the holder.
    //
    // Notes:
    // - The segment length is written first, seven bits per byte,
    //   so that it precedes the segment data.
    //
    
    protected static void append_segment(OctetSeqHolder key, byte seg[]) {

        // A null key is treated as empty, so the first segment starts at offset 0.
        if (key.value == null)
            key.value = new byte[0];

        //
        // Encode segment length into a temporary byte sequence in
        // proper (big-endian) order.
        //
        byte temp[] = new byte[5];
        int i = 0, len = seg.length;
        // For example, a length of 300 encodes as 0x82 0x2C. Five bytes are enough for any int
        // length.
        do { temp[4-i] = (byte) ((len & 0x7f) | (i == 0 ? 0 : 0x80)); len >>= 7; ++i; } while (len != 0);

        //
        // Allocate new buffer for extract key and append it.
        //
        byte[] key_new = new byte[key.value.length + i + seg.length];
        System.arraycopy(key.value, 0, key_new, 0, key.value.length);
        // Only the i bytes that were used are copied, taken from the end of temp.
        System.arraycopy(temp, 5-i, key_new, key.value.length, i);
        System.arraycopy(seg, 0, key_new, key.value.length + i, seg.length);

        key.value = key_new;
    }


    //
    // Decode the length header of the segment at the given index.
    //

    protected static void parse_segment(byte p[], int index, IntHolder segLength, IntHolder rangeLength) {
        //
        // Decode next segment length.
        //
        int n = 0, byte_count = 0;
        byte b;
        
        if (index >= p.length)
            throw new INV_OBJREF(1230242056, CompletionStatus.COMPLETED_NO);

        do {
            // The overflow check stops before shifting out high bits; reading past the end or an
            // oversized length means a corrupt key.
            if (index + byte_count >= p.length || n > (Integer.MAX_VALUE >> 7))
                throw new INV_OBJREF(1230242056, CompletionStatus.COMPLETED_NO);
            b = p[index+byte_count];
            n = (n << 7) | (b & 0x7F);
            byte_count++;
        } while ((b & 0x80) != 0);

        //
        // Check that the size of the key allows for this segment.
        //
        if (byte_count+n > p.length)
            throw new INV_OBJREF(1230242056, CompletionStatus.COMPLETED_NO);

        // segLength receives the number of header bytes and rangeLength the data length; the bound
        // check does not add index.
        segLength.value = byte_count;
        rangeLength.value = n;

    }

    //
    // Compute a hash value for the given buffer.
    //

    protected static final int hash(byte p[], final int start, int s, int v) {
        // Walks backward from s - 1 down to start; s is the end of the range and is not included.
        while (--s >= start) {
            v += ((int) p[s]) + (v<<8);
        }
        
        return v;
    }

    //
    // Return the offset of the start of the last segment that begins
    // between key_offset and key_end in the object key.
    //
    protected static int partial_key_length(byte[] obj_ref, int key_offset, int key_end)
    {
        int last = key_offset, n, j;
        byte b;
        // Each step skips one header plus its data; the last start found before key_end is
        // returned, or key_offset if the range is empty.
        for (int pos = key_offset; pos < key_end; pos = j + n) {
            last = pos;
            n = 0;
            j = last;
            do {
                if (j < 0 || j >= obj_ref.length || n > (Integer.MAX_VALUE >> 7))
                    throw new INV_OBJREF(1230242056, CompletionStatus.COMPLETED_NO);
                b = obj_ref[j++];
                n = (n << 7) | (b & 0x7f);
            } while ((b & 0x80) != 0);
            // Stops at once if a segment claims more data than is left in the array.
            if (n > obj_ref.length - j)
                throw new INV_OBJREF(1230242056, CompletionStatus.COMPLETED_NO);
        }

        return last;
    }

    //
    // Return the length of the given segment, from the given
    // buffer.
    //
    
    protected static int segment_length(byte p[], int r) {
        //
        // Decode next segment length.
        //
        int n = 0, byte_count = 0;
        byte b;
        do {
            // p is read from offset 0, and r limits both the header and the data; the result is
            // the total segment size.
            if (byte_count >= r)
                throw new INV_OBJREF(1230242056, CompletionStatus.COMPLETED_NO);
            b = p[byte_count];
            n = (n << 7) | (b & 0x7F);
            byte_count++;
        } while ((b & 0x80) != 0);

        //
        // Check remaining key buffer allows for calculated segment
        // length.
        //
        if (byte_count + n > r)
            throw new INV_OBJREF(1230242056, CompletionStatus.COMPLETED_NO);

        return byte_count+n;
    }

    //
    // Extract the data part of the given segment, and return it 
    // as a separate byte array.
    //
    
    public static byte[] extract_segment_data(byte[] p, int offset)
    {
        // offset points at the length header; only the data part after it is copied out.
        int i = offset, n = 0;
        byte b;
        do {
            if (i < 0 || i >= p.length || n > (Integer.MAX_VALUE >> 7))
                throw new INV_OBJREF(1230242056, CompletionStatus.COMPLETED_NO);
            b = p[i++];
            n = (n << 7) | (b & 0x7F);
        } while ((b & 0x80) != 0);

        //
        // Check remaining buffer allows for decoded segment length.
        //
        if (n > p.length - i)
            throw new INV_OBJREF(1230242056, CompletionStatus.COMPLETED_NO);

        byte[] data_buffer = new byte[n];
        System.arraycopy(p, i, data_buffer, 0, n);

        return data_buffer;
    }

}
