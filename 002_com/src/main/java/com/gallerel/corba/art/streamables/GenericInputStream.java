/*
 * Reads CORBA values back from a GenericStreamable instead of from encoded bytes. Most read
 * methods call m_gs.next(), cast the returned item to the holder or streamable type that the
 * matching GenericOutputStream write method stored, and return that item's value. Reads must
 * therefore come in the same order and be of the same kinds as the writes that filled the shared
 * GenericStreamable; a mismatch shows up as a ClassCastException at the cast. Array reads copy
 * from a stored array object into the caller's buffer. Abstract interfaces are read as a boolean
 * flag followed by a payload. Methods tied to raw bytes or encapsulation throw NO_IMPLEMENT.
 */
package com.gallerel.corba.art.streamables;

import com.gallerel.corba.IT_Binding.ThreadContext;
import com.gallerel.corba.IT_CORBA.InStream;
import com.gallerel.corba.art.CoreExceptionMessages;

import java.io.IOException;
import java.io.Serializable;
import java.math.BigDecimal;

import org.omg.CORBA.Any;
import org.omg.CORBA.AnyHolder;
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
import org.omg.CORBA.portable.Streamable;

/**
 * Holds no state besides m_gs, so any reading position is kept inside that object and shared with
 * every other stream built on it.
 */
public class GenericInputStream extends InStream
{
    // Member data
    //------------
    private GenericStreamable m_gs;

    // Constructor
    //------------
    public GenericInputStream(GenericStreamable gs_in)
    {
        // Stored without a null check, so a null argument fails with a NullPointerException only
        // at the first read or orb() call.
        m_gs = gs_in;
    }

    // InStream methods
    //-----------------

    public String toString()
    {
        return "GenericInputStream";
    }

    public boolean read_boolean()
    {
        // Needs a BooleanHolder as the next item, which is what write_boolean stores;
        // read_abstract_interface also calls this to read its branch flag.
        BooleanHolder holder = (BooleanHolder) m_gs.next();
        return holder.value;
    }

    public char read_char()
    {
        CharHolder holder = (CharHolder) m_gs.next();
        return holder.value;
    }

    public char read_wchar()
    {
        WcharHolder holder = (WcharHolder) m_gs.next();
        return holder.value;
    }

    public byte read_octet()
    {
        ByteHolder holder = (ByteHolder) m_gs.next();
        return holder.value;
    }

    public short read_short()
    {
        ShortHolder holder = (ShortHolder) m_gs.next();
        return holder.value;
    }

    public short read_ushort()
    {
        // Unsigned and signed shorts share ShortHolder, so the bits come back unchanged: a stored
        // (short) 0xFFFF is returned as -1, and callers who want 65535 must widen it with &
        // 0xFFFF.
        ShortHolder holder = (ShortHolder) m_gs.next();
        return holder.value;
    }

    public int read_long()
    {
        IntHolder holder = (IntHolder) m_gs.next();
        return holder.value;
    }

    public int read_ulong()
    {
        // Shares IntHolder with read_long and does no conversion; an unsigned 4000000000 written
        // as an int comes back as -294967296.
        IntHolder holder = (IntHolder) m_gs.next();
        return holder.value;
    }

    public long read_longlong()
    {
        LongHolder holder = (LongHolder) m_gs.next();
        return holder.value;
    }

    public long read_ulonglong()
    {
        LongHolder holder = (LongHolder) m_gs.next();
        return holder.value;
    }

    public float read_float()
    {
        FloatHolder holder = (FloatHolder) m_gs.next();
        return holder.value;
    }

    public double read_double()
    {
        DoubleHolder holder = (DoubleHolder) m_gs.next();
        return holder.value;
    }

    public String read_string()
    {
        StringHolder holder = (StringHolder) m_gs.next();
        return holder.value;
    }

    public String read_wstring()
    {
        WstringHolder holder = (WstringHolder) m_gs.next();
        return holder.value;
    }

    public org.omg.CORBA.Object read_Object()
    {
        ObjectHolder holder = (ObjectHolder) m_gs.next();
        return holder.value;
    }

    public org.omg.CORBA.Object read_Object(Class y)
    {
        // The requested class is ignored, and the stored reference is returned without narrowing
        // to y.
        ObjectHolder holder = (ObjectHolder) m_gs.next();
        return holder.value;
    }

    public TypeCode read_TypeCode()
    {
        TypeCodeHolder holder = (TypeCodeHolder) m_gs.next();
        return holder.value;
    }

    public Any read_any()
    {
        AnyHolder holder = (AnyHolder) m_gs.next();
        return holder.value;
    }

    public Principal read_Principal()
    {
        PrincipalHolder holder = (PrincipalHolder) m_gs.next();
        return holder.value;
    }

