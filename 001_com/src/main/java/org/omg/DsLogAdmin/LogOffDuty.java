/*
 * Exception with no fields whose message is its repository id, optionally followed by a space and
 * the given text.
 */
package org.omg.DsLogAdmin;

import org.omg.CORBA.UserException;

public final class LogOffDuty extends UserException {
  public LogOffDuty() {
    super(LogOffDutyHelper.id());
  }
  
  public LogOffDuty(String s) {
    super(LogOffDutyHelper.id() +  " " + s);
  }
}
