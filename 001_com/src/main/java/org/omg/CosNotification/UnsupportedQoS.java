/*
 * User exception holding PropertyError entries in qos_err; its message is the UnsupportedQoSHelper
 * repository id, plus the reason after a space when one is given.
 */
package org.omg.CosNotification;

public final class UnsupportedQoS
  extends org.omg.CORBA.UserException
{
  public PropertyError[] qos_err;

  /**
   * qos_err is left null here.
   */
  public UnsupportedQoS()
  {
    super(UnsupportedQoSHelper.id());
  }

  public UnsupportedQoS(PropertyError[] _qos_err)
  {
    super(UnsupportedQoSHelper.id());
    qos_err = _qos_err;
  }

  public UnsupportedQoS(String _reason,
                           PropertyError[] _qos_err)
  {
    super(UnsupportedQoSHelper.id() + " " + _reason);
    qos_err = _qos_err;
  }
}
