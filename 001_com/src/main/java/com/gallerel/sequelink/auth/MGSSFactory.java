package com.gallerel.sequelink.auth;

import com.gallerel.sequelink.ssp.Message;

import java.sql.SQLException;
import java.util.Enumeration;
import java.util.Properties;
import java.util.Vector;

/**
 * This class is used to retrieve MGSSHandles for performing MGSS
 * authentication.
 *
 * <p><b>Example:</b>
 * <pre>
 *     MGSSFactory msf = new MGSSFactory(new java.util.Properties());
 *     String mechanism = "1.2.3.I am a mechanism";
 *     MGSSHandle handle = msf.create(mechanism);
 * </pre>
 */

public class MGSSFactory
{
    /**
     * Holds providers in the order of their property index, which is the order create searches
     * them.
     */
    private Vector providers = new Vector();

    /**
     * Create an MGSSFactory using the provided properties.
     *
     * @param props Properties belonging to this provider
     * @exception SQLException if the providers specified in the properties could not be initialized
     */
    public MGSSFactory(Properties props)
        throws SQLException
    {
        // Provider keys are numbered from 1 with no gaps: a missing auth.provider.N ends the scan,
        // so later numbers are ignored.
        int    i = 0;
        Class  c = null;

        while(true)
        {
            i++;
            String provName = props.getProperty(new StringBuffer("auth.provider.").append(i).toString());
            if(provName == null)
                break;

            /* Load the class if it exists */
            try
            {
                c = Class.forName(provName);
            }
            catch(ClassNotFoundException cnfe)
            {
                // An unloadable class name silently ends the scan instead of failing, so providers
                // listed after it are never loaded.
                break;
            }
            catch(Exception e)
            {
                SQLException se = Message.Gen.getSqlException(7830);
                se.setNextException(new SQLException(e.toString()));
                throw se;
            }

            /* Check if the class implements MGSSProvider */
            if(!MGSSProvider.class.isAssignableFrom(c))
                throw Message.Gen.getSqlException(7831, provName);

            /* Create an instance of the class */
            try
            {
                MGSSProvider provider = (MGSSProvider)(c.newInstance());
                providers.addElement(provider);
            }
            catch(Exception e)
            {
                SQLException se = Message.Gen.getSqlException(7851);
                se.setNextException(new SQLException(e.toString()));
                throw se;
            }
        }

        // At least one provider must load, otherwise construction fails with 7832; an empty
        // property set also ends here.
        if(providers.size() == 0)
            throw Message.Gen.getSqlException(7832);
    }

    /**
     * Create a handle using the specified mechanism.
     *
     * @param mec Object Identifier (OID) representing a security mechanism
     * @return MGSSHandle corresponding to the mechanism requested.
     * @exception MGSSException if the handle could not be created
     */
    public synchronized MGSSHandle create(String mec)
        throws MGSSException
    {
        for(Enumeration e = providers.elements(); e.hasMoreElements();)
        {
            MGSSProvider provider = (MGSSProvider)(e.nextElement());
            // The first provider in property order that supports the mechanism wins, even if later
            // ones support it too.
            if(provider.isMechSupported(mec))
                return new MGSSHandle(provider, mec);
        }

        throw new MGSSException(MGSSException.BAD_MECH);
    }

    /**
     * Create a handle based on a set of security mechanisms OIDs.  The first supported mechanism
     * will be used to create the handle.
     *
     * @param mecs Array of OIDs representing the requested security mechanisms
     * @return MGSSHandle corresponding to one of the mechanisms requested
     * @exception MGSSException if an handle could not be created
     */
    public synchronized MGSSHandle create(String[] mecs)
        throws MGSSException
    {
        // Providers are tried in order, and within a provider the mechanisms in the caller's array
        // order, so provider order takes priority over mechanism preference.
        for(Enumeration e = providers.elements(); e.hasMoreElements();)
        {
            MGSSProvider provider = (MGSSProvider)(e.nextElement());

            if(provider.isMechSupported(mecs))
            {
                for(int i = 0, n = mecs.length; i < n; i++)
                    if(provider.isMechSupported(mecs[i]))
                        return(new MGSSHandle(provider, mecs[i]));
            }
        }

        // Unlike the single-mechanism create, no supported mechanism yields null rather than
        // BAD_MECH.
        return null;
    }
}
