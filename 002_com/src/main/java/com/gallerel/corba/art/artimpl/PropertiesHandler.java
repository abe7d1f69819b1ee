/*
 * Adapts a java.util.Properties as one node of the property handler chain. For value lookup it
 * overwrites a result slot whenever a property of that name exists. For name discovery it appends
 * each property name that starts with "ORB", except those starting with "ORBdomain", that is not
 * already listed. A null Properties makes both filters do nothing.
 */
package com.gallerel.corba.art.artimpl;

import java.util.Enumeration;
import java.util.Properties;
import java.util.Vector;

// this handler scans particular properties and takes values
// returns only new values matching names
class PropertiesHandler extends PropertyHandler { 
    private Properties m_props;

    PropertiesHandler(Properties properties) {
        m_props = properties;
    }

    public void filter(String[] names, String[] values) {
        if ( m_props == null)
          return;
        String value;
        try {
            for (int i = 0; i < names.length; i ++) {
                value = m_props.getProperty(names[i]);
                if (value != null) 
                  values[i] = value;
            }
        }
        catch (Exception e) {
        }
    }

    public void filter(Vector names) {
        if ( m_props == null)
          return;
        for (Enumeration e = m_props.propertyNames(); e.hasMoreElements();) {
            String name = (String)e.nextElement();
            // The ORBdomain exclusion is checked after the ORB prefix, so a name like
            // ORBdomain_name is never added, while ORBid is added unless it is already in the
            // list.
            if (name.startsWith("ORB") &&
                !name.startsWith("ORBdomain") &&
                names.contains(name) == false) {
                names.add(name);
            }
        }
    }
}
