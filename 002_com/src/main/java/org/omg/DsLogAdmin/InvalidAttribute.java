/*
 * A CORBA user exception carrying an attribute name and its value as an Any. Every constructor
 * uses InvalidAttributeHelper's repository id as the message; the three-argument form adds a space
 * and the reason.
 */
package org.omg.DsLogAdmin;

import org.omg.CORBA.Any;
import org.omg.CORBA.UserException;

public final class InvalidAttribute extends UserException {
   public String attr_name;
   public Any value;

   public InvalidAttribute() {
      super(InvalidAttributeHelper.id());
   }

   public InvalidAttribute(String _attr_name, Any _value) {
      super(InvalidAttributeHelper.id());
      this.attr_name = _attr_name;
      this.value = _value;
   }

   public InvalidAttribute(String _reason, String _attr_name, Any _value) {
      super(InvalidAttributeHelper.id() + " " + _reason);
      this.attr_name = _attr_name;
      this.value = _value;
   }
}