    public void read_boolean_array(boolean[] buffer, int start, int length)
    {
        // A length of zero or less consumes nothing. This mirrors write_boolean_array, which
        // stores nothing for such a length, and keeps later reads aligned. Example: after
        // write_boolean_array(a, 0, 0) and then write_string("x"), read_boolean_array(b, 0, 0)
        // leaves the StringHolder for read_string.
        if (length > 0) {
            BooleanArrayStreamable bas = (BooleanArrayStreamable) m_gs.next();
            // Copies the first length elements of the stored array into buffer, starting at start.
            // System.arraycopy throws IndexOutOfBoundsException if the stored array has fewer than
            // length elements or if buffer has no room past start.
            System.arraycopy(bas.value, 0, buffer, start, length);
        }
    }

    public void read_char_array(char[] buffer, int start, int length)
    {
        if (length > 0) {
            CharArrayStreamable cas = (CharArrayStreamable) m_gs.next();
            System.arraycopy(cas.value, 0, buffer, start, length);
        }
    }

    public void read_wchar_array(char[] buffer, int start, int length)
    {
        if (length > 0) {
            WcharArrayStreamable cas = (WcharArrayStreamable) m_gs.next();
            System.arraycopy(cas.value, 0, buffer, start, length);
        }
    }

    public void read_octet_array(byte[] buffer, int start, int length)
    {
        if (length > 0) {
            ByteArrayStreamable bas = (ByteArrayStreamable) m_gs.next();
            System.arraycopy(bas.value, 0, buffer, start, length);
        }
    }

    public void read_short_array(short[] buffer, int start, int length)
    {
        if (length > 0) {
            ShortArrayStreamable bas = (ShortArrayStreamable) m_gs.next();
            System.arraycopy(bas.value, 0, buffer, start, length);
        }
    }

    public void read_ushort_array(short[] buffer, int start, int length)
    {
        if (length > 0) {
            // Delegates to the signed form, so it expects a ShortArrayStreamable, which is also
            // what write_ushort_array stores.
            read_short_array(buffer, start, length);
        }
    }

    public void read_long_array(int[] buffer, int start, int length)
    {
        if (length > 0) {
            IntArrayStreamable bas = (IntArrayStreamable) m_gs.next();
            System.arraycopy(bas.value, 0, buffer, start, length);
        }
    }
    
    public void read_ulong_array(int[] buffer, int start, int length)
    {
        if (length > 0) {
            // Reads the IntArrayStreamable that write_ulong_array stores, through read_long_array.
            read_long_array(buffer, start, length);
        }
    }

    public void read_longlong_array(long[] buffer, int start, int length)
    {
        if (length > 0) {
            LongArrayStreamable bas = (LongArrayStreamable) m_gs.next();
            System.arraycopy(bas.value, 0, buffer, start, length);
        }
    }

    public void read_ulonglong_array(long[] buffer, int start, int length)
    {
        // There is no guard here because read_longlong_array applies the length > 0 check itself,
        // so a zero length still consumes nothing.
        read_longlong_array(buffer, start, length);
    }

    public void read_float_array(float[] buffer, int start, int length)
    {
        if (length > 0) {
            FloatArrayStreamable bas = (FloatArrayStreamable) m_gs.next();
            System.arraycopy(bas.value, 0, buffer, start, length);
        }
    }

    public void read_double_array(double[] buffer, int start, int length)
    {
        if (length > 0) {
            DoubleArrayStreamable bas = (DoubleArrayStreamable) m_gs.next();
            System.arraycopy(bas.value, 0, buffer, start, length);
        }
    }

    public int read() throws IOException
    {
        // Single-byte reads are not supported over the stored items. This throws NO_IMPLEMENT with
        // COMPLETED_NO and the same minor code used by every other NO_IMPLEMENT in this class.
        throw new NO_IMPLEMENT(CoreExceptionMessages.READ_METHOD_NOT_IMPLEMENTED_MSG,
                        1230242064,
                        CompletionStatus.COMPLETED_NO);
    }

    public BigDecimal read_fixed()
    {
        return ((FixedStreamable) m_gs.next()).m_value;
    }

    public BigDecimal read_fixed(TypeCode tc)
    {
        // The TypeCode is not consulted; digits and scale come from whatever BigDecimal the
        // FixedStreamable holds.
        return ((FixedStreamable) m_gs.next()).m_value;
    }

    public Serializable read_value()
    {
        Object o = m_gs.next();
        // Accepts either kind of stored value. write_value(Serializable), write_value(vt, Class)
        // and write_value(vt, String) store a ValueTypeStreamable, while write_value(bvt,
        // BoxedValueHelper) stores a BoxedValueTypeStreamable. Any other item fails the cast in
        // the else branch.
        if (o instanceof ValueTypeStreamable)
            return ((ValueTypeStreamable) o).m_value;
        else
            return ((BoxedValueTypeStreamable) o).m_value;
    }

