package com.gallerel.corba.IT_POAIMRAdmin;

/**
   * Indicates that the POA is already registered.
   */

public final class POAAlreadyRegistered extends org.omg.CORBA.UserException
{
  /**
   * Fully qualified name of the POA that was already registered.
   */
  public String[] name = null;

  /**
   * The repository id is always passed as the exception message, with any reason text appended
   * after a space.
   */
  public POAAlreadyRegistered()
  {
    super(POAAlreadyRegisteredHelper.id());
  } // ctor

  public POAAlreadyRegistered(String[] _ob_id_name)
  {
    super(POAAlreadyRegisteredHelper.id());
    name = _ob_id_name;
  } // ctor

  public POAAlreadyRegistered(String $reason, String[] _ob_id_name)
  {
    super(POAAlreadyRegisteredHelper.id() + " " + $reason);
    name = _ob_id_name;
  } // ctor

} // class POAAlreadyRegistered
