/*
 * User exception that carries a rejected constraint expression and Any value; each constructor
 * passes the InvalidValueHelper repository id as the message.
 */
package org.omg.CosNotifyFilter;

import org.omg.CORBA.Any;
import org.omg.CORBA.UserException;

public final class InvalidValue extends UserException {

	public ConstraintExp constr;

	public Any value;

	public InvalidValue() {
		super(InvalidValueHelper.id());
	}

	public InvalidValue(ConstraintExp constr, Any value) {
		super(InvalidValueHelper.id());
		this.constr = constr;
		this.value = value;
	}

	public InvalidValue(String _reason, ConstraintExp constr,
			Any value) {
		// With a reason, the message becomes the id, a space and then the reason.
		super((new StringBuffer()).append(InvalidValueHelper.id())
				.append(" ").append(_reason).toString());
		this.constr = constr;
		this.value = value;
	}
}
