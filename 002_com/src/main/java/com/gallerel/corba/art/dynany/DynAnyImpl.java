/*
 * Abstract base for the DynAny implementations, holding the type code as given, its alias-resolved
 * form, the ORB, the factory and a destroyed flag. Subclasses supply two stream hooks, read_from
 * and write_to. The base methods to_any, from_any, assign and copy all move values through those
 * hooks. By default every insert method throws InvalidValue and every get method throws
 * TypeMismatch. The base treats the value as having no components, while the long double and
 * sequence accessors throw NO_IMPLEMENT. Once destroy has run, each method that calls
 * check_destroyed throws OBJECT_NOT_EXIST instead of doing its work.
 */
package com.gallerel.corba.art.dynany;

import com.gallerel.corba.art.CoreExceptionMessages;

import java.io.Serializable;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.CompletionStatus;
import org.omg.CORBA.LocalObject;
import org.omg.CORBA.OBJECT_NOT_EXIST;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TCKind;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.TypeCodePackage.BadKind;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.DynamicAny.DynAny;
import org.omg.DynamicAny.DynAnyFactory;
import org.omg.DynamicAny.DynAnyFactoryPackage.InconsistentTypeCode;
import org.omg.DynamicAny.DynAnyPackage.InvalidValue;
import org.omg.DynamicAny.DynAnyPackage.TypeMismatch;

//class DynAnyImpl.

abstract class DynAnyImpl extends LocalObject implements DynAny {
    /**
     * The type code is kept exactly as passed, aliases included, and is resolved just once here.
     * After that, type() reports the aliased form, while unaliased_tc() gives subclasses the
     * resolved one.
     */
    DynAnyImpl(TypeCode typecode, ORB orb, DynAnyFactoryImpl factory) {
        m_typecode = typecode;
        m_factory = factory;
        m_orb = orb;

        m_unaliased_tc = unalias_tc(m_typecode);
    }

    public String toString() {
        return "DynAnyImpl";
    }

    // ////////////////////////////////////////////////////////////////////
    // org.omg.DynamicAny.DynAny methods
    // ////////////////////////////////////////////////////////////////////

    public boolean equal(DynAny rhs) {
        // Returns false for a null rhs or when the two type codes are not equal under
        // TypeCode.equal, and true otherwise.
        check_destroyed();

        if (rhs == null)
            return false;

        if (!type().equal(rhs.type()))
            return false;

        return true;
    }

    public void assign(DynAny dyn_any) throws TypeMismatch {
        check_destroyed();

        // Uses equivalent rather than equal, so a DynAny whose type is an alias of this type is
        // accepted. The value then goes through a to_any/from_any round trip, and from_any repeats
        // the same check.
        if (!type().equivalent(dyn_any.type()))
            throw new TypeMismatch();

        try {
            from_any(dyn_any.to_any());
        } catch (final InvalidValue ex) {
            // this cannot happen -- report it as a type mismatch
            throw new TypeMismatch();
        }
    }

    public void from_any(Any value) throws TypeMismatch, InvalidValue {
        check_destroyed();

        // Equivalence ignores aliases: an Any typed as a typedef of long passes for a DynAny of
        // plain long.
        if (!type().equivalent(value.type()))
            throw new TypeMismatch();

        // read_from consumes the Any's marshalled contents, so it must read in exactly the layout
        // that write_to produces.
        InputStream is = value.create_input_stream();

        read_from(is);
    }

    public Any to_any() {
        check_destroyed();

        // A fresh Any is taken from the ORB each time, so repeated calls return separate Any
        // objects.
        Any a = m_orb.create_any();

        // The Any gets the aliased type code, not the resolved one, so callers of to_any still see
        // the alias.
        a.type(m_typecode);

        OutputStream os = a.create_output_stream();

        // The subclass writes its current value into the stream of the new Any, after the type has
        // been set.
        write_to(os);

        return a;
    }

