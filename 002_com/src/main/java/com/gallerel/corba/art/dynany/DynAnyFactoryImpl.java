/*
 * Builds DynAny objects for the DynamicAny API, either from a filled Any or from a bare TypeCode.
 * Both create methods first resolve aliases to the underlying type, then switch on its kind to
 * pick one implementation class. Each created DynAny is given the ORB and this factory, so nested
 * parts can be built through the same factory. A long double kind raises MARSHAL, and any kind not
 * handled raises InconsistentTypeCode. The batch methods apply the single-value conversions
 * element by element.
 */
package com.gallerel.corba.art.dynany;

import com.gallerel.corba.art.CoreExceptionMessages;

import org.omg.CORBA.Any;
import org.omg.CORBA.CompletionStatus;
import org.omg.CORBA.LocalObject;
import org.omg.CORBA.MARSHAL;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TCKind;
import org.omg.CORBA.TypeCode;
import org.omg.DynamicAny.DynAny;
import org.omg.DynamicAny.DynAnyFactory;
import org.omg.DynamicAny.DynAnyFactoryPackage.InconsistentTypeCode;

// class DynAnyFactoryImpl.

public class DynAnyFactoryImpl extends LocalObject implements DynAnyFactory {
    /**
     * The ORB is stored here and handed to every DynAny this factory creates.
     */
    public DynAnyFactoryImpl(ORB o) {
        m_orb = o;
    }

    public String toString() {
        return "DynAnyFactoryImpl";
    }

    // ////////////////////////////////////////////////////////////////////
    // org.omg.DynamicAny.DynAnyFactory methods
    // ////////////////////////////////////////////////////////////////////

    public DynAny create_dyn_any(Any value) throws InconsistentTypeCode {
        // Only the resolved type is used to choose the class: an alias of a struct dispatches to
        // DynStructImpl, and an alias of an alias of a sequence goes to DynSequenceImpl. The Any
        // itself, with its aliased type, is still what the constructor receives.
        TypeCode t = DynAnyImpl.unalias_tc(value.type());

        DynAny dynany;

        switch (t.kind().value()) {
        // These are the basic types
        case TCKind._tk_short:
        case TCKind._tk_long:
        case TCKind._tk_ushort:
        case TCKind._tk_ulong:
        case TCKind._tk_float:
        case TCKind._tk_double:
        case TCKind._tk_boolean:
        case TCKind._tk_char:
        case TCKind._tk_octet:
        case TCKind._tk_any:
        case TCKind._tk_TypeCode:
        case TCKind._tk_objref:
        case TCKind._tk_longlong:
        case TCKind._tk_ulonglong:
        case TCKind._tk_wchar:
        case TCKind._tk_wstring:
        case TCKind._tk_string:
        case TCKind._tk_void:
        case TCKind._tk_value_box:
            // Value boxes, object references, TypeCodes and nested anys all share the one basic
            // implementation with the numeric and string kinds.
            dynany = new DynBasicImpl(value, m_orb, this);
            break;

        case TCKind._tk_struct:
        case TCKind._tk_except:
            dynany = new DynStructImpl(value, m_orb, this);
            break;

        case TCKind._tk_union:
            dynany = new DynUnionImpl(value, m_orb, this);
            break;

        case TCKind._tk_enum:
            dynany = new DynEnumImpl(value, m_orb, this);
            break;

        case TCKind._tk_sequence:
            dynany = new DynSequenceImpl(value, m_orb, this);
            break;

        case TCKind._tk_array:
            dynany = new DynArrayImpl(value, m_orb, this);
            break;

        case TCKind._tk_fixed:
            dynany = new DynFixedImpl(value, m_orb, this);
            break;

        case TCKind._tk_value:
            dynany = new DynValueImpl(value, m_orb, this);
            break;

        // Any kind not listed raises InconsistentTypeCode. The position of the default label does
        // not affect the switch.
        default:
            throw new InconsistentTypeCode();

        case TCKind._tk_longdouble:
            // long double does not exist in the java mapping
            throw new MARSHAL(CoreExceptionMessages.LONG_DOUBLE_NOT_IN_JAVA_MAPPING,
                    1230242053, CompletionStatus.COMPLETED_NO);
        }

        // Only reached after a case has assigned dynany, because every other path throws.
        return dynany;
    }

