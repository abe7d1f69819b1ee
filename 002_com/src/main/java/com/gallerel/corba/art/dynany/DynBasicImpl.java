/*
 * Holds one value of a basic CORBA type behind the DynAny interface and keys every operation on
 * the kind of its unaliased TypeCode. Numeric, character and boolean values share one long field,
 * with floats and doubles kept as their raw bits. Strings, references, TypeCodes, Anys and boxed
 * values share one Object field. Each insert_* and get_* first checks the kind and then converts
 * to or from that shared storage. read_from decodes a stream by switching on the kind and feeding
 * the matching insert_*, write_to does the reverse through the get_* methods, and equal compares
 * two values through the same getters on both sides.
 */
package com.gallerel.corba.art.dynany;

import com.gallerel.corba.art.CoreExceptionMessages;
import com.gallerel.corba.art.dii.AnyImpl;
import com.gallerel.corba.art.dii.TypeCodeImpl;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.CompletionStatus;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TCKind;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.DynamicAny.DynAny;

/**
 * DynBasicImpl is the DynAny implementation for basic (non-constructed)
 * types. Inserting or extracting a value whose kind does not match the
 * TypeCode throws InvalidValue or TypeMismatch.
 */

public class DynBasicImpl extends DynAnyImpl implements DynAny {

    /**
     * Shared storage for every integral, char, wchar and boolean value, and for the raw IEEE bits
     * of float and double; which meaning applies depends only on the TypeCode kind, so a value
     * must be read back through the getter of the same kind that stored it.
     */
    private long m_long_value;
    /**
     * Shared storage for string, wstring, object reference, TypeCode, Any and value box values; it
     * stays null until an insert, so get_string, get_wstring, get_reference and get_val return
     * null before one.
     */
    private Object m_object_value;

    /**
     * Both fields start at their Java defaults, so getters return zero, false or null until an
     * insert or read_from sets a value.
     */
    DynBasicImpl(TypeCode tc, ORB orb, DynAnyFactoryImpl factory) {
        super(tc, orb, factory);
    }

    DynBasicImpl(Any value, ORB orb, DynAnyFactoryImpl factory) {
        // The TypeCode is taken from the Any before from_any runs, because read_from chooses how
        // to decode by that TypeCode's kind.
        super(value.type(), orb, factory);
        from_any(value);
    }

    public java.lang.String toString() {
        return "DynBasicImpl";
    }

    /**
     * Initialises the DynAny from the value held by the Any.
     */
    public void from_any(org.omg.CORBA.Any value) {
        check_destroyed();
        // The stream is decoded by this DynAny's own TypeCode rather than the Any's, so the Any is
        // expected to hold a value of this DynAny's type.
        read_from(value.create_input_stream());
    }

    /**
     * Sets all the internal fields back to their default values.
     */
    public void destroy() {
        // Base state is torn down first; the fields are then reset so this object no longer refers
        // to the held value.
        super.destroy();
        m_long_value = 0;
        m_object_value = null;
    }

