/*
 * A member-less CORBA user exception whose message is the repository id, plus a space and the
 * reason if one is given.
 */
package org.omg.DsLogAdmin;

import org.omg.CORBA.UserException;

public final class InvalidMask extends UserException {
   public InvalidMask() {
      super(InvalidMaskHelper.id());
   }

   public InvalidMask(String _reason) {
      super(InvalidMaskHelper.id() + " " + _reason);
   }
}
