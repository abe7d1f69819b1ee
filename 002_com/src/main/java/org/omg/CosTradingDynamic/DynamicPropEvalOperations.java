package org.omg.CosTradingDynamic;

/**
 * Operations of the IDL interface DynamicPropEval, as the stub and skeleton carry them.
 */
public interface DynamicPropEvalOperations {
  /**
   * Evaluates the named property; a checked failure surfaces as DPEvalFailure.
   */
  org.omg.CORBA.Any evalDP(String name, org.omg.CORBA.TypeCode returned_type, org.omg.CORBA.Any extra_info) throws DPEvalFailure;
}
