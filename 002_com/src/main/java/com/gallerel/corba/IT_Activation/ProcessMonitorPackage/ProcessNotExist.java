/*
 * Defines a CORBA user exception whose message is its repository ID, with an optional
 * space-separated reason.
 */
package com.gallerel.corba.IT_Activation.ProcessMonitorPackage;

public final class ProcessNotExist extends org.omg.CORBA.UserException
{

  public ProcessNotExist ()
  {
    super(ProcessNotExistHelper.id());
  } // ctor


  public ProcessNotExist (String $reason)
  {
    super(ProcessNotExistHelper.id() + " " + $reason);
  } // ctor

} // class ProcessNotExist
