package com.gallerel.servlet.binding;

import com.gallerel.common.flyweight.StringFactory;
import com.gallerel.common.map.PathMap;
import com.gallerel.corba.IT_Binding.ServerRequestInterceptor;
import com.gallerel.corba.IT_Binding.ServerRequestInterceptorFactory;
import com.gallerel.corba.IT_Policy.EffectivePolicySet;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.omg.CORBA.BAD_PARAM;

/**
 * This class is a bindery that contains binding information about servlets.
 */
public class ServletBindery {
	/**
	 * The binding list.
	 */
	private List m_factory_lists;

	/**
	 * The binding manager
	 */
	private ServletBindingManager m_binding_manager;

	/**
	 * This is the local non-existent servlet binding - this is the binding that
	 * gets returned when there is no binding possible. It's initialized with
	 * null's.
	 */
	private ServletBinding m_non_existent_servlet_binding;

	/**
	 * This records the length of the longest stored context path, so that we
	 * can start looking for longest match at that length.
	 */
	private int m_longest_context_length;

	/**
	 * Not read or written anywhere in this class.
	 */
	private PathMap m_default_context;

	/**
	 * This is the map which maps the context strings into mapped servlet
	 * path strings
	 */
	private Map m_contexts = new HashMap();

	/**
	 * This is the flyweight used for storing servlet paths and context paths
	 */
	private StringFactory m_flyweight_paths = new StringFactory();

	public ServletBindery(ServletBindingManager p_binding_manager,
			String[] p_binding_list) {
		m_binding_manager = p_binding_manager;

		m_factory_lists = new LinkedList();
		if (p_binding_list != null) {
			for (int i = 0; i < p_binding_list.length; i++) {
				addFactoryList(parse_binding(p_binding_list[i],
						getBindingManager().getInterceptorFactories()));
			}
		}

		// The placeholder binding has no context, servlet path, policies, interceptor or callback,
		// so dispatch_request on it writes outputs and completes straight away.
		m_non_existent_servlet_binding = new ServletBinding(this, null, null,
				null, null, null);
	}

	final Object mutex() {
		return getBindingManager().mutex();
	}

	public String toString() {
		return "ServerBindery";
	}

	/**
	 * supply default parse_binding implementation.
	 */
	protected List parse_binding(String str, Map interceptorFactory) {
		// Entries are split on '+', tab and space, so "a+b" and "a b" give the same two names.
		java.util.StringTokenizer st = new java.util.StringTokenizer(str,
				"+\t ");
		LinkedList itrs = new LinkedList();
		String iter;

		while (st.hasMoreTokens()) {
			iter = st.nextToken();
			// An unknown name is logged and then aborts the whole constructor with BAD_PARAM.
			if (!interceptorFactory.containsKey(iter)) {
				getBindingManager().log_message(
						200,
						(short) 1,
						ServletBindingEventMessages.UNKNOWN_SERVLET_INTERCEPTOR_FACTORY_MSG, iter);

				throw new BAD_PARAM();
			}
			// Each factory goes to the front, so the list is the reverse of the written order; for
			// "a+b" the list is [b, a], so b wraps the base interceptor first.
			itrs.add(0, interceptorFactory.get(iter));
		}
		return itrs;
	}

	public ServletBinding create_servlet_binding(java.lang.String p_context_path,
			java.lang.String p_servlet_path, EffectivePolicySet p_policy_set,
			com.gallerel.corba.IT_Binding.ServerRequestInterceptor p_interceptor,
			com.gallerel.corba.IT_Binding.ServerBindingCallback p_callback) {
		// A context path must not end in '/' and a servlet path must not be empty; the empty
		// context "" is allowed.
		if ((p_context_path == null) || (p_servlet_path == null)
				|| (p_context_path.endsWith("/") == true)
				|| (p_servlet_path.length() == 0)) {
			throw new RuntimeException("invalid context or servlet path");
		}

		if (p_interceptor == null) {
			throw new BAD_PARAM("unexpected null interceptor chain");
		}

		ServerRequestInterceptor _interceptor = get_interceptor_chain(
				p_policy_set, p_interceptor);

		// Paths are interned through the flyweight so equal strings share one instance when used
		// as keys.
		p_servlet_path = m_flyweight_paths.get(p_servlet_path);
		p_context_path = m_flyweight_paths.get(p_context_path);

		// The longest context length only grows; removing bindings never lowers it.
		if (longestKnownContextLength() < p_context_path.length()) {
			setLongestKnownContextLength(p_context_path.length());
		}

		if (!getContexts().containsKey(p_context_path)) {
			// A new PathMap is made for each context the first time it is seen.
			getContexts().put(p_context_path, new PathMap(20, true));
		}

		ServletBinding binding = new ServletBinding(this, p_context_path,
				p_servlet_path, p_policy_set, _interceptor, p_callback);

		if (getPathMap(p_context_path).store(p_servlet_path, binding,
				m_flyweight_paths)) {
			return binding;
		}
		// null means the PathMap refused the store, such as for a path already bound.
		return null;
	}

	/**
	 * Return an object representing a non-existent servlet
	 */
	public ServletBinding non_existent_servlet_binding() {
		return m_non_existent_servlet_binding;
	}

