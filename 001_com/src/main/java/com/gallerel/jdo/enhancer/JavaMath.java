package com.gallerel.jdo.enhancer;

import org.apache.bcel.generic.ObjectType;

/**
 * BCEL types for java.math classes used in generated code.
 */
interface JavaMath {
    /**
     * The ObjectType for java.math.BigDecimal
     */
    ObjectType BIG_DECIMAL = new ObjectType("java.math.BigDecimal");

    /**
     * The ObjectType for java.math.BigInteger
     */
    ObjectType BIG_INTEGER = new ObjectType("java.math.BigInteger");
}
