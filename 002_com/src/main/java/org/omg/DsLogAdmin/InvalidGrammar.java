/*
 * A member-less CORBA user exception whose message is its repository id, with a space and the
 * reason appended when one is given.
 */
package org.omg.DsLogAdmin;

import org.omg.CORBA.UserException;

public final class InvalidGrammar extends UserException {
   public InvalidGrammar() {
      super(InvalidGrammarHelper.id());
   }

   public InvalidGrammar(String _reason) {
      super(InvalidGrammarHelper.id() + " " + _reason);
   }
}