	/**
	 * Find the servlet binding that is represented by a URL path. We work our
	 * way from the right hand side of the URL (servlet name) back through parent
	 * directories to locate the correct ServletBinding.
	 */
	public ServletBinding lookup_servlet_binding(final String url) {
		String context = null;
		ServletBinding binding = null;

		// A URL must be non-null and start with '/'; anything else throws.
		if (!validURL(url)) {
			throw new RuntimeException("Unexpected URL[" + url + "] passed");
		}

		String suffix = stripArguments(url);
		context = longestPossibleContext(suffix);

		// Tries the longest candidate context first, then drops one path element at a time until
		// the empty context has been tried; after "" the loop stops on null.
		while (context != null) {
			if (getContexts().containsKey(context)) {
				binding = (ServletBinding) getPathMap(context).search(
						suffix.substring(context.length()));
				if (binding != null)
					return binding;
			}

			context = stripLastContextElement(context);
		}

		return null;
	}

	protected String stripArguments(final String url) {
		// Cuts at the first '?', ';' or '#'; for "/a/b?x;y" the result is "/a/b".
		return (path_args(url) != -1) ? url.substring(0, path_args(url)) : url;
	}

	protected int longestKnownContextLength() {
		return m_longest_context_length;
	}

	protected void setLongestKnownContextLength(final int value) {
		m_longest_context_length = value;
	}

	protected String longestPossibleContext(final String url) {
		// Searches for '/' only at or below the longest stored context length. For
		// "/app/servlet/x" with a longest length of 4, the last '/' at index 4 or less is at 4,
		// giving "/app".
		int slash_loc = url.lastIndexOf('/', longestKnownContextLength());

		// A slash only at index 0 would yield the empty context, so the whole URL is used instead
		// and later shortened by stripLastContextElement.
		if (slash_loc == 0)
			slash_loc = url.length();

		return url.substring(0, slash_loc);
	}

	protected PathMap getPathMap(final String path) {
		return (PathMap) getContexts().get(path);
	}

	/**
	 * For "/app/sub" this gives "/app", then "", then null ends the search.
	 */
	protected String stripLastContextElement(final String context) {
		if (context.length() == 0) {
			return null;
		}

		return context.substring(0, context.lastIndexOf("/"));
	}

	protected boolean validURL(String url) {
		return ((url != null) && url.startsWith("/"));
	}

	public void remove_servlet_binding(final String p_context_path,
			String p_servlet_path) {
		if (p_servlet_path != null) {
			PathMap targetmap = (PathMap) getContexts().get(p_context_path);
			// Throws NullPointerException if the context was never registered.
			getPathMap(p_context_path).remove(p_servlet_path);
		}
	}

	/**
	 * Notify the binding manager that a servlet invocation has completed.
	 */
	public void invocation_complete() {
		getBindingManager().servlet_invocation_complete();
	}

	/**
	 * Determine the appropriate interceptor list from the server binding list.
	 * Walk through each item in the server binding list and try to construct
	 * each list. For each item, pass each factory used to construct the
	 * interceptor returned as an interceptor parameter. Stop at the first one in
	 * the list which constructs an entire interceptor. If none in the list could
	 * construct a complete interceptor, throw an exception.
	 */
	protected com.gallerel.corba.IT_Binding.ServerRequestInterceptor get_interceptor_chain(
			EffectivePolicySet ps,
			com.gallerel.corba.IT_Binding.ServerRequestInterceptor i) {

		ServerRequestInterceptor interceptor;

		// With no configured factory lists the given interceptor is used directly.
		if (getFactoryLists().isEmpty() == true) {
			return i;
		}

		Iterator _iter = getFactoryLists().iterator();
		while (_iter.hasNext()) {
			// Lists are tried in configuration order; the first one that builds a full chain wins.
			if ((interceptor = tryBindingCandidate((List) _iter.next(), ps, i)) != null) {
				return interceptor;
			}
		}

		getBindingManager().log_message(
				100,
				(short) 16,
				ServletBindingEventMessages.COULD_NOT_CREATE_SERVLET_BINDING_MSG);

		throw new RuntimeException("no possible servlet binding");
	}

	protected ServerRequestInterceptor tryBindingCandidate(List p_list,
			EffectivePolicySet p_policies,
			com.gallerel.corba.IT_Binding.ServerRequestInterceptor p_interceptor) {
		ServerRequestInterceptor _interceptor = p_interceptor;
		Iterator _iter;

		_iter = p_list.iterator();
		// Each factory wraps the chain built so far; a null from any factory drops this list.
		while ((_iter.hasNext()) && (_interceptor != null)) {
			_interceptor = ((ServerRequestInterceptorFactory) _iter.next())
					.get_interceptor(p_policies, _interceptor);
		}

		return _interceptor;
	}

	private int path_args(java.lang.String path) {
		int query_arg = path.indexOf('?');
		int parameters = path.indexOf(';');
		int anchor = path.indexOf('#');

		// Gives the lowest index among the three markers that are present, or -1 if none is
		// present; smallestPositive(-1, 5) is 5 and smallestPositive(3, 5) is 3.
		return smallestPositive(smallestPositive(query_arg, parameters),
				anchor);
	}

	private int smallestPositive(int int1, int int2) {
		if ((int1 < 0) || (int2 < 0)) {
			return (int1 < 0) ? int2 : int1;
		} else {
			return (int1 < int2) ? int1 : int2;
		}
	}

	protected void addFactoryList(java.util.List p_factory_list) {
		getFactoryLists().add(p_factory_list);
	}

	protected java.util.List getFactoryLists() {
		return m_factory_lists;
	}

	protected java.util.Map getContexts() {
		return m_contexts;
	}

	protected ServletBindingManager getBindingManager() {
		return m_binding_manager;
	}
}