    /**
     * Returns true only if both DynAnys have the same type and hold
     * equal values.
     */
    public boolean equal(org.omg.DynamicAny.DynAny source) {
        check_destroyed();
        // When the base check fails, no getter is called on source; past it, each case reads both
        // values through getters of the same kind.
        if (!super.equal(source)) {
            return false;
        }

        try {
            // Dispatches on the unaliased kind, so an alias of long is compared as a long; if a
            // getter on either side throws, the catches below turn that into false.
            switch (unaliased_tc().kind().value()) {
            case TCKind._tk_short:
                if (get_short() != source.get_short()) {
                    return false;
                }
                break;
            case TCKind._tk_long:
                if (get_long() != source.get_long()) {
                    return false;
                }
                break;
            case TCKind._tk_ushort:
                if (get_ushort() != source.get_ushort()) {
                    return false;
                }
                break;
            case TCKind._tk_ulong:
                if (get_ulong() != source.get_ulong()) {
                    return false;
                }
                break;
            case TCKind._tk_float:
                // Primitive != follows Java float rules: two NaN values compare unequal, so this
                // returns false, while 0.0f and -0.0f compare equal.
                if (get_float() != source.get_float()) {
                    return false;
                }
                break;
            case TCKind._tk_double:
                if (get_double() != source.get_double()) {
                    return false;
                }
                break;
            case TCKind._tk_boolean:
                if (get_boolean() != source.get_boolean()) {
                    return false;
                }
                break;
            case TCKind._tk_char:
                if (get_char() != source.get_char()) {
                    return false;
                }
                break;
            case TCKind._tk_octet:
                if (get_octet() != source.get_octet()) {
                    return false;
                }
                break;
            case TCKind._tk_any:
                // Compared with Any.equal; get_any substitutes an empty Any when none was stored,
                // so two never-set values are compared as two empty Anys.
                if (!get_any().equal(source.get_any())) {
                    return false;
                }
                break;
            case TCKind._tk_TypeCode:
                if (!get_typecode().equal(source.get_typecode())) {
                    return false;
                }
                break;
            case TCKind._tk_Principal:
                // Principal and the constructed kinds below have no getter in this class and
                // always yield false.
                return false;
            case TCKind._tk_objref:
                // References compare by _is_equivalent rather than by Java identity.
                if (!get_reference()._is_equivalent(source.get_reference())) {
                    return false;
                }
                break;
            case TCKind._tk_struct:
                return false;
            case TCKind._tk_union:
                return false;
            case TCKind._tk_enum:
                return false;
            case TCKind._tk_string:
                // Strings compare by content, not by reference.
                if (!get_string().equals(source.get_string())) {
                    return false;
                }
                break;
            case TCKind._tk_sequence:
                return false;
            case TCKind._tk_array:
                return false;
            case TCKind._tk_alias:
                // Should never get here
                return false;
            case TCKind._tk_except:
                return false;
            case TCKind._tk_longlong:
                if (get_longlong() != source.get_longlong()) {
                    return false;
                }
                break;
            case TCKind._tk_ulonglong:
                if (get_ulonglong() != source.get_ulonglong()) {
                    return false;
                }
                break;
            case TCKind._tk_wchar:
                if (get_wchar() != source.get_wchar()) {
                    return false;
                }
                break;
            case TCKind._tk_wstring:
                if (!get_wstring().equals(source.get_wstring())) {
                    return false;
                }
                break;
            case TCKind._tk_value_box:
                // Boxed values compare through the stored object's own equals method.
                if (!get_val().equals(source.get_val())) {
                    return false;
                }
                break;
            default:
                // Kinds not listed, such as tk_void and tk_null, return false.
                return false;
            }
        } catch (org.omg.DynamicAny.DynAnyPackage.TypeMismatch e) {
            // A TypeMismatch from either side's getter means the values cannot be compared, so
            // false is returned; InvalidValue is treated the same way.
            return false;
        } catch (org.omg.DynamicAny.DynAnyPackage.InvalidValue e) {
            return false;
        }

        return true;
    }