    public DynAny copy() {
        check_destroyed();

        DynAny dynany = null;

        try {
            // The copy is built by the factory for the same aliased type code, then filled through
            // a to_any/from_any round trip. Each of the three checked exceptions becomes a
            // BAD_PARAM with the same minor code but a different message.
            dynany = m_factory.create_dyn_any_from_type_code(m_typecode);
            dynany.from_any(this.to_any());
        } catch (final TypeMismatch ex1) {
            // mismatch between types -- since dynany and this had the same
            // type throw a BAD_PARAM
            throw new BAD_PARAM(CoreExceptionMessages.FAILED_TO_COPY_DYNANY_MSG,
                    1230242080, CompletionStatus.COMPLETED_NO);
        } catch (final InvalidValue ex2) {
            // invalid value -- dynany has no legal value so throw a
            // BAD_PARAM
            throw new BAD_PARAM(CoreExceptionMessages.DYNANY_CONTAINS_NO_LEGAL_VALUE_MSG,
                    1230242080, CompletionStatus.COMPLETED_NO);
        } catch (final InconsistentTypeCode ex3) {
            // inconsistent type code -- we should never be here since dynany
            // was created with a legal type
            throw new BAD_PARAM(CoreExceptionMessages.FAILED_TO_COPY_DYNANY_INV_TYPE_MSG,
                    1230242080, CompletionStatus.COMPLETED_NO);
        }

        return dynany;
    }

    /**
     * Returns the type as given at construction, aliases included. After destroy, the check throws
     * before the nulled field is read.
     */
    public TypeCode type() {
        check_destroyed();

        return m_typecode;
    }

    /**
     * This does not call check_destroyed, so destroying twice is harmless. Once the flag is set,
     * every method that checks it fails with OBJECT_NOT_EXIST, even though the type fields are now
     * null.
     */
    public void destroy() {
        m_destroyed = true;

        m_typecode = null;
        m_unaliased_tc = null;
        m_factory = null;
    }

    // ////////////////////////////////////////////////////////////////////
    // A plethora of insert methods.
    // ////////////////////////////////////////////////////////////////////

    public void insert_boolean(boolean value) throws InvalidValue, TypeMismatch {
        // The destroyed check comes first, so a destroyed object reports OBJECT_NOT_EXIST rather
        // than InvalidValue. A subclass that does not override this rejects every boolean. The
        // same pattern holds for each insert method below.
        check_destroyed();

        throw new InvalidValue();
    }

    public void insert_octet(byte value) throws InvalidValue, TypeMismatch {
        check_destroyed();

        throw new InvalidValue();
    }

    public void insert_char(char value) throws InvalidValue, TypeMismatch {
        check_destroyed();

        throw new InvalidValue();
    }

    public void insert_short(short value) throws InvalidValue, TypeMismatch {
        check_destroyed();

        throw new InvalidValue();
    }

    public void insert_ushort(short value) throws InvalidValue, TypeMismatch {
        check_destroyed();

        throw new InvalidValue();
    }

    public void insert_long(int value) throws InvalidValue, TypeMismatch {
        check_destroyed();

        throw new InvalidValue();
    }

    public void insert_ulong(int value) throws InvalidValue, TypeMismatch {
        check_destroyed();

        throw new InvalidValue();
    }

    public void insert_float(float value) throws InvalidValue, TypeMismatch {
        check_destroyed();

        throw new InvalidValue();
    }

    public void insert_double(double value) throws InvalidValue, TypeMismatch {
        check_destroyed();

        throw new InvalidValue();
    }

    public void insert_string(String value) throws InvalidValue, TypeMismatch {
        check_destroyed();

        throw new InvalidValue();
    }

    public void insert_reference(org.omg.CORBA.Object value) throws InvalidValue, TypeMismatch {
        check_destroyed();

        throw new InvalidValue();
    }

    public void insert_typecode(TypeCode value) throws InvalidValue, TypeMismatch {
        check_destroyed();

        throw new InvalidValue();
    }

    public void insert_longlong(long value) throws InvalidValue, TypeMismatch {
        check_destroyed();

        throw new InvalidValue();
    }

