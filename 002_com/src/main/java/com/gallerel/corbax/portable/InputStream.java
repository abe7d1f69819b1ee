package com.gallerel.corbax.portable;

/**
 * Adds reading a fixed-point value by its TypeCode (which gives the digits and
 * scale) to the portable input stream. Concrete streams that can decode fixed
 * values override it; this base rejects it with NO_IMPLEMENT.
 */
public abstract class InputStream extends org.omg.CORBA_2_3.portable.InputStream {

    /**
     * The digits and scale come from type, since the encoded fixed value carries neither.
     */
    public java.math.BigDecimal read_fixed(org.omg.CORBA.TypeCode type) {
        throw new org.omg.CORBA.NO_IMPLEMENT();
    }
}
