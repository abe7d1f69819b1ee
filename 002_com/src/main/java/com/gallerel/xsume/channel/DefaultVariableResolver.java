package com.gallerel.xsume.channel;

import com.gallerel.xutil.parser.VariableResolver;

import java.io.FileInputStream;
import java.util.Properties;

/**
 * A DefaultVariableResolver uses the install.properties file from
 * a xsume installation to resolve variables. Currently it may look like this:
 * Just keep this generic and lenient - it is better to get less or even nothing
 * than it is to halt the whole install procedure. There is no error reporting here.
 * <pre>
 * extend.target = ${install.home}/bin
 * install.home = ${user.home}/work/data
 * user.home = c:/users/someone
 * JavaApplication = LocalMachine
 * test = xxx
 * </pre>
 */
public class DefaultVariableResolver extends Properties 
  implements VariableResolver
{
	
    /**
     * Look for the install.properties file under the packages dir
    */
	public DefaultVariableResolver() {
        try {
        	// If the file is missing or unreadable, the resolver stays empty and every name
        	// resolves to "".
        	load(new FileInputStream(System.getProperty("packages.dir")
                                             + "/install.properties"));
        } catch (Exception ex) {
            // don't care
        }
	}
	
    /** Return true if we know about this property <p>
     *  @return true if we "know about" the property
     */
    public boolean canResolve(String name) {
        // Only entries loaded from install.properties count here; system properties are not
        // consulted.
        if (containsKey(name))
            return true;
        else
            return false;
    }

    /** Get the value of a property, or an empty string if it is unknown
     *  @return the value of the property
     */
    public String resolve(String name) {
        if (canResolve(name))
    	    return getProperty(name);
        else {
            return "";
        }
    }

    public String getSystemProperty(String name) {
      // Entries from install.properties take precedence over system properties with the same name.
      Properties props = System.getProperties(); // get current system props, not just those from install.properties
      if (canResolve(name))
          return getProperty(name);
      else if (props.containsKey(name))
          return props.getProperty(name);
      else
        return "";
    }
}
