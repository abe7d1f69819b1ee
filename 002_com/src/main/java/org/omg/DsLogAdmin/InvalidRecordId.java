/*
 * A CORBA user exception with no members; its message is the repository id, with a space and the
 * reason appended when one is supplied.
 */
package org.omg.DsLogAdmin;

import org.omg.CORBA.UserException;

public final class InvalidRecordId extends UserException {
   public InvalidRecordId() {
      super(InvalidRecordIdHelper.id());
   }

   public InvalidRecordId(String _reason) {
      super(InvalidRecordIdHelper.id() + " " + _reason);
   }
}
