/*
 * Holds a CORBA sequence value as an array of DynAny children, one per element, plus a cursor
 * index that the insert_ and get_ accessors work through. Values come in through from_any or the
 * stream reader read_from, which reads a length prefix, checks it against the sequence bound,
 * builds each child from the content typecode via the factory, and fills the children either by
 * bulk primitive array reads or by letting each child read itself; write_to writes the same layout
 * back out. set_length, set_elements and set_elements_as_dyn_any resize or replace the child
 * array, and set_length also moves the cursor. The insert_ and get_ methods act on the child at
 * the cursor, so the cursor must first be placed with seek, next or a set_length that grows the
 * sequence. Most public methods start with check_destroyed, and destroy drops the children.
 */
package com.gallerel.corba.art.dynany;

import com.gallerel.corba.art.CoreExceptionMessages;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.CompletionStatus;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TCKind;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.TypeCodePackage.BadKind;
import org.omg.CORBA.portable.InputStream;
import org.omg.DynamicAny.DynAny;
import org.omg.DynamicAny.DynAnyFactoryPackage.InconsistentTypeCode;
import org.omg.DynamicAny.DynAnyPackage.InvalidValue;
import org.omg.DynamicAny.DynAnyPackage.TypeMismatch;
import org.omg.DynamicAny.DynSequence;
import org.omg.DynamicAny.DynSequenceHelper;

/** Implementation of the DynSequence interface.
 *
 **/

