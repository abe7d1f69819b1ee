/*
 * Records CORBA values into a GenericStreamable as objects instead of encoded bytes. Most write
 * methods wrap their argument in the matching org.omg.CORBA holder, or in a streamable class from
 * this package, and pass it to m_gs.put(). create_input_stream returns a GenericInputStream over
 * the same m_gs, and its reads cast each item back to the type stored here, so the order and kind
 * of the writes decide what the reads must be. Zero-length arrays store nothing. Abstract
 * interfaces store a boolean flag followed by the value. Byte-level operations such as write,
 * flush and blocks throw NO_IMPLEMENT.
 */
package com.gallerel.corba.art.streamables;

import com.gallerel.corba.IT_CORBA.InStream;
import com.gallerel.corba.IT_CORBA.OutStream;
import com.gallerel.corba.art.CoreExceptionMessages;

import java.io.IOException;
import java.io.Serializable;
import java.math.BigDecimal;

import org.omg.CORBA.Any;
import org.omg.CORBA.AnyHolder;
import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.BooleanHolder;
import org.omg.CORBA.ByteHolder;
import org.omg.CORBA.CharHolder;
import org.omg.CORBA.CompletionStatus;
import org.omg.CORBA.DoubleHolder;
import org.omg.CORBA.FloatHolder;
import org.omg.CORBA.IntHolder;
import org.omg.CORBA.LongHolder;
import org.omg.CORBA.NO_IMPLEMENT;
import org.omg.CORBA.ORB;
import org.omg.CORBA.ObjectHolder;
import org.omg.CORBA.Principal;
import org.omg.CORBA.PrincipalHolder;
import org.omg.CORBA.ShortHolder;
import org.omg.CORBA.StringHolder;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.TypeCodeHolder;
import org.omg.CORBA.WcharHolder;
import org.omg.CORBA.WstringHolder;
import org.omg.CORBA.portable.BoxedValueHelper;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.Streamable;

public class GenericOutputStream extends OutStream
{
    // Member data
    //------------
    private GenericStreamable m_gs;

    // Constructor
    //------------
    public GenericOutputStream(GenericStreamable gs_in)
    {
        // Kept without a copy or a null check; create_input_stream hands this same object to the
        // reader.
        m_gs = gs_in;
    }

    // OutStream methods
    //------------------

    public String toString()
    {
        return "GenericOutputStream";
    }

    public InputStream create_input_stream()
    {
        // Passes the same GenericStreamable, not a copy, so the reader sees exactly what these
        // write methods stored.
        return new GenericInputStream(m_gs);
    }

    public void write_boolean(boolean value)
    {
        // read_boolean casts this item back to BooleanHolder; write_abstract_interface also uses
        // this method to store its flag.
        m_gs.put(new BooleanHolder(value));
    }

    public void write_char(char value)
    {
        m_gs.put(new CharHolder(value));
    }

    public void write_wchar(char value)
    {
        m_gs.put(new WcharHolder(value));
    }

    public void write_octet(byte value)
    {
        m_gs.put(new ByteHolder(value));
    }

    public void write_short(short value)
    {
        m_gs.put(new ShortHolder(value));
    }

    public void write_ushort(short value)
    {
        // Uses the same ShortHolder as signed shorts, so read_short and read_ushort can each read
        // the other's items. The bits are kept as given; for example, 65535 arrives here as -1.
        m_gs.put(new ShortHolder(value));
    }

    public void write_long(int value)
    {
        m_gs.put(new IntHolder(value));
    }

    public void write_ulong(int value)
    {
        // Uses the same IntHolder as write_long, with no range conversion.
        m_gs.put(new IntHolder(value));
    }

    public void write_longlong(long value)
    {
        m_gs.put(new LongHolder(value));
    }

    public void write_ulonglong(long value)
    {
        m_gs.put(new LongHolder(value));
    }

    public void write_float(float value)
    {
        m_gs.put(new FloatHolder(value));
    }

    public void write_double(double value)
    {
        m_gs.put(new DoubleHolder(value));
    }

    public void write_string(String value)
    {
        m_gs.put(new StringHolder(value));
    }

    public void write_wstring(String value)
    {
        m_gs.put(new WstringHolder(value));
    }

