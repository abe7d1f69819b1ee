/*
 * Decodes a value of any TypeCode from a CORBA input stream into a flat, growable array of
 * Streamable pieces, and can write those pieces back out in the same order. _read resets the write
 * position and calls fill_elems, which switches on the TypeCode kind. Primitive kinds become one
 * holder or one array streamable, and string-like and reference kinds become one holder per item.
 * Structs, exceptions, unions, aliases, arrays and sequences recurse into their member or content
 * TypeCodes. Every piece is appended through put, which grows the array through ensure_capacity,
 * so m_write_index counts the pieces; _write replays exactly those, while get, next, peek and
 * rewind walk them with a separate read index.
 */
package com.gallerel.corba.art.streamables;

import com.gallerel.corba.art.CoreExceptionMessages;

/**
 * Streamable that reads a value of any TypeCode from a stream as a list
 * of element streamables, and writes those elements back out in order.
 */

public class GenericStreamable implements org.omg.CORBA.portable.Streamable
{
    /**
     * Flattened pieces in stream order; only slots below m_write_index are current, because
     * clearing keeps older entries in the slots beyond it.
     */
    private org.omg.CORBA.portable.Streamable [] m_elems;
    /**
     * Number of current pieces and the slot the next put fills; _write stops here.
     */
    private int m_write_index;
    /**
     * Cursor used by get, next and peek, independent of the write index; only rewind sets it back
     * to zero.
     */
    private int m_read_index;
    /**
     * TypeCode that drives _read; the ORB-only constructor leaves it null.
     */
    private org.omg.CORBA.TypeCode m_type;
    /**
     * Only returned by orb(); decoding does not use it.
     */
    private org.omg.CORBA.ORB m_orb;

    /**
     * Starts with the shared empty array, so the first put grows it to one slot.
     */
    public GenericStreamable(org.omg.CORBA.ORB orb)
    {
        m_orb = orb;
        m_elems = NULL_ELEMS;
    }

    /**
     * The TypeCode given here is the one every later _read decodes against.
     */
    public GenericStreamable(org.omg.CORBA.TypeCode tc,
                             org.omg.CORBA.ORB orb)
    {
        m_type = tc;
        m_orb = orb;
        m_elems = NULL_ELEMS;
    }

    public String toString()
    {
        return "GenericStreamable";
    }

    /**
     * Reads the elements described by the TypeCode from the stream.
     */
    public void _read(org.omg.CORBA.portable.InputStream is)
    {
        // A null stream leaves the held pieces as they are instead of clearing them.
        if (is == null)
            return;

        // Only the write index is reset; earlier pieces are overwritten in place as the new value
        // is decoded, and the read index keeps its old position.
        reset();
        fill_elems (m_type, is);
    }

    /**
     * Writes the elements held so far to the stream.
     */
    public void _write(org.omg.CORBA.portable.OutputStream os)
    {
        if (os == null)
            return;

        // Pieces go out in the order they were appended, which is the order fill_elems read them,
        // so the output follows the decoded input's layout.
        for (int i = 0; i < m_write_index; i++) {
            m_elems[i]._write (os);
        }
    }

    /**
     * Returns the TypeCode of this streamable.
     */
    public final org.omg.CORBA.TypeCode _type()
    {
        return m_type;
    }

    private void fill_elems(org.omg.CORBA.TypeCode tc,
                            org.omg.CORBA.portable.InputStream is)
    {
        // Top-level entry: one item, not read as an array, so a primitive root yields a single
        // holder.
        fill_elems (tc, is, 1, false);
    }

