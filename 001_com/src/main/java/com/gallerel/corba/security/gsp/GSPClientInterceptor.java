/*
 * Client-side interceptor in a chain that attaches a GSP service context to each outgoing request
 * and reads a token back from the replies. The first invocation sends the username and password
 * from the per-ORB state. After an invocation completes, later requests send the username with the
 * token from the last reply, and fall back to the password when that reply had none.
 * m_initial_invocation and m_token are shared by every request through one instance. On the stream
 * path, stream_pre_invoke must add the context before stream_invoke forwards the request and reads
 * the reply; invoke does both steps itself.
 */
package com.gallerel.corba.security.gsp;

import com.gallerel.corba.IT_Binding.ClientRequest;
import com.gallerel.corba.IT_CORBA.OutStream;
import com.gallerel.corba.IT_StreamBinding.ClientStreamRequest;
import com.gallerel.corba.IT_StreamBinding.ClientStreamRequestInterceptor;

import org.omg.CORBA.LocalObject;

public class GSPClientInterceptor
    extends LocalObject
    implements ClientStreamRequestInterceptor 
{
    //
    // Public Methods
    //_______________________________________________________________________
    
    public GSPClientInterceptor (
        ClientStreamRequestInterceptor next_interceptor, 
        GSPPerORBState orb_state
        )
    {       
        m_orb_state =  orb_state;
        m_next_interceptor = next_interceptor; 
    }
    
    private void add_security_details (ClientRequest request)
    {            
        //
        // OK, write the actual security details into the message. 
        //
        com.gallerel.corba.art.cdr.OutStreamImpl encaps_stream 
            = new com.gallerel.corba.art.cdr.OutStreamImpl(m_orb_state.orb(), true);
                
        // Both branches write four strings in the same order, username, password, token and SAML
        // string; only which of password and token is filled changes.
        if (m_initial_invocation)
        {            
            encaps_stream.write_string(getGSPUserName()); 
            encaps_stream.write_string(getGSPPassWord()); 
            write_empty_token(encaps_stream);
            encaps_stream.write_string(""); // write empty SAML token string.
            // Marshall GSPUserName,password for iS2 into service context.            
        }                        
        else // later invocations send the token from the last reply, if any
        {
           encaps_stream.write_string(getGSPUserName());
           // m_token is null after a reply with no GSP context, so the password is sent again; an
           // empty token string still counts as a token and takes the else branch.
           if(m_token == null)
           {
                encaps_stream.write_string(getGSPPassWord());
                write_empty_token(encaps_stream);
           }
           else
           {
                encaps_stream.write_string(""); // Write empty password for iS2.
                write_token(encaps_stream);
           } 
           encaps_stream.write_string(""); // write empty SAMLString.
        }
        
        // ok so now sling it into the service context as this fella likes that sort of thing
    
        org.omg.IOP.ServiceContext service_list[] =
                request.request_contexts();

        org.omg.IOP.ServiceContext sc_list[] = null;
        int list_len = 0;

        // Existing contexts are copied into an array one longer and the GSP entry goes last; with
        // two existing contexts it lands at index 2, with none at index 0.
        if (null == service_list)
        {
            sc_list = new org.omg.IOP.ServiceContext [1];
        }
        else
        {
            // Some service contexts - increment the list by one
            list_len = service_list.length;

            sc_list = new org.omg.IOP.ServiceContext [list_len + 1];
                java.lang.System.arraycopy(service_list,
                                                0,
                                                sc_list,
                                                0,
                                                list_len);
        }
        // Length of sc list is already correctly set.
        // add context data
    
        sc_list[list_len] = new org.omg.IOP.ServiceContext (
            (int)0x49545F45, 
            encaps_stream.octets ());
        // The request takes the new array, so contexts added earlier stay alongside the GSP one.
        request.request_contexts (sc_list);
    }

    public boolean collocated()
    {
        return m_next_interceptor.collocated ();
    }
    
    private String getGSPPassWord ()
    {
        String password = m_orb_state.get_password();
        // An unset password is marshalled as an empty string rather than null; getGSPUserName does
        // the same for the username.
        if (password == null)
            password = "";
        return password;
    }   
    
    private String getGSPUserName ()
    {
        String username = m_orb_state.get_username();
        if (username == null)
            username = "";
        return username;
    }  

    public void invoke(com.gallerel.corba.IT_Binding.ClientRequest request) 
            throws  com.gallerel.corba.IT_Binding.Rebind, 
                    com.gallerel.corba.IT_Binding.LocationForward,
                    com.gallerel.corba.IT_Binding.Retry  
    {
        try 
        {
            org.omg.IOP.ServiceContext context[] = request.request_contexts();
            // The context is added before forwarding, so the next interceptor sends it with this
            // request.
            add_security_details (request); 
            context = request.request_contexts (); 
            m_next_interceptor.invoke (request);
            // These updates run only after the next interceptor returns; if it throws, neither the
            // flag nor the token changes.
            m_initial_invocation = false;
            // Replaces m_token with the reply's token, or with null when the reply carries none.
            m_token = read_token_from_reply (
                request.reply_contexts());
        }
        catch (com.gallerel.corba.IT_Binding.LocationForward lf)
        {
            throw lf;
        }
        catch (com.gallerel.corba.IT_Binding.Rebind rb)
        {
            throw rb;
        }
        catch (com.gallerel.corba.IT_Binding.Retry rt)
        {
            throw rt;  
        }    
        catch (Exception e)
        {
            // Checked exceptions other than the three binding ones are swallowed, so invoke then
            // returns normally without updating state.
            if (e instanceof RuntimeException)
                throw (RuntimeException) e;
        }
    }

    public String name()
    {
        return m_name;
    }
    
    public com.gallerel.corba.IT_Binding.ClientInterceptor next_interceptor()
    {
        return m_next_interceptor;
    }    
    
    private String read_token_from_reply (org.omg.IOP.ServiceContext[] reply_contexts)
    {
        String gsp_token = null;
                               
        //
        // If there are any service contexts, trawl through them looking for
        // the GSP context
        //
        
        if (null != reply_contexts)
        {
            int num_contexts = reply_contexts.length;
            boolean found_the_token = false;
            // If several reply contexts carry the GSP id, the last one read wins.
            for (int context_counter = 0;
                 context_counter < num_contexts;
                 context_counter++)
            {
                  org.omg.IOP.ServiceContext service_context 
                        = reply_contexts[context_counter]; 

            // If this is the GSP context, read the token from it
                
                if (service_context.context_id == (int)0x49545F45)
                {
                  byte [] data = service_context.context_data;
                    com.gallerel.corba.art.cdr.InStreamImpl encaps_str = 
                        new com.gallerel.corba.art.cdr.InStreamImpl (
                            m_orb_state.orb(), data);
                  // Only the first string in the encapsulation is read, and it is taken as the
                  // token.
                  gsp_token = encaps_str.read_string(); 
                  m_token = gsp_token;
                  found_the_token = true;
                }
            }
            // Null when no context matched; the caller assigns this result to m_token, which
            // replaces the value set inside the loop.
            return gsp_token;
        }
        return gsp_token;
    }
    
    public ClientStreamRequest stream_invoke(com.gallerel.corba.IT_CORBA.OutStream request)
        throws  com.gallerel.corba.IT_Binding.Rebind,
                com.gallerel.corba.IT_Binding.LocationForward,
                com.gallerel.corba.IT_Binding.Retry
    {        
        ClientStreamRequest reply = null;
        try 
        {
            // Forwards without adding a context, because stream_pre_invoke has already written it
            // into this request.
            reply = m_next_interceptor.stream_invoke(request);
            m_initial_invocation = false;
            m_token = read_token_from_reply (
                reply.reply_contexts());
            return reply;
        }
        catch (com.gallerel.corba.IT_Binding.LocationForward lf)
        {
            throw lf;
        }
        catch (com.gallerel.corba.IT_Binding.Rebind rb)
        {
            throw rb;
        }
        catch (com.gallerel.corba.IT_Binding.Retry rt)
        {
            throw rt;  
        }
        catch (Exception e)
        {
            // Runtime failures are rethrown; any other swallowed failure returns null.
            if (e instanceof RuntimeException)
                throw (RuntimeException) e;
            return null;
        }
    }

    public OutStream stream_pre_invoke (ClientStreamRequest request)
    {   
        // The context must be in the request before the next interceptor builds the output stream.
        add_security_details (request); 
        OutStream result = m_next_interceptor.stream_pre_invoke (request); 
        return result;
    }    
    
    private void write_empty_token(com.gallerel.corba.art.cdr.OutStreamImpl encaps_stream) 
    {
        String empty_octet_str = new String("");
        encaps_stream.write_string(empty_octet_str);
    }
    
    private void write_token
    (
        com.gallerel.corba.art.cdr.OutStreamImpl encaps_stream
    )
    {
        // Reached only from the else branch of add_security_details, where m_token is known to be
        // non-null.
        String token = new String(m_token);
        encaps_stream.write_string(token);
    }
    
    //
    // Private Elements
    //_______________________________________________________________________
    private String m_token = new String(""); 
        
    // Interceptor members
    private ClientStreamRequestInterceptor m_next_interceptor;
    private GSPPerORBState m_orb_state;
    // variables specific to this interceptor
    private boolean m_initial_invocation = true;

    /**
     * Returned by name() to identify this interceptor in the chain.
     */
    private static final String  m_name = "GSP";   
}