    public void write_Object(org.omg.CORBA.Object value)
    {
        m_gs.put(new ObjectHolder(value));
    }

    public void write_TypeCode(TypeCode value)
    {
        m_gs.put(new TypeCodeHolder(value));
    }

    public void write_any(Any value)
    {
        m_gs.put(new AnyHolder(value));
    }

    public void write_Principal(Principal value)
    {
        m_gs.put(new PrincipalHolder(value));
    }

    public void write_boolean_array(boolean[] value, int offset, int length)
    {
        // A length of zero or less stores nothing, and the matching read skips next() for the same
        // length, so the two sides stay aligned. For example, write_boolean_array(a, 3, 0)
        // followed by write_char('c') leaves the CharHolder as the next item.
        if (length > 0) {
            // The reader copies length elements from index 0 of the stored value array, so the
            // right elements come back only if that array begins at value[offset].
            m_gs.put(new BooleanArrayStreamable(value, offset, length));
        }
    }

    public void write_char_array(char[] value, int offset, int length)
    {
        if (length > 0) {
            m_gs.put(new CharArrayStreamable(value, offset, length));
        }
    }

    public void write_wchar_array(char[] value, int offset, int length)
    {
        if (length > 0) {
            m_gs.put(new WcharArrayStreamable(value, offset, length));
        }
    }

    public void write_octet_array(byte[] value, int offset, int length)
    {
        if (length > 0) {
            m_gs.put(new ByteArrayStreamable(value, offset, length));
        }
    }

    public void write_short_array(short[] value, int offset, int length)
    {
        if (length > 0) {
            m_gs.put(new ShortArrayStreamable(value, offset, length));
        }
    }

    public void write_ushort_array(short[] value, int offset, int length)
    {
        if (length > 0) {
            // Uses ShortArrayStreamable, as write_short_array does, which matches
            // read_ushort_array because that method delegates to read_short_array.
            m_gs.put(new ShortArrayStreamable(value, offset, length));
        }
    }

    public void write_long_array(int[] value, int offset, int length)
    {
        if (length > 0) {
            m_gs.put(new IntArrayStreamable(value, offset, length));
        }
    }

    public void write_ulong_array(int[] value, int offset, int length)
    {
        if (length > 0) {
            m_gs.put(new IntArrayStreamable(value, offset, length));
        }
    }

    public void write_longlong_array(long[] value, int offset, int length)
    {
        if (length > 0) {
            m_gs.put(new LongArrayStreamable(value, offset, length));
        }
    }

    public void write_ulonglong_array(long[] value, int offset, int length)
    {
        if (length > 0) {
            m_gs.put(new LongArrayStreamable(value, offset, length));
        }
    }

    public void write_float_array(float[] value, int offset, int length)
    {
        if (length > 0) {
            m_gs.put(new FloatArrayStreamable(value, offset, length));
        }
    }

    public void write_double_array(double[] value, int offset, int length)
    {
        if (length > 0) {
            m_gs.put(new DoubleArrayStreamable(value, offset, length));
        }
    }

    public void write(int i) throws IOException
    {
        // Single bytes are not accepted. This throws NO_IMPLEMENT with COMPLETED_NO and the minor
        // code shared by every NO_IMPLEMENT in this class.
        throw new NO_IMPLEMENT(CoreExceptionMessages.WRITE_METHOD_NOT_IMPLEMENTED_MSG,
                        1230242064,
                        CompletionStatus.COMPLETED_NO);
    }

    public void write_fixed(BigDecimal fixed, short i, short j)
    {
        // Digits and scale are stored in the FixedStreamable, but read_fixed returns only its
        // m_value.
        m_gs.put(new FixedStreamable(fixed, i, j));
    }

    public void write_value(Serializable vt)
    {
        m_gs.put(new ValueTypeStreamable(vt));
    }

    public void write_value(Serializable vt, Class x)
    {
        // The Class argument is dropped and only the value is stored, the same as in the
        // one-argument form.
        m_gs.put(new ValueTypeStreamable(vt));
    }

    public void write_value(Serializable vt, String rep_id)
    {
        // This is the only overload that stores a repository id, yet read_value(String) still
        // returns just m_value.
        m_gs.put(new ValueTypeStreamable(vt, rep_id));
    }

