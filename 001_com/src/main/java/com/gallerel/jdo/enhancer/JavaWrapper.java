/*
 * BCEL object types for the eight primitive wrapper classes in java.lang, kept as interface
 * constants for building field descriptors and method calls.
 */
package com.gallerel.jdo.enhancer;

import org.apache.bcel.generic.ObjectType;

interface JavaWrapper {
    ObjectType BOOLEAN = new ObjectType("java.lang.Boolean");
    ObjectType BYTE = new ObjectType("java.lang.Byte");
    ObjectType SHORT = new ObjectType("java.lang.Short");
    ObjectType INTEGER = new ObjectType("java.lang.Integer");
    ObjectType LONG = new ObjectType("java.lang.Long");
    ObjectType CHARACTER = new ObjectType("java.lang.Character");
    ObjectType FLOAT = new ObjectType("java.lang.Float");
    ObjectType DOUBLE = new ObjectType("java.lang.Double");
}
