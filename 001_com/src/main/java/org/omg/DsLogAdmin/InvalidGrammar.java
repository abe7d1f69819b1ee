/*
 * Member-less exception whose message is the InvalidGrammarHelper repository id, plus a space and
 * reason when one is given.
 */
package org.omg.DsLogAdmin;

import org.omg.CORBA.UserException;

public final class InvalidGrammar
  extends UserException
{
  public InvalidGrammar()
  {
    super(InvalidGrammarHelper.id());
  }

  public InvalidGrammar(String _reason)
  {
    super(new StringBuffer(String.valueOf(InvalidGrammarHelper.id())).append(" ").append(_reason).toString());
  }
}
