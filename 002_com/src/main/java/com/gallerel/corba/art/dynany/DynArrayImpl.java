/*
 * Presents a fixed-length array value as a cursor-driven set of child DynAny objects, one per slot
 * of the array TypeCode. Both constructors build one child per slot through the factory from the
 * content type, and the Any-based one then fills them from the Any's encoded contents. read_from
 * and write_to move the children to and from a portable stream: bulk array calls for primitive
 * content kinds, and each child's own read_from or write_to for every other kind. The shared
 * cursor m_index selects the slot that seek, next, current_component and every insert_ and get_
 * method act on. destroy sets m_elements to null, and every public method here calls
 * check_destroyed before touching it.
 */
package com.gallerel.corba.art.dynany;

import org.omg.DynamicAny.DynAny;
import org.omg.DynamicAny.DynArray;
import org.omg.DynamicAny.DynArrayHelper;

/**
 * Inherits the type and factory helpers (unaliased_tc, factory, type, check_destroyed) and the
 * base equal from DynAnyImpl, and overrides the stream and cursor operations for array content.
 */
public class DynArrayImpl extends DynAnyImpl implements DynArray
{
    /**
     * One child per array slot, with the count fixed by the TypeCode length at construction; later
     * methods replace children but never resize the array.
     */
    private DynAny[]    m_elements;
    /**
     * Starts at -1 and is set to 0 only after construction succeeds; seek and next keep it inside
     * [0, length) once the array has slots.
     */
    private int         m_index         = -1;

    /**
     * Builds default-valued children for every slot, so a new array is usable without any input;
     * e.g. an array of 3 longs gets three children made from the long TypeCode.
     */
    DynArrayImpl(org.omg.CORBA.TypeCode typeCode, org.omg.CORBA.ORB orb, com.gallerel.corba.art.dynany.DynAnyFactoryImpl factoryImpl) {
	super(typeCode, orb, factoryImpl);
	try {
	    // unaliased_tc() supplies both the slot count, length(), and the element type,
	    // content_type(), so both come from the same TypeCode.
	    m_elements = new DynAny[unaliased_tc().length()];
	    for (int index = 0; index < m_elements.length; index++) {
		m_elements[index] = factoryImpl.create_dyn_any_from_type_code(unaliased_tc().content_type());
	    }
	}
	catch (org.omg.DynamicAny.DynAnyFactoryPackage.InconsistentTypeCode ex) {
	    throw new org.omg.CORBA.BAD_PARAM(com.gallerel.corba.art.CoreExceptionMessages.MISING_ARG_VAL_MSG, 1230242080, org.omg.CORBA.CompletionStatus.COMPLETED_NO);
	}
	catch (org.omg.CORBA.TypeCodePackage.BadKind ex) {
	    throw new org.omg.CORBA.BAD_PARAM(com.gallerel.corba.art.CoreExceptionMessages.MISING_ARG_VAL_MSG, 1230242080, org.omg.CORBA.CompletionStatus.COMPLETED_NO);
	}

	// The cursor points at slot 0 only after every child exists, so no half-built array is left
	// with a valid cursor.
	m_index = 0;
    }

    /**
     * Takes its TypeCode from the Any, creates placeholder children, then overwrites them with the
     * Any's contents through from_any.
     */
    DynArrayImpl(org.omg.CORBA.Any any, org.omg.CORBA.ORB orb, com.gallerel.corba.art.dynany.DynAnyFactoryImpl factoryImpl) {
	super(any.type(), orb, factoryImpl);

	try {
	    // These placeholders are replaced again inside read_from, which creates fresh children
	    // before decoding; they keep m_elements sized before from_any reads its length.
	    m_elements = new DynAny[unaliased_tc().length()];
	    for (int index = 0; index < m_elements.length; index++) {
		m_elements[index] = factoryImpl.create_dyn_any_from_type_code(unaliased_tc().content_type());
	    }
	}
	catch (org.omg.DynamicAny.DynAnyFactoryPackage.InconsistentTypeCode ex) {
	    throw new org.omg.CORBA.BAD_PARAM(com.gallerel.corba.art.CoreExceptionMessages.COULDNT_SET_DELEGATE_MSG, 1230242080, org.omg.CORBA.CompletionStatus.COMPLETED_NO);
	}
	catch (org.omg.CORBA.TypeCodePackage.BadKind ex) {
	    throw new org.omg.CORBA.BAD_PARAM(com.gallerel.corba.art.CoreExceptionMessages.COULDNT_SET_DELEGATE_MSG, 1230242080, org.omg.CORBA.CompletionStatus.COMPLETED_NO);
	}

	// The type check in from_any compares the Any's type against the type taken from that same
	// Any, and any remaining TypeMismatch or InvalidValue is reported as BAD_PARAM.
	try {
	    from_any(any);
	}
	catch (org.omg.DynamicAny.DynAnyPackage.TypeMismatch ex) {
	    throw new org.omg.CORBA.BAD_PARAM(com.gallerel.corba.art.CoreExceptionMessages.COULDNT_SET_DELEGATE_MSG, 1230242080, org.omg.CORBA.CompletionStatus.COMPLETED_NO);
	}
	catch (org.omg.DynamicAny.DynAnyPackage.InvalidValue ex) {
	    throw new org.omg.CORBA.BAD_PARAM(com.gallerel.corba.art.CoreExceptionMessages.COULDNT_SET_DELEGATE_MSG, 1230242080, org.omg.CORBA.CompletionStatus.COMPLETED_NO);
	}

	m_index = 0;
    }

