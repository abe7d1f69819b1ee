/*
 * Holds UDP settings as mutable fields: the constructor stores the three UDP values and passes the
 * four IP-level ones to the superclass. Accessors read and write them without checks, and copy
 * rebuilds an equal instance, taking the superclass values through their accessors.
 */
package com.gallerel.corba.atli2.ip;

import com.gallerel.corba.IT_ATLI2.Settings;
import com.gallerel.corba.IT_ATLI2_IP.UDPSettings;

public class UDPSettingsImpl
    extends IPSettingsImpl
    implements UDPSettings
{
    public UDPSettingsImpl (int max_unsent_data,
                            short packet_size,
                            short minimum_valid_packet_size,
                            // base class settings
                            int send_buffer_size,
                            int receive_buffer_size,
                            boolean reuse_local_address,
                            byte type_of_service)
    {
        super (send_buffer_size,
               receive_buffer_size,
               reuse_local_address,
               type_of_service);
        m_max_unsent_data = max_unsent_data;
        m_packet_size = packet_size;
        // The minimum valid packet size is kept in m_min_rx_size, which toString, copy and both
        // accessors use.
        m_min_rx_size = minimum_valid_packet_size;
    }
    
    public String toString ()
    {
        return ("UDPSettingsImpl[" +
                "max_unsent_data=" + m_max_unsent_data +
                ", packet_size=" + m_packet_size +             
                ", minimum_valid_packet_size=" + m_min_rx_size +
                ", " + super.toString () +
                "]");
    }

    public Settings copy ()
    {
         // All values passed are primitives, so the copy shares no state with the original through
         // them.
         return new UDPSettingsImpl (m_max_unsent_data,
                                     m_packet_size,
                                     m_min_rx_size,
                                     send_buffer_size (),
                                     receive_buffer_size (),
                                     reuse_local_address (),
                                     type_of_service ());
    }

    //
    // UDPSettings interface
    //

    // inherits documentation from supertype
    // ------------------------------------------------------------------
    public final int max_unsent_data ()
    {
        return m_max_unsent_data;
    }
    public final void max_unsent_data (int value)
    {
        m_max_unsent_data = value;
    }


    // inherits documentation from supertype
    // ------------------------------------------------------------------
    public final short packet_size ()
    {
        // Both packet sizes are signed shorts, so only values from -32768 to 32767 fit, and the
        // setters accept any of them.
        return m_packet_size;
    }
    public final void packet_size (short value)
    {
        m_packet_size = value;
    }


    // inherits documentation from supertype
    // ------------------------------------------------------------------
    public final short minimum_valid_packet_size ()
    {
        return m_min_rx_size;
    }
    public final void minimum_valid_packet_size (short value)
    {
        m_min_rx_size = value;
    }


    // attributes
    private int m_max_unsent_data;
    private short m_packet_size;
    private short m_min_rx_size;
}
