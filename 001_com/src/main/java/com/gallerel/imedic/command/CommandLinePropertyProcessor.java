/*
 * At construction, copies from the JVM system properties only the keys listed in the
 * arguments.properties resource. It can then render them back as -Dkey=value strings to pass on to
 * another command line.
 */
package com.gallerel.imedic.command;

import com.gallerel.imedic.util.PropertiesHelper;

import java.util.Iterator;
import java.util.Properties;
import java.util.Set;
import java.util.Vector;

public class CommandLinePropertyProcessor
{
    private Properties properties = new Properties();
    private static final String EXPECTED_ARGUMENTS = "com/gallerel/imedic/command/arguments.properties";


    public CommandLinePropertyProcessor()
    {
        copyExpectedPropertiesFromSystem();
    }


    public Properties getProperties()
    {
        // The live Properties object is returned, so changes a caller makes show up in later
        // getCommandArgument results.
        return properties;    
    }


    private void copyExpectedPropertiesFromSystem()
    {
        Properties systemProperties = System.getProperties();
        // Only the keys of this resource matter and its values are ignored; a key missing from the
        // system properties is skipped.
        Properties expectedProperties = PropertiesHelper.getProperties(EXPECTED_ARGUMENTS);
        Set keys = expectedProperties.keySet();
        Iterator iterator = keys.iterator();

        while (iterator.hasNext())
        {
            String property = (String)iterator.next();
            String value = systemProperties.getProperty(property);
            if (value != null)
            {
                properties.setProperty(property, value);
            }
        }
    }
    
    public Vector getCommandArgument()
    {
        Vector result = new Vector();
        
        Set keys = properties.keySet();
        Iterator iterator = keys.iterator();
        String key;
        String value;
        
        while (iterator.hasNext())
        {
            key = (String) iterator.next();
            value = properties.getProperty(key);
            
            // Values are not quoted, unlike CommandArguments' property form, and the order follows
            // the Properties key set, which is unspecified.
            result.addElement("-D" + key + "=" +  value);
        }
        
        return result;
    }
}
