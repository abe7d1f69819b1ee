package com.gallerel.servlet.jndi;

import com.gallerel.common.j2ee.dd.WarArchiveDD;
import com.gallerel.corba.IT_Config.Configuration;

import java.util.HashMap;
import java.util.Map;

import javax.naming.NameNotFoundException;
import javax.naming.NamingException;

import org.omg.CORBA.ORB;

/**
 * The java:comp/env environment of one web application: its env-entry values
 * from the deployment descriptor.
 */
public class ServletNamingResolver implements NamingResolver {

    protected final ORB m_orb;

    protected final Configuration m_configuration;

    protected final Map m_bindings = new HashMap();

    public ServletNamingResolver(ORB orb, WarArchiveDD dd, Configuration configuration) {
        m_orb = orb;
        m_configuration = configuration;

        String[] envEntries = dd.getEnvEntry_envEntryNames();
        for (int i = 0; envEntries != null && i < envEntries.length; i++) {
            m_bindings.put(envEntries[i],
                           envEntryValue(dd.getEnvEntry_envEntryType(envEntries[i]),
                                         dd.getEnvEntry_envEntryValue(envEntries[i])));
        }
    }

    /**
     * Converts an env-entry value to its declared java.lang type (String when none is given).
     */
    static Object envEntryValue(String type, String value) {
        if (value == null) {
            return null;
        }
        value = value.trim();
        if (type == null || type.trim().equals("java.lang.String")) {
            return value;
        }
        type = type.trim();
        if (type.equals("java.lang.Integer")) return Integer.valueOf(value);
        if (type.equals("java.lang.Long")) return Long.valueOf(value);
        if (type.equals("java.lang.Short")) return Short.valueOf(value);
        if (type.equals("java.lang.Byte")) return Byte.valueOf(value);
        if (type.equals("java.lang.Double")) return Double.valueOf(value);
        if (type.equals("java.lang.Float")) return Float.valueOf(value);
        if (type.equals("java.lang.Boolean")) return Boolean.valueOf(value);
        if (type.equals("java.lang.Character")) return Character.valueOf(value.length() > 0 ? value.charAt(0) : ' ');
        throw new IllegalArgumentException("env-entry-type " + type);
    }

    public Object lookup(String name) throws NamingException {
        while (name.startsWith("/")) {
            name = name.substring(1);
        }
        if (!m_bindings.containsKey(name)) {
            throw new NameNotFoundException(name);
        }
        return m_bindings.get(name);
    }
}
