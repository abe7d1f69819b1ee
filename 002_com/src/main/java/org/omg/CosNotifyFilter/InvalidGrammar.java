/*
 * User exception with no fields; the message is the repository ID, plus a space and the reason
 * when given.
 */
package org.omg.CosNotifyFilter;

public final class InvalidGrammar extends org.omg.CORBA.UserException
{

  public InvalidGrammar ()
  {
    super(InvalidGrammarHelper.id());
  } // ctor


  public InvalidGrammar (String $reason)
  {
    super(InvalidGrammarHelper.id() + " " + $reason);
  } // ctor

} // class InvalidGrammar
