/*
 * Mutable holder for the four socket settings common to IP settings: buffer sizes, address reuse
 * and type of service, each with a getter and a same-named setter overload. The pool's validate_*
 * and apply_* methods read these and treat -1 in a size or type_of_service as leaving the socket
 * default.
 */
package com.gallerel.corba.atli2.ip;

import com.gallerel.corba.IT_ATLI2.Settings;
import com.gallerel.corba.IT_ATLI2_IP.IPSettings;

import org.omg.CORBA.LocalObject;

public abstract class IPSettingsImpl extends LocalObject implements IPSettings
{
  private int     m_send_buffer_size;
  private int     m_receive_buffer_size;
  /**
   * A byte, so values run from -128 to 127, with -1 serving as the not-set marker.
   */
  private byte    m_type_of_service;
  private boolean m_reuse_local_address;

  public IPSettingsImpl(int send_buffer_size, int receive_buffer_size, boolean reuse_local_address, byte type_of_service)
  {
    m_send_buffer_size = send_buffer_size;
    m_receive_buffer_size = receive_buffer_size;
    m_reuse_local_address = reuse_local_address;
    m_type_of_service = type_of_service;
  }

  public String toString()
  {
    // This text appears in the pool's BAD_PARAM messages when settings are refused.
    return "IPSettingsImpl[send_buffer_size=" + m_send_buffer_size +
              ", receive_buffer_size=" + m_receive_buffer_size +
              ", reuse_local_address=" + m_reuse_local_address +
              ", type_of_service=" + m_type_of_service + "]";
  }

  public Settings copy()
  {
    return null;
  }

  public final int send_buffer_size()
  {
    return m_send_buffer_size;
  }

  public final void send_buffer_size(int send_buffer_size)
  {
    m_send_buffer_size = send_buffer_size;
  }

  public final int receive_buffer_size()
  {
    return m_receive_buffer_size;
  }

  public final void receive_buffer_size(int receive_buffer_size)
  {
    m_receive_buffer_size = receive_buffer_size;
  }

  public final boolean reuse_local_address()
  {
    return m_reuse_local_address;
  }

  public final void reuse_local_address(boolean reuse_local_address)
  {
    m_reuse_local_address = reuse_local_address;
  }

  public final byte type_of_service()
  {
    return m_type_of_service;
  }

  public final void type_of_service(byte type_of_service)
  {
    m_type_of_service = type_of_service;
  }
}
