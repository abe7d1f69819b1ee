/*
 * Defines a CORBA user exception that carries a service type name and a property name, and whose
 * message is its repository id from MissingMandatoryPropertyHelper.
 */
package org.omg.CosTrading;

public final class MissingMandatoryProperty extends org.omg.CORBA.UserException
{
	 public java.lang.String type;
	 public java.lang.String name;

	 public MissingMandatoryProperty()
	 {
	   super(MissingMandatoryPropertyHelper.id());
	 }

	 public MissingMandatoryProperty(java.lang.String _type, java.lang.String _name)
	 {
	   super(MissingMandatoryPropertyHelper.id());
	   type = _type;
	   name = _name;
	 }
	 /**
	  * The message becomes the id followed by a space and the reason.
	  */
	 public MissingMandatoryProperty(java.lang.String reason, java.lang.String _type, java.lang.String _name)
	 {
	   super(MissingMandatoryPropertyHelper.id() + " " + reason);
	   type = _type;
	   name = _name;
	 }
}
