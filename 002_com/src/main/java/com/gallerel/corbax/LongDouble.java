package com.gallerel.corbax;

/**
 * An IDL long double (IEEE 754 extended precision, 128 bit), which has no
 * Java primitive: the value is kept as its 16 octets, most significant first.
 */
public class LongDouble {

    /** The 16 octets of the value, most significant first. */
    public byte[] value;
}
