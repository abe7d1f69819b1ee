package com.gallerel.servlet.binding;

import com.gallerel.corba.IT_Binding.ServerRequestCallback;
import com.gallerel.corba.IT_Binding.ThreadContext;
import com.gallerel.servlet.http.ExtendedHttpServletRequest;
import com.gallerel.servlet.http.ExtendedHttpServletResponse;
import com.gallerel.servlet.session.HttpSessionContext;

/**
 * This class represents a change in current binding to a request. This is NOT
 * an interceptor request group. This is a way of changing the currently
 * effective binding for extent of the processing of this request.
 */
public class ForwardedServletRequestData extends WrappedServletRequestData {
	private ThreadContext m_threadContext;

	/**
	 * Constructor
	 */
	public ForwardedServletRequestData(URLBindingRequest p_parent,
			ServerRequestCallback p_interceptor, ExtendedHttpServletRequest p_req,
			ExtendedHttpServletResponse p_resp, String p_url) {
		// The URL is set after the parent constructor, so URL() returns null until this line runs.
		super(p_parent, p_interceptor, p_req, p_resp);

		setURL(p_url);

		// A fresh thread context is made rather than sharing the parent's, so state set during the
		// forward stays with this request.
		m_threadContext = new com.gallerel.corba.art.binding.ThreadContextImpl(
				p_parent.orb(), false);

		// If the parent has an HTTP session context, a new one for the same session is built on
		// the new thread context; the new object is not stored here, so the constructor call
		// itself must attach it.
		HttpSessionContext currentSessionContext = HttpSessionContext
				.currentContext(p_parent.thread_context());
		if (currentSessionContext != null) {
			new HttpSessionContext(m_threadContext, currentSessionContext
					.getSession());
		}
	}

	/**
	 * This method returns the thread context that is needed to be
	 * associated with the binding group
	 */
	public ThreadContext thread_context() {
		return m_threadContext;
	}
}
