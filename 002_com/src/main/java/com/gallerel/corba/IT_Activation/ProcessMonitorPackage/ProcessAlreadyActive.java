/*
 * Defines a CORBA user exception whose message is its repository ID, followed by a space and a
 * reason when one is given.
 */
package com.gallerel.corba.IT_Activation.ProcessMonitorPackage;

public final class ProcessAlreadyActive extends org.omg.CORBA.UserException
{

  public ProcessAlreadyActive ()
  {
    super(ProcessAlreadyActiveHelper.id());
  } // ctor


  public ProcessAlreadyActive (String $reason)
  {
    super(ProcessAlreadyActiveHelper.id() + " " + $reason);
  } // ctor

} // class ProcessAlreadyActive
