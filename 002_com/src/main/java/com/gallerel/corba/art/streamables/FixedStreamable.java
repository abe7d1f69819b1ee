package com.gallerel.corba.art.streamables;

import java.math.BigDecimal;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.TypeCodePackage.BadKind;
import org.omg.CORBA.portable.Streamable;

public final class FixedStreamable implements Streamable {

    //
    // Streamable value - the fixed value with its TypeCode,
    // scale and digits
    //
    public TypeCode m_type;
    public BigDecimal m_value;
    public short m_scale;
    public short m_digits;

    //
    // The Streamable is constructed from a fixed TypeCode,
    // from a value with digits and scale, or from a value
    // with its TypeCode
    //
    public FixedStreamable(TypeCode type) {
        m_type = type;
        try {
            // For a fixed<5,2> TypeCode, digits is 5 and scale is 2.
            m_digits= type.fixed_digits();
            m_scale = type.fixed_scale();
        } catch (BadKind bk) {
            // digits and scale stay zero
        }
    }

    /**
     * No TypeCode is set here, so _read cannot be used on this instance.
     */
    public FixedStreamable(BigDecimal value, short digits, short scale) {
        m_value = value;
        m_scale = scale;
        m_digits = digits;
    }

    /**
     * Digits and scale stay zero, so _write writes with 0 digits and a scale of 0.
     */
    public FixedStreamable(BigDecimal value, TypeCode type) {
        m_type = type;
        m_value = value;
    }

    //
    // Methods which are required to support the Streamable interface
    //
    
    //
    // read
    //
    // Read the fixed value from the InputStream
    //
    public void _read(org.omg.CORBA.portable.InputStream _in) {
        // This needs the IONA-specific stream subtype, since the standard InputStream's read_fixed
        // takes no TypeCode.
        m_value = ((com.gallerel.corbax.portable.InputStream)_in).read_fixed(m_type);
    }

    //
    // write
    //
    // Write the fixed value to the OutputStream
    //
    public void _write(org.omg.CORBA.portable.OutputStream _out) {
        ((com.gallerel.corbax.portable.OutputStream)_out).write_fixed(m_value, m_digits, m_scale);
    }

    //
    // _type
    //
    // Return the TypeCode of this type
    //
    public TypeCode _type() {
        // Returns the stored TypeCode, which is null if no TypeCode was given.
        return m_type;
    }
}
