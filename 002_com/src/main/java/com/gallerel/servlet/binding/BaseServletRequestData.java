/*
 * Holds the per-request state shared by servlet-bound CORBA server requests: the ORB, an optional
 * callback, an exception status and a URL. The lifecycle calls read_inputs, write_outputs and
 * complete are passed on to that callback when one was given, and do nothing without one.
 * Subclasses supply the thread context and the servlet request and response. The stream accessors
 * read from and write to that request and response. The exception status and the stored exception
 * are changed together, by set_exception and clear_exception.
 */
package com.gallerel.servlet.binding;

import com.gallerel.corba.IT_Binding.ServerRequestStatus;
import com.gallerel.corba.IT_Binding.TargetContext;
import com.gallerel.corba.IT_Binding.ThreadContext;
import com.gallerel.corba.IT_IOR.IOR;
import com.gallerel.corba.IT_Policy.EffectivePolicySet;

import java.io.IOException;

import org.omg.CORBA.Any;
import org.omg.CORBA.Context;
import org.omg.CORBA.NVList;
import org.omg.IOP.ServiceContext;
import org.omg.TimeBase.UtcT;

/**
 * Base class for ServletRequestData - this class will implement the base
 * functionality of both direct and indirect interactions with the
 * ServletBinding.
 */
public abstract class BaseServletRequestData extends org.omg.CORBA.LocalObject implements
		URLBindingRequest {
	protected final org.omg.CORBA.ORB m_orb;

	protected final com.gallerel.corba.IT_Binding.ServerRequestCallback m_callback;

	/**
	 * Set together with m_status by set_exception and reset together by clear_exception, so the
	 * two always describe the same state.
	 */
	protected java.lang.Throwable m_exceptionRaised = null;

	protected com.gallerel.corba.IT_Binding.ServerRequestStatus m_status = ServerRequestStatus.REQUEST_NO_EXCEPTION;

	private java.lang.String m_url;

	private boolean m_inputsRead = false;

	private boolean m_outputsWritten = false;

	private boolean m_complete = false;

	/**
	 * With this constructor orb() returns null and the lifecycle methods forward to nothing.
	 */
	public BaseServletRequestData() {
		m_orb = null;
		m_callback = null;
	}

	public BaseServletRequestData(org.omg.CORBA.ORB p_orb, com.gallerel.corba.IT_Binding.ServerRequestCallback p_callback) {
		m_orb = p_orb;
		m_callback = p_callback;
	}

	/*
	 * Methods that are not really implemented
	 */
	public NVList arguments() {
		throw new RuntimeException("NOT IMPLEMENTED");
	}

	public void arguments(NVList param1) {
		throw new RuntimeException("NOT IMPLEMENTED");
	}

	public Context client_context() {
		throw new RuntimeException("NOT IMPLEMENTED");
	}

	public Any except() {
		throw new RuntimeException("NOT IMPLEMENTED");
	}

	public IOR forward_ior() {
		throw new RuntimeException("NOT IMPLEMENTED");
	}

	public byte[] object_key() {
		throw new RuntimeException("NOT IMPLEMENTED");
	}

	public String operation() {
		throw new RuntimeException("NOT IMPLEMENTED");
	}

	public org.omg.CORBA.ORB orb() {
		return m_orb;
	}

	public EffectivePolicySet policies() {
		throw new RuntimeException("NOT IMPLEMENTED");
	}

	public ServiceContext[] reply_contexts() {
		throw new RuntimeException("NOT IMPLEMENTED");
	}

	public void reply_contexts(ServiceContext[] param1) {
		throw new RuntimeException("NOT IMPLEMENTED");
	}

	public UtcT reply_end_time() {
		throw new RuntimeException("NOT IMPLEMENTED");
	}

	public ServiceContext[] request_contexts() {
		throw new RuntimeException("NOT IMPLEMENTED");
	}

	public UtcT request_end_time() {
		throw new RuntimeException("NOT IMPLEMENTED");
	}

	public Any result() {
		throw new RuntimeException("NOT IMPLEMENTED");
	}

	public void result(Any param1) {
		throw new RuntimeException("NOT IMPLEMENTED");
	}

	public void set_forward_ior(IOR param1, boolean param2) {
		throw new RuntimeException("NOT IMPLEMENTED");
	}

	public abstract ThreadContext thread_context();

	/*
	 * Implemented methods
	 */
	public void read_inputs(TargetContext p_target) {
		// Returns early when the flag is set; otherwise the call goes to the callback supplied at
		// construction, if there is one.
		if (m_inputsRead) {
			return;
		}
		if (m_callback != null) {
			m_callback.read_inputs(p_target);
		}
	}

	public void write_outputs(TargetContext p_target) {
		if (m_outputsWritten) {
			return;
		}
		if (m_callback != null) {
			m_callback.write_outputs(p_target);
		}
	}

	public void complete() {
		if (m_complete) {
			return;
		}
		if (m_callback != null) {
			m_callback.complete();
		}
	}

	/**
	 * Fixed answers: a reply is always expected, and requesting_principal reports no principal.
	 */
	public boolean response_expected() {
		return true;
	}

	public short sync_scope() {
		return 0;
	}

	public byte[] requesting_principal() {
		return null;
	}

	/*
	 * Only workable methods
	 */
	public void set_exception(Any param1, boolean param2) {
	}

	/**
	 * For example, after set_exception(e), status() gives REQUEST_USER_EXCEPTION and
	 * get_exception() gives e until clear_exception is called.
	 */
	public void set_exception(java.lang.Throwable p_exception) {
		m_status = ServerRequestStatus.REQUEST_USER_EXCEPTION;

		m_exceptionRaised = p_exception;
	}

	public java.lang.Throwable get_exception() {
		return m_exceptionRaised;
	}

	public void set_success() {
	}

	public void clear_exception() {
		m_status = ServerRequestStatus.REQUEST_NO_EXCEPTION;
		m_exceptionRaised = null;
	}

	public ServerRequestStatus status() {
		return m_status;
	}

	public void setURL(java.lang.String p_location) {
		m_url = p_location;
	}

	public java.lang.String URL() {
		return m_url;
	}

	/*
	 * Streams methods
	 */
	public abstract com.gallerel.servlet.http.ExtendedHttpServletRequest getServletRequest();

	public abstract com.gallerel.servlet.http.ExtendedHttpServletResponse getServletResponse();

	/**
	 * Both streams come from the subclass's servlet request and response, so the two abstract
	 * getters must not return null or these calls fail.
	 */
	public java.io.InputStream getInputStream() throws IOException {
		return getServletRequest().getInputStream();
	}

	public java.io.OutputStream getOutputStream() throws IOException {
		return getServletResponse().getOutputStream();
	}

	/**
	 * Gives subclasses the callback passed to the constructor, which is null when the no-argument
	 * constructor or a null argument was used.
	 */
	protected com.gallerel.corba.IT_Binding.ServerRequestCallback getPreviousCallback() {
		return m_callback;
	}
}