public class DynSequenceImpl
    extends DynAnyImpl
    implements DynSequence
{
    // the list of dynamic any elements that make up the sequence
    private DynAny __elements[];

    // current index within the sequence
    private int __index = -1;

    /**
     * Shared zero-length array used for a new or destroyed sequence, so get_length returns 0
     * rather than failing on a null field; with no slots, sharing it between instances cannot leak
     * elements.
     */
    private static final DynAny[] NULL_ELEMS = new DynAny[0];

    // the constructor just calls the dynany superclass
    // ORB defines the Java binding employed to implement dyn methods
    // DynAnyFactory plays the role in associating DynAny objects with Anys
    DynSequenceImpl(
        TypeCode      tc,
        ORB                     orb,
        DynAnyFactoryImpl       factory)
    {
        super(tc, orb, factory);
        // A sequence built from a typecode alone starts with no elements, and the cursor stays at
        // -1 until something gives it a position.
        __elements = NULL_ELEMS;
    }

    // calls the dynany superclass, then initializes the elements from the Any
    // ORB defines the Java binding employed to implement dyn methods
    // DynAnyFactory plays the role in associating DynAny objects with Anys
    DynSequenceImpl(
        Any                     from,
        ORB                     orb,
        DynAnyFactoryImpl       factory)
    {
        // The object's type is taken from the Any itself, so the value is then decoded by
        // from_any; both checked failures are rethrown as the unchecked BAD_PARAM with
        // COMPLETED_NO.
        super(from.type(), orb, factory);
        try{
            from_any(from);
        }catch(TypeMismatch e){
            throw new BAD_PARAM(CoreExceptionMessages.
                        FAILED_TO_CREATE_DYNSEQ_INV_TC_MSG,
                1230242080,
                CompletionStatus.COMPLETED_NO);
        }catch(InvalidValue e){
            throw new BAD_PARAM(CoreExceptionMessages.
                        FAILED_TO_CREATE_DYNSEQ_INV_TC_MSG,
                1230242080,
                CompletionStatus.COMPLETED_NO);
        }

    }

    /**
     * Returns a fixed label only, with no element contents, and unlike most methods here it does
     * not call check_destroyed.
     */
    public String toString() {
         return("DynSequenceImpl");
    }

    public boolean equal(DynAny dyn_sequence) {
        check_destroyed();
        DynSequence other = DynSequenceHelper.narrow(dyn_sequence);
        // A null narrow result or differing lengths give false before any element is compared; for
        // example sequences of length 3 and 4 are unequal at once.
        if( (other == null) || (get_length() != other.get_length())){
            return false;
        }
        DynAny other_comps[] = other.get_elements_as_dyn_any();
        // Compares children pairwise in index order through each child's own equal, stopping at
        // the first pair that differs.
        for(int index = 0; index < get_length(); index++){
            if(!__elements[index].equal(other_comps[index])){
                return false;
            }
        }
        return true;
    }

    /**
     *         Invalidates DynAny object and all its children
     *             after calling this method, any method invocations on
     *             the DynAny objects will raise
     *             org.omg.CORBA.OBJECT_NOT_EXIST 
     **/

    public void destroy() {
        super.destroy();
        // After the superclass invalidates this object, the shared empty array takes the place of
        // the children, so the old element objects are no longer reachable from this sequence.
        __elements = NULL_ELEMS;
    }

    /**
     *         Initializes an DynAny object
     *            with contents of given Any object
     *             
     *Raises: 
     *            TypeMismatch - typecode of given Any is not
     *             equivalent to typecode of DynAny
     *             InvalidValue - Any value doesn't match typecode
     *             
     *@param from - the source value
     *@exception TypeMismatch the typecodes don't match
     *@exception InvalidValue the value is not valid for the 
     *            typecode 
     **/

    public void from_any(Any from)
        throws TypeMismatch, InvalidValue
    {
        check_destroyed();
        // The type check comes before any reading, so an Any of a non-equivalent type raises
        // TypeMismatch and leaves the current elements unchanged.
        if(!from.type().equivalent(type())){
            throw new TypeMismatch();
        }
        // The value is decoded from the Any's marshalled form, using the same read_from path that
        // nested sequences use when a parent reads them from a stream.
        InputStream in_strm = from.create_input_stream();
        read_from(in_strm);
    }

    protected void read_from(org.omg.CORBA.portable.
            InputStream from) {
        // The encoding starts with the element count as an IDL long; for example a stream holding
        // 3 followed by three shorts gives seq_len 3.
        int seq_len = from.read_long();
        try {
            // The count is checked before any array is allocated, so a negative count or one above
            // the typecode's bound fails as InvalidValue, which becomes BAD_PARAM below, without
            // building children.
            check_bounds(seq_len);
            // A fresh child array replaces the old one, with one default child per element made
            // from the content typecode; the switch below then fills each of them.
            __elements = new DynAny[seq_len];
            TypeCode content_type = unaliased_tc().content_type();
            for(int i = 0; i < seq_len; i++) {
                __elements[i] = factory().create_dyn_any_from_type_code(content_type);
            }
            // buffered reads of primitive types
            switch (unalias_tc(content_type).kind().value()) {
                case TCKind._tk_boolean: {
                    boolean pa[] = new boolean[seq_len];
                    // Each primitive case reads all seq_len values with one array call and then
                    // inserts them one by one; for example octets 7, 8, 9 are read into pa and
                    // then inserted into children 0, 1 and 2.
                    from.read_boolean_array(pa, 0, seq_len);
                    for(int i = 0; i < seq_len; i++) {
                        __elements[i].insert_boolean(pa[i]);
                    }
                    }
                    break;
                case TCKind._tk_octet: {
                    byte pa[] = new byte[seq_len];
                    from.read_octet_array(pa, 0, seq_len);
                    for(int i = 0; i < seq_len; i++) {
                        __elements[i].insert_octet(pa[i]);
                    }
                    }
                    break;
                case TCKind._tk_char: {
                    char pa[] = new char[seq_len];
                    from.read_char_array(pa, 0, seq_len);
                    for(int i = 0; i < seq_len; i++) {
                        __elements[i].insert_char(pa[i]);
                    }
                    }
                    break;
                case TCKind._tk_short: {
                    short pa[] = new short[seq_len];
                    from.read_short_array(pa, 0, seq_len);
                    for(int i = 0; i < seq_len; i++) {
                        __elements[i].insert_short(pa[i]);
                    }
                    }
                    break;
                case TCKind._tk_ushort: {
                    short pa[] = new short[seq_len];
                    from.read_ushort_array(pa, 0, seq_len);
                    for(int i = 0; i < seq_len; i++) {
                        __elements[i].insert_ushort(pa[i]);
                    }
                    }
                    break;
                case TCKind._tk_float: {
                    float pa[] = new float[seq_len];
                    from.read_float_array(pa, 0, seq_len);
                    for(int i = 0; i < seq_len; i++) {
                        __elements[i].insert_float(pa[i]);
                    }
                    }
                    break;
                case TCKind._tk_long: {
                    int pa[] = new int[seq_len];
                    from.read_long_array(pa, 0, seq_len);
                    for(int i = 0; i < seq_len; i++) {
                        __elements[i].insert_long(pa[i]);
                    }
                    }
                    break;
                case TCKind._tk_ulong: {
                    int pa[] = new int[seq_len];
                    from.read_ulong_array(pa, 0, seq_len);
                    for(int i = 0; i < seq_len; i++) {
                        __elements[i].insert_ulong(pa[i]);
                    }
                    }
                    break;
                case TCKind._tk_longlong: {
                    long pa[] = new long[seq_len];
                    from.read_longlong_array(pa, 0, seq_len);
                    for(int i = 0; i < seq_len; i++) {
                        __elements[i].insert_longlong(pa[i]);
                    }
                    }
                    break;
                case TCKind._tk_ulonglong: {
                    long pa[] = new long[seq_len];
                    from.read_ulonglong_array(pa, 0, seq_len);
                     for(int i = 0; i < seq_len; i++) {
                        __elements[i].insert_ulonglong(pa[i]);
                    }
                    }
                    break;
                case TCKind._tk_wchar: {
                    char pa[] = new char[seq_len];
                    from.read_wchar_array(pa, 0, seq_len);
                    for(int i = 0; i < seq_len; i++) {
                        __elements[i].insert_wchar(pa[i]);
                    }
                    }
                    break;
                case TCKind._tk_double: {
                    double pa[] = new double[seq_len];
                    from.read_double_array(pa, 0, seq_len);
                    for(int i = 0; i < seq_len; i++) {
                        __elements[i].insert_double(pa[i]);
                    }
                    }
                    break;
                default:
                    // Non-primitive contents such as strings, structs or nested sequences are read
                    // element by element, each child consuming its own encoding from the same
                    // stream in order; the cast relies on the factory producing DynAnyImpl
                    // children, which expose read_from.
                    for(int i = 0; i < seq_len; i++) {
                        DynAnyImpl element = (DynAnyImpl)__elements[i];
                        element.read_from(from);
                    }
            }
        }catch(InconsistentTypeCode e) {
             // All four checked failures, from typecode access, child creation or insertion, are
             // reported the same way as a BAD_PARAM with COMPLETED_NO.
             throw new  BAD_PARAM(CoreExceptionMessages.
                        FAILED_READ_DYNSEQIMPL_FROM_STREAM_MSG,
                1230242080,
                CompletionStatus.COMPLETED_NO);
        } catch (InvalidValue e){
            throw new  BAD_PARAM(CoreExceptionMessages.
                    FAILED_READ_DYNSEQIMPL_FROM_STREAM_MSG,
                1230242080,
                CompletionStatus.COMPLETED_NO);
        }catch(TypeMismatch e) {
            throw new  BAD_PARAM(CoreExceptionMessages.
                        FAILED_READ_DYNSEQIMPL_FROM_STREAM_MSG,
                1230242080,
                CompletionStatus.COMPLETED_NO);
        } catch(BadKind e) {
            throw new  BAD_PARAM(CoreExceptionMessages.
                        FAILED_READ_DYNSEQIMPL_FROM_STREAM_MSG,
                1230242080,
                CompletionStatus.COMPLETED_NO);
        }
    }

    protected void write_to(org.omg.CORBA.portable.
            OutputStream to) {
        // The length prefix is written first, matching what read_from expects to read back.
        to.write_long(get_length());
        try{
            // can use buffered write operation for primitive types
            switch (unalias_tc(unaliased_tc().content_type()).kind().value()) {
            case TCKind._tk_boolean:{
                    boolean pa[] = new boolean[get_length()];
                    for(int i = 0; i < get_length(); i++) {
                        pa[i] = __elements[i].get_boolean();
                    }
                    // Primitive values are first gathered from the children into one array and
                    // then written with a single bulk call.
                    to.write_boolean_array(pa, 0, get_length());
                    }
                    break;
            case TCKind._tk_octet:{
                    byte pa[] = new byte[get_length()];
                    for(int i = 0; i < get_length(); i++) {
                        pa[i] = __elements[i].get_octet();
                    }
                    to.write_octet_array(pa, 0, get_length());
                    }
                    break;
            case TCKind._tk_char:{
                    char pa[] = new char[get_length()];
                    for(int i = 0; i < get_length(); i++) {
                        pa[i] = __elements[i].get_char();
                    }
                    to.write_char_array(pa, 0, get_length());
                    }
                    break;
            case TCKind._tk_short:{
                    short pa[] = new short[get_length()];
                    for(int i = 0; i < get_length(); i++) {
                        pa[i] = __elements[i].get_short();
                    }
                    to.write_short_array(pa, 0, get_length());
                    }
                    break;
            case TCKind._tk_ushort:{
                    short pa[] = new short[get_length()];
                    for(int i = 0; i < get_length(); i++) {
                        pa[i] = __elements[i].get_ushort();
                    }
                    to.write_ushort_array(pa, 0, get_length());
                    }
                    break;
                case TCKind._tk_float:{
                    float pa[] = new float[get_length()];
                    for(int i = 0; i < get_length(); i++) {
                        pa[i] = __elements[i].get_float();
                    }
                    to.write_float_array(pa, 0, get_length());
                    }
                    break;
                case TCKind._tk_long:{
                    int pa[] = new int[get_length()];
                    for(int i = 0; i < get_length(); i++) {
                        pa[i] = __elements[i].get_long();
                    }
                    to.write_long_array(pa, 0, get_length());
                    }
                    break;
                case TCKind._tk_ulong:{
                    int pa[] = new int[get_length()];
                    for(int i = 0; i < get_length(); i++) {
                        pa[i] = __elements[i].get_ulong();
                    }
                    to.write_ulong_array(pa, 0, get_length());
                    }
                    break;
                case TCKind._tk_longlong:{
                    long pa[] = new long[get_length()];
                    for(int i = 0; i < get_length(); i++) {
                        pa[i] = __elements[i].get_longlong();
                    }
                    to.write_longlong_array(pa, 0, get_length());
                    }
                    break;
                case TCKind._tk_ulonglong:{
                    long pa[] = new long[get_length()];
                    for(int i = 0; i < get_length(); i++) {
                        pa[i] = __elements[i].get_ulonglong();
                    }
                    to.write_ulonglong_array(pa, 0, get_length());
                    }
                    break;
                case TCKind._tk_double:{
                    double pa[] = new double[get_length()];
                    for(int i = 0; i < get_length(); i++) {
                        pa[i] = __elements[i].get_double();
                    }
                    to.write_double_array(pa, 0, get_length());
                    }
                    break;
                case TCKind._tk_wchar:{
                    char pa[] = new char[get_length()];
                    for(int i = 0; i < get_length(); i++) {
                        pa[i] = __elements[i].get_wchar();
                    }
                    to.write_wchar_array(pa, 0, get_length());
                    }
                    break;
                default:
                    // Other content kinds are written by each child in index order, which is the
                    // order read_from consumes them.
                    for(int i = 0; i < get_length(); i++) {
                        DynAnyImpl element = (DynAnyImpl)__elements[i];
                            element.write_to(to);
                    }
            }
        }catch(TypeMismatch e) {
             // A child whose value cannot be extracted as the expected primitive, or a typecode
             // without content, ends the write with BAD_PARAM.
             throw new  BAD_PARAM(CoreExceptionMessages.
                        FAILED_WRITE_DYNSEQIMPL_TO_STREAM_MSG,
                1230242080,
                CompletionStatus.COMPLETED_NO);
        }catch(InvalidValue e) {
            throw new  BAD_PARAM(CoreExceptionMessages.
                        FAILED_WRITE_DYNSEQIMPL_TO_STREAM_MSG,
                    1230242080, 
                    CompletionStatus.COMPLETED_NO);
        }catch(BadKind e) {
             throw new  BAD_PARAM(CoreExceptionMessages.
                        FAILED_WRITE_DYNSEQIMPL_TO_STREAM_MSG,
                1230242080,
                CompletionStatus.COMPLETED_NO);
        }
    }

    protected void check_bounds(int len)
        throws InvalidValue
    {
        // A negative length is rejected for any typecode kind, before the bound is looked at.
        if (len < 0) {
            throw new InvalidValue();
        }
        try {
            // The bound check applies only when the unaliased kind is tk_sequence; for any other
            // kind, only the sign test above is applied.
            if (unaliased_tc().kind() == TCKind.tk_sequence) {
                // For example with bound 5 a length of 6 throws InvalidValue, while with bound 0
                // any non-negative length such as 1000 passes.
                int bound = unaliased_tc().length();
                // 0 bound means 'unbounded'
                if((bound > 0) && (bound < len)){
                    throw new InvalidValue();
                }
            }
        } catch (BadKind e) {
                // BadKind from length() is turned into the unchecked BAD_PARAM because this method
                // declares only InvalidValue.
                throw new BAD_PARAM(CoreExceptionMessages.
                        FAILED_TO_CHECK_SIZE_MSG,
                1230242080,
                CompletionStatus.COMPLETED_NO);
        }
    }

    /**
     *         Returns:    the number of components for this DynAny object
     **/

    public int get_length(){
        check_destroyed();
        // The length is the length of the child array; no separate counter is kept, so destroy and
        // set_length affect it just by replacing the array.
        return __elements.length;
    }

    /**
     *         set number of components to DynAny object
     *Parameters:
     *            len - number of components
     *Raises: 
     *            InvalidValue - illegal len (exceeds bounds of typecode)
     **/

    public void set_length(int len)
        throws InvalidValue {
        check_destroyed();
        int current_len = get_length();
        // Asking for the current length returns early and leaves both the children and the cursor
        // as they are.
        if(current_len == len){
            return;
        }
        try {
            // The bound is checked before anything changes, so a rejected length leaves the old
            // elements and cursor in place.
            check_bounds(len);
            DynAny content[] = new DynAny[len];
            TypeCode content_type = unaliased_tc().content_type();
            int index = 0;
            // Keeps the first min(old, new) children as they are; get_length still reports the old
            // array here because the field is only replaced at the end.
            for(index = 0; (index < get_length()) && (index < len); index++) {
                content[index] = __elements[index];
            }
            // Any slots beyond the old length get new default children from the content typecode.
            for(; index < content.length; index++){
                content[index] = factory().create_dyn_any_from_type_code(content_type);
            }
            __elements = content;
            // Growing from 3 to 5 with the cursor at -1 moves it to 3, the first new element;
            // shrinking to 0 sets it to -1; shrinking from 5 to 2 with the cursor at 4 resets it
            // to -1, while a cursor at 1 stays put.
            if( current_len < len){
                if(__index == -1){
                    __index = current_len;
                }
            }else if(len == 0){
                __index =-1;
            }else if(__index >= len){
                __index = -1;
            }
        }catch(InconsistentTypeCode e){
                // the typecodes are built from our own typecode,
                // so report the failure as an invalid value
                throw new InvalidValue();
        } catch(BadKind e){
                // the typecodes are built from our own typecode,
                // so report the failure as an invalid value
                throw new InvalidValue();
        }
    }

    /**
     *         Returns Any[] containing DynAny components
     **/

    public Any[] get_elements() {
        check_destroyed();
        // Each child is converted with to_any into a new array; an empty sequence gives a
        // zero-length array.
        Any[] retval = new Any[get_length()];
        for(int i = 0; i < get_length(); i++) {
            retval[i] = __elements[i].to_any();
        }
        return retval;
    }

    /**
     *         Sets given Any[] to DynAnyArray object
     *Parameters:
     *            value - value value to set in this DynAny object
     **/

    public void set_elements(Any[] value)
        throws TypeMismatch, 
               InvalidValue
    {
        check_destroyed();
        TypeCode content_type = null;
        try{
            // The element type comes from the unaliased sequence typecode; a BadKind there is
            // reported as BAD_PARAM.
            content_type = unaliased_tc().content_type();
        }catch(BadKind e){
            throw new BAD_PARAM();
        }
        // check the typecodes
        for(int i = 0; i < value.length; i++) {
            if(!value[i].type().equivalent(content_type)){
                throw new TypeMismatch();
            }
        }
        // When the lengths differ, a new array of null slots replaces the old one; when they
        // match, the existing children are reused and overwritten in place.
        if(value.length != get_length()) {
            __elements = new DynAny[value.length];
        }
        try {
            for(int i = 0; i < value.length; i++) {
                // Null slots exist only after the reallocation above and get a default child of
                // the content type before the value is loaded.
                if(__elements[i] == null){
                    __elements[i] = factory().create_dyn_any_from_type_code(content_type);
                }
                // Each child loads its value from the matching Any; if one fails, the exception
                // propagates after the earlier elements have already been set.
                __elements[i].from_any(value[i]);
            }
        } catch(InconsistentTypeCode e){
            // the typecodes are built from our own typecode,
            // so throw bad_param always
            throw new BAD_PARAM();
        }
    }

    /**
     *         Returns  DynAny[] containing DynAny components
     **/

    public DynAny[] get_elements_as_dyn_any() {
        check_destroyed();
        // Returns the field's own array, so a caller who writes into it changes this sequence's
        // children directly.
        return __elements;
    }

    /**
     *         Sets DynAny[] to IDL sequence object
     *Parameters:
     *            value - value value to set in this DynAny object
     *@exception TypeMismatch the typecode is inconsistent
     *@exception InvalidValue the sequence length is inconsistent
     **/

    public void set_elements_as_dyn_any(DynAny[] value)
        throws TypeMismatch, InvalidValue
    {
        check_destroyed();
        TypeCode content_type = null;
        try{
            content_type = unaliased_tc().content_type();
        }catch(BadKind e){
            throw new TypeMismatch();
        }
        // check the lengths
        if(value.length != get_length()) {
            throw new InvalidValue();
        }
        // check the typecodes
        for(int i = 0; i < value.length; i++) {
            // Once the lengths and every child's type pass, the caller's array itself becomes the
            // child array and the cursor is left unchanged.
            if(!value[i].type().equivalent(content_type)){
                throw new TypeMismatch();
            }
        }
        // everything is OK
        __elements = value;
    }

    /**
     *         Sets in index value of components
     *Parameters:
     *            index  component index
     **/

    public boolean seek(int index){
        check_destroyed();
        // Only indexes from 0 to length-1 are accepted; with length 3, seek(2) returns true, while
        // seek(3) or seek(-1) returns false and leaves the cursor where it was.
        if( (index > -1) && (index < get_length())){
            __index = index;
            return true;
        }
        return false;
    }

    /**
     *         Moves the index to the next component
     **/

    public boolean next(){
        check_destroyed();
        // From -1 on a non-empty sequence this moves to 0; at the last element, for example index
        // 1 of a length-2 sequence, it returns false and the cursor stays.
        if(__index + 1 >= get_length()){
            return false;
        }
        __index++;
        return true;
    }

    /**
     *         Return count of components
     **/

    public int component_count(){
        check_destroyed();
        // A null array yields 0; otherwise the count equals the current length.
        if(__elements == null){
            return 0;
        }
        return get_length();
    }

    /**
     *         Get current active component
     **/

    public DynAny current_component()
        throws TypeMismatch
    {
        check_destroyed();
        // A cursor inside the array gives that child, and a cursor of -1 gives null instead of an
        // exception; any other position raises TypeMismatch.
        if((__index > -1) && (__index < get_length())){
            return __elements[__index];
        }else if(__index == -1){
            return null;
        }
        throw new TypeMismatch();
    }

    /**
     * Each insert_ method forwards the value to the child at the cursor, so the child's own type
     * checks decide whether the value fits; the cursor must already point at an element.
     */
    public void insert_boolean(boolean value)  throws InvalidValue, TypeMismatch
    {
        check_destroyed();
        __elements[__index].insert_boolean(value);
    }

    public void insert_octet(byte value)  throws InvalidValue, TypeMismatch
    {
        check_destroyed();
        __elements[__index].insert_octet(value);
    }

    public void insert_char(char value)  throws InvalidValue, TypeMismatch
    {
        check_destroyed();
        __elements[__index].insert_char(value);
    }

    public void insert_short(short value)  throws InvalidValue, TypeMismatch
    {
        check_destroyed();
        __elements[__index].insert_short(value);
    }

    public void insert_ushort(short value)  throws InvalidValue, TypeMismatch
    {
        check_destroyed();
        __elements[__index].insert_ushort(value);
    }

    public void insert_long(int value)  throws InvalidValue, TypeMismatch
    {
        check_destroyed();
        __elements[__index].insert_long(value);
    }

    public void insert_ulong(int value)  throws InvalidValue, TypeMismatch
    {
        check_destroyed();
        __elements[__index].insert_ulong(value);
    }

    public void insert_float(float value)  throws InvalidValue, TypeMismatch
    {
        check_destroyed();
        __elements[__index].insert_float(value);
    }

    public void insert_double(double value)  throws InvalidValue, TypeMismatch
    {
        check_destroyed();
        __elements[__index].insert_double(value);
    }
    /**
     * Strings reach the child unchanged, so any bound on the string length is enforced by the
     * child, not here.
     */
    public void insert_string(String value)  throws InvalidValue, TypeMismatch
    {
        check_destroyed();
        __elements[__index].insert_string(value);
    }
    public void insert_reference(org.omg.CORBA.Object value)  throws InvalidValue, TypeMismatch
    {
        check_destroyed();
        __elements[__index].insert_reference(value);
    }

    public void insert_typecode(TypeCode value)  throws InvalidValue, TypeMismatch
    {
        check_destroyed();
        __elements[__index].insert_typecode(value);
    }

    public void insert_longlong(long value)  throws InvalidValue, TypeMismatch
    {
        check_destroyed();
        __elements[__index].insert_longlong(value);
    }

    public void insert_ulonglong(long value)
        throws InvalidValue, TypeMismatch
    {
        check_destroyed();
        __elements[__index].insert_ulonglong(value);
    }

    public void insert_wchar(char value)  throws InvalidValue, TypeMismatch
    {
        check_destroyed();
        __elements[__index].insert_wchar(value);
    }

    public void insert_wstring(String value)  throws InvalidValue, TypeMismatch
    {
        check_destroyed();
        __elements[__index].insert_wstring(value);
    }

    /**
     * A whole Any goes into the current element as its value, which fits when the sequence's
     * content type is any.
     */
    public void insert_any(Any any) throws InvalidValue, TypeMismatch
    {
        check_destroyed();
        __elements[__index].insert_any(any);
    }

    /**
     * The given DynAny is handed to the current child's insert_dyn_any, which decides how its
     * value is taken in.
     */
    public void insert_dyn_any(DynAny value)
        throws InvalidValue, TypeMismatch
    {
        check_destroyed();
        __elements[__index].insert_dyn_any(value);
    }

    public void insert_val(java.io.Serializable value)
        throws InvalidValue, TypeMismatch
    {
        check_destroyed();
        __elements[__index].insert_val(value);
    }

    /**
     * Each get_ method returns the value of the child at the cursor and lets that child raise
     * TypeMismatch when the requested kind differs from its type.
     */
    public boolean get_boolean()  throws TypeMismatch, InvalidValue
    {
        check_destroyed();
        return __elements[__index].get_boolean();
    }

    public byte get_octet()  throws TypeMismatch, InvalidValue
    {
        check_destroyed();
        return __elements[__index].get_octet();
    }

    public char get_char() throws TypeMismatch, InvalidValue
    {
        check_destroyed();
        return __elements[__index].get_char();
    }

    public short get_short()  throws TypeMismatch, InvalidValue
    {
        check_destroyed();
        return __elements[__index].get_short();
    }

    public short get_ushort() throws TypeMismatch, InvalidValue
    {
        check_destroyed();
        return __elements[__index].get_ushort();
    }

    public int get_long() throws TypeMismatch, InvalidValue
    {
        check_destroyed();
        return __elements[__index].get_long();
    }

    public int get_ulong()  throws TypeMismatch, InvalidValue
    {
        check_destroyed();
        return __elements[__index].get_ulong();
    }

    public float get_float()
        throws TypeMismatch, InvalidValue
    {
        check_destroyed();
        return __elements[__index].get_float();
    }

    public double get_double() throws TypeMismatch, InvalidValue
    {
        check_destroyed();
        return __elements[__index].get_double();
    }

    public String get_string() throws TypeMismatch, InvalidValue
    {
        check_destroyed();
        return __elements[__index].get_string();
    }

    public org.omg.CORBA.Object get_reference()
        throws TypeMismatch, InvalidValue
    {
        check_destroyed();
        return __elements[__index].get_reference();
    }

    public TypeCode get_typecode() throws TypeMismatch, InvalidValue
    {
        check_destroyed();
        return __elements[__index].get_typecode();
    }

    public long get_longlong() throws TypeMismatch, InvalidValue
    {
        check_destroyed();
        return __elements[__index].get_longlong();
    }

    public long get_ulonglong() throws TypeMismatch, InvalidValue
    {
        check_destroyed();
        return __elements[__index].get_ulonglong();
    }

    public char get_wchar()  throws TypeMismatch, InvalidValue
    {
        check_destroyed();
        return __elements[__index].get_wchar();
    }

    public String get_wstring() throws TypeMismatch, InvalidValue
    {
        check_destroyed();
        return __elements[__index].get_wstring();
    }

    /**
     * For a sequence whose content type is any, this returns the current element's stored Any.
     */
    public Any get_any() throws TypeMismatch, InvalidValue
    {
        check_destroyed();
        return __elements[__index].get_any();
    }

    public DynAny get_dyn_any()
        throws TypeMismatch, InvalidValue
    {
        check_destroyed();
        return __elements[__index].get_dyn_any();
    }

    /**
     * Value types are read from the current child as they are, with no conversion here.
     */
    public java.io.Serializable get_val()
        throws TypeMismatch, InvalidValue
    {
        check_destroyed();
        return __elements[__index].get_val();
    }
}
