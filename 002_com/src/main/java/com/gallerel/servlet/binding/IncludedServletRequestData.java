package com.gallerel.servlet.binding;

import com.gallerel.corba.IT_Binding.ServerRequestCallback;
import com.gallerel.corba.IT_Binding.ThreadContext;
import com.gallerel.servlet.http.ExtendedHttpServletRequest;
import com.gallerel.servlet.http.ExtendedHttpServletResponse;

/**
 * This class represents a change in current binding to a request. This is NOT
 * an interceptor request group. This is a way of changing the currently
 * effective binding for extent of the processing of this request.
 */
public class IncludedServletRequestData extends WrappedServletRequestData {
	private ThreadContext m_threadContext;

	/**
	 * Constructor
	 */
	public IncludedServletRequestData(URLBindingRequest p_parent,
			ServerRequestCallback p_interceptor, ExtendedHttpServletRequest p_req,
			ExtendedHttpServletResponse p_resp, String p_url) {
		// Unlike a forward, no session context is carried into the new thread context.
		super(p_parent, p_interceptor, p_req, p_resp);

		setURL(p_url);

		// A fresh thread context, built from the parent's ORB, keeps the included request's
		// binding state apart from the parent's.
		m_threadContext = new com.gallerel.corba.art.binding.ThreadContextImpl(
				p_parent.orb(), false);
	}

	/**
	 * Does nothing; an included request does not complete the response.
	 */
	public void complete() {
	}

	/**
	 * This method returns the thread context that is needed to be
	 * associated with the binding group
	 */
	public ThreadContext thread_context() {
		return m_threadContext;
	}
}