    public Serializable read_value(String str)
    {
        // The repository id argument is ignored and only a ValueTypeStreamable is accepted, so
        // reading a boxed value here throws ClassCastException.
        return ((ValueTypeStreamable) m_gs.next()).m_value;
    }

    public Serializable read_value(Serializable serializable)
    {
        return ((ValueTypeStreamable) m_gs.next()).m_value;
    }

    public Serializable read_value(Class y)
    {
        return ((ValueTypeStreamable) m_gs.next()).m_value;
    }

    public Serializable read_value(BoxedValueHelper helper)
    {
        // Only the boxed form is accepted; the helper argument is not used to decode anything.
        return ((BoxedValueTypeStreamable) m_gs.next()).m_value;
    }

    public Object read_abstract_interface()
    {
        // The flag must be read before the payload because write_abstract_interface stores the
        // boolean first. True means an ObjectHolder follows; false means a ValueTypeStreamable
        // follows.
        boolean b = read_boolean();
        Object o = m_gs.next();
        Object result;
        if (! b)
            result = ((ValueTypeStreamable) o).m_value;
        else
            result = ((ObjectHolder) o).value;
        return result;
    }

    public Object read_abstract_interface(Class clz)
    {
        // The class hint is ignored, and the stored flag alone chooses the branch.
        return read_abstract_interface();
    }

    // Implementation specific to GenericInputStream
    //----------------------------------------------

    public GenericStreamable get_streamable()
    {
        // Returns the backing object itself rather than a copy, so anything the caller does to it
        // affects what later reads on this stream return.
        return m_gs;
    }

    /**
     * A wrapper around m_gs.orb().
     */
    public ORB orb()
    {
        return m_gs.orb();
    }


    // Stub methods, not implemented
    //------------------------------

    public void read_streamable(Streamable s)
    {
        // Does not hand the stream to Streamable._read the way
        // GenericOutputStream.write_streamable hands it to _write; it always throws.
        throw new NO_IMPLEMENT(CoreExceptionMessages.READ_STREAMABLE_NOT_USED_MSG,
                        1230242064,
                        CompletionStatus.COMPLETED_NO);
    }

    public String read_string_nc()
    {
        throw new NO_IMPLEMENT(CoreExceptionMessages.READ_STRING_NC_NOT_USED_MSG,
                        1230242064,
                        CompletionStatus.COMPLETED_NO);
    }

    public void read_octet_seq_nc(org.omg.CORBA.OctetSeqHolder holder)
    {
        throw new NO_IMPLEMENT(CoreExceptionMessages.READ_OCTET_SEQ_NC_NOT_USED_MSG,
                        1230242064,
                        CompletionStatus.COMPLETED_NO);
    }

    public boolean empty()
    {
        // This stream cannot report whether items remain, so callers must issue exactly as many
        // reads as there were writes.
        throw new NO_IMPLEMENT(CoreExceptionMessages.EMPTY_NOT_USED_MSG,
                        1230242064,
                        CompletionStatus.COMPLETED_NO);
    }

    /**
     * Returns the next string without consuming it.
     */
    public String peek_string()
    {
        // Uses peek() where read_string uses next(). If the upcoming item is not a StringHolder,
        // the cast below throws ClassCastException.
        Object obj = m_gs.peek();

        StringHolder holder = (StringHolder) obj;
        return holder.value;
    }

    public int encapsulation_length()
    {
        throw new NO_IMPLEMENT(CoreExceptionMessages.ENCAPSULATION_LENGTH_NOT_USED_MSG,
                        1230242064,
                        CompletionStatus.COMPLETED_NO);
    }

    public int hash_octet_array(int i)
    {
        throw new NO_IMPLEMENT(CoreExceptionMessages.HASH_OCTET_ARRAY_NOT_USED_MSG,
                        1230242064,
                        CompletionStatus.COMPLETED_NO);
    }

    public boolean compare_octet_array(byte[] b)
    {
        throw new NO_IMPLEMENT(CoreExceptionMessages.COMPARE_OCTET_ARRAY_NOT_USED_MSG,
                        1230242064,
                        CompletionStatus.COMPLETED_NO);
    }

    public byte peek_octet(int i)
    {
        throw new NO_IMPLEMENT(CoreExceptionMessages.PEEK_OCTET_NOT_USED_MSG,
                        1230242064,
                        CompletionStatus.COMPLETED_NO);
    }

    public void set_context(ThreadContext ctx)
    {
        // A thread context cannot be attached to this stream; the call always throws.
        throw new NO_IMPLEMENT(CoreExceptionMessages.SET_CONTEXT_NOT_IMPL_MSG,
                        1230242064,
                        CompletionStatus.COMPLETED_NO);
    }
}
