package com.gallerel.servlet.binding;

import com.gallerel.corba.IT_Binding.ServerBinding;
import com.gallerel.corba.IT_Binding.ServerBindingCallback;
import com.gallerel.corba.IT_Binding.ServerLocateRequest;
import com.gallerel.corba.IT_Binding.ServerRequest;
import com.gallerel.corba.IT_Policy.EffectivePolicySet;

/**
 * This is an instance of the ServerBinding interface that is used by the
 * ServletBindery when we have a bound servlet. This contains information about
 * the servlet, i.e., the interceptor and the policy set for the servlet.
 */
public class ServletBinding extends org.omg.CORBA.LocalObject implements
		ServerBinding {
	/**
	 * Bindery that owns this binding.
	 */
	protected ServletBindery m_servlet_bindery;

	/**
	 * Guarded by the bindery mutex; it is read under that lock in invocation_complete and written
	 * under it in set_callback.
	 */
	private com.gallerel.corba.IT_Binding.ServerBindingCallback m_callback;

	private com.gallerel.corba.IT_Binding.ServerRequestInterceptor m_interceptor;

	private EffectivePolicySet m_policies;

	private java.lang.String m_context_path;

	private java.lang.String m_servlet_path;

	private int m_active_invocations;

	private int m_total_invocations;

	public ServletBinding(ServletBindery servletBindery, String p_context_path,
			String p_servlet_path, EffectivePolicySet p_policy_set,
			final com.gallerel.corba.IT_Binding.ServerRequestInterceptor p_interceptor,
			com.gallerel.corba.IT_Binding.ServerBindingCallback p_callback) {
		m_servlet_bindery = servletBindery;
		m_interceptor = p_interceptor;
		m_context_path = p_context_path;
		m_servlet_path = p_servlet_path;
		m_callback = p_callback;
		m_policies = p_policy_set;
	}

	public String toString() {
		return "ServletBinding";
	}

	/**
	 * IT_Binding::Binding Values.
	 */

	public java.lang.String key() {
		// For context "/app" and servlet "s" the key is "/app/s"; the non-existent binding gives
		// "null/null".
		return m_context_path + "/" + m_servlet_path;
	}

	/**
	 * Number of active invocations.
	 */
	public int active_invocations() {
		int value = 0;
		// The lock is the binding manager's mutex, shared by every binding of the bindery.
		synchronized (mutex()) {
			value = m_active_invocations;
		}
		return value;
	}

	/**
	 * Number of total invocations.
	 */
	public int total_invocations() {
		int value = 0;
		synchronized (mutex()) {
			value = m_total_invocations;
		}
		return value;
	}

	/**
	 * Dispatch a request. This works in a similar fashion to the other request
	 * dispatches. i.e. it calls the invoke on the first interceptor in the list,
	 * or simply calls write_outputs, complete if none are present.
	 */
	public void dispatch_request(ServerRequest request) {
		if (m_interceptor == null) {
			request.write_outputs(null);
			request.complete();
		} else {
			// The request is passed as both arguments to invoke.
			m_interceptor.invoke(request, request);
		}
	}

	/**
	 * Dispatch a locate request.
	 */
	public void dispatch_locate_request(ServerLocateRequest request) {
		throw new RuntimeException("not implemented");
	}

	/**
	 * invocation_complete for this binding. Need to decrement the active
	 * invocations for the binding.
	 */
	public void invocation_complete() {
		ServerBindingCallback callback = null;

		// The bindery is told and the count is lowered under the lock, but binding_inactive is
		// called only after the lock is released.
		synchronized (mutex()) {
			m_servlet_bindery.invocation_complete();
			m_active_invocations--;
			// The callback fires only when the count reaches exactly zero; an extra call drives it
			// negative and the callback does not fire.
			if (m_active_invocations == 0) {
				callback = m_callback;
			}
		}

		if (callback != null) {
			callback.binding_inactive();
		}
	}

	/**
	 * Policy_Based Attributes.
	 */
	public EffectivePolicySet policies() {
		return m_policies;
	}

	/**
	 * Set the binding's callback.
	 */
	public void set_callback(ServerBindingCallback p_callback) {
		synchronized (mutex()) {
			m_callback = p_callback;
		}
	}

	final Object mutex() {
		return m_servlet_bindery.mutex();
	}

	public void unbind() {
		throw new RuntimeException("not implemented");
	}

	public boolean unbind_if_inactive(int timeout) {
		throw new RuntimeException("not implemented");
	}

	/**
	 * This is the local management interface.
	 */
	public void new_invocation() {
		// Not synchronized here; callers must hold mutex(), since the readers and
		// invocation_complete take that lock.
		m_active_invocations++;
		m_total_invocations++;
	}
}
