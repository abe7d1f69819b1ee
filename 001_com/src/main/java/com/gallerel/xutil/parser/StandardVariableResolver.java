package com.gallerel.xutil.parser;

import java.io.IOException;
import java.io.InputStream;
import java.util.Iterator;
import java.util.Properties;

import org.apache.log4j.Logger;

/**
 * A simple variable resolver that holds a set of name-value pairs.
 */
public class StandardVariableResolver extends Properties implements VariableResolver
{
    private static Logger log = Logger.getLogger(StandardVariableResolver.class);

    /**
     * Check if the resolver can assign a value to the supplied variable name. 
     * 
     * @param name
     *            the name of the variable
     * @return boolean true iff the resolver can assign a value to name
     */
    public boolean canResolve(String name)
    {
        return containsKey(name);
    }

    /**
     * Return a value that corresponds to the name.
     * 
     * @param name
     *            the name of the variable
     * @return String the value assigned to the variable
     */
    public String resolve(String name)
    {
        // Unknown names resolve to an empty string rather than null, so string functions on the
        // result never see null.
        if (canResolve(name))
        {
            return getProperty(name);
        } else
        {
            return "";
        }
    }

    /**
     * System properties are not supported by this resolver.
     *
     * @param name the name of a system property
     * @throws UnsupportedOperationException always
     */
    public String getSystemProperty(String name)
    {
        // Always throws, so sysprop() fails at evaluation whenever this resolver is in use.
        throw new UnsupportedOperationException("Packaging must be cross-platform, so cannot make refer to system properties");
    }

    /**
     * Load a set of variables from the InputStream. If a variable is
     * defined twice, the second definition will be ignored.
     * 
     * @param is a stream that supplies additional variables, must be a .properties file
     */
    public void load(InputStream is) throws IOException
    {
        Properties add = new Properties();
        add.load(is);
        for (Iterator i=add.keySet().iterator(); i.hasNext();)
        {
            String key = (String) i.next();
            // First definition wins across loads as well as within existing entries; a later
            // stream cannot override an earlier value.
            if (containsKey(key))
            {
                if (log.isDebugEnabled())
                {
                    log.debug(key + " already bound to " + get(key) + " so ignoring new value of " + add.getProperty(key));
                }
            } else
            {                
                setProperty(key, add.getProperty(key));
            }
        }
    }
}
