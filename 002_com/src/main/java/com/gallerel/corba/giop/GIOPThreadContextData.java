/*
 * Holds per-thread GIOP request state (negotiated version, char and wchar code sets, principals,
 * server request data and the request and reply message interceptors) and attaches it to a
 * ThreadContext through one static ThreadContextData slot. The full constructor is used while a
 * request is served. Most accessors return their value only while server request data is present,
 * and otherwise return null or 0. The protocol and address accessors forward to the reply
 * interceptor, and the two length accessors work only for stream-based request data. set stores
 * this instance for a thread context, and the static get methods read it back by thread context or
 * by ORB.
 */
package com.gallerel.corba.giop;

import com.gallerel.corba.IT_Binding.ServerRequestData;
import com.gallerel.corba.IT_Binding.ThreadContext;
import com.gallerel.corba.IT_GIOP_Binding.InMessageInterceptor;
import com.gallerel.corba.IT_GIOP_Binding.OutMessageInterceptor;
import com.gallerel.corba.IT_StreamBinding.ServerStreamRequestData;
import com.gallerel.corba.art.binding.ThreadContextData;
import com.gallerel.corba.art.cdr.InStreamImpl;
import com.gallerel.corba.art.cdr.OutStreamImpl;

import org.omg.CORBA.BAD_INV_ORDER;
import org.omg.CORBA.CompletionStatus;
import org.omg.CORBA.ORB;
import org.omg.GIOP.Version;
import org.omg.IOP.ServiceContext;

public class GIOPThreadContextData
{
    private Version                           m_negotiated_version;
    private int                               m_negotiated_char_codeset;
    private int                               m_negotiated_wchar_codeset;
    private byte[]                            m_local_principal;
    private byte[]                            m_received_principal;
    private ServerRequestData                 m_server_request_data;
    private InMessageInterceptor              m_request_interceptor;
    private OutMessageInterceptor             m_reply_interceptor;
    /**
     * Shared by every instance and used as the key for set and both get methods, so each lookup
     * returns whatever GIOPThreadContextData was stored through it.
     */
    private static final ThreadContextData    THREAD_CONTEXT_DATA =
        new ThreadContextData();

    // Constructors
    //
    public
    GIOPThreadContextData(final Version version,
                          final int char_codeset,
                          final int wchar_codeset,
                          final ServerRequestData request_data,
                          final InMessageInterceptor request_interceptor,
                          final OutMessageInterceptor reply_interceptor)
    {
        m_negotiated_version = version;
        m_negotiated_char_codeset = char_codeset;
        m_negotiated_wchar_codeset = wchar_codeset;

        m_server_request_data = request_data;
        // The received principal is seeded from the request data only when there is some;
        // otherwise it stays null, and received_principal() would return null in that case anyway.
        if (m_server_request_data != null)
            m_received_principal = m_server_request_data.requesting_principal();

        m_request_interceptor = request_interceptor;
        m_reply_interceptor = reply_interceptor;
    }

    public
    GIOPThreadContextData()
    {
        // With no request data, every guarded accessor below returns null or 0, and
        // received_principal(byte[]) ignores its argument; only the local principal can still be
        // stored and read.
        m_server_request_data = null;
    }

    // Methods
    //
    public Version
    negotiated_version()
    {
        // The negotiated values are reported only while a request is being served, so fields set
        // by the constructor stay hidden when request_data was null.
        if(null != m_server_request_data)
            return m_negotiated_version;
        return null;
    }

    public int
    negotiated_char_codeset()
    {
        if(null != m_server_request_data)
            return m_negotiated_char_codeset;
        return 0;
    }

    public int
    negotiated_wchar_codeset()
    {
        if(null != m_server_request_data)
            return m_negotiated_wchar_codeset;
        return 0;
    }

    public byte[]
    local_principal()
    {
        return m_local_principal;
    }

    public void
    local_principal(byte[] local_principal)
    {
        // Unlike the received principal, the local principal is stored and returned whether or not
        // request data is present.
        m_local_principal = local_principal;
    }

    public byte[]
    received_principal()
    {
        if(null != m_server_request_data)
            return m_received_principal;
        return null;
    }

    public void
    received_principal(byte[] received_principal)
    {
        // Silently dropped when there is no server request data, so received_principal() stays
        // null in that case.
        if(null != m_server_request_data)
            m_received_principal = received_principal;
    }

    public int
    received_request_length()
        throws BAD_INV_ORDER
    {
        // Only stream-based request data carries the raw request stream, whose size comes from the
        // CDR input implementation; any other kind, including null, raises BAD_INV_ORDER with
        // nothing completed.
        if(m_server_request_data instanceof ServerStreamRequestData)
            return ((InStreamImpl)(((ServerStreamRequestData)m_server_request_data).request_stream())).size();
        else
            throw new BAD_INV_ORDER(1230242311, CompletionStatus.COMPLETED_NO);
    }

    public int
    sent_reply_length()
        throws BAD_INV_ORDER
    {
        // Same rule as the request length, but the length is taken from the CDR output stream
        // holding the reply written so far.
        if(m_server_request_data instanceof ServerStreamRequestData)
            return ((OutStreamImpl)(((ServerStreamRequestData)m_server_request_data).reply_stream())).length();
        else
            throw new BAD_INV_ORDER(1230242310, CompletionStatus.COMPLETED_NO);
    }

    public String
    protocol_name()
    {
        // Protocol and address queries all go to the reply interceptor, so they need an instance
        // built with the full constructor and a non-null reply interceptor.
        return m_reply_interceptor.protocol_name();
    }

    public String
    local_address_literal()
    {
        return m_reply_interceptor.local_address_literal();
    }

    public String
    remote_address_literal()
    {
        return m_reply_interceptor.remote_address_literal();
    }

    public org.omg.CORBA.Object
    local_address()
    {
        return m_reply_interceptor.local_address();
    }

    public org.omg.CORBA.Object
    remote_address()
    {
        return m_reply_interceptor.remote_address();
    }

    public InMessageInterceptor
    request_interceptor()
    {
        return m_request_interceptor;
    }

    public OutMessageInterceptor
    reply_interceptor()
    {
        return m_reply_interceptor;
    }

    public ServiceContext[]
    request_contexts()
    {
        if(null != m_server_request_data)
            return m_server_request_data.request_contexts();
        return null;
    }

    public ServiceContext[]
    reply_contexts()
    {
        if(null != m_server_request_data)
            return m_server_request_data.reply_contexts();
        return null;
    }

    /**
     * Package-private write-through that stores the reply contexts on the request data itself; it
     * is a no-op when there is none.
     */
    void
    reply_contexts(final ServiceContext[] reply_contexts)
    {
        if(null != m_server_request_data)
            m_server_request_data.reply_contexts(reply_contexts);
    }

    public void
    set(final ThreadContext thread_context)
    {
        // Registers this instance for the thread context; get(ThreadContext) or get(ORB) later
        // return it cast back to this type.
        THREAD_CONTEXT_DATA.set(thread_context, this);
    }

    public static GIOPThreadContextData
    get(final ThreadContext thread_context)
    {
        return (GIOPThreadContextData)THREAD_CONTEXT_DATA.get(thread_context);
    }

    public static GIOPThreadContextData
    get(final ORB orb)
    {
        return (GIOPThreadContextData)THREAD_CONTEXT_DATA.get(orb);
    }
}
