/*
 * A CORBA user exception with no members; its message is the repository id, plus a space and the
 * reason if one is given.
 */
package org.omg.DsLogAdmin;

import org.omg.CORBA.UserException;

public final class InvalidConstraint extends UserException {
   public InvalidConstraint() {
      super(InvalidConstraintHelper.id());
   }

   public InvalidConstraint(String _reason) {
      super(InvalidConstraintHelper.id() + " " + _reason);
   }
}
