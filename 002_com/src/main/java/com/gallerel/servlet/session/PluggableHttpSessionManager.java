package com.gallerel.servlet.session;

import com.gallerel.servlet.lifecycle.LifeCycleEventDispatcher;

import org.omg.CORBA.ORB;

/**
 * Session manager that hands session creation and lookup to an ExtendedHttpSessionFactory supplied
 * per context.
 */
public class PluggableHttpSessionManager extends HttpSessionManager {

	ExtendedHttpSessionFactory factory;
	
	public PluggableHttpSessionManager(ORB orb, int life_span, ExtendedHttpSessionFactory factory) {
		super(orb, life_span);
		this.factory = factory;
                // The factory is given the same ORB as this manager; a null factory fails here.
                this.factory.setORB(orb);
	}


   /**
    * Assign a new LifeCycleEventDispatcher
    * @param lifeCycleEventDispatcher
    */
   public void setLifeCycleEventDispatcher(LifeCycleEventDispatcher lifeCycleEventDispatcher) {
       // The dispatcher is passed to both the manager and the factory so sessions made by the
       // factory see the same lifecycle events.
       super.setLifeCycleEventDispatcher(lifeCycleEventDispatcher);
       factory.setLifeCycleEventDispatcher(lifeCycleEventDispatcher);
   }


	/**
	 * @return the factory that creates and finds the sessions
	 */
	public ExtendedHttpSessionFactory getFactory() {
		return factory;
	}

    /**
     * Retrieve a session object using the session id
     * @param id Unique id for this session.
     * @return ExtendedHttpSession Object with the requested session properties.
     */
    public ExtendedHttpSession getSession(String id) {
	    return factory.findHttpSession(id);
    }

    /**
     * Retrieve a session object using the session id and the given
     * class loader.
     * @param id Unique id for this session.
     * @param loader
     * @return ExtendedHttpSession Object with the requested session properties.
     */

    public ExtendedHttpSession getSession(String id, ClassLoader loader) {
	    return factory.findHttpSession(id, loader);
    }


    /**
     * Create a new session object through the factory, using this manager's maximum age.
     * @return HttpSession
     */
    public ExtendedHttpSession newSession() {
    	// New sessions get this manager's configured maximum age.
    	return factory.createHttpSession(m_maxAge);
    }


}
