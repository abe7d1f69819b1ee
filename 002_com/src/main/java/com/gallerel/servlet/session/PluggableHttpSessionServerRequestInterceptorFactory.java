/*
 * Builds HTTP session interceptors whose session objects and session-id mechanism can be chosen
 * per servlet context through plug-in configuration. The constructor reads three configuration
 * entries under the plug-in name once and freezes them into unmodifiable maps and a default
 * string. get_interceptor then makes sure the context has a registered session manager, backed by
 * a configured ExtendedHttpSessionFactory when there is one. It then picks a URL-rewriting, mixed
 * or plain interceptor around the next interceptor, all sharing the per-ORB state.
 */
package com.gallerel.servlet.session;

import com.gallerel.common.misc.Text;
import com.gallerel.corba.IT_Binding.ServerRequestInterceptor;
import com.gallerel.corba.IT_Binding.ServerRequestInterceptorFactory;
import com.gallerel.corba.IT_Config.ConfigListHolder;
import com.gallerel.corba.IT_Config.ConfigurationPackage.TypeMismatch;
import com.gallerel.corba.IT_Policy.EffectivePolicySet;
import com.gallerel.servlet.IT_ServletPolicy.ServletContextPolicy;
import com.gallerel.servlet.IT_ServletPolicy.SessionTimeoutPolicy;
import com.gallerel.servlet.msgs.ServletMessages;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.INITIALIZE;
import org.omg.CORBA.INV_POLICY;
import org.omg.CORBA.LocalObject;
import org.omg.CORBA.StringHolder;

public class PluggableHttpSessionServerRequestInterceptorFactory extends LocalObject implements ServerRequestInterceptorFactory {

    protected PluggableHttpSessionPerORBState m_perOrbState;

    private static final int DEFAULT_TIMEOUT = 60000;	
    /**
     * Maps each context root to an ExtendedHttpSessionFactory instance built from the contexts
     * list; it is read-only after construction.
     */
    protected final Map m_contextFactories;
    /**
     * Maps each context root to a mechanism name from the mechanisms list; contexts absent here
     * use m_defaultSessionMechanism.
     */
    protected final Map m_sessionMechanisms;
    protected final String m_defaultSessionMechanism;

    public static final String COOKIE_MECHANISM = "cookies";
    public static final String COOKIE_OR_URLREWRITE_MECHANISM = "mixed";
    public static final String URL_REWRITE_MECHANISM = "url_rewriting";
	
	
    @SuppressWarnings("unchecked")
    public PluggableHttpSessionServerRequestInterceptorFactory(PluggableHttpSessionPerORBState per_orb_state) 
    {
        m_perOrbState = per_orb_state;
        Map res1 = new HashMap(); 
        Map res2 = new HashMap();
	// One holder serves both get_list calls, so the mechanisms loop reads whatever the second call
	// placed in it.
	ConfigListHolder list = new ConfigListHolder();
	StringHolder mechanism_name = new StringHolder();
		
	// iterate over name/value pairs providing in the context/factory_class format
	// where context must be a valid servlet context name, and factory_class must 
	// be a fully qualified class name
	try {
	    if (m_perOrbState.getConfiguration().get_list("plugins:" + name() + ":contexts", list)) {
		for (int j = 0; j < list.value.length; j++) {
		    final String item = list.value[j];
		    try {
		        // The key is the text before the first '=' and the class name is the text after
		        // the last '=', so "shop=com.x.ShopFactory" maps shop to a new ShopFactory, and
		        // "a=b=c" maps a to class c. An item with no '=' makes substring throw
		        // StringIndexOutOfBoundsException. Each class needs an accessible no-argument
		        // constructor.
		        res1.put(item.substring(0, item.indexOf('=')),
			    Class.forName(
			        item.substring(item.lastIndexOf('=') + 1, 
				    item.length())).newInstance());
		    } catch (ClassNotFoundException e) {
			// A class that cannot be found or instantiated stops construction with INITIALIZE, so
			// one bad entry prevents the whole factory from being built.
			throw new INITIALIZE(
			    ServletMessages.SESSION_IMPLEMENTATION_NOT_FOUND.getLocalMessage(
				new String[]{e.getMessage()}));
		    } catch (InstantiationException e) {
			throw new INITIALIZE(
			    ServletMessages.SESSION_IMPLEMENTATION_CREATION_ERROR.getLocalMessage(
			        new String[]{e.getMessage()}));
		    } catch (IllegalAccessException e) {
			throw new INITIALIZE(
			    ServletMessages.SESSION_IMPLEMENTATION_CREATION_ERROR.getLocalMessage(
				new String[]{e.getMessage()}));
	            }
		}
	    }
	    // store the results as unmodifiable data
            m_contextFactories = Collections.unmodifiableMap(res1);

	    // now check to see if different mechanisms were specified for creating sessions
	    if (m_perOrbState.getConfiguration().get_list("plugins:" + name() + ":mechanisms", list)) {
	        for (int j = 0; j < list.value.length; j++) {
		    final String item = list.value[j];
		    // Split the same way as the contexts entries, so "shop = mixed" gives the key "shop "
		    // and the value " mixed". Only the value is stripped of spaces later, so keys must be
		    // written without spaces to match a context root.
		    res2.put(item.substring(0, item.indexOf('=')), item.substring(item.lastIndexOf('=') + 1,
			item.length()));
		    }
		}
		m_sessionMechanisms = Collections.unmodifiableMap(res2);
		// now check to see if a default mechanism has been set
		if (m_perOrbState.getConfiguration().get_string("plugins:" + name() + ":default_mechanism", mechanism_name)) {
			m_defaultSessionMechanism = mechanism_name.value;
		}
		else {
		    // Without a default_mechanism entry, contexts not listed under mechanisms fall back to
		    // "cookies".
		    m_defaultSessionMechanism = COOKIE_MECHANISM;
		}
	} catch (TypeMismatch ex) {
            throw new INITIALIZE( 
                ServletMessages.ERROR_INITIALIING_SERVER_INIT_PARAMS.getLocalMessage(
                    new Object[]{ ex.toString() }));
	}
    }

	
    public String toString() { return "[PluggableHttpSessionServerRequestInterceptorFactory]";}

