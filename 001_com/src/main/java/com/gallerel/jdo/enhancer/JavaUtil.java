/*
 * BCEL object types for common java.util collection and value classes, kept as interface constants
 * for building descriptors.
 */
package com.gallerel.jdo.enhancer;

import org.apache.bcel.generic.ObjectType;

interface JavaUtil {
    ObjectType COLLECTION = new ObjectType("java.util.Collection");
    ObjectType DATE = new ObjectType("java.util.Date");
    ObjectType LIST = new ObjectType("java.util.List");
    ObjectType LOCALE = new ObjectType("java.util.Locale");
    ObjectType MAP = new ObjectType("java.util.Map");
    ObjectType SET = new ObjectType("java.util.Set");
}