    /**
     * count is how many consecutive items of tc to read; when unbounded is true, primitive kinds
     * are read as one array streamable of count elements instead of a single holder. Every caller
     * that passes a count above one (array, sequence, or an alias forwarding them) also passes
     * true.
     */
    private void fill_elems(org.omg.CORBA.TypeCode tc,
                            org.omg.CORBA.portable.InputStream is,
                            int count,
                            boolean unbounded)
    {
        // A zero count, as for an empty sequence, appends nothing at all.
        if (count == 0)
            return;

        // Only the primitive cases set this; it is read and appended once after the switch.
        org.omg.CORBA.portable.Streamable strmbl = null;
        int i = 0;

        switch (tc.kind().value()) {
        case org.omg.CORBA.TCKind._tk_null:
            break;
        case org.omg.CORBA.TCKind._tk_void:
            break;

        // 8-bit types
        case org.omg.CORBA.TCKind._tk_octet:
            // Example: a sequence<octet> of length 4 arrives with count 4 and unbounded true, and
            // becomes one ByteArrayStreamable of 4 bytes.
            if (unbounded) {
                strmbl = new ByteArrayStreamable(count);
            } else {
                strmbl = new org.omg.CORBA.ByteHolder();
            }
            break;
        case org.omg.CORBA.TCKind._tk_boolean:
            if (unbounded) {
                strmbl = new BooleanArrayStreamable(count);
            } else {
                strmbl = new org.omg.CORBA.BooleanHolder();
            }
            break;

        // Basic types
        case org.omg.CORBA.TCKind._tk_char:
            if (unbounded) {
                strmbl = new CharArrayStreamable(count);
            } else {
                strmbl = new org.omg.CORBA.CharHolder();
            }
            break;
        case org.omg.CORBA.TCKind._tk_wchar:
            if (unbounded) {
                strmbl = new WcharArrayStreamable(count);
            } else {
                strmbl = new org.omg.CORBA.WcharHolder();
            }
            break;
        case org.omg.CORBA.TCKind._tk_short:
        // Signed and unsigned kinds of one width share a holder, since unsigned IDL kinds map to
        // the same-width signed Java type.
        case org.omg.CORBA.TCKind._tk_ushort:
            if (unbounded) {
                strmbl = new ShortArrayStreamable(count);
            } else {
                strmbl = new org.omg.CORBA.ShortHolder();
            }
            break;
        case org.omg.CORBA.TCKind._tk_long:
        case org.omg.CORBA.TCKind._tk_ulong:
            if (unbounded) {
                strmbl = new IntArrayStreamable(count);
            } else {
                strmbl = new org.omg.CORBA.IntHolder();
            }
            break;
        case org.omg.CORBA.TCKind._tk_float:
            if (unbounded) {
                strmbl = new FloatArrayStreamable(count);
            } else {
                strmbl = new org.omg.CORBA.FloatHolder();
            }
            break;
        case org.omg.CORBA.TCKind._tk_longlong:
        case org.omg.CORBA.TCKind._tk_ulonglong:
            if (unbounded) {
                strmbl = new LongArrayStreamable(count);
            } else {
                strmbl = new org.omg.CORBA.LongHolder();
            }
            break;
        case org.omg.CORBA.TCKind._tk_longdouble:
            // long double has no Java type, so decoding stops with NO_IMPLEMENT before anything is
            // consumed for it.
            throw new org.omg.CORBA.NO_IMPLEMENT
                (CoreExceptionMessages.NO_LONG_DOUBLE_IN_JAVA_MSG,
                 1230242065,
                 org.omg.CORBA.CompletionStatus.COMPLETED_NO);
        case org.omg.CORBA.TCKind._tk_double:
            if (unbounded) {
                strmbl = new DoubleArrayStreamable(count);
            } else {
                strmbl = new org.omg.CORBA.DoubleHolder();
            }
            break;

        // 'Pseudo' types
        case org.omg.CORBA.TCKind._tk_any:
            // Reserving count slots first means the puts in the loop do not regrow the array one
            // slot at a time.
            ensure_capacity (count);
            for (i = 0; i < count; i++) {
                put (new org.omg.CORBA.AnyHolder(is.read_any()));
            }
            break;
        case org.omg.CORBA.TCKind._tk_TypeCode:
            ensure_capacity (count);
            for (i = 0; i < count; i++) {
                put (new org.omg.CORBA.TypeCodeHolder(is.read_TypeCode()));
            }
            break;
        case org.omg.CORBA.TCKind._tk_Principal:
            throw new org.omg.CORBA.NO_IMPLEMENT
                (CoreExceptionMessages.PRINCIPAL_TYPE_HAS_NOT_BEEN_IMPLEMENTED_MSG,
                 1230242060,
                 org.omg.CORBA.CompletionStatus.COMPLETED_NO);
        case org.omg.CORBA.TCKind._tk_objref:
            ensure_capacity (count);
            for (i = 0; i < count; i++) {
                put (new org.omg.CORBA.ObjectHolder(is.read_Object()));
            }
            break;
        case org.omg.CORBA.TCKind._tk_enum:
            ensure_capacity (count);
            for (i = 0; i < count; i++) {
                // Enum values are read as their 32-bit ordinal into an IntHolder, which is also
                // the class the union case casts an enum discriminator to.
                org.omg.CORBA.IntHolder ih = new org.omg.CORBA.IntHolder();
                ih._read (is);
                put (ih);
            }
            break;
        case org.omg.CORBA.TCKind._tk_string:
            {
                ensure_capacity (count);
                for (i = 0; i < count; i++) {
                    org.omg.CORBA.StringHolder sh =
                        new org.omg.CORBA.StringHolder();
                    sh._read (is);
                    put (sh);
                }
                break;
            }
        case org.omg.CORBA.TCKind._tk_wstring:
            ensure_capacity (count);
            for (i = 0; i < count; i++) {
                org.omg.CORBA.WstringHolder wsh =
                    new org.omg.CORBA.WstringHolder();
                wsh._read (is);
                put (wsh);
            }
            break;
        case org.omg.CORBA.TCKind._tk_fixed:
            ensure_capacity (count);
            for (i = 0; i < count; i++) {
                FixedStreamable fs = new FixedStreamable (tc);
                fs._read (is);
                put (fs);
            }
            break;

        // Recursive types
        case org.omg.CORBA.TCKind._tk_except:
            {
                // An exception starts with its repository id and then
                // carries its members like a struct.
                org.omg.CORBA.StringHolder sh =
                    new org.omg.CORBA.StringHolder();
                // The repository id becomes its own piece ahead of the members, so an exception
                // yields one more piece than a struct with the same members.
                sh._read (is);
                put (sh);
            }
            // fall through
        case org.omg.CORBA.TCKind._tk_struct:
            {
                // BadKind and Bounds cannot arise here, because tc is a struct or exception and j
                // stays below member_count.
                try {
                    for (i = 0; i < count; i++) {
                        // Each member is read with count one and unbounded false, in declaration
                        // order; nested aggregates recurse the same way and append their own
                        // pieces.
                        int max_j = tc.member_count();
                        for (int j = 0; j < max_j; j++) {
                            fill_elems (tc.member_type(j), is);
                        }
                    }
                } catch (org.omg.CORBA.TypeCodePackage.BadKind bk) {
                    // Won't reach this.
                } catch (org.omg.CORBA.TypeCodePackage.Bounds b) {
                    // Won't reach this.
                }
                break;
            }
        case org.omg.CORBA.TCKind._tk_union:
            {
                try {
                    // Per union item: the discriminator piece, then the pieces of at most one
                    // member.
                    for (i = 0; i < count; i++) {
                        // First read the discriminator
                        fill_elems (tc.discriminator_type(), is);

                        // Now the corresponding member
                        org.omg.CORBA.portable.Streamable discrim =
                            m_elems[m_write_index - 1];
                        // The discriminator was appended just above, so it is the last piece; its
                        // holder class follows the discriminator kind, for example IntHolder for
                        // long or enum.
                        boolean has_match = false;
                        int default_index = tc.default_index();
                        int max_j = tc.member_count();


                        // Members are tested in order and the first whose label equals the
                        // discriminator wins; the default member is skipped here and is only
                        // considered after the loop.
                        for (int j = 0; j < max_j; j++) {
                            // Get member param type
                            if (j != default_index) {
                                org.omg.CORBA.Any label = tc.member_label(j);
                                boolean same_val = false;

                                // The label's own kind picks the cast, so the discriminator holder
                                // must be the matching class; only integer, char, boolean and enum
                                // labels are handled, and any other kind raises BAD_PARAM.
                                switch (label.type().kind().value()) {
                                case org.omg.CORBA.TCKind._tk_short:
                                    same_val = ((org.omg.CORBA.ShortHolder)discrim).value ==
                                                label.extract_short();
                                    break;
                                case org.omg.CORBA.TCKind._tk_ushort:
                                    same_val = ((org.omg.CORBA.ShortHolder)discrim).value ==
                                                label.extract_ushort();
                                    break;
                                case org.omg.CORBA.TCKind._tk_enum:
                                case org.omg.CORBA.TCKind._tk_long:
                                    same_val = ((org.omg.CORBA.IntHolder)discrim).value ==
                                    label.extract_long();
                                    break;
                                case org.omg.CORBA.TCKind._tk_ulong:
                                    same_val = ((org.omg.CORBA.IntHolder)discrim).value ==
                                    label.extract_ulong();
                                    break;
                                case org.omg.CORBA.TCKind._tk_longlong:
                                    same_val = ((org.omg.CORBA.LongHolder)discrim).value ==
                                    label.extract_longlong();
                                    break;
                                case org.omg.CORBA.TCKind._tk_ulonglong:
                                    same_val = ((org.omg.CORBA.LongHolder)discrim).value ==
                                    label.extract_ulonglong();
                                    break;
                                case org.omg.CORBA.TCKind._tk_char:
                                    same_val = ((org.omg.CORBA.CharHolder)discrim).value ==
                                    label.extract_char();
                                    break;
                                case org.omg.CORBA.TCKind._tk_boolean:
                                    same_val = ((org.omg.CORBA.BooleanHolder)discrim).value ==
                                    label.extract_boolean();
                                    break;
                                default:
                                    throw new org.omg.CORBA.BAD_PARAM
                                        (CoreExceptionMessages.BAD_TYPECODE_WHEN_READING_DESCRIM_MSG,
                                         1230242080,
                                         org.omg.CORBA.CompletionStatus.COMPLETED_NO);
                                }

                                // Example: a long discriminator of 2 with labels 1 at index 0 and
                                // 2 at index 1 matches at j = 1, so member 1's type is read and
                                // the scan stops.
                                if (same_val) {
                                    has_match = true;

                                    // If types match, it's safe to read contents.
                                    fill_elems (tc.member_type (j), is);
                                    break;
                                }
                            }
                        }
                        // With no matching label, the default member is read; with no default
                        // (index -1), nothing follows the discriminator.
                        if (!has_match && default_index != -1) {
                            fill_elems (tc.member_type (default_index), is);
                        }
                    }
                } catch (org.omg.CORBA.TypeCodePackage.BadKind bk) {
                    // Won't reach this.
                } catch (org.omg.CORBA.TypeCodePackage.Bounds b) {
                    // Won't reach this.
                }
                // Returning here has the same effect as break, since strmbl stays null for unions.
                return;
            }
        case org.omg.CORBA.TCKind._tk_alias:
            {
                // Read as the aliased type
                try {
                    // An alias adds no piece of its own; count and unbounded pass straight through
                    // to the aliased type.
                    fill_elems (tc.content_type(), is, count, unbounded);
                } catch (org.omg.CORBA.TypeCodePackage.BadKind bk) {
                    // Won't reach this.
                }
                break;
            }
        case org.omg.CORBA.TCKind._tk_array:
            {
                try {
                    for (i = 0; i < count; i++) {
                        // Each array item reads tc.length() elements of the content type with
                        // unbounded true; for example, long[3] becomes one IntArrayStreamable of 3
                        // ints, while string[3] becomes three StringHolders.
                        fill_elems (tc.content_type(), is, tc.length(), true);
                    }
                } catch (org.omg.CORBA.TypeCodePackage.BadKind bk) {
                    // Won't reach this.
                }
                break;
            }
        case org.omg.CORBA.TCKind._tk_sequence:
            {
                try {
                    for (i = 0; i < count; i++) {
                        // The sequence length comes before its elements and is read as a signed
                        // 32-bit int.
                        org.omg.CORBA.IntHolder ih = new org.omg.CORBA.IntHolder();
                        ih._read (is);
                        int bound = tc.length();
                        // A negative length, or one above a nonzero bound, raises MARSHAL; a bound
                        // of 0 means the sequence has no limit.
                        if (ih.value < 0 || (bound > 0 && ih.value > bound)) {
                            throw new org.omg.CORBA.MARSHAL
                                (0, org.omg.CORBA.CompletionStatus.COMPLETED_NO);
                        }
                        // The length is kept as its own piece, so _write emits it ahead of the
                        // elements.
                        put (ih);
                        // Example: a sequence<short> of length 3 gives IntHolder(3) followed by
                        // one ShortArrayStreamable of 3 shorts; length 0 gives just the IntHolder.
                        fill_elems (tc.content_type(), is, ih.value, true);
                    }
                } catch (org.omg.CORBA.TypeCodePackage.BadKind bk) {
                    // Won't reach this.
                }
                break;
            }
        case 29:                          // CORBA::tk_value
            {
                try {
                    ensure_capacity (count);
                    for (i = 0; i < count; i++) {
                        // Each value is read with tc.id() as the repository id handed to
                        // read_value.
                        ValueTypeStreamable val =
                            new ValueTypeStreamable(null, tc.id());
                        val._read (is);
                        put (val);
                    }
                } catch (org.omg.CORBA.TypeCodePackage.BadKind bk) {
                    // Can't reach.
                }
            }
            break;
        case 30:                          // CORBA::tk_value_box
            {
                try {
                    for (i = 0; i < count; i++) {
                        BoxedValueTypeStreamable busr =
                            new BoxedValueTypeStreamable(tc.id());
                        busr._read (is);
                        put (busr);
                    }
                } catch (org.omg.CORBA.TypeCodePackage.BadKind bk) {
                    // Can't reach.
                }
            }
            break;
        case 31:                          // CORBA::tk_native
            throw new org.omg.CORBA.MARSHAL
                (CoreExceptionMessages.CANT_USE_NATIVE_TYPE_WITH_GENSTEAMABLE_MSG,
                 1230242081,
                 org.omg.CORBA.CompletionStatus.COMPLETED_NO);
        case 32:                          // CORBA::tk_abstract_interface;
            {
                try {
                    // A boolean tells whether a CORBA object or a
                    // value follows; read it accordingly.
                    ensure_capacity (count);
                    for (i = 0; i < count; i++) {
                        // The flag is kept as a piece before the object or value, so each item
                        // yields exactly two pieces and _write reproduces the flag.
                        boolean is_objref = is.read_boolean();
                        put (new org.omg.CORBA.BooleanHolder(is_objref));
                        if (is_objref) {
                            put (new org.omg.CORBA.ObjectHolder(is.read_Object()));
                        }
                        else {
                            ValueTypeStreamable val =
                                new ValueTypeStreamable(null, tc.id());
                            val._read (is);
                            put (val);
                        }
                    }
                } catch (org.omg.CORBA.TypeCodePackage.BadKind bk) {
                    // Can't reach.
                }
            }
            break;
        }

        // Each primitive kind leaves exactly one piece here; null and void set nothing and so
        // append nothing.
        if (strmbl != null) {
            strmbl._read (is);
            put (strmbl);
        }
        return;
    }