    public String toString() {
	return "DynArrayImpl";
    }


    /**
     * Returns false as soon as the base comparison fails; only after that is other narrowed to a
     * DynArray and compared slot by slot, stopping at the first unequal child.
     */
    public boolean equal(org.omg.DynamicAny.DynAny other) {
	check_destroyed();
	if (super.equal(other) == false)
	    return false;

	// DynArrayHelper.narrow throws BAD_PARAM when other is not a DynArray; the base check runs
	// first and returns false early in some cases.
	DynAny[] anyelements = DynArrayHelper.narrow(other).get_elements_as_dyn_any();
	for (int index = 0; index < m_elements.length; index++) {
	    // The loop runs over this array's length and indexes the other array by the same position.
	    if (m_elements[index].equal(anyelements[index]) == false)
		return false;
	}

	return true;
    }

    /**
     * The base destroy runs first; afterwards m_elements is null, so only component_count, which
     * tests for null, can still read it without a null dereference.
     */
    public void destroy() {
	super.destroy();
	m_elements = null;
    }

    /**
     * Rejects an Any whose type is not equivalent to this array's type before anything is read, so
     * a mismatched Any leaves the current children untouched.
     */
    public void from_any(org.omg.CORBA.Any any) throws org.omg.DynamicAny.DynAnyPackage.TypeMismatch, org.omg.DynamicAny.DynAnyPackage.InvalidValue {
	check_destroyed();
	if (!any.type().equivalent(type()))
	    throw new org.omg.DynamicAny.DynAnyPackage.TypeMismatch();
	// The Any's input stream is positioned at the array contents, which read_from decodes in slot
	// order.
	org.omg.CORBA.portable.InputStream in = any.create_input_stream();
	read_from(in);
    }

