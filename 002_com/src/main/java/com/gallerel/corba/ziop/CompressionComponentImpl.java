package com.gallerel.corba.ziop;

import com.gallerel.corba.IT_CORBA.OutStream;
import com.gallerel.corba.IT_ZIOP.CompressionComponent;
import com.gallerel.corba.art.cdr.OutStreamImpl;

import org.omg.CORBA.LocalObject;
import org.omg.CORBA.ORB;

/**
 * Implementation of the IONA ZIOP CompressionComponent as a LocalObject.
 */
public class CompressionComponentImpl
  extends LocalObject
  implements CompressionComponent
{

    /**
     * Constructor. Create a new compression component.
     *
     * @param compressor_id The algorithm to use to compress data.
     * @param orb The ORB to use to create the data.
     * @param state ZIOP per-ORB state.
     */
    public CompressionComponentImpl(int compressor_id, ORB orb, ZIOPPerORBState state)
    {
        m_compressor_id = compressor_id;
        m_orb           = orb;
        m_per_orb_state = state;
    }

    /**
     * To-string method.
     */
    public String toString() {
        return "CompressionComponentImpl[compression_id=" + m_compressor_id + "]";
    }

    /**
     * Get the compressor id.
     *
     * @return the compressor id.
     */
    public int compressor_id()
    {
        return m_compressor_id;
    }

    //-------------------------------------------------------------------
    // Component methods
    //-------------------------------------------------------------------
    /**
     * Get the component tag.
     *
     * @return the component tag id
     */
    public int tag()
    {
        // Fixed tag identifying this component in an IOR. It must match what the demarshalling
        // side registers.
        return 1230266182;
    } 

    public byte[] octets()
    {
        // A fresh stream is created for each call, so the encoding is rebuilt every time.
        OutStreamImpl out = new OutStreamImpl(m_orb, true);
        marshal_component_data(out);
        return out.octets();
    }

    public void
    marshal_octets(OutStream os)
    {
        marshal_component_data(new OutStreamImpl(os));
    }

    /**
     * Marshal out the component to the supplied output stream.
     *
     * @param out Output stream to write to.
     */
    private final void
    marshal_component_data(OutStreamImpl out)
    {
        m_per_orb_state.log_message(210,
                                    (short) 1,
                                    ZIOPEventMessages.IOR_MARSHAL_COMPRESSOR_ID_MSG,
                                    m_compressor_id);

        // The payload is just the compressor id as a CDR long, mirroring read_component_data.
        out.write_long(m_compressor_id);
        out.flush();
    }

    //-------------------------------------------------------------------
    // Attributes
    //-------------------------------------------------------------------
    private int m_compressor_id;
    private ORB m_orb;
    private ZIOPPerORBState m_per_orb_state;
}
