/*
 * Adapts a plain servlet request and response into a URLBindingRequest, wrapping both in the
 * extended HTTP types and creating its own thread context. It passes no callback to the base
 * class, and its read_inputs and write_outputs do nothing. complete flushes the response buffer
 * and then marks the request done.
 */
package com.gallerel.servlet.binding;

import com.gallerel.corba.IT_Binding.TargetContext;
import com.gallerel.corba.IT_Binding.ThreadContext;
import com.gallerel.servlet.http.ExtendedHttpServletRequest;
import com.gallerel.servlet.http.ExtendedHttpServletResponse;
import com.gallerel.servlet.msgs.ServletMessages;

import org.omg.CORBA.INTERNAL;

public class ForeignServletRequestData extends BaseServletRequestData
		implements URLBindingRequest {
	private ExtendedHttpServletRequest m_httpRequest;

	private ExtendedHttpServletResponse m_httpResponse;

	/**
	 * Separate from the base class's private flag; set only after a successful flush.
	 */
	private boolean m_complete;

	private final ThreadContext m_threadContext;

	public ForeignServletRequestData(org.omg.CORBA.ORB orb,
			javax.servlet.http.HttpServletRequest request,
			javax.servlet.http.HttpServletResponse response) {
		// No callback is given, so inherited lifecycle forwarding reaches nothing.
		super(orb, null);
		m_httpRequest = new com.gallerel.servlet.http.WrapperExtendedHttpRequest(
				request);
		// The response is wrapped as it is, so a plain HttpServletResponse is accepted.
		m_httpResponse = new com.gallerel.servlet.http.WrapperExtendedHttpResponse(
				response);
		// m_orb was assigned by the super call above, so the thread context gets the ORB passed
		// in.
		m_threadContext = new com.gallerel.corba.art.binding.ThreadContextImpl(
				m_orb, false);

	}

	public byte[] object_key() {
		// The key is the request URI's bytes in the platform default charset; for a URI of
		// "/app/svc" it is the bytes of that string.
		return getServletRequest().getRequestURI().getBytes();
	}

	public String operation() {
		return getServletRequest().getMethod();
	}

	public ThreadContext thread_context() {
		return m_threadContext;
	}

	public void complete() {
		if (m_complete) {
			return;
		}

		try {
			// If flushing fails, m_complete stays false, so a later call tries the flush again;
			// the IOException is turned into a CORBA INTERNAL whose message names the request URI.
			getServletResponse().flushBuffer();
		} catch (java.io.IOException ex) {
			throw new INTERNAL(
					ServletMessages.FAILURE_COMPLETING_RESPONSE
							.getLocalMessage(new Object[] { getServletRequest()
									.getRequestURI() }));
		}

		m_complete = true;
	}

	/**
	 * Both hooks do nothing, so no callback is reached.
	 */
	public void read_inputs(TargetContext p_target) {
	}

	public void write_outputs(TargetContext p_target) {
	}

	public ExtendedHttpServletRequest getServletRequest() {
		return m_httpRequest;
	}

	public ExtendedHttpServletResponse getServletResponse() {
		return m_httpResponse;
	}
}
