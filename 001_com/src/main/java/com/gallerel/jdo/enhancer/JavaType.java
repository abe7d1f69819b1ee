/*
 * Holds the BCEL object type for java.lang.Class as a shared constant.
 */
package com.gallerel.jdo.enhancer;

import org.apache.bcel.generic.ObjectType;

interface JavaType {
    ObjectType CLASS = new ObjectType("java.lang.Class");
}