    public void insert_ulonglong(long value) throws InvalidValue, TypeMismatch {
        check_destroyed();

        throw new InvalidValue();
    }

    public void insert_wchar(char value) throws InvalidValue, TypeMismatch {
        check_destroyed();

        throw new InvalidValue();
    }

    public void insert_wstring(String value) throws InvalidValue, TypeMismatch {
        check_destroyed();

        throw new InvalidValue();
    }

    public void insert_any(Any value) throws InvalidValue, TypeMismatch {
        check_destroyed();

        throw new InvalidValue();
    }

    public void insert_dyn_any(DynAny value) throws InvalidValue, TypeMismatch {
        check_destroyed();

        throw new InvalidValue();
    }

    public void insert_val(Serializable value) throws InvalidValue, TypeMismatch {
        check_destroyed();

        throw new InvalidValue();
    }

    /**
     * A subclass that does not override this reports TypeMismatch for every boolean read, after
     * the destroyed check. The same pattern holds for each get method below.
     */
    public boolean get_boolean() throws TypeMismatch, InvalidValue {
        check_destroyed();

        throw new TypeMismatch();
    }

    public byte get_octet() throws TypeMismatch, InvalidValue {
        check_destroyed();

        throw new TypeMismatch();
    }

    public char get_char() throws TypeMismatch, InvalidValue {
        check_destroyed();

        throw new TypeMismatch();
    }

    public short get_short() throws TypeMismatch, InvalidValue {
        check_destroyed();

        throw new TypeMismatch();
    }

    public short get_ushort() throws TypeMismatch, InvalidValue {
        check_destroyed();

        throw new TypeMismatch();
    }

    public int get_long() throws TypeMismatch, InvalidValue {
        check_destroyed();

        throw new TypeMismatch();
    }

    public int get_ulong() throws TypeMismatch, InvalidValue {
        check_destroyed();

        throw new TypeMismatch();
    }

    public float get_float() throws TypeMismatch, InvalidValue {
        check_destroyed();

        throw new TypeMismatch();
    }

    public double get_double() throws TypeMismatch, InvalidValue {
        check_destroyed();

        throw new TypeMismatch();
    }

    public String get_string() throws TypeMismatch, InvalidValue {
        check_destroyed();

        throw new TypeMismatch();
    }

    public org.omg.CORBA.Object get_reference() throws TypeMismatch, InvalidValue {
        check_destroyed();

        throw new TypeMismatch();
    }

    public TypeCode get_typecode() throws TypeMismatch, InvalidValue {
        check_destroyed();

        throw new TypeMismatch();
    }

    public long get_longlong() throws TypeMismatch, InvalidValue {
        check_destroyed();

        throw new TypeMismatch();
    }

    public long get_ulonglong() throws TypeMismatch, InvalidValue {
        check_destroyed();

        throw new TypeMismatch();
    }

    public char get_wchar() throws TypeMismatch, InvalidValue {
        check_destroyed();

        throw new TypeMismatch();
    }

    public String get_wstring() throws TypeMismatch, InvalidValue {
        check_destroyed();

        throw new TypeMismatch();
    }

    public Any get_any() throws TypeMismatch, InvalidValue {
        check_destroyed();

        throw new TypeMismatch();
    }

    public DynAny get_dyn_any() throws TypeMismatch, InvalidValue {
        check_destroyed();

        throw new TypeMismatch();
    }

    public Serializable get_val() throws TypeMismatch, InvalidValue {
        check_destroyed();

        throw new TypeMismatch();
    }

    /**
     * With no components, only index 0 counts as a valid position. For example, seek(0) gives
     * true, while seek(1) and seek(-1) give false.
     */
    public boolean seek(int index) {
        check_destroyed();

        if (index == 0)
            return true;

        return false;
    }

    public void rewind() {
        check_destroyed();

        // The boolean from seek is discarded, because rewind returns nothing.
        seek(0);
    }

    public boolean next() {
        check_destroyed();

        // There is never a next component to move to in the base form.
        return false;
    }

