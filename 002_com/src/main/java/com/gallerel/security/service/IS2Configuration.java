package com.gallerel.security.service;

import java.util.Enumeration;
import java.util.Properties;

/**
 * This object encapsulates the properties of the adaptors that are relevant
 * to the adaptor specified.
 */
public class IS2Configuration
{
    private Properties _props = null;

    public IS2Configuration(Properties props)
    {
        _props = props;
    }

    /**
     * Returns the properties for a given adaptor.  An adaptor should 
     * have a set of parameter properties in the form of
     * subsystem.adapterName.param.parameterName.
     * This method pulls all the relevant parameter properties for a perticular
     * adaptor and return it in a Properties object, keyed by parameterName.
     * @param subsystem is the property prefix of the subsystem.
     * @param adapterName is the name of the adapter.
     * @return the properties of the adapter only.
     */
    public Properties getAdapterProperties(
        String subsystem,
        String adapterName)
    {
        Enumeration enm = _props.keys();
        Properties prop = new Properties();
        // For example, subsystem "a", adapter "b" and key "a.b.param.x" give the key "x".
        String prefix = subsystem + "." + adapterName + ".param.";

        while (enm.hasMoreElements())
        {
            String key = (String) enm.nextElement();
            // indexOf matches the prefix anywhere in the key, not only at its start, so
            // "z.a.b.param.x" turns into "x" as well.
            if (key.indexOf(prefix) >= 0)
            {
                // The prefix is cut off only when it begins at position 0; anywhere else the
                // leftover keeps text from the prefix.
                String newkey = key.substring(prefix.length());
                String newstr = (String) _props.get(key);
                // Later keys that reduce to the same name overwrite earlier ones, in whatever
                // order the keys are enumerated.
                prop.put(newkey, _props.get(key));
            }
        }
        return prop;
    }
}
