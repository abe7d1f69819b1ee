package com.gallerel.corba.ots;

import org.omg.CosTransactions.Control;
import org.omg.CosTransactions.Coordinator;
import org.omg.CosTransactions.Terminator;
import org.omg.IOP.ServiceContext;

/**
 * A class for holding the contextual information about a transaction.
 *
 */

public class OTSTransactionContextData {

    // Private member variables
    //-------------------------
    private Control                       m_control;
    /**
     * The Control, Coordinator and Terminator are all null for a context built with the timeout
     * constructor, so callers must check them before use.
     */
    private Coordinator                   m_coord;
    private Terminator                    m_term;
    private ServiceContext                m_service_context;
    /**
     * Only the timeout constructor sets a non-zero timeout; contexts for an existing transaction
     * always start at 0.
     */
    private int                           m_timeout;
    private boolean                       m_commit_in_reply;
    /**
     * Both constructors start this false; only the setter below can turn it on.
     */
    private boolean                       m_commit_on_next_call;



    // Constructors
    //-------------

    /**
     * Constructor to be used when starting a new transaction on the client side.
     */

    public OTSTransactionContextData(int timeout, ServiceContext scontext, boolean commit_in_reply) {

        // A new client-side transaction has no OTS objects yet, so these start null and only the
        // service context, timeout and commit_in_reply are known.
        this.m_control = null;
        this.m_coord = null;
        this.m_term = null;
        this.m_service_context = scontext;
        this.m_timeout = timeout;
        this.m_commit_in_reply = commit_in_reply;
        this.m_commit_on_next_call = false;
    }

    /**
     * Constructor to be used when beginning work for an existing transaction,
     * either on the client-side or the server-side.
     */

    public OTSTransactionContextData(Control control,
                                     Coordinator coord,
                                     Terminator term,
                                     ServiceContext scontext) {

        // Joining an existing transaction carries no timeout or commit flags, so those take their
        // defaults of 0 and false.
        m_control = control;
        m_coord = coord;
        m_term = term;
        m_service_context = scontext;
        m_timeout = 0;
        m_commit_in_reply = false;
        m_commit_on_next_call = false;
    }



    // Public member methods
    //----------------------

    /**
     *
     * Fetches the commit_in_reply setting.
     *
     */

    public boolean commit_in_reply() {
        return m_commit_in_reply;
    }

    /**
     *
     * Sets the commit_in_reply setting.
     *
     */

    public void commit_in_reply(boolean new_setting) {
        m_commit_in_reply = new_setting;
    }

    /**
     *
     * Fetches the commit_on_next_call setting.
     *
     */

    public boolean commit_on_next_call() {
        return m_commit_on_next_call;
    }

    /**
     *
     * Sets the commit_on_next_call setting.
     *
     */

    public void commit_on_next_call(boolean new_setting) {
        m_commit_on_next_call = new_setting;
    }

    /**
     * Fetches the Control object associated with the transaction.
     */

    public Control get_control() {
        return m_control;
    }

    /**
     * Fetches the Coordinator object associated with the transaction.
     */

    public Coordinator get_coordinator() {
        return m_coord;
    }

    /**
     * Fetches the ServiceContext object associated with the transaction.
     */

    public ServiceContext get_service_context() {
        return m_service_context;
    }

    /**
     * Fetches the Terminator object associated with the transaction.
     */

    public Terminator get_terminator() {
        return m_term;
    }

    /**
     * Fetches the timeout value associated with the transaction.
     */

    public int get_timeout() {
        return m_timeout;
    }

}
