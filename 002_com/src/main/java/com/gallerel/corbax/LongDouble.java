package com.gallerel.corbax;

/**
 * An IDL long double (IEEE 754 extended precision, 128 bit), which has no
 * Java primitive.
 */
public class LongDouble {
}
