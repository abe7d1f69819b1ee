/*
 * Decides whether a message needs an extra alignment service context, and supplies one shared
 * ServiceContext that is built lazily from a fixed id and data.
 */
package com.gallerel.corba.giop;

class GIOPDummyAlignmentServiceContext
{

    static final boolean is_required (int msg_size, int header_size)
    {
        boolean is_required = false;

        // True when the bytes after the header make an odd number of whole 4-byte units; e.g.
        // 24-12=12 gives 3, which is odd, so true, and 28-12=16 gives 4, so false.
        if ((((msg_size - header_size) / 4)%2) != 0)
        {
            is_required = true;
        }

        return is_required;
    }

    static final org.omg.IOP.ServiceContext instance()
    {
        if (m_instance == null)
        {
            m_instance =
                new org.omg.IOP.ServiceContext(
                    m_context_id,
                    m_context_data);
        }

        return m_instance;
    }

    private GIOPDummyAlignmentServiceContext(){}

    private static org.omg.IOP.ServiceContext m_instance = null;
    private static final int m_context_id = 0x49545f45;
    private static final byte[] m_context_data =
    {
        0x49, 0x4f, 0x4e, 0x41
    };
}
