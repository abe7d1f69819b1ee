package com.gallerel.corba.IT_ATLI2_IP;

/**
* This interface defines further policies related to instances of
* <CODE>TCPListener</CODE> objects. 
**/
public interface TCPListenerSettings2 extends TCPListenerSettings
{
  //////////////////////////////////////////////////////////////////////////
  //////////////////////////////////////////////////////////////////////////
  //////////////////////////////////////////////////////////////////////////

  /**
  * Delay between reincarnation attempts, in milliseconds.
  **/
  public long reincarnation_retry_delay();
  /**
   * Milliseconds to wait before a reincarnation attempt, used together with the backoff ratio
   * below.
   */
  public void reincarnation_retry_delay(long millisecs);
 
  //////////////////////////////////////////////////////////////////////////

  /**
  * A value integrated into the reincarnation delay calculation which changes
  * the delay time between successive reincarnate attempts. 
  **/
  public float reincarnation_retry_backoff_ratio();
  /**
   * Changes the delay between successive reincarnation attempts; how it combines with the base
   * delay is decided by the listener.
   */
  public void reincarnation_retry_backoff_ratio(float ratio);
  
  //////////////////////////////////////////////////////////////////////////
}
