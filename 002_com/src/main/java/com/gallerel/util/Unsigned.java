package com.gallerel.util;

/**
 * Arithmetic on longs holding unsigned 64 bit values (IDL unsigned long long).
 */
public final class Unsigned {

    private Unsigned() {
    }

    /**
     * Two's complement add and multiply give the same bits signed or unsigned, so the results are
     * right modulo 2^64.
     */
    public static long add(long a, long b) {
        return a + b;
    }

    public static long multiply(long a, long b) {
        return a * b;
    }

    public static long divide(long a, long b) {
        // Signed division would read a high bit as negative: -1L here means 2^64 - 1. A zero b
        // throws ArithmeticException.
        return Long.divideUnsigned(a, b);
    }

    public static long mod(long a, long b) {
        return Long.remainderUnsigned(a, b);
    }
}
