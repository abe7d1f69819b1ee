/*
 * Pairs a handler with a duration and enrols itself with the ORB's timeout manager on
 * construction; cancel withdraws it.
 */
package com.gallerel.corba.ots_lite;

public class OTSLiteTimeout
{

    public OTSLiteTimeout(
			  int num_msecs, 
			  OTSLiteTimeoutHandler handler, 
			  OTSLitePerORBState per_orb_state) {
	
	m_timeout = num_msecs;
	m_handler = handler;
	m_per_orb_state = per_orb_state;
	
	m_per_orb_state.timeout_manager().insert(this);

    }

    public void cancel() {
	m_per_orb_state.timeout_manager().remove(this);
    }	

    public OTSLiteTimeoutHandler handler() { return m_handler; }
    public int num_msecs() { return m_timeout; }

    /**
     * Once inserted, the manager overwrites this with the gap to the previous entry, so it no
     * longer holds the original duration.
     */
    public void num_msecs(int new_value) { m_timeout = new_value; }

    private OTSLitePerORBState m_per_orb_state;
    private int m_timeout;
    private OTSLiteTimeoutHandler m_handler;

}
