/*
 * Exception raised when a dynamic property cannot be evaluated. It carries the property name, the
 * expected result type code and an extra value, and every constructor passes DPEvalFailureHelper's
 * repository id to the superclass as the message.
 */
package org.omg.CosTradingDynamic;

public final class DPEvalFailure extends org.omg.CORBA.UserException {
  public String name = null;
  public org.omg.CORBA.TypeCode returned_type = null;
  public org.omg.CORBA.Any extra_info = null;

  public DPEvalFailure() {
    super(DPEvalFailureHelper.id());
  }

  public DPEvalFailure(String name, org.omg.CORBA.TypeCode returned_type, org.omg.CORBA.Any extra_info) {
    super(DPEvalFailureHelper.id());
    this.name = name;
    this.returned_type = returned_type;
    this.extra_info = extra_info;
  }

  public DPEvalFailure(String _reason, String name, org.omg.CORBA.TypeCode returned_type, org.omg.CORBA.Any extra_info) {
    // The reason follows the id after one space, so reason "bad" gives the id, a space, then
    // "bad".
    super(DPEvalFailureHelper.id() + " " + _reason);
    this.name = name;
    this.returned_type = returned_type;
    this.extra_info = extra_info;
  }
}