    /**
     * This uses the same dispatch as create_dyn_any but starts from a bare type. It passes the
     * unresolved type, aliases included, to the constructor.
     */
    public DynAny create_dyn_any_from_type_code(TypeCode type) throws InconsistentTypeCode {
        // The switch tests the resolved kind, so an alias of an enum still reaches DynEnumImpl.
        TypeCode t = DynAnyImpl.unalias_tc(type);

        DynAny dynany;

        switch (t.kind().value()) {
        // These are the basic types
        case TCKind._tk_short:
        case TCKind._tk_long:
        case TCKind._tk_ushort:
        case TCKind._tk_ulong:
        case TCKind._tk_float:
        case TCKind._tk_double:
        case TCKind._tk_boolean:
        case TCKind._tk_char:
        case TCKind._tk_octet:
        case TCKind._tk_any:
        case TCKind._tk_TypeCode:
        case TCKind._tk_objref:
        case TCKind._tk_string:
        case TCKind._tk_void:
        case TCKind._tk_longlong:
        case TCKind._tk_ulonglong:
        case TCKind._tk_wchar:
        case TCKind._tk_wstring:
        case TCKind._tk_value_box:
            dynany = new DynBasicImpl(type, m_orb, this);
            break;

        case TCKind._tk_except:
        case TCKind._tk_struct:
            dynany = new DynStructImpl(type, m_orb, this);
            break;

        case TCKind._tk_union:
            dynany = new DynUnionImpl(type, m_orb, this);
            break;

        case TCKind._tk_enum:
            dynany = new DynEnumImpl(type, m_orb, this);
            break;

        case TCKind._tk_sequence:
            dynany = new DynSequenceImpl(type, m_orb, this);
            break;

        case TCKind._tk_array:
            dynany = new DynArrayImpl(type, m_orb, this);
            break;

        case TCKind._tk_fixed:
            dynany = new DynFixedImpl(type, m_orb, this);
            break;

        case TCKind._tk_value:
            dynany = new DynValueImpl(type, m_orb, this);
            break;

        // This default sits before the long double case, just as in create_dyn_any, and catches
        // the same set of unhandled kinds.
        default:
            throw new InconsistentTypeCode();

        case TCKind._tk_longdouble:
            // long double does not exist in the java mapping
            throw new MARSHAL(CoreExceptionMessages.LONG_DOUBLE_NOT_IN_JAVA_MAPPING,
                    1230242053, CompletionStatus.COMPLETED_NO);
        }

        return dynany;
    }

    /**
     * Set once in the constructor and passed to each DynAny created here.
     */
    private ORB m_orb;

    /**
     * Gives exactly the same result as create_dyn_any, including the same exceptions.
     */
    public DynAny create_dyn_any_without_truncation(Any value) throws InconsistentTypeCode {
        return create_dyn_any(value);
    }

    /**
     * The result keeps the input order. If any element's type is not handled, its
     * InconsistentTypeCode propagates and no array is returned. The DynAny objects built before
     * that point are simply dropped.
     */
    public DynAny[] create_multiple_dyn_anys(Any[] values, boolean allow_truncate) throws InconsistentTypeCode {
        DynAny[] result = new DynAny[values.length];
        for (int i = 0; i < values.length; i++) {
            result[i] = create_dyn_any(values[i]);
        }
        return result;
    }

    /**
     * Each element is converted with its own to_any, and the results are kept in the same order.
     * An element that was already destroyed makes its to_any throw OBJECT_NOT_EXIST, which ends
     * the whole call.
     */
    public Any[] create_multiple_anys(DynAny[] values) {
        Any[] result = new Any[values.length];
        for (int i = 0; i < values.length; i++) {
            result[i] = values[i].to_any();
        }
        return result;
    }
}