    /**
     * Replaces every child with a fresh one and then decodes the stream into them, so no value
     * from an earlier state survives a read. The slot count comes from m_elements.length, not from
     * the stream, because CDR encodes a fixed-length array with no count prefix.
     */
    protected void read_from(org.omg.CORBA.portable.InputStream stream) {
	try {
	    int length = m_elements.length;
	    for (int index = 0; index < length; index++) {
		m_elements[index] = factory().create_dyn_any_from_type_code(unaliased_tc().content_type());
	    }

	    // The content kind chooses the decoding; it must stay in step with the switch in write_to,
	    // or a value written by one would be misread by the other.
	    switch(unaliased_tc().content_type().kind().value()) {
		case org.omg.CORBA.TCKind._tk_short : {
		    // Primitive kinds are read with one bulk call and then pushed into each child; e.g. 4
		    // shorts fill s_array[0..3], then insert_short goes into m_elements[0] to
		    // m_elements[3].
		    short[] s_array = new short[length];
		    stream.read_short_array(s_array, 0, length);
		    for (int index = 0; index < length; index++) {
			m_elements[index].insert_short(s_array[index]);
		    }
		    break;
		}
		case org.omg.CORBA.TCKind._tk_long : {
		    int[] l_array = new int[length];
		    stream.read_long_array(l_array, 0, length);
		    for (int index = 0; index < length; index++) {
			m_elements[index].insert_long(l_array[index]);
		    }
		    break;
		}
		case org.omg.CORBA.TCKind._tk_ushort : {
		    short[] s_array = new short[length];
		    stream.read_ushort_array(s_array, 0, length);
		    for (int index = 0; index < length; index++) {
			m_elements[index].insert_ushort(s_array[index]);
		    }
		    break;
		}
		case org.omg.CORBA.TCKind._tk_ulong : {
		    int[] l_array = new int[length];
		    stream.read_ulong_array(l_array, 0, length);
		    for (int index = 0; index < length; index++) {
			m_elements[index].insert_ulong(l_array[index]);
		    }
		    break;
		}
		case org.omg.CORBA.TCKind._tk_float : {
		    float[] f_array = new float[length];
		    stream.read_float_array(f_array, 0, length);
		    for (int index = 0; index < length; index++) {
			m_elements[index].insert_float(f_array[index]);
		    }
		    break;
		}
		case org.omg.CORBA.TCKind._tk_double : {
		    double[] d_array = new double[length];
		    stream.read_double_array(d_array, 0, length);
		    for (int index = 0; index < length; index++) {
			m_elements[index].insert_double(d_array[index]);
		    }
		    break;
		}
		case org.omg.CORBA.TCKind._tk_boolean : {
		    boolean[] b_array = new boolean[length];
		    stream.read_boolean_array(b_array, 0, length);
		    for (int index = 0; index < length; index++) {
			m_elements[index].insert_boolean(b_array[index]);
		    }
		    break;
		}
		case org.omg.CORBA.TCKind._tk_char : {
		    char[] c_array = new char[length];
		    stream.read_char_array(c_array, 0, length);
		    for (int index = 0; index < length; index++) {
			m_elements[index].insert_char(c_array[index]);
		    }
		    break;
		}
		case org.omg.CORBA.TCKind._tk_octet : {
		    byte[] o_array = new byte[length];
		    stream.read_octet_array(o_array, 0, length);
		    for (int index = 0; index < length; index++) {
			m_elements[index].insert_octet(o_array[index]);
		    }
		    break;
		}
		case org.omg.CORBA.TCKind._tk_longlong : {
		    long[] ll_array = new long[length];
		    stream.read_longlong_array(ll_array, 0, length);
		    for (int index = 0; index < length; index++) {
			m_elements[index].insert_longlong(ll_array[index]);
		    }
		    break;
		}
		case org.omg.CORBA.TCKind._tk_ulonglong : {
		    long[] ll_array = new long[length];
		    stream.read_ulonglong_array(ll_array, 0, length);
		    for (int index = 0; index < length; index++) {
			m_elements[index].insert_ulonglong(ll_array[index]);
		    }
		    break;
		}

		// wchar gets its own branch because its stream call differs from the char one; both use a
		// Java char array.
		case org.omg.CORBA.TCKind._tk_wchar : {
		    char[] wc_array = new char[length];
		    stream.read_wchar_array(wc_array, 0, length);
		    for (int index = 0; index < length; index++) {
			m_elements[index].insert_wchar(wc_array[index]);
		    }
		    break;
		}

		// For structs, strings, nested arrays and other non-primitive kinds, each child decodes
		// its own value from the shared stream in slot order. The cast needs the factory to return
		// DynAnyImpl objects, which read_from has just created through factory().
		default : {
		    for (int index = 0; index < length; index++) {
			DynAnyImpl impl = (DynAnyImpl)m_elements[index];
			impl.read_from(stream);
		    }
		    break;
		}
	    }
	}
	catch (org.omg.DynamicAny.DynAnyFactoryPackage.InconsistentTypeCode e) {
	    throw new org.omg.CORBA.BAD_PARAM(com.gallerel.corba.art.CoreExceptionMessages.FAILED_READ_DYNANY_FROM_STREAM_MSG, 1230242080, org.omg.CORBA.CompletionStatus.COMPLETED_NO);
	}
	catch (org.omg.DynamicAny.DynAnyPackage.InvalidValue e) {
	    throw new org.omg.CORBA.BAD_PARAM(com.gallerel.corba.art.CoreExceptionMessages.FAILED_READ_DYNANY_FROM_STREAM_MSG, 1230242080, org.omg.CORBA.CompletionStatus.COMPLETED_NO);
	}
	catch (org.omg.DynamicAny.DynAnyPackage.TypeMismatch e) {
	    throw new org.omg.CORBA.BAD_PARAM(com.gallerel.corba.art.CoreExceptionMessages.FAILED_READ_DYNANY_FROM_STREAM_MSG, 1230242080, org.omg.CORBA.CompletionStatus.COMPLETED_NO);
	}
	catch (org.omg.CORBA.TypeCodePackage.BadKind e) {
	    throw new org.omg.CORBA.BAD_PARAM(com.gallerel.corba.art.CoreExceptionMessages.FAILED_READ_DYNANY_FROM_STREAM_MSG, 1230242080, org.omg.CORBA.CompletionStatus.COMPLETED_NO);
	}
    }

