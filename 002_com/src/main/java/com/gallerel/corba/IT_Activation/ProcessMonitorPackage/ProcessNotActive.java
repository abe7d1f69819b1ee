/*
 * Defines a CORBA user exception whose message is its repository ID plus, when given, a space and
 * a reason.
 */
package com.gallerel.corba.IT_Activation.ProcessMonitorPackage;

public final class ProcessNotActive extends org.omg.CORBA.UserException
{

  public ProcessNotActive ()
  {
    super(ProcessNotActiveHelper.id());
  } // ctor


  public ProcessNotActive (String $reason)
  {
    super(ProcessNotActiveHelper.id() + " " + $reason);
  } // ctor

} // class ProcessNotActive
