/*
 * Exception with no fields whose message is its repository id, optionally followed by a space and
 * the given text.
 */
package org.omg.DsLogAdmin;

import org.omg.CORBA.UserException;

public final class LogLocked extends UserException {
  public LogLocked() {
    super(LogLockedHelper.id());
  }
  
  public LogLocked(String s) {
    super(LogLockedHelper.id() +  " " + s);
  }
}
