/*
 * Implements a CORBA DynFixed whose fixed-point value is held as a decimal string in m_fixed.
 * Values enter through set_value, from_any or read_from. They leave through get_value, or through
 * write_to, which turns the string into a BigDecimal and writes it with the digits and scale of
 * the unaliased type code. Only set_value checks a value against that digit count and scale.
 * destroy clears the string.
 */
package com.gallerel.corba.art.dynany;

import com.gallerel.corba.art.CoreExceptionMessages;

import java.math.BigDecimal;

import org.omg.CORBA.Any;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.TypeCodePackage.BadKind;
import org.omg.DynamicAny.DynAny;
import org.omg.DynamicAny.DynAnyPackage.InvalidValue;
import org.omg.DynamicAny.DynAnyPackage.TypeMismatch;
import org.omg.DynamicAny.DynFixed;
import org.omg.DynamicAny.DynFixedHelper;

public class DynFixedImpl
    extends DynAnyImpl
    implements DynFixed
{
    /**
     * Decimal string of the current value; null after destroy.
     */
    private String m_fixed;

    // Constructors

    DynFixedImpl(TypeCode tc, ORB orb, DynAnyFactoryImpl factory)
    {
        super(tc, orb, factory);
        try {
            // Starts each new value at zero so m_fixed is never unset. A type code that rejects
            // zero ends construction with BAD_PARAM.
            set_value("0.0");
        }
        catch (InvalidValue e) {
            throw new org.omg.CORBA.BAD_PARAM(
               CoreExceptionMessages.FAILED_TO_CREATE_DYNFIXED_INV_TC_MSG ,
               1230242080,
               org.omg.CORBA.CompletionStatus.COMPLETED_NO
                                             );
        }
        catch (TypeMismatch e) {
            throw new org.omg.CORBA.BAD_PARAM(
               CoreExceptionMessages.FAILED_TO_CREATE_DYNFIXED_INV_TC_MSG ,
               1230242080,
               org.omg.CORBA.CompletionStatus.COMPLETED_NO
                                             );
        }
    }

    DynFixedImpl(Any any, ORB orb, DynAnyFactoryImpl factory)
    {
        super(any.type(), orb, factory);
        from_any(any);
    }

    public String toString()
    {
        return "DynFixedImpl";
    }

    // OMG DynAny methods

    public void from_any(Any any)
    {
        check_destroyed();
        // Taken as given, with no check against the type code's digits or scale.
        m_fixed = any.extract_fixed().toString();
    }

    protected void read_from(org.omg.CORBA.portable.InputStream _in)
    {
        // The type code is passed so the stream knows the digits and scale to read.
        m_fixed = ((com.gallerel.corbax.portable.InputStream)_in).
                 read_fixed(unaliased_tc()).toString();
    }

    protected void write_to(org.omg.CORBA.portable.OutputStream _out)
    {
        try {
            ((com.gallerel.corbax.portable.OutputStream)_out).
                write_fixed(new BigDecimal(m_fixed),
                            unaliased_tc().fixed_digits(),
                            unaliased_tc().fixed_scale());
        }
        catch (BadKind kind) {
            // type code is not a fixed type; nothing is written
        }
    }

    public void destroy()
    {
        super.destroy();
        m_fixed = null;
    }

    public boolean equal(DynAny dyn_any)
    {
        check_destroyed();
        if (!super.equal(dyn_any)) {
            return false;
        }

        DynFixed fixed = DynFixedHelper.narrow(dyn_any);
        // Compares strings, so values with different trailing zeros, such as "1.0" and "1.00",
        // count as unequal.
        if (!(get_value().equals(fixed.get_value()))) {
            return false;
        }
        return true;
    }

    // DynFixed methods

    public String get_value()
    {
        check_destroyed();
        return m_fixed;
    }

    public boolean set_value(String val) throws TypeMismatch, InvalidValue
    {
        check_destroyed();
        boolean exact = true;
        fixed_dec fixedDecVal = new fixed_dec(val);

        try {
            // With digits 5 and scale 2, "123.456" has scale 3, so 1 is passed to truncate and the
            // result is reported inexact.
            if (fixedDecVal.scale() > unaliased_tc().fixed_scale()) {
                exact = false;
                fixedDecVal.truncate(fixedDecVal.scale() - unaliased_tc().fixed_scale());
                if (fixedDecVal.total_digits() > unaliased_tc().fixed_digits()) {
                    throw new InvalidValue();
                }
            }
            // With digits 5 and scale 2, at most 3 integer digits fit, so "1234.5" throws
            // InvalidValue.
            if (fixedDecVal.integer_digits() > unaliased_tc().fixed_digits() - unaliased_tc().fixed_scale()) {
                throw new InvalidValue();
            }
        } catch (BadKind kind) {
            // BadKind means the type code is not fixed. m_fixed is left unchanged.
            throw new TypeMismatch();
        }
        m_fixed = fixedDecVal.get_fixed_string();
        // False only when fractional digits were dropped.
        return exact;
    }

    public DynAny current_component()
       throws TypeMismatch
    {
        check_destroyed();
        return this;
    }
}
