package com.gallerel.jdo.enhancer;

import org.apache.bcel.generic.ObjectType;

/**
 * BCEL types for java.io classes used in generated code.
 */
interface JavaIo {
    /**
     * The ObjectType for an ObjectOutputStream
     */
    ObjectType OBJECT_OUTPUT_STREAM = new ObjectType("java.io.ObjectOutputStream");
}
