package com.gallerel.corba.IT_SecurityXtras;

/**
 * IDL struct Action; field order follows ActionHelper.read and write.
 */
public final class Action implements org.omg.CORBA.portable.IDLEntity {
  /**
   * Declaration order matches the field order used for marshalling, so changing it breaks the wire
   * format.
   */
  public String intf_name;
  public String op_name;
  public Parameter[] op_parameters;

  public Action() {}

  public Action(String intf_name, String op_name, Parameter[] op_parameters) {
    this.intf_name = intf_name;
    this.op_name = op_name;
    // Keeps the caller's array itself, so later changes to that array show here.
    this.op_parameters = op_parameters;
  }
}