    /**
     * Mirrors read_from: slot values are written in index order using the same content-kind
     * choice, so the output can be read back by read_from on an array of the same type.
     */
    protected void write_to(org.omg.CORBA.portable.OutputStream stream)
    {
	try {
	    switch(unaliased_tc().content_type().kind().value()) {
		// In each primitive branch the values are gathered into a local array first and written
		// with one bulk call, so a getter failure on any child leaves nothing for this array in
		// the stream.
		case org.omg.CORBA.TCKind._tk_short : {
		    short[] s_array = new short[m_elements.length];
		    for (int index = 0; index < m_elements.length; index++) {
			// A child holding a value of another kind makes its getter throw, which is turned into
			// BAD_PARAM below.
			s_array[index] = m_elements[index].get_short();
		    }
		    stream.write_short_array(s_array, 0, m_elements.length);
		    break;
		}
		case org.omg.CORBA.TCKind._tk_long : {
		    int[] l_array = new int[m_elements.length];
		    for (int index = 0; index < m_elements.length; index++) {
			l_array[index] = m_elements[index].get_long();
		    }
		    stream.write_long_array(l_array, 0, m_elements.length);
		    break;
		}

		case org.omg.CORBA.TCKind._tk_ushort : {
		    short[] s_array = new short[m_elements.length];
		    for (int index = 0; index < m_elements.length; index++) {
			s_array[index] = m_elements[index].get_ushort();
		    }
		    stream.write_ushort_array(s_array, 0, m_elements.length);
		    break;
		}
		case org.omg.CORBA.TCKind._tk_ulong : {
		    int[] l_array = new int[m_elements.length];
		    for (int index = 0; index < m_elements.length; index++) {
			l_array[index] = m_elements[index].get_ulong();
		    }
		    stream.write_ulong_array(l_array, 0, m_elements.length);
		    break;
		}
		case org.omg.CORBA.TCKind._tk_float : {
		    float[] f_array = new float[m_elements.length];
		    for (int index = 0; index < m_elements.length; index++) {
			f_array[index] = m_elements[index].get_float();
		    }
		    stream.write_float_array(f_array, 0, m_elements.length);
		    break;
		}
		case org.omg.CORBA.TCKind._tk_double : {
		    double[] d_array = new double[m_elements.length];
		    for (int index = 0; index < m_elements.length; index++) {
			d_array[index] = m_elements[index].get_double();
		    }
		    stream.write_double_array(d_array, 0, m_elements.length);
		    break;
		}

		case org.omg.CORBA.TCKind._tk_boolean : {
		    boolean[] b_array = new boolean[m_elements.length];
		    for (int index = 0; index < m_elements.length; index++) {
			b_array[index] = m_elements[index].get_boolean();
		    }
		    stream.write_boolean_array(b_array, 0, m_elements.length);
		    break;
		}
		case org.omg.CORBA.TCKind._tk_char : {
		    char[] c_array = new char[m_elements.length];
		    for (int index = 0; index < m_elements.length; index++) {
			c_array[index] = m_elements[index].get_char();
		    }
		    stream.write_char_array(c_array, 0, m_elements.length);
		    break;
		}
		case org.omg.CORBA.TCKind._tk_octet : {
		    byte[] o_array = new byte[m_elements.length];
		    for (int index = 0; index < m_elements.length; index++) {
			o_array[index] = m_elements[index].get_octet();
		    }
		    stream.write_octet_array(o_array, 0, m_elements.length);
		    break;
		}

		case org.omg.CORBA.TCKind._tk_longlong : {
		    long[] ll_array = new long[m_elements.length];
		    for (int index = 0; index < m_elements.length; index++) {
			ll_array[index] = m_elements[index].get_longlong();
		    }
		    stream.write_longlong_array(ll_array, 0, m_elements.length);
		    break;
		}
		case org.omg.CORBA.TCKind._tk_ulonglong : {
		    long[] ll_array = new long[m_elements.length];
		    for (int index = 0; index < m_elements.length; index++) {
			ll_array[index] = m_elements[index].get_ulonglong();
		    }
		    stream.write_ulonglong_array(ll_array, 0, m_elements.length);
		    break;
		}
		case org.omg.CORBA.TCKind._tk_wchar : {
		    char[] c_array = new char[m_elements.length];
		    for (int index = 0; index < m_elements.length; index++) {
			c_array[index] = m_elements[index].get_wchar();
		    }
		    stream.write_wchar_array(c_array,0, m_elements.length);
		    break;
		}

		// Here each child writes directly to the stream, so a failure on slot k leaves slots 0 to
		// k-1 already written.
		default : {
		    for (int index = 0; index < m_elements.length; index++) {
			DynAnyImpl impl = (DynAnyImpl)m_elements[index];
			impl.write_to(stream);
		    }
		    break;
		}
	    }
	}
	catch (org.omg.DynamicAny.DynAnyPackage.TypeMismatch ex) {
	    throw new org.omg.CORBA.BAD_PARAM(com.gallerel.corba.art.CoreExceptionMessages.FAILED_WRITE_DYNARRAY_IMPL_TO_STREAM_MSG, 1230242080, org.omg.CORBA.CompletionStatus.COMPLETED_NO);
	}
	catch (org.omg.DynamicAny.DynAnyPackage.InvalidValue ex) {
	    throw new org.omg.CORBA.BAD_PARAM(com.gallerel.corba.art.CoreExceptionMessages.FAILED_WRITE_DYNARRAY_IMPL_TO_STREAM_MSG, 1230242080, org.omg.CORBA.CompletionStatus.COMPLETED_NO);
	}
	catch (org.omg.CORBA.TypeCodePackage.BadKind ex) {
	    throw new org.omg.CORBA.BAD_PARAM(com.gallerel.corba.art.CoreExceptionMessages.FAILED_WRITE_DYNARRAY_IMPL_TO_STREAM_MSG, 1230242080, org.omg.CORBA.CompletionStatus.COMPLETED_NO);
	}
    }

    
    /**
     * Builds a new Any array of the same length and calls to_any on each child in slot order, so
     * the returned Any objects are separate from the children.
     */
    public org.omg.CORBA.Any[] get_elements() {
	check_destroyed();
	org.omg.CORBA.Any[] anyArray = new org.omg.CORBA.Any[m_elements.length];
	for (int index = 0; index < m_elements.length; index++) {
	    anyArray[index] = m_elements[index].to_any();
	}
	return anyArray;
    }