    /**
     * Append
     */
    public final void put(java.lang.Object s)
    {
        // Growth is checked before the store, so the shared empty array is always replaced before
        // it would be written.
        ensure_capacity (1);
        m_elems[m_write_index++] =
            (org.omg.CORBA.portable.Streamable)s;
    }

    /**
     * Same as get().
     */
    public final java.lang.Object next()
    {
        // Unlike peek, this advances the read index.
        return get();
    }

    /**
     * Returns the object at the next index.
     */
    public final java.lang.Object peek()
    {
        // Does not move the read index.
        return m_elems[m_read_index];
    }

    /**
     * Reset the read index to zero.
     */
    public final void rewind()
    {
        m_read_index = 0;
    }

    /**
     * The ORB.
     */
    public final org.omg.CORBA.ORB orb()
    {
        return m_orb;
    }

    /**
     * Public counterpart of clear; _read calls it before decoding, and a caller can call it before
     * building pieces with put.
     */
    public final void reset()
    {
        clear();
    }

    public boolean holdingNilAbstractInterface()
    {
        boolean abst_iface = false;

        try {
            // Only index 0 is examined: the result is true just when it is a ValueTypeStreamable
            // holding null, and any other piece class gives false through the caught
            // ClassCastException.
            ValueTypeStreamable val = (ValueTypeStreamable)m_elems[0];
            if (val.m_value == null) {
                abst_iface = true;
            }
        } catch (ClassCastException e) {
            // Not a value type; return the default 'false'
        }
        return abst_iface;
    }

