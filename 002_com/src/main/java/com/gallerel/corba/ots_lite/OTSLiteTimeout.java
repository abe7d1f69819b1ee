/*
 * Holds a delay in milliseconds and the handler to call back. Construction registers the timer
 * with the per-ORB timeout manager and cancel removes it, so the per-ORB state must have run
 * init_complete.
 */
package com.gallerel.corba.ots_lite;

public class OTSLiteTimeout {

	private OTSLitePerORBState m_per_orb_state;

	private int m_timeout;
	private OTSLiteTimeoutHandler m_handler;

    public OTSLiteTimeout(
		int msecs,
		OTSLiteTimeoutHandler  handler,
		OTSLitePerORBState per_orb_state)
	{
		m_timeout = msecs;
		m_handler = handler;
		m_per_orb_state = per_orb_state;
		m_per_orb_state.timeout_manager().insert(this);
	}

	public void cancel() {
		m_per_orb_state.timeout_manager().remove(this);
	}

    public int num_msecs() {
		return m_timeout;
	}

    public void num_msecs(int msecs) {
		m_timeout = msecs;
	}

    public OTSLiteTimeoutHandler handler() {
		return m_handler;
	}
};