    /**
     * Encodes the held value onto out by reading it through the get_* method that matches the
     * unaliased kind; the switch is the counterpart of the one in read_from.
     */
    protected void write_to(OutputStream out) {
        try {
            switch (unaliased_tc().kind().value()) {
            case TCKind._tk_void:
                // A void value carries no data, so nothing is written.
                break;
            case TCKind._tk_short:
                out.write_short(get_short());
                break;
            case TCKind._tk_long:
                out.write_long(get_long());
                break;
            case TCKind._tk_ushort:
                out.write_ushort(get_ushort());
                break;
            case TCKind._tk_ulong:
                out.write_ulong(get_ulong());
                break;
            case TCKind._tk_float:
                out.write_float(get_float());
                break;
            case TCKind._tk_double:
                out.write_double(get_double());
                break;
            case TCKind._tk_boolean:
                out.write_boolean(get_boolean());
                break;
            case TCKind._tk_char:
                out.write_char(get_char());
                break;
            case TCKind._tk_octet:
                out.write_octet(get_octet());
                break;
            case TCKind._tk_any:
                out.write_any(get_any());
                break;
            case TCKind._tk_TypeCode:
                out.write_TypeCode(get_typecode());
                break;
            case TCKind._tk_objref:
                out.write_Object(get_reference());
                break;
            case TCKind._tk_string:
                out.write_string(get_string());
                break;
            case TCKind._tk_longlong:
                out.write_longlong(get_longlong());
                break;
            case TCKind._tk_ulonglong:
                out.write_ulonglong(get_ulonglong());
                break;
            case TCKind._tk_wchar:
                out.write_wchar(get_wchar());
                break;
            case TCKind._tk_wstring:
                out.write_wstring(get_wstring());
                break;
            // Value boxes need write_value from the CORBA_2_3 stream, so out must be an
            // org.omg.CORBA_2_3.portable.OutputStream or the cast throws ClassCastException.
            case TCKind._tk_value_box:
                ((org.omg.CORBA_2_3.portable.OutputStream)out).write_value(get_val());
                break;
            default:
                // Constructed kinds and every kind without a case here cannot be written by this
                // class and raise BAD_PARAM with COMPLETED_NO.
                throw new BAD_PARAM(CoreExceptionMessages.FAILED_WRITE_TO_STREAM_DYNANY_MSG,
                                    1230242080,
                                    CompletionStatus.COMPLETED_NO);
            }
        } catch (org.omg.DynamicAny.DynAnyPackage.TypeMismatch e) {
            // This should never happen.
        }
    }


    /**
     * Reads the state of the underlying memory components from the
     * input stream.  This may get overridden in a derived class.
     */
    protected void read_from(InputStream in) {
        try {
            // Each case reads the primitive for the kind and passes it to the matching insert_*,
            // whose kind check therefore passes; an InvalidValue can still come from insert_string
            // or insert_wstring for a string over its bound, and the catch below drops it, leaving
            // the previous value in place.
            switch (unaliased_tc().kind().value()) {
            case TCKind._tk_null:
                // tk_null and tk_void carry no data, so nothing is read.
                break;
            case TCKind._tk_void:
                break;
            case TCKind._tk_short:
                insert_short(in.read_ushort());
                break;
            case TCKind._tk_long:
                insert_long(in.read_long());
                break;
            case TCKind._tk_ushort:
                insert_ushort(in.read_ushort());
                break;
            case TCKind._tk_ulong:
                insert_ulong(in.read_ulong());
                break;
            case TCKind._tk_float:
                insert_float(in.read_float());
                break;
            case TCKind._tk_double:
                insert_double(in.read_double());
                break;
            case TCKind._tk_boolean:
                insert_boolean(in.read_boolean());
                break;
            case TCKind._tk_char:
                insert_char(in.read_char());
                break;
            case TCKind._tk_octet:
                insert_octet(in.read_octet());
                break;
            case TCKind._tk_any:
                // The Any read from the stream is stored as is.
                insert_any(in.read_any());
                break;
            case TCKind._tk_TypeCode:
                insert_typecode(in.read_TypeCode());
                break;
            case TCKind._tk_objref:
                insert_reference(in.read_Object());
                break;
            case TCKind._tk_string:
                insert_string(in.read_string());
                break;
            case TCKind._tk_longlong:
                insert_longlong(in.read_longlong());
                break;
            case TCKind._tk_ulonglong:
                insert_ulonglong(in.read_ulonglong());
                break;
            case TCKind._tk_wchar:
                insert_wchar(in.read_wchar());
                break;
            case TCKind._tk_wstring:
                insert_wstring(in.read_wstring());
                break;
            // Reads through the CORBA_2_3 InputStream's read_value, so in must be of that type.
            case TCKind._tk_value_box:
                insert_val(((org.omg.CORBA_2_3.portable.InputStream)in).read_value());
                break;
            default:
                // Kinds with no case raise BAD_PARAM, here without a message or minor code.
                throw new org.omg.CORBA.BAD_PARAM();
            }
        } catch (org.omg.DynamicAny.DynAnyPackage.InvalidValue e) {
            // This should never happen.
        }
    }

