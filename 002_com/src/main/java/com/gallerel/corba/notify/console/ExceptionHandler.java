/*
 * Callbacks for a missing object when it is selected, created or destroyed, and for a
 * communication failure.
 */
package com.gallerel.corba.notify.console;

public interface ExceptionHandler
{
  public void
  handleSelectedObjectNotExist (AbstractObject object, ObjectNotExist exception);

  public void
  handleCreateObjectNotExist (AbstractObject object, ObjectNotExist exception);

  public void
  handleDestroyObjectNotExist (AbstractObject object, ObjectNotExist exception);

  public void
  handleCommFailureException ();
  
}
