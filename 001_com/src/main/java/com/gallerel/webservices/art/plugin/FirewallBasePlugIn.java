package com.gallerel.webservices.art.plugin;

import com.gallerel.corba.IT_ORBPlugIn.PerORBState;
import com.gallerel.servlet.plugin.BasePlugIn;

import java.lang.reflect.InvocationTargetException;

import org.omg.CORBA.INITIALIZE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.SystemException;

/**
 * Base of the web-service container's ORB plug-ins. A plug-in names the class of its per-ORB
 * state instead of creating it: the class is loaded by that name through the plug-in's own class
 * loader (the class loader environment the ORB loaded the plug-in in, which walls the container's
 * classes off from the ORB's) and built with the ORB.
 */
public abstract class FirewallBasePlugIn extends BasePlugIn
{
    /**
     * @return The fully qualified name of the PerORBState class, which has a public constructor
     * taking the ORB.
     */
    public abstract String perORBStateClassName();

    protected PerORBState createPerORBState(ORB orb)
    {
        try
        {
            // The plug-in's own loader, not the context loader, so the state class is found among
            // the container's classes.
            Class stateClass = Class.forName(perORBStateClassName(), true, getClass().getClassLoader());
            return (PerORBState) stateClass.getConstructor(new Class[] { ORB.class })
                .newInstance(new Object[] { orb });
        }
        catch (InvocationTargetException ex)
        {
            // A CORBA system exception from the constructor is rethrown unchanged, so the ORB sees
            // its original type.
            if (ex.getTargetException() instanceof SystemException)
            {
                throw (SystemException) ex.getTargetException();
            }
            throw new INITIALIZE("failed to create the state of plugin " + name() + ": "
                                 + ex.getTargetException());
        }
        catch (Exception ex)
        {
            // Any other failure (class missing, no public ORB constructor, class of the wrong
            // type) becomes INITIALIZE naming the plug-in.
            throw new INITIALIZE("failed to create the state of plugin " + name() + ": " + ex);
        }
    }
}
