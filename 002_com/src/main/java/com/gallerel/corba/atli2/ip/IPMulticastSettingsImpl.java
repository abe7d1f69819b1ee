/*
 * Holds the UDP transport settings plus a multicast loopback flag, handing the seven inherited
 * values to UDPSettingsImpl and storing only the flag here; copy rebuilds an equal instance from
 * the inherited accessors and the flag.
 */
package com.gallerel.corba.atli2.ip;

import com.gallerel.corba.IT_ATLI2.Settings;
import com.gallerel.corba.IT_ATLI2_IP.IPMulticastSettings;

public class IPMulticastSettingsImpl extends UDPSettingsImpl implements IPMulticastSettings
{
    /**
     * Set only by the constructor and the setter below; copy and toString read it directly.
     */
    private boolean m_loopback_mode;

    public IPMulticastSettingsImpl(
                                  int     max_unsent_data,
                                  short   packet_size,
                                  short   mininum_valid_packet_size,
                                  int     send_buffer_size,
                                  int     receive_buffer_size,
                                  boolean reuse_local_address,
                                  byte    type_of_service,
                                  boolean loopback_mode)
    {
        super(      max_unsent_data,
                    packet_size,
                    mininum_valid_packet_size,
                    send_buffer_size,
                    receive_buffer_size,
                    reuse_local_address,
                    type_of_service );

        m_loopback_mode = loopback_mode;
    }

    public String toString()
    {
      // Wraps the superclass text, so a true flag yields
      // IPMulticastSettingsImpl[loopback_mode=true, ...] followed by the inherited settings.
      return "IPMulticastSettingsImpl[loopback_mode=" + m_loopback_mode + ", " +
             super.toString() + "]";
    }


    /**
     * Reads the inherited values through their accessors and builds a new object, so later changes
     * to the copy's flag leave this instance unchanged.
     */
    public Settings copy()
    {
        return new IPMulticastSettingsImpl(
                                max_unsent_data(),
                                packet_size(),
                                minimum_valid_packet_size(),
                                send_buffer_size(),
                                receive_buffer_size(),
                                reuse_local_address(),
                                type_of_service(),
                                m_loopback_mode );
    }

    public final boolean loopback_mode() { return m_loopback_mode; }
    /**
     * Overload that sets the flag; it affects this instance only, not copies already made.
     */
    public final void loopback_mode(boolean loopback_mode) { m_loopback_mode = loopback_mode; }
}