    // Insertion Methods
    public void insert_boolean(boolean value)
        throws org.omg.DynamicAny.DynAnyPackage.InvalidValue {
        check_destroyed();
        if (unaliased_tc().kind() != TCKind.tk_boolean) {
            throw new org.omg.DynamicAny.DynAnyPackage.InvalidValue();
        }
        // Stores true as 1 and false as 0; get_boolean treats only 1 as true.
        if (value == true) {
            m_long_value = 1;
        } else {
            m_long_value = 0;
        }
    }
    public void insert_octet(byte value)
        throws org.omg.DynamicAny.DynAnyPackage.InvalidValue {
        check_destroyed();
        if (unaliased_tc().kind() != TCKind.tk_octet) {
            throw new org.omg.DynamicAny.DynAnyPackage.InvalidValue();
        }
        // The byte is sign-extended: octet 0xFF arrives as -1, is stored as -1, and get_octet
        // casts it back to the same byte.
        m_long_value = value;
    }
    public void insert_char(char value)
        throws org.omg.DynamicAny.DynAnyPackage.InvalidValue {
        check_destroyed();
        if (unaliased_tc().kind() != TCKind.tk_char) {
            throw new org.omg.DynamicAny.DynAnyPackage.InvalidValue();
        }
        m_long_value = value;
    }
    public void insert_short(short value)
        throws org.omg.DynamicAny.DynAnyPackage.InvalidValue {
        check_destroyed();
        if (unaliased_tc().kind() != TCKind.tk_short) {
            throw new org.omg.DynamicAny.DynAnyPackage.InvalidValue();
        }
        m_long_value = value;
    }
    public void insert_ushort(short value)
        throws org.omg.DynamicAny.DynAnyPackage.InvalidValue {
        check_destroyed();
        if (unaliased_tc().kind() != TCKind.tk_ushort) {
            throw new org.omg.DynamicAny.DynAnyPackage.InvalidValue();
        }
        // Unsigned shorts arrive in a Java short, so 65535 is passed as -1 and stored
        // sign-extended as -1; get_ushort narrows it back to the same 16 bits.
        m_long_value = value;
    }
    public void insert_long(int value)
        throws org.omg.DynamicAny.DynAnyPackage.InvalidValue {
        check_destroyed();
        if (unaliased_tc().kind() != TCKind.tk_long) {
            throw new org.omg.DynamicAny.DynAnyPackage.InvalidValue();
        }
        m_long_value = value;
    }
    public void insert_ulong(int value)
        throws org.omg.DynamicAny.DynAnyPackage.InvalidValue {
        check_destroyed();
        if (unaliased_tc().kind() != TCKind.tk_ulong) {
            throw new org.omg.DynamicAny.DynAnyPackage.InvalidValue();
        }
        // The same holds for unsigned long: 4294967295 arrives as int -1 and round-trips through
        // the cast in get_ulong.
        m_long_value = value;
    }
    public void insert_float(float value)
        throws org.omg.DynamicAny.DynAnyPackage.InvalidValue {
        check_destroyed();
        if (unaliased_tc().kind() != TCKind.tk_float) {
            throw new org.omg.DynamicAny.DynAnyPackage.InvalidValue();
        }
        // Keeps the float's IEEE bits, so 1.0f is stored as 0x3F800000 (1065353216); get_float
        // narrows to int and rebuilds the float. floatToIntBits folds every NaN into one canonical
        // pattern.
        m_long_value = Float.floatToIntBits(value);
    }
    public void insert_double(double value)
        throws org.omg.DynamicAny.DynAnyPackage.InvalidValue {
        check_destroyed();
        if (unaliased_tc().kind() != TCKind.tk_double) {
            throw new org.omg.DynamicAny.DynAnyPackage.InvalidValue();
        }
        // Keeps all 64 bits of the double; doubleToLongBits likewise folds every NaN into one
        // canonical pattern.
        m_long_value = Double.doubleToLongBits(value);
    }
    public void insert_string(String value)
        throws org.omg.DynamicAny.DynAnyPackage.InvalidValue {
        check_destroyed();
        if (unaliased_tc().kind() != TCKind.tk_string) {
            throw new org.omg.DynamicAny.DynAnyPackage.InvalidValue();
        }
        try {
            // length() is the bound of the string TypeCode, with 0 meaning unbounded: with bound
            // 5, "abcdef" (6 chars) is rejected and "abcde" is accepted.
            int length = unaliased_tc().length();
            if (length > 0 && length < value.length()) {
               throw new org.omg.DynamicAny.DynAnyPackage.InvalidValue();
            }
        } catch (org.omg.CORBA.TypeCodePackage.BadKind e) {
            // A BadKind from length() is reported as InvalidValue, like an over-long string.
            throw new org.omg.DynamicAny.DynAnyPackage.InvalidValue();
        }
        m_object_value = value;
    }
    public void insert_reference(org.omg.CORBA.Object value)
        throws org.omg.DynamicAny.DynAnyPackage.InvalidValue {
        check_destroyed();
        if (unaliased_tc().kind() != TCKind.tk_objref) {
            throw new org.omg.DynamicAny.DynAnyPackage.InvalidValue();
        }
        m_object_value = value;
    }
    public void insert_typecode(org.omg.CORBA.TypeCode value)
        throws org.omg.DynamicAny.DynAnyPackage.InvalidValue {
        check_destroyed();
        if (unaliased_tc().kind() != TCKind.tk_TypeCode) {
            throw new org.omg.DynamicAny.DynAnyPackage.InvalidValue();
        }
        m_object_value = value;
    }
    public void insert_longlong(long value)
        throws org.omg.DynamicAny.DynAnyPackage.InvalidValue {
        check_destroyed();
        if (unaliased_tc().kind() != TCKind.tk_longlong) {
            throw new org.omg.DynamicAny.DynAnyPackage.InvalidValue();
        }
        m_long_value = value;
    }
    public void insert_ulonglong(long value)
        throws org.omg.DynamicAny.DynAnyPackage.InvalidValue {
        check_destroyed();
        if (unaliased_tc().kind() != TCKind.tk_ulonglong) {
            throw new org.omg.DynamicAny.DynAnyPackage.InvalidValue();
        }
        m_long_value = value;
    }
    public void insert_wchar(char value)
        throws org.omg.DynamicAny.DynAnyPackage.InvalidValue {
        check_destroyed();
        if (unaliased_tc().kind() != TCKind.tk_wchar) {
            throw new org.omg.DynamicAny.DynAnyPackage.InvalidValue();
        }
        m_long_value = value;
    }
    public void insert_wstring(String value)
        throws org.omg.DynamicAny.DynAnyPackage.InvalidValue {
        check_destroyed();
        if (unaliased_tc().kind() != TCKind.tk_wstring) {
            throw new org.omg.DynamicAny.DynAnyPackage.InvalidValue();
        }
        try {
            // Same bound rule as insert_string, counted in Java chars.
            int length = unaliased_tc().length();
            if (length > 0 && length < value.length()) {
               throw new org.omg.DynamicAny.DynAnyPackage.InvalidValue();
            }
        } catch (org.omg.CORBA.TypeCodePackage.BadKind e) {
            throw new org.omg.DynamicAny.DynAnyPackage.InvalidValue();
        }
        m_object_value = value;
    }
    public void insert_any(org.omg.CORBA.Any value)
        throws org.omg.DynamicAny.DynAnyPackage.InvalidValue {
        check_destroyed();
        if (unaliased_tc().kind() != TCKind.tk_any) {
            throw new org.omg.DynamicAny.DynAnyPackage.InvalidValue();
        }
        // The Any object itself is stored, not a copy made here.
        m_object_value = value;
    }
    public void insert_dyn_any(org.omg.DynamicAny.DynAny value)
        throws org.omg.DynamicAny.DynAnyPackage.InvalidValue {
        check_destroyed();
        // The DynAny is converted to an Any first, so this succeeds only when this DynAny's own
        // kind is tk_any, whatever the kind of value.
        insert_any(value.to_any());
    }
    public void insert_val(java.io.Serializable value)
        throws org.omg.DynamicAny.DynAnyPackage.InvalidValue {
        check_destroyed();
        if (unaliased_tc().kind() != TCKind.tk_value_box) {
            throw new org.omg.DynamicAny.DynAnyPackage.InvalidValue();
        }
        m_object_value = value;
    }

