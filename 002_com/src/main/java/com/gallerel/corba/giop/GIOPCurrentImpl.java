/*
 * Exposes per-thread GIOP details of the current invocation through a local CORBA object:
 * negotiated version and code sets, principals, message lengths, addresses and service contexts.
 * Most accessors get GIOPThreadContextData by passing the ORB from the per-ORB state to
 * GIOPThreadContextData.get. They raise BAD_INV_ORDER with COMPLETED_NO when that lookup yields
 * null. The local principal methods instead use a private client thread context built in the
 * constructor, and create its data on first use. The received principal setters look up that same
 * client context but throw rather than create, so within this class they succeed only after a
 * local principal method has run.
 */
package com.gallerel.corba.giop;

import java.io.UnsupportedEncodingException;

/**
 * Extends LocalObject, so the object is meant for in-process use and is not marshalled to remote
 * callers.
 */
class GIOPCurrentImpl extends org.omg.CORBA.LocalObject
    implements com.gallerel.corba.IT_GIOP.Current2
{
    protected static final String INITIAL_REFERENCE_NAME =
        "IT_GIOPCurrent";

    public String toString()
    {
        return "GIOPCurrentImpl";
    }
    
    public org.omg.GIOP.Version negotiated_version()
    {
        // The lookup is keyed by the ORB, not by the client thread context, so this sees only data
        // stored against the ORB.
        GIOPThreadContextData data = GIOPThreadContextData.get(m_per_orb_state.orb());
        
        if (data == null)
        {
            // A null lookup means no GIOP data is available for this call; every accessor here
            // that throws uses the same minor code and COMPLETED_NO.
            throw new org.omg.CORBA.BAD_INV_ORDER(1230242308, org.omg.CORBA.CompletionStatus.COMPLETED_NO);
        }
        
        return data.negotiated_version();
    }

    public int negotiated_char_codeset()
    {
        GIOPThreadContextData data = GIOPThreadContextData.get(m_per_orb_state.orb());
        
        if (data == null)
        {
            throw new org.omg.CORBA.BAD_INV_ORDER(1230242308, org.omg.CORBA.CompletionStatus.COMPLETED_NO);            
        }
        
        return data.negotiated_char_codeset();
    }

    public int negotiated_wchar_codeset()
    {
        GIOPThreadContextData data = GIOPThreadContextData.get(m_per_orb_state.orb());
        
        if (data == null)
        {
            throw new org.omg.CORBA.BAD_INV_ORDER(1230242308, org.omg.CORBA.CompletionStatus.COMPLETED_NO);            
        }
        
        return data.negotiated_wchar_codeset();    
    }
    
    /**
     * Never throws for missing data: if the client thread context has none yet, a fresh
     * GIOPThreadContextData is created first, and the call returns whatever that new instance
     * holds.
     */
    public byte[] local_principal()
    {
        GIOPThreadContextData data = GIOPThreadContextData.get(m_client_thread_context);
        
        if (null == data)
        {
            data = create_client_thread_context();
        }
        
        return data.local_principal();
    }        
    
    /**
     * Creating the data on demand lets a caller set the local principal before any getter has run.
     */
    public void local_principal(byte[] id)
    {
        GIOPThreadContextData data = GIOPThreadContextData.get(m_client_thread_context);
        
        if (null == data)
        {
            data = create_client_thread_context();
        }
        
        data.local_principal(id);
    }       
    
    public String local_principal_as_string()
    {
        GIOPThreadContextData data = GIOPThreadContextData.get(m_client_thread_context);
        
        if (null == data)
        {
            data = create_client_thread_context();
        }

        String res = null;

        try
        {
            // Decodes the stored bytes as UTF-8; every Java platform must support UTF-8, so the
            // catch branch that returns null is not expected to run.
            res = new String(data.local_principal(), "UTF-8");
        }
        catch (UnsupportedEncodingException e)
        {
            res = null;
        }
        
        return res;
    }
    
    public void local_principal_as_string(String id)
    {
        GIOPThreadContextData data = GIOPThreadContextData.get(m_client_thread_context);
        
        if (null == data)
        {
            data = create_client_thread_context();
        }
        
        // A null id makes getBytes throw NullPointerException before anything is stored.
        data.local_principal(id.getBytes());        
    }
    
    public byte[] received_principal()
    {
        GIOPThreadContextData data = GIOPThreadContextData.get(m_per_orb_state.orb());
        
        if (data == null)
        {
            throw new org.omg.CORBA.BAD_INV_ORDER(1230242308, org.omg.CORBA.CompletionStatus.COMPLETED_NO);            
        }
        
        return data.received_principal();        
    }
    
    public void received_principal(byte[] msg)
    {
        // Unlike the getter, which looks up by ORB, this looks up by the client thread context,
        // and it throws instead of creating data when none exists.
        GIOPThreadContextData data = GIOPThreadContextData.get(m_client_thread_context);
        
        if (null == data)
        {
            throw new org.omg.CORBA.BAD_INV_ORDER(1230242308, org.omg.CORBA.CompletionStatus.COMPLETED_NO);           
        }
        
        data.received_principal(msg);
    }
    
    public String received_principal_as_string()
    {
        GIOPThreadContextData data = GIOPThreadContextData.get(m_per_orb_state.orb());
        
        if (data == null)
        {
            throw new org.omg.CORBA.BAD_INV_ORDER(1230242308, org.omg.CORBA.CompletionStatus.COMPLETED_NO);           
        }
        
        byte[] principalAsBytes = data.received_principal();
        
        String res = null;
        
        try
        {
            // When no principal was received, the byte array is null and the String constructor
            // throws NullPointerException; the second catch turns that into a null result instead
            // of an exception.
            res = new String(principalAsBytes, "UTF-8");
        }
        catch (UnsupportedEncodingException e)
        {
            res = null;
        }
        catch (NullPointerException e)
        {
            res = null;
        }
        
        return res;                
    }
    
    public void received_principal_as_string(String msg)
    {
        // Same lookup and failure rule as received_principal(byte[]); a null msg throws
        // NullPointerException from getBytes after the lookup succeeds.
        GIOPThreadContextData data = GIOPThreadContextData.get(m_client_thread_context);
        
        if (null == data)
        {
            throw new org.omg.CORBA.BAD_INV_ORDER(1230242308, org.omg.CORBA.CompletionStatus.COMPLETED_NO);           
        }
        
        data.received_principal(msg.getBytes());        
    }
    
    public int received_request_length()
    {
        // Returns the value held in the ORB-keyed data unchanged; this class does no computation
        // on either length.
        GIOPThreadContextData data = GIOPThreadContextData.get(m_per_orb_state.orb());
        
        if (data == null)
        {
            throw new org.omg.CORBA.BAD_INV_ORDER(1230242308, org.omg.CORBA.CompletionStatus.COMPLETED_NO);           
        }
        
        return data.received_request_length();        
    }
    
    public int sent_reply_length()
    {
        GIOPThreadContextData data = GIOPThreadContextData.get(m_per_orb_state.orb());
        
        if (data == null)
        {
            throw new org.omg.CORBA.BAD_INV_ORDER(1230242308, org.omg.CORBA.CompletionStatus.COMPLETED_NO);           
        }
        
        return data.sent_reply_length();        
    }

    /**
     * The protocol, address and context accessors from here on all use the same ORB-keyed lookup
     * and throw on null, differing only in the field they return.
     */
    public String protocol_name()
    {
        GIOPThreadContextData data = GIOPThreadContextData.get(m_per_orb_state.orb());
        
        if (data == null)
        {
            throw new org.omg.CORBA.BAD_INV_ORDER(1230242308, org.omg.CORBA.CompletionStatus.COMPLETED_NO);           
        }

        return data.protocol_name();
    }
    
    public String local_address_literal()
    {
        GIOPThreadContextData data = GIOPThreadContextData.get(m_per_orb_state.orb());
        
        if (data == null)
        {
            throw new org.omg.CORBA.BAD_INV_ORDER(1230242308, org.omg.CORBA.CompletionStatus.COMPLETED_NO);           
        }
        
        return data.local_address_literal();
    }

    public String remote_address_literal()
    {
        GIOPThreadContextData data = GIOPThreadContextData.get(m_per_orb_state.orb());
        
        if (data == null)
        {
            throw new org.omg.CORBA.BAD_INV_ORDER(1230242308, org.omg.CORBA.CompletionStatus.COMPLETED_NO);           
        }
        
        return data.remote_address_literal();
    }

    
    public org.omg.CORBA.Object local_address()
    {
        GIOPThreadContextData data = GIOPThreadContextData.get(m_per_orb_state.orb());
        
        if (data == null)
        {
            throw new org.omg.CORBA.BAD_INV_ORDER(1230242308, org.omg.CORBA.CompletionStatus.COMPLETED_NO);           
        }
        
        return data.local_address();
    }

    
    public org.omg.CORBA.Object remote_address()
    {
        GIOPThreadContextData data = GIOPThreadContextData.get(m_per_orb_state.orb());
        
        if (data == null)
        {
            throw new org.omg.CORBA.BAD_INV_ORDER(1230242308, org.omg.CORBA.CompletionStatus.COMPLETED_NO);           
        }
        
        return data.remote_address();
    }

    
    public org.omg.IOP.ServiceContext[] request_contexts()
    {
        GIOPThreadContextData data = GIOPThreadContextData.get(m_per_orb_state.orb());
        
        if (data == null)
        {
            throw new org.omg.CORBA.BAD_INV_ORDER(1230242308, org.omg.CORBA.CompletionStatus.COMPLETED_NO);           
        }
        
        return data.request_contexts();
    }

    
    public org.omg.IOP.ServiceContext[] reply_contexts()
    {
        GIOPThreadContextData data = GIOPThreadContextData.get(m_per_orb_state.orb());
        
        if (data == null)
        {
            throw new org.omg.CORBA.BAD_INV_ORDER(1230242308, org.omg.CORBA.CompletionStatus.COMPLETED_NO);           
        }
        
        return data.reply_contexts();
    }
    
    /**
     * Writes into the ORB-keyed data, so unlike the received principal setters it needs data
     * already present for the ORB and never touches the client thread context.
     */
    public void reply_contexts(org.omg.IOP.ServiceContext[] contexts)
    {
        GIOPThreadContextData data = GIOPThreadContextData.get(m_per_orb_state.orb());
        
        if (data == null)
        {
            throw new org.omg.CORBA.BAD_INV_ORDER(1230242308, org.omg.CORBA.CompletionStatus.COMPLETED_NO);           
        }
        
        data.reply_contexts(contexts);
    }
    
    /* private/package methods */
    
    GIOPCurrentImpl(GIOPPerORBState per_orb_state)
    {
        m_per_orb_state = per_orb_state;
        // Built once per instance, so every local principal call on this object reaches the same
        // client context; the ORB comes from the per-ORB state passed in.
        m_client_thread_context = new com.gallerel.corba.art.binding.ThreadContextImpl(m_per_orb_state.orb(), false);
    }
    
    /**
     * Creates new data, attaches it by passing the client thread context to set (the same object
     * the principal methods later hand to get), and keeps it in a field.
     */
    private GIOPThreadContextData create_client_thread_context()
    {
        // Each call replaces the field, so it holds the most recently created data.
        m_giop_thread_context_data = new GIOPThreadContextData();
        m_giop_thread_context_data.set(m_client_thread_context);
        return m_giop_thread_context_data;        
    }
    
    /**
     * Supplies the ORB that most accessors use as their lookup key.
     */
    private GIOPPerORBState m_per_orb_state;
    /**
     * Private to this instance; the principal methods use it as their lookup key.
     */
    private com.gallerel.corba.IT_Binding.ThreadContext m_client_thread_context;    
    private GIOPThreadContextData m_giop_thread_context_data;
}
