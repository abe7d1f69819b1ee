/*
 * Object reference type for ConstantDef, joining its operations with those of Contained.
 */
package org.omg.CORBA;

public interface ConstantDef extends ConstantDefOperations, Contained {
}
