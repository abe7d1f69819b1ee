/*
 * A CORBA user exception without members; its message is the repository id, or that id followed by
 * a space and the given reason.
 */
package org.omg.DsLogAdmin;

import org.omg.CORBA.UserException;

public final class InvalidLogFullAction extends UserException {
   public InvalidLogFullAction() {
      super(InvalidLogFullActionHelper.id());
   }

   public InvalidLogFullAction(String _reason) {
      super(InvalidLogFullActionHelper.id() + " " + _reason);
   }
}