    private void clear()
    {
        // Old pieces stay in the array but fall outside the write index, so _write ignores them.
        m_write_index = 0;
    }

    private final java.lang.Object get()
    {
        // Returns the current piece and then advances, so successive calls walk the pieces in
        // stream order.
        return m_elems[m_read_index++];
    }

    private void ensure_capacity(int needed)
    {
        // Extend array if necessary
        int capacity = m_elems.length;
        // Grows to double the capacity, or to exactly what is needed when doubling is not enough.
        // For example, capacity 0 needing one gives 1, then 2, 4 and 8 on later overflows, while
        // write index 2 at capacity 4 needing 7 gives 9.
        if (m_write_index + needed > capacity) {
            int new_capacity = 2 * capacity;
            if (m_write_index + needed > new_capacity) {
                new_capacity = m_write_index + needed;
            }
            org.omg.CORBA.portable.Streamable [] new_elems =
                new org.omg.CORBA.portable.Streamable[new_capacity];
            int i = 0;

            // Copies every old slot; entries past the write index come along but stay unused.
            while (i < capacity) {
                new_elems[i] = m_elems[i];
                i++;
            }
            m_elems = new_elems;
        }
    }

    /**
     * Shared zero-length starting array; having no slots, it is always replaced by ensure_capacity
     * before any store.
     */
    private static org.omg.CORBA.portable.Streamable [] NULL_ELEMS =
        new org.omg.CORBA.portable.Streamable[0];
}