    /**
     * The length must equal the array bound, or InvalidValue is thrown before any slot changes.
     * After that, each Any is type-checked and loaded into its slot in turn, so a TypeMismatch at
     * index 2 leaves slots 0 and 1 already updated.
     */
    public void set_elements(org.omg.CORBA.Any[] anys) throws org.omg.DynamicAny.DynAnyPackage.TypeMismatch, org.omg.DynamicAny.DynAnyPackage.InvalidValue {
	check_destroyed();
	org.omg.CORBA.TypeCode tc;
	try {
	    // content_type() throws BadKind only for TypeCodes with no element type; here it is
	    // reported as a plain BAD_PARAM.
	    tc = unaliased_tc().content_type();
	}
	catch (org.omg.CORBA.TypeCodePackage.BadKind ex) {
	    throw new org.omg.CORBA.BAD_PARAM();
	}

	if (anys.length != m_elements.length) {
	    throw new org.omg.DynamicAny.DynAnyPackage.InvalidValue();
	}

	for (int index = 0; index < anys.length; index++) {
	    if (anys[index].type().equivalent(tc) == false) {
		throw new org.omg.DynamicAny.DynAnyPackage.TypeMismatch();
	    }
	    // from_any on the child copies the value in; the caller's Any objects are not kept.
	    m_elements[index].from_any(anys[index]);
	}
    }

    /**
     * Returns the field itself, so callers that write to the returned array replace this object's
     * children directly.
     */
    public org.omg.DynamicAny.DynAny[] get_elements_as_dyn_any() {
	check_destroyed();
	return m_elements;
    }

