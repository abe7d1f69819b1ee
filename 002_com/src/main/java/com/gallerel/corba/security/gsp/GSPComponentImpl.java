/*
 * Represents the GSP tagged component, which carries a single is_secure flag under a fixed tag.
 * octets encodes the flag into a fresh encapsulated stream, while marshal_octets writes it into a
 * caller's stream. Both go through marshal_data, which writes the one boolean that
 * GSPComponentFactoryImpl reads back.
 */
package com.gallerel.corba.security.gsp;

import com.gallerel.corba.IT_CORBA.OutStream;
import com.gallerel.corba.IT_GSP_Component.GSPComponent;
import com.gallerel.corba.art.cdr.OutStreamImpl;

import org.omg.CORBA.LocalObject;
import org.omg.CORBA.ORB;

public class GSPComponentImpl extends LocalObject
    implements GSPComponent
{

    // ------------------------------------------------------------
    // Constructor
    //
    GSPComponentImpl(boolean is_secure, 
                                    ORB orb)
    {
        // Instances are built by the factory's create method, and no method here changes the flag
        // after construction.
        m_is_secure = is_secure;
        m_orb = orb;
    }

    // ------------------------------------------------------------
    // GSPComponent methods
    //
    public boolean is_secure()
    {
        return m_is_secure;
    }

    // ------------------------------------------------------------
    // Component methods
    //
    public int tag()
    {
        // A fixed tag that identifies this component kind in an object reference.
        return 1230266180;
    }

    public byte[] octets()
    {
        OutStreamImpl out = new OutStreamImpl(m_orb, true);
        marshal_data(out);
        return out.octets();
    }

    public void marshal_octets(OutStream o)
    {
        marshal_data(new OutStreamImpl(o));
    }

    // ------------------------------------------------------------
    // Miscellaneous methods
    //
    private void marshal_data(OutStreamImpl out)
    {
        out.write_boolean(m_is_secure);
        // Flushed so that the boolean is in the stream before octets reads the bytes out.
        out.flush();
    }

    private boolean m_is_secure;
    private ORB m_orb;

}