    // Extraction Methods
    public boolean get_boolean() throws org.omg.DynamicAny.DynAnyPackage.TypeMismatch {
        check_destroyed();
        if (unaliased_tc().kind() != TCKind.tk_boolean) {
            throw new org.omg.DynamicAny.DynAnyPackage.TypeMismatch();
        }
        // Any stored value other than 1 reads as false; insert_boolean, and read_from through it,
        // only ever store 0 or 1.
        return m_long_value == 1;
    }
    public byte get_octet() throws org.omg.DynamicAny.DynAnyPackage.TypeMismatch {
        check_destroyed();
        if (unaliased_tc().kind() != TCKind.tk_octet) {
            throw new org.omg.DynamicAny.DynAnyPackage.TypeMismatch();
        }
        return (byte)m_long_value;
    }
    public char get_char() throws org.omg.DynamicAny.DynAnyPackage.TypeMismatch {
        check_destroyed();
        if (unaliased_tc().kind() != TCKind.tk_char) {
            throw new org.omg.DynamicAny.DynAnyPackage.TypeMismatch();
        }
        // The cast keeps the low 16 bits, which is the whole value stored by insert_char.
        return (char)m_long_value;
    }
    public short get_short() throws org.omg.DynamicAny.DynAnyPackage.TypeMismatch {
        check_destroyed();
        if (unaliased_tc().kind() != TCKind.tk_short) {
            throw new org.omg.DynamicAny.DynAnyPackage.TypeMismatch();
        }
        return (short)m_long_value;
    }
    public short get_ushort() throws org.omg.DynamicAny.DynAnyPackage.TypeMismatch {
        check_destroyed();
        if (unaliased_tc().kind() != TCKind.tk_ushort) {
            throw new org.omg.DynamicAny.DynAnyPackage.TypeMismatch();
        }
        return (short)m_long_value;
    }
    public int get_long() throws org.omg.DynamicAny.DynAnyPackage.TypeMismatch {
        check_destroyed();
        if (unaliased_tc().kind() != TCKind.tk_long) {
            throw new org.omg.DynamicAny.DynAnyPackage.TypeMismatch();
        }
        // The cast drops the upper 32 bits, which insert_long only fills by sign extension.
        return (int)m_long_value;
    }
    public int get_ulong() throws org.omg.DynamicAny.DynAnyPackage.TypeMismatch {
        check_destroyed();
        if (unaliased_tc().kind() != TCKind.tk_ulong) {
            throw new org.omg.DynamicAny.DynAnyPackage.TypeMismatch();
        }
        return (int)m_long_value;
    }
    public float get_float() throws org.omg.DynamicAny.DynAnyPackage.TypeMismatch {
        check_destroyed();
        if (unaliased_tc().kind() != TCKind.tk_float) {
            throw new org.omg.DynamicAny.DynAnyPackage.TypeMismatch();
        }
        // Narrows to the 32 bits written by insert_float before rebuilding the float.
        return Float.intBitsToFloat((int)m_long_value);
    }
    public double get_double() throws org.omg.DynamicAny.DynAnyPackage.TypeMismatch {
        check_destroyed();
        if (unaliased_tc().kind() != TCKind.tk_double) {
            throw new org.omg.DynamicAny.DynAnyPackage.TypeMismatch();
        }
        return Double.longBitsToDouble(m_long_value);
    }
    public String get_string() throws org.omg.DynamicAny.DynAnyPackage.TypeMismatch {
        check_destroyed();
        if (unaliased_tc().kind() != TCKind.tk_string) {
            throw new org.omg.DynamicAny.DynAnyPackage.TypeMismatch();
        }
        // Returns null if no string was ever inserted, whereas get_typecode and get_any substitute
        // empty objects.
        return (String)m_object_value;
    }
    public org.omg.CORBA.Object get_reference() throws org.omg.DynamicAny.DynAnyPackage.TypeMismatch {
        check_destroyed();
        if  (unaliased_tc().kind() != TCKind.tk_objref) {
            throw new org.omg.DynamicAny.DynAnyPackage.TypeMismatch();
        }
        return (org.omg.CORBA.Object)m_object_value;
    }
    public org.omg.CORBA.TypeCode get_typecode() throws org.omg.DynamicAny.DynAnyPackage.TypeMismatch {
        check_destroyed();
        if (unaliased_tc().kind() != TCKind.tk_TypeCode) {
            throw new org.omg.DynamicAny.DynAnyPackage.TypeMismatch();
        }
        // No TypeCode inserted yet: return an empty one instead of null.
        if (m_object_value == null) {
            return new TypeCodeImpl();
        }
        return (TypeCode)m_object_value;
    }
    public long get_longlong() throws org.omg.DynamicAny.DynAnyPackage.TypeMismatch {
        check_destroyed();
        if (unaliased_tc().kind() != TCKind.tk_longlong) {
            throw new org.omg.DynamicAny.DynAnyPackage.TypeMismatch();
        }
        // Java long is signed, so an unsigned value above Long.MAX_VALUE stored through
        // insert_ulonglong reads back negative here.
        return m_long_value;
    }
    public long get_ulonglong() throws org.omg.DynamicAny.DynAnyPackage.TypeMismatch {
        check_destroyed();
        if (unaliased_tc().kind() != TCKind.tk_ulonglong) {
            throw new org.omg.DynamicAny.DynAnyPackage.TypeMismatch();
        }
        return m_long_value;
    }
    public char get_wchar() throws org.omg.DynamicAny.DynAnyPackage.TypeMismatch {
        check_destroyed();
        if (unaliased_tc().kind() != TCKind.tk_wchar) {
            throw new org.omg.DynamicAny.DynAnyPackage.TypeMismatch();
        }
        return (char)m_long_value;
    }
    public String get_wstring() throws org.omg.DynamicAny.DynAnyPackage.TypeMismatch {
        check_destroyed();
        if (unaliased_tc().kind() != TCKind.tk_wstring) {
            throw new org.omg.DynamicAny.DynAnyPackage.TypeMismatch();
        }
        return (String)m_object_value;
    }
    public org.omg.CORBA.Any get_any() throws org.omg.DynamicAny.DynAnyPackage.TypeMismatch {
        check_destroyed();
        if (unaliased_tc().kind() != TCKind.tk_any) {
            throw new org.omg.DynamicAny.DynAnyPackage.TypeMismatch();
        }
        // No Any inserted yet: return an empty one instead of null.
        if (m_object_value == null) {
            return new AnyImpl(orb());
        }
        return (org.omg.CORBA.Any)m_object_value;
    }
    public org.omg.DynamicAny.DynAny get_dyn_any() throws org.omg.DynamicAny.DynAnyPackage.TypeMismatch {
        check_destroyed();
        try {
            // Wraps the held Any, or an empty one, in a new DynAny from the factory; get_any's
            // TypeMismatch passes through for a non-any kind, and a factory InconsistentTypeCode
            // is reported as TypeMismatch.
            return factory().create_dyn_any(get_any());
        } catch (org.omg.DynamicAny.DynAnyFactoryPackage.InconsistentTypeCode ex) {
            throw new org.omg.DynamicAny.DynAnyPackage.TypeMismatch();
        }
    }
    public java.io.Serializable get_val() throws org.omg.DynamicAny.DynAnyPackage.TypeMismatch {
        check_destroyed();
        if (unaliased_tc().kind() != TCKind.tk_value_box) {
            throw new org.omg.DynamicAny.DynAnyPackage.TypeMismatch();
        }
        // Returns null if no boxed value was ever inserted.
        return (java.io.Serializable)m_object_value;
    }
    public DynAny current_component() {
        check_destroyed();
        // A basic value has no components, so the current component is this object itself.
        return this;
    }

}
