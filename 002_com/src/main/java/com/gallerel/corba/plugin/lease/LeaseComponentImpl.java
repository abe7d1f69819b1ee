/*
 * Immutable value object for the lease tagged component: a server id, a naming context and a ping
 * time. octets encodes these into a fresh encapsulation buffer, and marshal_octets writes them
 * onto an existing stream. Both go through marshal_data, whose field order matches the order
 * LeaseComponentFactoryImpl reads them back in.
 */
package com.gallerel.corba.plugin.lease;

import com.gallerel.corba.IT_CORBA.OutStream;
import com.gallerel.corba.IT_Lease_Component.LeaseComponent;
import com.gallerel.corba.art.cdr.OutStreamImpl;

import org.omg.CORBA.LocalObject;
import org.omg.CORBA.ORB;

/*
 * Implementation of TAG_LEASE_COMPONENT.
 */
public class LeaseComponentImpl extends LocalObject implements LeaseComponent
{
    LeaseComponentImpl(String server_id,
                       String naming_context,
                       int ping_time,
                       ORB orb)
    {
        m_server_id = server_id;
        m_naming_context = naming_context;
        m_ping_time = ping_time;
        m_orb = orb;
    }

    // From com.gallerel.corba.IT_Lease_Component.LeaseComponent
    public String server_id() { 
        return m_server_id; 
    }
    public String naming_context() { 
        return m_naming_context; 
    }
    public int ping_time() {
        return m_ping_time; 
    }

    // Tagged component data
    public int tag() { 
        return 1230266178; 
    }
    /**
     * Each call marshals again into a new buffer, so the byte array is rebuilt rather than cached.
     */
    public byte[] octets() {
        OutStreamImpl encapsulation = new OutStreamImpl(m_orb, true);

        marshal_data(encapsulation);

        return encapsulation.octets();
    }
    public void marshal_octets(OutStream out) {
        marshal_data(new OutStreamImpl(out));
    }
    /**
     * The order server_id, naming_context, ping_time must stay the same as read_component_data, or
     * the two sides decode each other's fields wrongly.
     */
    private void marshal_data(OutStreamImpl out) {
        /*
        struct LeaseComponent
        {
            string server_id;
            string naming_context;
            unsigned long ping_time;
        };
        */
        out.write_string(m_server_id);
        out.write_string(m_naming_context);
        // ping_time is written as an unsigned long, so a negative int goes out as a large unsigned
        // value.
        out.write_ulong(m_ping_time);
        out.flush();
    }

    private ORB m_orb;
    private String m_server_id;
    private String m_naming_context;
    private int m_ping_time;
}