    /**
     * Uses the same length and per-slot type checks as set_elements, but stores the caller's
     * DynAny objects themselves, so later changes through either reference are seen by both.
     */
    public void set_elements_as_dyn_any(org.omg.DynamicAny.DynAny[] anys) throws org.omg.DynamicAny.DynAnyPackage.TypeMismatch, org.omg.DynamicAny.DynAnyPackage.InvalidValue {
	check_destroyed();
	org.omg.CORBA.TypeCode tc;
	try {
	    tc = unaliased_tc().content_type();
	}
	catch (org.omg.CORBA.TypeCodePackage.BadKind ex) {
	    throw new org.omg.CORBA.BAD_PARAM();
	}

	if (anys.length != m_elements.length) {
	    throw new org.omg.DynamicAny.DynAnyPackage.InvalidValue();
	}

	for (int index = 0; index < anys.length; index++) {
	    // Each given DynAny's type must be equivalent to the content type; slots before a mismatch
	    // have already been replaced.
	    if (anys[index].type().equivalent(tc) == false) {
		throw new org.omg.DynamicAny.DynAnyPackage.TypeMismatch();
	    }
	    m_elements[index] = anys[index];
	}
    }

    /**
     * Accepts only 0 to length-1; e.g. with length 3, seek(2) returns true, while seek(3) or
     * seek(-1) returns false and leaves the cursor where it was.
     */
    public boolean seek(int index) {
	check_destroyed();
	if (index > -1 && index < m_elements.length) {
	    m_index = index;
	    return true;
	}
	else {
	    return false;
	}
    }

    /**
     * Moves forward only when another slot exists; e.g. with length 3 and the cursor at 2, 3 < 3
     * fails, so it returns false and the cursor stays at 2.
     */
    public boolean next() {
	check_destroyed();
	if (m_index + 1 < m_elements.length) {
	    m_index++;
	    return true;
	}
	else {
	    return false;
	}
    }

    /**
     * Reports the array bound, or 0 when m_elements has been set to null.
     */
    public int component_count() {
	check_destroyed();
	if (m_elements == null) {
	    return 0;
	}
	else {
	    return m_elements.length;
	}
    }

    /**
     * Returns the child object itself, not a copy; an empty array, where the cursor is 0 but no
     * slot exists, ends in TypeMismatch.
     */
    public org.omg.DynamicAny.DynAny current_component() throws org.omg.DynamicAny.DynAnyPackage.TypeMismatch {
	check_destroyed();
	if (m_index > -1 && m_index < m_elements.length) {
	    return m_elements[m_index];
	}
	else {
	    throw new org.omg.DynamicAny.DynAnyPackage.TypeMismatch();
	}
    }

    /**
     * Each insert_ method forwards to the child at the cursor without checking the cursor's range,
     * and that child applies its own type check for the value.
     */
    public void insert_boolean(boolean value) throws org.omg.DynamicAny.DynAnyPackage.InvalidValue, org.omg.DynamicAny.DynAnyPackage.TypeMismatch {
	check_destroyed();
	m_elements[m_index].insert_boolean(value);
    }

    public void insert_octet(byte value) throws org.omg.DynamicAny.DynAnyPackage.InvalidValue, org.omg.DynamicAny.DynAnyPackage.TypeMismatch {
	check_destroyed();
	m_elements[m_index].insert_octet(value);
    }

    public void insert_char(char value) throws org.omg.DynamicAny.DynAnyPackage.InvalidValue, org.omg.DynamicAny.DynAnyPackage.TypeMismatch {
	check_destroyed();
	m_elements[m_index].insert_char(value);
    }

    public void insert_short(short value) throws org.omg.DynamicAny.DynAnyPackage.InvalidValue, org.omg.DynamicAny.DynAnyPackage.TypeMismatch {
	check_destroyed();
	m_elements[m_index].insert_short(value);
    }

    public void insert_ushort(short value) throws org.omg.DynamicAny.DynAnyPackage.InvalidValue, org.omg.DynamicAny.DynAnyPackage.TypeMismatch {
	check_destroyed();
	m_elements[m_index].insert_ushort(value);
    }

    public void insert_long(int value) throws org.omg.DynamicAny.DynAnyPackage.InvalidValue, org.omg.DynamicAny.DynAnyPackage.TypeMismatch {
	check_destroyed();
	m_elements[m_index].insert_long(value);
    }

    public void insert_ulong(int value) throws org.omg.DynamicAny.DynAnyPackage.InvalidValue, org.omg.DynamicAny.DynAnyPackage.TypeMismatch {
	check_destroyed();
	m_elements[m_index].insert_ulong(value);
    }

