/*
 * Defines a CORBA user exception with no fields, whose message is its repository id, optionally
 * followed by a space and a reason.
 */
package org.omg.CosTrading;

public final class NotImplemented extends org.omg.CORBA.UserException
{
	 public NotImplemented()
	 {
	   super(NotImplementedHelper.id());
	 }
	 public NotImplemented(String reason)
	 {
	   super(NotImplementedHelper.id() + " " + reason);
	 }
}
