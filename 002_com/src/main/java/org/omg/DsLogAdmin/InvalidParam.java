/*
 * A CORBA user exception carrying a details string. Every constructor sets the message from
 * InvalidParamHelper's repository id; only the two-argument form adds a space and a reason.
 */
package org.omg.DsLogAdmin;

import org.omg.CORBA.UserException;

public final class InvalidParam extends UserException {
   public String details;

   public InvalidParam() {
      super(InvalidParamHelper.id());
   }

   public InvalidParam(String _details) {
      super(InvalidParamHelper.id());
      this.details = _details;
   }

   public InvalidParam(String _reason, String _details) {
      super(InvalidParamHelper.id() + " " + _reason);
      this.details = _details;
   }
}