    public void insert_float(float value) throws org.omg.DynamicAny.DynAnyPackage.InvalidValue, org.omg.DynamicAny.DynAnyPackage.TypeMismatch {
	check_destroyed();
	m_elements[m_index].insert_float(value);
    }

    public void insert_double(double value) throws org.omg.DynamicAny.DynAnyPackage.InvalidValue, org.omg.DynamicAny.DynAnyPackage.TypeMismatch {
	check_destroyed();
	m_elements[m_index].insert_double(value);
    }

    /**
     * Strings, references, TypeCodes and value types can only be inserted this way when the
     * element type accepts them, since the child does the checking.
     */
    public void insert_string(String value) throws org.omg.DynamicAny.DynAnyPackage.InvalidValue, org.omg.DynamicAny.DynAnyPackage.TypeMismatch {
	check_destroyed();
	m_elements[m_index].insert_string(value);
    }

    public void insert_reference(org.omg.CORBA.Object value) throws org.omg.DynamicAny.DynAnyPackage.InvalidValue, org.omg.DynamicAny.DynAnyPackage.TypeMismatch {
	check_destroyed();
	m_elements[m_index].insert_reference(value);
    }

    public void insert_typecode(org.omg.CORBA.TypeCode value) throws org.omg.DynamicAny.DynAnyPackage.InvalidValue, org.omg.DynamicAny.DynAnyPackage.TypeMismatch {
	check_destroyed();
	m_elements[m_index].insert_typecode(value);
    }

    public void insert_longlong(long value) throws org.omg.DynamicAny.DynAnyPackage.InvalidValue, org.omg.DynamicAny.DynAnyPackage.TypeMismatch {
	check_destroyed();
	m_elements[m_index].insert_longlong(value);
    }

    public void insert_ulonglong(long value) throws org.omg.DynamicAny.DynAnyPackage.InvalidValue, org.omg.DynamicAny.DynAnyPackage.TypeMismatch {
	check_destroyed();
	m_elements[m_index].insert_ulonglong(value);
    }

    public void insert_wchar(char value) throws org.omg.DynamicAny.DynAnyPackage.InvalidValue, org.omg.DynamicAny.DynAnyPackage.TypeMismatch {
	check_destroyed();
	m_elements[m_index].insert_wchar(value);
    }

    public void insert_wstring(String value) throws org.omg.DynamicAny.DynAnyPackage.InvalidValue, org.omg.DynamicAny.DynAnyPackage.TypeMismatch {
	check_destroyed();
	m_elements[m_index].insert_wstring(value);
    }

    public void insert_any(org.omg.CORBA.Any value) throws org.omg.DynamicAny.DynAnyPackage.InvalidValue, org.omg.DynamicAny.DynAnyPackage.TypeMismatch {
	check_destroyed();
	m_elements[m_index].insert_any(value);
    }

    /**
     * The given DynAny goes to the child at the cursor, which decides how its contents are taken
     * in.
     */
    public void insert_dyn_any(org.omg.DynamicAny.DynAny value) throws org.omg.DynamicAny.DynAnyPackage.InvalidValue, org.omg.DynamicAny.DynAnyPackage.TypeMismatch {
	check_destroyed();
	m_elements[m_index].insert_dyn_any(value);
    }

    public void insert_val(java.io.Serializable value) throws org.omg.DynamicAny.DynAnyPackage.InvalidValue, org.omg.DynamicAny.DynAnyPackage.TypeMismatch {
	check_destroyed();
	m_elements[m_index].insert_val(value);
    }

    /**
     * Each get_ method reads from the child at the cursor, so callers seek or next to the wanted
     * slot first; the child throws TypeMismatch when its kind differs.
     */
    public boolean get_boolean() throws org.omg.DynamicAny.DynAnyPackage.TypeMismatch, org.omg.DynamicAny.DynAnyPackage.InvalidValue {
	check_destroyed();
	return m_elements[m_index].get_boolean();
    }

    public byte get_octet() throws org.omg.DynamicAny.DynAnyPackage.TypeMismatch, org.omg.DynamicAny.DynAnyPackage.InvalidValue {
	check_destroyed();
	return m_elements[m_index].get_octet();
    }

    public char get_char() throws org.omg.DynamicAny.DynAnyPackage.TypeMismatch, org.omg.DynamicAny.DynAnyPackage.InvalidValue {
	check_destroyed();
	return m_elements[m_index].get_char();
    }

