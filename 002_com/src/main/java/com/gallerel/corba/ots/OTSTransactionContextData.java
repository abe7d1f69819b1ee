package com.gallerel.corba.ots;

import org.omg.CosTransactions.Control;
import org.omg.CosTransactions.Coordinator;
import org.omg.CosTransactions.Terminator;
import org.omg.IOP.ServiceContext;

/* Very simple holder for transaction context related data associated
 * with a particular remote or local transaction. 
 */
public class OTSTransactionContextData
{
    /**
     * Control, coordinator and terminator are null for a placeholder built with the timeout
     * constructor.
     */
    private Control     m_control;
    private Coordinator m_coord;
    private Terminator  m_term;
    /**
     * Identity against the shared empty context marks a placeholder; callers compare with == so
     * this reference must not be copied.
     */
    private ServiceContext   m_service_context; // useful to be able to find self later
    /**
     * Stays 0 for real transactions; only placeholders record a requested timeout.
     */
    private int        m_timeout;
    /**
     * Set on the server side when the request asks for commit before the reply; cleared before the
     * commit is attempted.
     */
    private boolean    m_commit_in_reply;
    /**
     * Set on the client so the next special call carries the commit indication.
     */
    private boolean    m_commit_on_next_call;

    public OTSTransactionContextData(Control c,
                                     Coordinator coord,
                                     Terminator term,
                                     ServiceContext serv_context)
    {
        m_control = c;
        m_coord   = coord;
        m_term    = term;
        m_service_context = serv_context;
        m_timeout = 0;
        m_commit_in_reply = false;
        m_commit_on_next_call = false;
    }

    /**
     * Builds a placeholder for a transaction not yet created; its service context is expected to
     * be the shared empty one.
     */
    public OTSTransactionContextData(int timeout, ServiceContext serv_context, boolean commit_in_reply)
    {
        m_control = null;
        m_coord   = null;
        m_term    = null;
        m_service_context = serv_context;
        m_timeout = timeout;
        m_commit_in_reply = commit_in_reply;
        m_commit_on_next_call = false;
    }

    public Control get_control()
    {
        return m_control;
    }

    public Coordinator get_coordinator()
    {
        return m_coord;
    }

    public Terminator get_terminator()
    {
        return m_term;
    }

    public int get_timeout()
    {
        return m_timeout;
    }

    //Remote client would like me to commit this on completion of request
    public boolean commit_in_reply()
    {
        return m_commit_in_reply;
    }

    public void commit_in_reply(boolean b)
    {
        m_commit_in_reply = b;
    }

    public org.omg.IOP.ServiceContext get_service_context()
    {
        return m_service_context;
    }

    //
    // Certain interceptors need to commit the context after the next call completes
    //
    public boolean commit_on_next_call()
    {
        return m_commit_on_next_call;
    }

    public void commit_on_next_call(boolean b)
    {
        m_commit_on_next_call = b;
    }
}
