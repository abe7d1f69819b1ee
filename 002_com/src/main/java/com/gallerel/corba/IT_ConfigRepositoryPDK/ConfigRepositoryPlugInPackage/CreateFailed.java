/*
 * Raised by ConfigRepositoryPlugIn.get_repository. It holds a reason string, and its message
 * begins with this package's CreateFailedHelper ID.
 */
package com.gallerel.corba.IT_ConfigRepositoryPDK.ConfigRepositoryPlugInPackage;

public final class CreateFailed extends org.omg.CORBA.UserException
{
  public String reason = null;
  public CreateFailed ()
  {
    super(CreateFailedHelper.id());
  } // ctor

  public CreateFailed (String _reason)
  {
    super(CreateFailedHelper.id());
    reason = _reason;
  } // ctor


  /**
   * The message becomes the ID, a space and then $reason; only _reason is stored.
   */
  public CreateFailed (String $reason, String _reason)
  {
    super(CreateFailedHelper.id() + " " + $reason);
    reason = _reason;
  } // ctor

} // class CreateFailed