    public void write_value(Serializable bvt, BoxedValueHelper bvh)
    {
        // Stores the boxed form. read_value() and read_value(BoxedValueHelper) accept it, but the
        // other read_value overloads reject it with ClassCastException.
        m_gs.put(new BoxedValueTypeStreamable(bvt, bvh));
    }

    public void write_abstract_interface(Object obj)
    {
        // The flag goes in first so that read_abstract_interface can choose its cast before it
        // takes the payload. An org.omg.CORBA.Object stores BooleanHolder(true) and then an
        // ObjectHolder; a Serializable stores BooleanHolder(false) and then a ValueTypeStreamable.
        // A null obj fails instanceof and takes the value branch. An object that is neither type
        // throws ClassCastException after the false flag has already been stored.
        if (obj instanceof org.omg.CORBA.Object) {
            write_boolean(true);
            write_Object((org.omg.CORBA.Object)obj);
        } else {
            write_boolean(false);
            write_value((Serializable)obj);
        }
    }

    public void start_block()
    {
        // Chunked block encoding is not available on this stream, so this always throws.
        throw new NO_IMPLEMENT(CoreExceptionMessages.START_BLOCK_NOT_IMPLEMENTED_MSG,
                        1230242064,
                        CompletionStatus.COMPLETED_NO);
    }

    public void end_block()
    {
        throw new NO_IMPLEMENT(CoreExceptionMessages.END_BLOCK_NOT_USED_MSG,
                        1230242064,
                        CompletionStatus.COMPLETED_NO);
    }

    // Implementation specific to GenericOutputStream
    //-----------------------------------------------

    public GenericStreamable get_streamable()
    {
        // Returns the backing object itself, so a caller can see and change what the reader will
        // get.
        return m_gs;
    }

    /**
     * A wrapper around m_gs.orb().
     */
    public ORB orb()
    {
        return m_gs.orb();
    }

    public void write_streamable(Streamable  value)
    {
    	if (value == null) {
            // A null Streamable is rejected up front with BAD_PARAM instead of failing inside
            // _write.
            throw new BAD_PARAM(CoreExceptionMessages.VALUE_OF_STREAMABLE_IS_NULL_MSG,
                            1230242048,
                            CompletionStatus.COMPLETED_NO);
    	}

        // The Streamable marshals itself through this stream, so whatever it writes reaches m_gs
        // as separate items through the methods above. Because GenericInputStream.read_streamable
        // throws, those items have to be read back one by one.
        value._write(this);
    }

    // Stub methods, not implemented
    //------------------------------

    public void start_octet_seq(int i, org.omg.CORBA.OctetSeqHolder octetseqholder, org.omg.CORBA.IntHolder intholder, org.omg.CORBA.IntHolder intholder1)
    {
        throw new NO_IMPLEMENT(CoreExceptionMessages.START_OCTET_SEQ_NOT_USED_MSG,
                        1230242064,
                        CompletionStatus.COMPLETED_NO);
    }

    public void commit_octet_seq(int i)
    {
        throw new NO_IMPLEMENT(CoreExceptionMessages.COMMIT_OCTET_NOT_USED_MSG,
                        1230242064,
                        CompletionStatus.COMPLETED_NO);
    }

    public void flush()
    {
        // Each write already reaches m_gs when it is called. flush throws NO_IMPLEMENT instead of
        // doing nothing, so callers must not call it.
        throw new NO_IMPLEMENT(CoreExceptionMessages.FLUSH_NOT_USED_MSG,
                        1230242064,
                        CompletionStatus.COMPLETED_NO);
    }

    public int current_indirection()
    {
        throw new NO_IMPLEMENT(CoreExceptionMessages.CURRENT_INDIRECTION_NOT_USED_MSG,
                        1230242064,
                        CompletionStatus.COMPLETED_NO);
    }

    public void write_stream_and_flush(InStream instream)
    {
        // Copying another InStream into this stream is not supported, and this always throws.
        throw new NO_IMPLEMENT(CoreExceptionMessages.WRITE_STREAM_AND_FLUSH_NOT_IMPL_MSG,
                        1230242064,
                        CompletionStatus.COMPLETED_NO);
    }
}