    public int component_count() {
        check_destroyed();

        // Zero here is consistent with seek accepting only index 0.
        return 0;
    }

    public DynAny current_component() throws TypeMismatch {
        check_destroyed();

        // With no components there is no current one to return.
        throw new TypeMismatch();
    }

    // ////////////////////////////////////////////////////////////////////
    // Protected methods
    // ////////////////////////////////////////////////////////////////////

    protected abstract void read_from(InputStream is);

    /**
     * write_to must emit the value in the layout read_from expects, because copy and assign depend
     * on the round trip between them.
     */
    protected abstract void write_to(OutputStream os);

    /**
     * Each public method that calls this throws OBJECT_NOT_EXIST after destroy.
     */
    void check_destroyed() {
        if (m_destroyed)
            throw new OBJECT_NOT_EXIST(
                    CoreExceptionMessages.CONTENTS_OF_DYNANY_DESTROYED_MSG, 1230242048,
                    CompletionStatus.COMPLETED_NO);
    }

    /**
     * There is no destroyed check here, so after destroy this returns null.
     */
    TypeCode unaliased_tc() {
        return m_unaliased_tc;
    }

    ORB orb() {
        return m_orb;
    }

    /**
     * After destroy this returns null, because destroy clears the field.
     */
    DynAnyFactory factory() {
        return m_factory;
    }

    // ////////////////////////////////////////////////////////////////////
    // Protected static methods.
    // ////////////////////////////////////////////////////////////////////

    // follows alias type codes down to the first non-alias type code
    protected static TypeCode unalias_tc(TypeCode s) {
        // Resolves nested aliases one step at a time. For example, an alias of an alias of long
        // takes two content_type steps and returns the long type code.
        TypeCode tc = s;

        // A type that is not an alias comes back as the very same reference that was passed in.
        if (tc.kind() == TCKind.tk_alias) {
            while (tc.kind() == TCKind.tk_alias) {
                try {
                    // content_type on an alias yields the type it names, which may itself be
                    // another alias, hence the loop.
                    tc = tc.content_type();
                } catch (BadKind ex) {
                    // this should never happen since tc is an alias
                    throw new BAD_PARAM(
                            CoreExceptionMessages.CANT_FIND_TRUE_TYPE_FOR_ALIAS_TC_MSG, 1230242080,
                            CompletionStatus.COMPLETED_NO);
                }
            }

            return tc;
        }

        return s;
    }

    // ////////////////////////////////////////////////////////////////////
    // Private member data.
    // ////////////////////////////////////////////////////////////////////

    private ORB m_orb;

    private DynAnyFactory m_factory;

    /**
     * This may be an alias, and it is what type() and to_any expose.
     */
    private TypeCode m_typecode;

    /**
     * Computed once in the constructor by unalias_tc, and never an alias.
     */
    private TypeCode m_unaliased_tc;

    /**
     * Set by destroy and never cleared, so destruction cannot be undone.
     */
    private boolean m_destroyed = false;

    /**
     * Long doubles are not supported (as by the CDR streams).
     */
    public void insert_longdouble(double value) throws TypeMismatch, InvalidValue {
        // Throws NO_IMPLEMENT in every case, whether or not the object has been destroyed.
        throw new org.omg.CORBA.NO_IMPLEMENT();
    }

    /**
     * Throws NO_IMPLEMENT in every case, whatever the current value.
     */
    public double get_longdouble() throws TypeMismatch, InvalidValue {
        throw new org.omg.CORBA.NO_IMPLEMENT();
    }

    // ////////////////////////////////////////////////////////////////////
    // Sequence accessors of later DynAny versions: not supported by this
    // DynAny implementation.
    // ////////////////////////////////////////////////////////////////////

    public void insert_boolean_seq(boolean[] value) throws TypeMismatch, InvalidValue {
        // Every sequence accessor from here to the end throws NO_IMPLEMENT, whatever the state of
        // the object.
        throw new org.omg.CORBA.NO_IMPLEMENT();
    }

