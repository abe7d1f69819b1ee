package com.gallerel.management.jmx_iiop.Public;

import com.gallerel.management.JMXRemote.Agent;

import javax.management.MBeanServer;
import javax.management.ObjectInstance;
import javax.management.ObjectName;

/**
 * IIOPAdaptorServer exposes an MBeanServer over IIOP.
 * <P>
 * All IIOPAdaptorServers must be destroyed once no longer required.
 *
 * @see #destroy()
 */
public interface IIOPAdaptorServer
{
    /**
     * Returns the identifier of this IIOPAdaptorServer instance.
     * <P>
     *
     * @return String The identifier of the AdaptorServer.
     *
     */
    public String getAdaptorId ();


    /**
     * Returns a reference to the management agent that the
     * IIOPAdaptorServer has registered to.
     *
     * @return Agent  The agent that the AdaptorServer has registered with.
     */
    public Agent getAgentObjRef ()
    throws AdaptorNotReadyException;

    /**
     * Destroy the IIOPAdaptorServer and the resources it controls.
     *
     * @exception MBeanServerNotAttachedException Thrown if the adaptor has
     *            not been associated with any MBeanServer
     */
    public void destroy ()
    throws MBeanServerNotAttachedException, AdaptorNotReadyException;


    /**
     * Returns the MBeanServer that the IIOPAdaptorServer is bound to.
     * <P>
     *
     * @return MBeanServer The MBeanServer associated with the adaptor.
     */
    public MBeanServer getMBeanServer ()
    throws AdaptorNotReadyException;


    /**
     * Turns on automatic exposure of MBeans through the adaptor; the disable call below turns it
     * off.
     */
    public void enableAutoMBeanActivation ()
    throws AdaptorNotReadyException;


    public void disableAutoMBeanActivation ()
    throws AdaptorNotReadyException;


    /**
     * Makes one registered MBean reachable through this adaptor.
     */
    public void activateMBean (ObjectInstance p_mbeanInstance)
    throws ActivationException, AdaptorNotReadyException;


    /**
     * Removes an MBean's exposure; ActivationNotFoundException means it was not active.
     */
    public void deactivateMBean (ObjectName p_name)
    throws DeactivationException,
           ActivationNotFoundException,
           AdaptorNotReadyException;
}
