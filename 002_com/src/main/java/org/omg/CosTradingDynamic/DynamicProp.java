package org.omg.CosTradingDynamic;

/**
 * IDL struct DynamicProp; field order follows DynamicPropHelper.read and write.
 */
public final class DynamicProp implements org.omg.CORBA.portable.IDLEntity {
  public DynamicPropEval eval_if;
  /**
   * returned_type and extra_info have the same types as the matching parameters of
   * DynamicPropEvalOperations.evalDP.
   */
  public org.omg.CORBA.TypeCode returned_type;
  public org.omg.CORBA.Any extra_info;

  public DynamicProp() {}

  public DynamicProp(DynamicPropEval eval_if, org.omg.CORBA.TypeCode returned_type, org.omg.CORBA.Any extra_info) {
    this.eval_if = eval_if;
    this.returned_type = returned_type;
    this.extra_info = extra_info;
  }
}