    public boolean[] get_boolean_seq() throws TypeMismatch, InvalidValue {
        throw new org.omg.CORBA.NO_IMPLEMENT();
    }

    public void insert_octet_seq(byte[] value) throws TypeMismatch, InvalidValue {
        throw new org.omg.CORBA.NO_IMPLEMENT();
    }

    public byte[] get_octet_seq() throws TypeMismatch, InvalidValue {
        throw new org.omg.CORBA.NO_IMPLEMENT();
    }

    public void insert_char_seq(char[] value) throws TypeMismatch, InvalidValue {
        throw new org.omg.CORBA.NO_IMPLEMENT();
    }

    public char[] get_char_seq() throws TypeMismatch, InvalidValue {
        throw new org.omg.CORBA.NO_IMPLEMENT();
    }

    public void insert_short_seq(short[] value) throws TypeMismatch, InvalidValue {
        throw new org.omg.CORBA.NO_IMPLEMENT();
    }

    public short[] get_short_seq() throws TypeMismatch, InvalidValue {
        throw new org.omg.CORBA.NO_IMPLEMENT();
    }

    public void insert_ushort_seq(short[] value) throws TypeMismatch, InvalidValue {
        throw new org.omg.CORBA.NO_IMPLEMENT();
    }

    public short[] get_ushort_seq() throws TypeMismatch, InvalidValue {
        throw new org.omg.CORBA.NO_IMPLEMENT();
    }

    public void insert_long_seq(int[] value) throws TypeMismatch, InvalidValue {
        throw new org.omg.CORBA.NO_IMPLEMENT();
    }

    public int[] get_long_seq() throws TypeMismatch, InvalidValue {
        throw new org.omg.CORBA.NO_IMPLEMENT();
    }

    public void insert_ulong_seq(int[] value) throws TypeMismatch, InvalidValue {
        throw new org.omg.CORBA.NO_IMPLEMENT();
    }

    public int[] get_ulong_seq() throws TypeMismatch, InvalidValue {
        throw new org.omg.CORBA.NO_IMPLEMENT();
    }

    public void insert_float_seq(float[] value) throws TypeMismatch, InvalidValue {
        throw new org.omg.CORBA.NO_IMPLEMENT();
    }

    public float[] get_float_seq() throws TypeMismatch, InvalidValue {
        throw new org.omg.CORBA.NO_IMPLEMENT();
    }

    public void insert_double_seq(double[] value) throws TypeMismatch, InvalidValue {
        throw new org.omg.CORBA.NO_IMPLEMENT();
    }

    public double[] get_double_seq() throws TypeMismatch, InvalidValue {
        throw new org.omg.CORBA.NO_IMPLEMENT();
    }

    public void insert_longlong_seq(long[] value) throws TypeMismatch, InvalidValue {
        throw new org.omg.CORBA.NO_IMPLEMENT();
    }

    public long[] get_longlong_seq() throws TypeMismatch, InvalidValue {
        throw new org.omg.CORBA.NO_IMPLEMENT();
    }

    public void insert_ulonglong_seq(long[] value) throws TypeMismatch, InvalidValue {
        throw new org.omg.CORBA.NO_IMPLEMENT();
    }

    public long[] get_ulonglong_seq() throws TypeMismatch, InvalidValue {
        throw new org.omg.CORBA.NO_IMPLEMENT();
    }

    public void insert_longdouble_seq(double[] value) throws TypeMismatch, InvalidValue {
        throw new org.omg.CORBA.NO_IMPLEMENT();
    }

    public double[] get_longdouble_seq() throws TypeMismatch, InvalidValue {
        throw new org.omg.CORBA.NO_IMPLEMENT();
    }

    public void insert_wchar_seq(char[] value) throws TypeMismatch, InvalidValue {
        throw new org.omg.CORBA.NO_IMPLEMENT();
    }

    public char[] get_wchar_seq() throws TypeMismatch, InvalidValue {
        throw new org.omg.CORBA.NO_IMPLEMENT();
    }
}
