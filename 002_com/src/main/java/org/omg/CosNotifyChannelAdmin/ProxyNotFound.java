/*
 * User exception without data fields; its message is the repository id, followed by a space and
 * the reason when one is given.
 */
package org.omg.CosNotifyChannelAdmin;

public final class ProxyNotFound extends org.omg.CORBA.UserException
{

  public ProxyNotFound ()
  {
    super(ProxyNotFoundHelper.id());
  } // ctor


  public ProxyNotFound (String _reason)
  {
    super(ProxyNotFoundHelper.id() + " " + _reason);
  } // ctor

} // class ProxyNotFound
