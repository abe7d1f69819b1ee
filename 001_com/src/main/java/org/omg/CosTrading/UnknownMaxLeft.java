/*
 * Field-less user exception; the message is the repository id, optionally followed by a space and
 * a reason.
 */
package org.omg.CosTrading;

public final class UnknownMaxLeft extends org.omg.CORBA.UserException {

  public UnknownMaxLeft() {
    super(org.omg.CosTrading.UnknownMaxLeftHelper.id());
  }

  public UnknownMaxLeft(String $reason) {
    super(org.omg.CosTrading.UnknownMaxLeftHelper.id() + " " + $reason);
  }

}