    public short get_short() throws org.omg.DynamicAny.DynAnyPackage.TypeMismatch, org.omg.DynamicAny.DynAnyPackage.InvalidValue {
	check_destroyed();
	return m_elements[m_index].get_short();
    }

    public short get_ushort() throws org.omg.DynamicAny.DynAnyPackage.TypeMismatch, org.omg.DynamicAny.DynAnyPackage.InvalidValue {
	check_destroyed();
	return m_elements[m_index].get_ushort();
    }

    public int get_long() throws org.omg.DynamicAny.DynAnyPackage.TypeMismatch, org.omg.DynamicAny.DynAnyPackage.InvalidValue {
	check_destroyed();
	return m_elements[m_index].get_long();
    }

    public int get_ulong() throws org.omg.DynamicAny.DynAnyPackage.TypeMismatch, org.omg.DynamicAny.DynAnyPackage.InvalidValue {
	check_destroyed();
	return m_elements[m_index].get_ulong();
    }

    public float get_float() throws org.omg.DynamicAny.DynAnyPackage.TypeMismatch, org.omg.DynamicAny.DynAnyPackage.InvalidValue {
	check_destroyed();
	return m_elements[m_index].get_float();
    }

    public double get_double() throws org.omg.DynamicAny.DynAnyPackage.TypeMismatch, org.omg.DynamicAny.DynAnyPackage.InvalidValue {
	check_destroyed();
	return m_elements[m_index].get_double();
    }

    /**
     * The string getters return whatever the current child holds; this class adds no conversion.
     */
    public String get_string() throws org.omg.DynamicAny.DynAnyPackage.TypeMismatch, org.omg.DynamicAny.DynAnyPackage.InvalidValue {
	check_destroyed();
	return m_elements[m_index].get_string();
    }

    public org.omg.CORBA.Object get_reference() throws org.omg.DynamicAny.DynAnyPackage.TypeMismatch, org.omg.DynamicAny.DynAnyPackage.InvalidValue {
	check_destroyed();
	return m_elements[m_index].get_reference();
    }

    public org.omg.CORBA.TypeCode get_typecode() throws org.omg.DynamicAny.DynAnyPackage.TypeMismatch, org.omg.DynamicAny.DynAnyPackage.InvalidValue {
	check_destroyed();
	return m_elements[m_index].get_typecode();
    }

    public long get_longlong() throws org.omg.DynamicAny.DynAnyPackage.TypeMismatch, org.omg.DynamicAny.DynAnyPackage.InvalidValue {
	check_destroyed();
	return m_elements[m_index].get_longlong();
    }

    public long get_ulonglong() throws org.omg.DynamicAny.DynAnyPackage.TypeMismatch, org.omg.DynamicAny.DynAnyPackage.InvalidValue {
	check_destroyed();
	return m_elements[m_index].get_ulonglong();
    }

    public char get_wchar() throws org.omg.DynamicAny.DynAnyPackage.TypeMismatch, org.omg.DynamicAny.DynAnyPackage.InvalidValue {
	check_destroyed();
	return m_elements[m_index].get_wchar();
    }

    public String get_wstring() throws org.omg.DynamicAny.DynAnyPackage.TypeMismatch, org.omg.DynamicAny.DynAnyPackage.InvalidValue {
	check_destroyed();
	return m_elements[m_index].get_wstring();
    }

    public org.omg.CORBA.Any get_any() throws org.omg.DynamicAny.DynAnyPackage.TypeMismatch, org.omg.DynamicAny.DynAnyPackage.InvalidValue {
	check_destroyed();
	return m_elements[m_index].get_any();
    }

    /**
     * Returns what the current child's get_dyn_any produces, which lets nested content be reached
     * one level at a time.
     */
    public org.omg.DynamicAny.DynAny get_dyn_any() throws org.omg.DynamicAny.DynAnyPackage.TypeMismatch, org.omg.DynamicAny.DynAnyPackage.InvalidValue {
	check_destroyed();
	return m_elements[m_index].get_dyn_any();
    }

    /**
     * Value-type content is read from the current child in the same way as every other getter.
     */
    public java.io.Serializable get_val() throws org.omg.DynamicAny.DynAnyPackage.TypeMismatch, org.omg.DynamicAny.DynAnyPackage.InvalidValue {
	check_destroyed();
	return m_elements[m_index].get_val();
    }
}