    public String name() {
        return PluggableHttpSessionPlugIn.PLUGIN_NAME;
    } 

    public ServerRequestInterceptor get_interceptor(
        EffectivePolicySet policies, 
        ServerRequestInterceptor next) 
    {
	// Unlike the non-pluggable factory, nothing is reported here: a null successor fails with a
	// bare BAD_PARAM, and a null policy set returns the chain unchanged.
	if (next == null) {
            throw new BAD_PARAM();
	}
	if (policies == null) {
	    return next;
	}

	ServletContextPolicy context_policy = (ServletContextPolicy)
            policies.get_policy(1230266221);

	String contextRoot = context_policy.servlet_context_root();
        if (contextRoot == null) {
            throw new INV_POLICY(
		ServletMessages.INVALID_CONTEXT_NAME.getLocalMessage(
		    new String[]{ contextRoot }));
        }

        // Timeout and session factory are consulted only when the context root has no manager yet;
        // later bindings reuse the registered one.
        if(m_perOrbState.getSessionManagerManager().getSessionManager(contextRoot) == null) {
            SessionTimeoutPolicy context_timeout = (SessionTimeoutPolicy)policies.get_policy(
                1230266225 /*SessionTimeout*/);
	    // The cast throws ClassCastException if the configured class is not an
	    // ExtendedHttpSessionFactory.
	    ExtendedHttpSessionFactory session_factory = (ExtendedHttpSessionFactory)m_contextFactories.get(contextRoot);
            int timeout = (((context_timeout != null)) ? context_timeout.timeout() : DEFAULT_TIMEOUT);

	    HttpSessionManager manager = null;

	    // A configured factory gives a PluggableHttpSessionManager, whose dispatcher setter also
	    // hands the dispatcher to the factory; otherwise a standard HttpSessionManager is used
	    // with the same timeout.
	    if (session_factory != null) {
		manager = new PluggableHttpSessionManager(per_orb_state().getORB(), timeout, session_factory);
		manager.setLifeCycleEventDispatcher(m_perOrbState.getLifeCycleEventDispatcherManager().getLifeCycleEventDispatcher(contextRoot));
	    } else {
            	manager = new HttpSessionManager(per_orb_state().getORB(), timeout);
            	manager.setLifeCycleEventDispatcher(m_perOrbState.getLifeCycleEventDispatcherManager().getLifeCycleEventDispatcher(contextRoot));
	    }	
            // Registration sets the servlet context for the root and starts the manager.
            m_perOrbState.getSessionManagerManager().registerSessionManager(contextRoot, manager);
	}

	// find out which session mechanism the servlet has been configured with
	String sessionMechanism = null;
	if (m_sessionMechanisms.containsKey(contextRoot)) {
		sessionMechanism = (String)m_sessionMechanisms.get(contextRoot);
	} else {
		sessionMechanism = m_defaultSessionMechanism;
	}
	// to prevent people putting spaces around the values in configuration
	sessionMechanism = Text.replace(sessionMechanism, " " , "");
		
	// "mixed" and "url_rewriting" select their own interceptors. Any other value, including
	// "cookies" or an unrecognised name, gets the plain HttpSessionServerRequestInterceptor.
	if (COOKIE_OR_URLREWRITE_MECHANISM.equals(sessionMechanism)) {
		return new CookieOrURLRewriteHttpSessionServerRequestInterceptor(m_perOrbState, next);
	} else if (URL_REWRITE_MECHANISM.equals(sessionMechanism)) {
		return new URLRewriteHttpSessionServerRequestInterceptor(m_perOrbState, next);
	} else {
       		return new HttpSessionServerRequestInterceptor(m_perOrbState, next);
	}
    }

    public PluggableHttpSessionPerORBState per_orb_state() {
        return m_perOrbState;
    }
}
