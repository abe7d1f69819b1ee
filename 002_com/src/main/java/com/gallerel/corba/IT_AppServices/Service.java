package com.gallerel.corba.IT_AppServices;

/**
 * Service is the callback used by the server.
 * The <em>uninstall</em> method is special in that
 * it signals to an implementation instance that it
 * should do any final cleanup work for the service
 * that it is currently handling.
 *
 *
 * @see com.gallerel.corba.IT_AppServices.ServiceControlManager
 * @see com.gallerel.corba.IT_AppServices.ServicePlugIn
 * @see com.gallerel.corba.IT_AppServices.ObjectPublisher
 * @see com.gallerel.corba.IT_AppServices.ActionModifiers
 * @see com.gallerel.corba.IT_AppServices.UnknownAction
 */
public interface Service extends org.omg.CORBA.Object
{
    /**
     * Returns a IDL string descriptor of the service
     * that is currently being handled.
     */
    public String description();
    
    /**
     * When a new service requests that it be prepared to
     * handle any service action requests.
     */
    public void prepare(org.omg.CORBA.ORB orb,
                        ActionModifiers as,
                        ObjectPublisher obpub);
    
    /**
     * When a new service is requested to be run.
     */
    public boolean run(org.omg.CORBA.ORB orb, ActionModifiers as);
    
    /**
     * Query service.
     */
    public void query(org.omg.CORBA.ORB orb, ActionModifiers as);
    
    /**
     * Pause service (but don't uninstall).
     */
    public void pause(org.omg.CORBA.ORB orb, ActionModifiers as);
    
    /**
     * Resume service (standby/ready to run).
     */
    public void resume(org.omg.CORBA.ORB orb, ActionModifiers as);
    
    /**
     * Stop service and remove from ORB/services repository.
     */
    public void uninstall(org.omg.CORBA.ORB orb, ActionModifiers as);
    
     /**
      * Callback method for system to indicate a new unhandled
      * action has been requested
      */
     public void unknown_action(org.omg.CORBA.ORB orb,
                                String actionName,
                                ActionModifiers as)
                         throws UnknownAction;
    
    /**
     * Service removed from list of those to be controlled but needs
     * to tidy up as it may just not be controlled but not uninstalled.
     */
    public void shutdown(org.omg.CORBA.ORB orb);
} // interface Service
