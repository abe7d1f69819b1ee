/*
 * Represents an enumeration value as a DynAny by keeping its member index in a separate ulong
 * DynAny made by the factory, and maps between that index and the member names of the enum
 * TypeCode. Reading, writing and comparing are all delegated to that inner DynAny, so on a stream
 * an enum is carried as its ulong index. Names are looked up by index into the TypeCode's member
 * list in both directions. insert_ulong, insert_string, get_ulong and get_string are routed
 * through the set_as_* and get_as_* methods.
 */
package com.gallerel.corba.art.dynany;

import com.gallerel.corba.art.CoreExceptionMessages;

import org.omg.CORBA.Any;
import org.omg.CORBA.CompletionStatus;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TCKind;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.DynamicAny.DynAny;
import org.omg.DynamicAny.DynAnyFactoryPackage.InconsistentTypeCode;
import org.omg.DynamicAny.DynAnyPackage.InvalidValue;
import org.omg.DynamicAny.DynAnyPackage.TypeMismatch;
import org.omg.DynamicAny.DynEnum;

public class DynEnumImpl extends DynAnyImpl implements DynEnum {

    /**
     * Inner tk_ulong DynAny that holds the member index; every state access goes through it, and
     * destroy sets it to null.
     */
    private DynAny m_value;

    DynEnumImpl(TypeCode tc, ORB orb, DynAnyFactoryImpl factory) {
        super(tc, orb, factory);
        try {
            m_value = factory.create_dyn_any_from_type_code(orb.get_primitive_tc(TCKind.tk_ulong));
            // A new enum starts at its first member: for enum {RED, GREEN}, the name of index 0,
            // "RED", is looked up and stored as index 0. An enum TypeCode with no members makes
            // member_name(0) throw Bounds.
            set_as_string(unalias_tc(tc).member_name(0));
        } catch (org.omg.CORBA.TypeCodePackage.BadKind ex) {
            // Each of the four failures is reported as the same BAD_PARAM with COMPLETED_NO.
            throw new org.omg.CORBA.BAD_PARAM(CoreExceptionMessages.FAILED_CREATE_DYNANYENUM_INV_TC_MSG,
                                              1230242080,
                                              CompletionStatus.COMPLETED_NO);
        } catch (org.omg.CORBA.TypeCodePackage.Bounds ex) {
            throw new org.omg.CORBA.BAD_PARAM(CoreExceptionMessages.FAILED_CREATE_DYNANYENUM_INV_TC_MSG,
                                              1230242080,
                                              CompletionStatus.COMPLETED_NO);
        } catch (org.omg.DynamicAny.DynAnyPackage.InvalidValue ex) {
            throw new org.omg.CORBA.BAD_PARAM(CoreExceptionMessages.FAILED_CREATE_DYNANYENUM_INV_TC_MSG,
                                              1230242080,
                                              CompletionStatus.COMPLETED_NO);
        } catch (org.omg.DynamicAny.DynAnyFactoryPackage.InconsistentTypeCode ex) {
            throw new org.omg.CORBA.BAD_PARAM(CoreExceptionMessages.FAILED_CREATE_DYNANYENUM_INV_TC_MSG,
                                              1230242080,
                                              CompletionStatus.COMPLETED_NO);
        }
    }

    public DynEnumImpl(Any any, ORB orb, DynAnyFactoryImpl factory) {
        super(any.type(), orb, factory);
        try {
            // Created before from_any so that m_value is set when the state is loaded; read_from
            // and write_to use it without a null check.
            m_value = factory.create_dyn_any_from_type_code(orb.get_primitive_tc(TCKind.tk_ulong));
        } catch (InconsistentTypeCode ex) {
            throw new org.omg.CORBA.BAD_PARAM(CoreExceptionMessages.FAILED_TO_CREATE_DYNENUMIMPL_INV_TC_MSG,
                                              1230242080,
                                              CompletionStatus.COMPLETED_NO);
        }

        try {
            from_any(any);
        } catch (TypeMismatch ex) {
            // This should never happen
            throw new org.omg.CORBA.BAD_PARAM(CoreExceptionMessages.FAILED_TO_CREATE_DYNENUMIMPL_INV_TC_MSG,
                                              1230242080,
                                              CompletionStatus.COMPLETED_NO);
        } catch (InvalidValue ex) {
            // This should never happen
            throw new org.omg.CORBA.BAD_PARAM(CoreExceptionMessages.FAILED_TO_CREATE_DYNENUMIMPL_INV_TC_MSG,
                                              1230242080,
                                              CompletionStatus.COMPLETED_NO);
        }

        // The kind is checked only after the value has been loaded; a non-enum type is rejected
        // with BAD_PARAM.
        if (unaliased_tc().kind() != TCKind.tk_enum) {
            // Not an enumeration
            throw new org.omg.CORBA.BAD_PARAM(CoreExceptionMessages.FAILED_TO_CREATE_DYNENUMIMPL_INV_TC_MSG,
                                              1230242080,
                                              CompletionStatus.COMPLETED_NO);
        }
    }

    public java.lang.String toString() {
        return "DynEnumImpl";
    }

    /**
     * The cast to DynAnyImpl reaches the protected read_from of the inner DynAny from within this
     * package, so m_value must be a DynAnyImpl.
     */
    protected void read_from(InputStream in) {
        ((DynAnyImpl)m_value).read_from(in);
    }

