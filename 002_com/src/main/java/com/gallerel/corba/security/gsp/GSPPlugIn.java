package com.gallerel.corba.security.gsp;

import com.gallerel.corba.IT_ORBPlugIn.ORBPlugIn;
import com.gallerel.corba.IT_ORBPlugIn.PerORBState;
import com.gallerel.corba.IT_PlugIn.PlugInManagerPackage.AlreadyRegistered;
import com.gallerel.corba.art.plugin.PlugInManagerImpl;

import org.omg.CORBA.LocalObject;
import org.omg.CORBA.ORB;

/**
 * This class represents the GSP plugin, which is used for authenticating the
 * client and authorizing the request.
 *
 */
public class GSPPlugIn
    extends LocalObject
    implements ORBPlugIn
{
    /**
     * This constructor creates the <b>GSPPlugIn</b> and registers it with the
     * <b>PlugInManager</b>.
     */
    public GSPPlugIn()
    {
        // The name must be set before registration, since name() and toString() return this field
        // and register_plugin receives this object.
        m_plugin_name = "gsp";

        try {
            // Registration is a side effect of construction, so every new GSPPlugIn tries to
            // register. A repeat registration is ignored.
            PlugInManagerImpl.instance().register_plugin( this );
        } catch ( AlreadyRegistered ae ) {
            //GSP Plugin is already registered
        }
    }

    /**
     * {@inheritDoc}
     */
    public String toString()
    {
        return name();
    }

    /**
     * {@inheritDoc}
     */
    public short type()
    {
        return m_plugin_type;
    }

    /**
     * {@inheritDoc}
     */
    public String name()
    {
        return m_plugin_name;
    }

    /**
     * {@inheritDoc}
     */
    public PerORBState ORB_init( ORB orb )
    {
        GSPPerORBState per_orb_state = null;

        // A null ORB yields a null PerORBState instead of an exception.
        if ( orb != null )
        {
            per_orb_state = new GSPPerORBState(orb);
        }

        return per_orb_state;
    }

    // Variable definitions.
    private String m_plugin_name;
    /**
     * The plug-in type is always 0, because nothing in this class changes it.
     */
    private short m_plugin_type = 0;
}
