/*
 * Queue work item for one received GIOP message. The constructor wraps the incoming buffer and
 * parsed header in a GIOPInStream tied to the in-interceptor's code set negotiator and the next
 * out-interceptor. execute later hands that stream to the per-ORB request or locate-request
 * processor, chosen by message type and then by the stream's minor version. Other message types
 * are ignored, every execute call returns CONTINUE_WORKING, and destroy does nothing.
 */
package com.gallerel.corba.giop;

import com.gallerel.corba.IT_Buffer.Buffer;
import com.gallerel.corba.IT_GIOP_Binding.OutMessageInterceptor;
import com.gallerel.corba.IT_WorkQueue.WorkItem;
import com.gallerel.corba.IT_WorkQueue.WorkItemStatus;

import org.omg.CORBA.LocalObject;
import org.omg.GIOP.MsgType_1_1;
import org.omg.TimeBase.UtcT;

class GIOPWorkItemImpl
    extends LocalObject
    implements WorkItem
{
    private GIOPPerORBState               m_orb_state;
    private GIOPInMessageInterceptorImpl  m_giop_in_interceptor;
    private OutMessageInterceptor         m_next_out_interceptor;
    private MsgType_1_1                   m_message_type;
    private int                           m_giop_version;
    private int                           m_association_id;
    private GIOPInStream                  m_instream;

    // Constructors
    GIOPWorkItemImpl(final GIOPPerORBState orb_state,
                     final GIOPInMessageInterceptorImpl in_interceptor,
                     final OutMessageInterceptor out_interceptor,
                     final Buffer buffer,
                     final GIOPHelper.MessageHeader header,
                     final int association_id,
                     final UtcT request_end_time)
    {
        m_orb_state = orb_state;
        m_giop_in_interceptor = in_interceptor;
        m_next_out_interceptor = out_interceptor;
        m_message_type = header.message_type;
        m_giop_version = header.version;
        m_association_id = association_id;

        // Built in the constructor so the stream exists before the item runs; instream() gives
        // access to it before execution, which is how its state can change before execute checks
        // it.
        m_instream = new GIOPInStream(m_orb_state,
                                      buffer,
                                      header,
                                      m_giop_in_interceptor.codeset_negotiator(),
                                      m_next_out_interceptor,
                                      association_id,
                                      request_end_time);
    }

    // WorkItem methods
    public String
    toString()
    {
        return "GIOPWorkItemImpl [association_id=" + m_association_id +
            ",giop_in_interceptor=" + m_giop_in_interceptor + "]";
    }

    GIOPInStream
    instream()
    {
        return m_instream;
    }

    public WorkItemStatus
    execute()
    {
        // A cancelled stream needs no further processing.
        if(m_instream.change_state((byte) 1) == 2)
            return WorkItemStatus.CONTINUE_WORKING;

        // Only Request and LocateRequest are dispatched; any other message type falls through with
        // nothing done.
        switch (m_message_type.value())
        {
        case MsgType_1_1._Request:
            // The processor table is indexed by the stream's minor version, so it must hold an
            // entry for each minor version that can arrive; minor version 1, for example, picks
            // element 1.
            m_orb_state.request_processors()[m_instream.minor_version()].
                process_request(
                                m_instream,
                                m_giop_in_interceptor,
                                m_next_out_interceptor,
                                m_giop_version);
            break;

        case MsgType_1_1._LocateRequest:
            m_orb_state.locate_request_processors()[m_instream.minor_version()].
                process_request(
                                m_instream,
                                m_giop_in_interceptor,
                                m_next_out_interceptor,
                                m_giop_version);
            break;
        }
        // Returned whether or not the message was dispatched, including for cancelled streams and
        // unhandled types.
        return WorkItemStatus.CONTINUE_WORKING;
    }

    public void
    destroy()
    {
    }
}