    /**
     * Writes the index through the inner DynAny, the counterpart of read_from.
     */
    protected void write_to(OutputStream out) {
        ((DynAnyImpl)m_value).write_to(out);
    }

    public void destroy() {
        super.destroy();
        m_value = null;
    }

    public boolean equal(org.omg.DynamicAny.DynAny other) {
        check_destroyed();
        if (!super.equal(other)) {
            return false;
        }
        try {
            // current_component returns m_value, so for two DynEnumImpl objects that pass the base
            // check, the comparison is on their ulong index.
            if (!current_component().equal(other.current_component())) {
                return false;
            }
        } catch (org.omg.DynamicAny.DynAnyPackage.TypeMismatch e) {
            return false;
        }
        return true;
    }

    public java.lang.String get_as_string() {
        check_destroyed();
        try {
            int value = get_as_ulong();
            // Indices past the last member yield null rather than an exception: with 3 members,
            // index 3 returns null and index 2 returns the third name.
            if (value >= unaliased_tc().member_count()) {
                return null;
            } else {
                return unaliased_tc().member_name(value);
            }
        } catch (org.omg.CORBA.TypeCodePackage.Bounds ex) {
            throw new org.omg.CORBA.BAD_PARAM(CoreExceptionMessages.FAILED_GET_MEMBERNAME_FOR_DYNENUMIMPL_MSG,
                                              1230242080,
                                              CompletionStatus.COMPLETED_NO);
        } catch (org.omg.CORBA.TypeCodePackage.BadKind ex) {
            throw new org.omg.CORBA.BAD_PARAM(CoreExceptionMessages.FAILED_GET_MEMBERNAME_FOR_DYNENUMIMPL_MSG,
                                              1230242080,
                                              CompletionStatus.COMPLETED_NO);
        }
    }

    public void set_as_string(java.lang.String value)
        throws org.omg.DynamicAny.DynAnyPackage.InvalidValue {
        check_destroyed();
        try {
            int count = unaliased_tc().member_count();
            // Linear search by exact, case-sensitive name, storing the first matching index; with
            // no match InvalidValue is thrown and the current index stays unchanged.
            for (int index = 0; index < count; index++) {
                if (value.equals(unaliased_tc().member_name(index))) {
                    m_value.insert_ulong(index);
                    return;
                }
            }
            throw new InvalidValue();
        } catch (org.omg.CORBA.TypeCodePackage.BadKind ex) {
            // This should never happen
            throw new org.omg.DynamicAny.DynAnyPackage.InvalidValue();
        } catch (org.omg.CORBA.TypeCodePackage.Bounds ex) {
            throw new org.omg.DynamicAny.DynAnyPackage.InvalidValue();
        } catch (org.omg.DynamicAny.DynAnyPackage.TypeMismatch ex) {
            // This should never happen.
            throw new org.omg.DynamicAny.DynAnyPackage.InvalidValue();
        }
    }

    public int get_as_ulong() {
        check_destroyed();
        try {
            // Returns the stored index with no range check against the member count.
            return m_value.get_ulong();
        } catch (org.omg.DynamicAny.DynAnyPackage.TypeMismatch ex) {
            // should never happen
            throw new org.omg.CORBA.BAD_PARAM(CoreExceptionMessages.FAILED_GET_ENUMVALU_FROM_DYNENUMIMPL_MSG,
                                              1230242080,
                                              CompletionStatus.COMPLETED_NO);
        } catch (org.omg.DynamicAny.DynAnyPackage.InvalidValue ex) {
            // should never happen
            throw new org.omg.CORBA.BAD_PARAM(CoreExceptionMessages.FAILED_GET_ENUMVALU_FROM_DYNENUMIMPL_MSG,
                                              1230242080,
                                              CompletionStatus.COMPLETED_NO);
        }
    }

    public void set_as_ulong(int value)
        throws org.omg.DynamicAny.DynAnyPackage.InvalidValue {
        check_destroyed();
        try {
            // The index is stored as given, without comparing it to member_count, which is why
            // get_as_string has to handle indices out of range.
            m_value.insert_ulong(value);
        } catch (org.omg.DynamicAny.DynAnyPackage.TypeMismatch ex) {
            throw new org.omg.CORBA.BAD_PARAM(CoreExceptionMessages.ENUM_VALUE_FOR_DYNEMUNIMPL_OUT_OF_RANGE_MSG,
                                              1230242080,
                                              CompletionStatus.COMPLETED_NO);
        }
    }


    public void insert_ulong(int value)
        throws org.omg.DynamicAny.DynAnyPackage.InvalidValue {
        check_destroyed();
        set_as_ulong(value);
    }

    public void insert_string(java.lang.String value)
        throws org.omg.DynamicAny.DynAnyPackage.InvalidValue {
        check_destroyed();
        set_as_string(value);
    }

    public int get_ulong()
        throws org.omg.DynamicAny.DynAnyPackage.TypeMismatch {
        check_destroyed();
        return get_as_ulong();
    }

    public java.lang.String get_string()
        throws org.omg.DynamicAny.DynAnyPackage.TypeMismatch {
        check_destroyed();
        return get_as_string();
    }

    public int component_count() {
        check_destroyed();
        // An enum exposes its single inner index DynAny as its one component.
        return 1; // value count is 1
    }

    public org.omg.DynamicAny.DynAny current_component() {
        check_destroyed();
        return m_value;
    }

}
