/*
 * Holds TCP connection and listener settings as plain mutable fields. The constructor stores the
 * nine TCP values and passes the four IP-level values to the superclass, and each TCP value has a
 * getter and a setter. copy builds a new instance from the same values, reading the superclass
 * ones through their accessors. Neither the constructor nor any setter validates its input.
 */
package com.gallerel.corba.atli2.ip;

import com.gallerel.corba.IT_ATLI2.Settings;
import com.gallerel.corba.IT_ATLI2_IP.TCPListenerSettings;

public class TCPSettingsImpl
    extends IPSettingsImpl
    implements TCPListenerSettings
{
    public TCPSettingsImpl (
             int max_unsent_data,
             byte [] connection_rejection_message,
             int linger_on_close,
             boolean keep_alive,
             boolean no_delay,
             int backlog,
             short local_port_range_base,
             short local_port_range_size,
             short reincarnate_attempts,
             // base class settings
             int send_buffer_size,
             int receive_buffer_size,
             boolean reuse_local_address,
             byte type_of_service
    )
    {
        super (send_buffer_size,
               receive_buffer_size,
               reuse_local_address,
               type_of_service);
        m_max_unsent_data = max_unsent_data;
        // The array reference is stored as given, so later changes made through the caller's array
        // show up here too.
        m_connection_rejection_message = connection_rejection_message;
        m_linger_on_close = linger_on_close;
        m_keep_alive = keep_alive;
        m_no_delay = no_delay;
        m_backlog = backlog;
        m_local_port_range_base = local_port_range_base;
        m_local_port_range_size = local_port_range_size;
        m_reincarnate_attempts = reincarnate_attempts;
    }

    public String toString ()
    {
        // The rejection message is concatenated as an array, so the text shows its type and
        // identity hash, not its bytes.
        return ("TCPSettingsImpl[" + 
                "max_unsent_data=" + m_max_unsent_data +
                ", connection_rejection_message=" + m_connection_rejection_message +
                ", linger_on_close=" + m_linger_on_close +
                ", keep_alive=" + m_keep_alive +
                ", no_delay=" + m_no_delay +
                ", backlog=" + m_backlog +
                ", local_port_range_base=" + m_local_port_range_base +
                ", local_port_range_size=" + m_local_port_range_size +
                ", reincarnate_attempts=" + m_reincarnate_attempts +
                ", " + super.toString () +
                "]");
    }

    public Settings copy ()
    {
         // The new instance receives the same rejection-message array reference, so the copy and
         // the original share its contents; every other value is a primitive and is copied.
         return new TCPSettingsImpl (m_max_unsent_data,
                                     m_connection_rejection_message,
                                     m_linger_on_close,
                                     m_keep_alive,
                                     m_no_delay,
                                     m_backlog,
                                     m_local_port_range_base,
                                     m_local_port_range_size,
                                     m_reincarnate_attempts,
                                     send_buffer_size (),
                                     receive_buffer_size (),
                                     reuse_local_address (),
                                     type_of_service ());
    }

    //
    // TCPSettings interface
    //

    // inherits documentation from supertype
    // -----------------------------------------------------------------
    public final int max_unsent_data ()
    {
         return m_max_unsent_data;
    }
    /**
     * Setters store any value, including negative numbers or a null array, without checks.
     */
    public final void max_unsent_data (int value)
    {
         m_max_unsent_data = value;
    }


    // inherits documentation from supertype
    // -----------------------------------------------------------------
    public final byte [] connection_rejection_message ()
    {
         return m_connection_rejection_message;
    }
    public final void connection_rejection_message (byte [] value)
    {
         m_connection_rejection_message = value;
    }


    // inherits documentation from supertype
    // -----------------------------------------------------------------
    public final boolean keep_alive ()
    {
         return m_keep_alive;
    }
    public final void keep_alive (boolean value)
    {
         m_keep_alive = value;
    }


    // inherits documentation from supertype
    // -----------------------------------------------------------------
    public final boolean no_delay ()
    {
         return m_no_delay;
    }
    public final void no_delay (boolean value)
    {
         m_no_delay = value;
    }


    // inherits documentation from supertype
    // -----------------------------------------------------------------
    public final int linger_on_close ()
    {
         return m_linger_on_close;
    }
    public final void linger_on_close (int value)
    {
         m_linger_on_close = value;
    }


    // inherits documentation from supertype
    // -----------------------------------------------------------------
    public final int backlog ()
    {
         return m_backlog;
    }
    public final void backlog (int value)
    {
         m_backlog = value;
    }


    //
    // TCPListenerSettings interface
    //

    // inherits documentation from supertype
    // -----------------------------------------------------------------
    public final short local_port_range_base ()
    {
         // Held as a signed short, so only values from -32768 to 32767 fit; the same holds for the
         // range size and reincarnate attempts.
         return m_local_port_range_base;
    }
    public final void local_port_range_base (short value)
    {
         m_local_port_range_base = value;
    }


    // inherits documentation from supertype
    // -----------------------------------------------------------------
    public final short local_port_range_size ()
    {
         return m_local_port_range_size;
    }
    public final void local_port_range_size (short value)
    {
         m_local_port_range_size = value;
    }


    // inherits documentation from supertype
    // -----------------------------------------------------------------
    public final short reincarnate_attempts ()
    {
         return m_reincarnate_attempts;
    }
    public final void reincarnate_attempts (short value)
    {
         m_reincarnate_attempts = value;
    }

    // attributes
    private int         m_max_unsent_data;
    /**
     * Array brackets after the name declare the same byte array type as in the constructor
     * parameter.
     */
    private byte        m_connection_rejection_message [];
    private int         m_linger_on_close;
    private boolean     m_keep_alive;
    private boolean     m_no_delay;
    private int         m_backlog;
    private short       m_local_port_range_base;
    private short       m_local_port_range_size;
    private short       m_reincarnate_attempts;
}
