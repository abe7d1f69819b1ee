package org.omg.CosTradingDynamic;

/**
 * Object reference type of the IDL interface DynamicPropEval.
 */
public interface DynamicPropEval extends DynamicPropEvalOperations, org.omg.CORBA.Object, org.omg.CORBA.portable.IDLEntity {
}
