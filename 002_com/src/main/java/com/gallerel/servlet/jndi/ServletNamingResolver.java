package com.gallerel.servlet.jndi;

import com.gallerel.common.j2ee.dd.WarArchiveDD;
import com.gallerel.corba.IT_Config.Configuration;
import com.gallerel.corba.IT_Config.ConfigurationPackage.TypeMismatch;
import com.gallerel.servlet.container.ConfigurationUtil;

import java.util.HashMap;
import java.util.Map;

import javax.naming.NameNotFoundException;
import javax.naming.NamingException;
import javax.naming.Reference;
import javax.naming.StringRefAddr;
import javax.sql.XADataSource;

import org.omg.CORBA.ORB;

/**
 * The java:comp/env environment of one web application: its env-entry values
 * from the deployment descriptor, and its resource-refs:
 * <ul>
 * <li>type javax.transaction.TransactionManager: the ORB's JTA transaction
 * manager (JTATransactionManagerFactory, jta_manager plug-in);</li>
 * <li>type javax.sql.XADataSource or javax.sql.DataSource: an IT_XADataSource
 * (IT_XADataSourceFactory) over the XA data source the configuration describes
 * for the name, "jdbc/AppDB" giving the settings datasources:jdbc:AppDB:class
 * (the delegate's class), :url, :user and :password. The delegate itself is
 * bound as "jdbc/AppDB/xa".</li>
 * </ul>
 */
public class ServletNamingResolver implements NamingResolver {

    protected final ORB m_orb;

    protected final Configuration m_configuration;

    protected final Map m_bindings = new HashMap();

    public ServletNamingResolver(ORB orb, WarArchiveDD dd, Configuration configuration)
        throws TypeMismatch {
        m_orb = orb;
        m_configuration = configuration;

        String[] envEntries = dd.getEnvEntry_envEntryNames();
        // A null array means the descriptor has no such entries.
        for (int i = 0; envEntries != null && i < envEntries.length; i++) {
            // Env entries are bound first, so a resource-ref with the same name replaces the
            // entry.
            m_bindings.put(envEntries[i],
                           envEntryValue(dd.getEnvEntry_envEntryType(envEntries[i]),
                                         dd.getEnvEntry_envEntryValue(envEntries[i])));
        }

        String[] resourceRefs = dd.getResourceRef_resRefNames();
        for (int i = 0; resourceRefs != null && i < resourceRefs.length; i++) {
            // Bindings use the trimmed name, but descriptor lookups below use the name exactly as
            // declared.
            String name = resourceRefs[i].trim();
            String type = dd.getResourceRef_resType(resourceRefs[i]);
            type = type == null ? "" : type.trim();
            // Resource-refs of any other type stay unbound, so looking them up gives
            // NameNotFoundException.
            if (type.equals("javax.transaction.TransactionManager")) {
                // The factory class is named without a location, so it must be loadable when the
                // reference is resolved.
                m_bindings.put(name, new Reference(type,
                    "com.gallerel.transaction.manager.JTATransactionManagerFactory", null));
            } else if (type.equals("javax.sql.XADataSource") || type.equals("javax.sql.DataSource")) {
                bindXADataSource(name, dd.getResourceRef_description(resourceRefs[i]));
            }
        }
    }

    /**
     * Binds the XA data source the configuration describes for the name; a name
     * without settings stays unbound.
     */
    protected void bindXADataSource(String name, String description) throws TypeMismatch {
        // "jdbc/AppDB" gives the key "datasources:jdbc:AppDB".
        String key = "datasources:" + name.replace('/', ':');
        String className = ConfigurationUtil.lookupOptionalStringEntry(m_configuration, key + ":class");
        // Without a class setting, neither the delegate nor the reference is bound.
        if (className == null) {
            return;
        }
        String url = ConfigurationUtil.lookupOptionalStringEntry(m_configuration, key + ":url");
        String user = ConfigurationUtil.lookupOptionalStringEntry(m_configuration, key + ":user");
        // Password defaults to "", while url and user stay null when they are not configured.
        String password = ConfigurationUtil.lookupOptionalStringEntry(m_configuration, key + ":password", "");
        try {
            // The context class loader is used, so the driver class can be found through it. The
            // class needs a public no-argument constructor.
            XADataSource delegate = (XADataSource) Class.forName(
                className, true, Thread.currentThread().getContextClassLoader()).newInstance();
            // the delegate holds the same user and password as the IT_XADataSource asks with
            String[][] properties = { { "setUrl", url }, { "setUser", user }, { "setPassword", password } };
            for (int p = 0; p < properties.length; p++) {
                // A null setting skips its setter, so the delegate keeps its own default. The
                // password is never null here, so setPassword is always called.
                if (properties[p][1] != null) {
                    // Each setter is found by name with one String parameter; a delegate lacking
                    // one fails the whole binding.
                    delegate.getClass().getMethod(properties[p][0], new Class[] { String.class })
                        .invoke(delegate, new Object[] { properties[p][1] });
                }
            }
            // Bound before the reference, under the name the reference's delegateDataSourceName
            // points to.
            m_bindings.put(name + "/xa", delegate);
        } catch (Exception e) {
            // A missing class, a class that is not an XADataSource, or a missing setter all
            // surface here. The exception is unchecked and aborts the constructor.
            throw new IllegalArgumentException(key + ":class " + className + ": " + e);
        }

        Reference ref = new Reference("com.gallerel.datasource.IT_XADataSource",
                                      "com.gallerel.datasource.IT_XADataSourceFactory", null);
        ref.add(new StringRefAddr("description", description == null ? name : description.trim()));
        // The reference names its delegate by full JNDI name, e.g. "java:comp/env/jdbc/AppDB/xa".
        ref.add(new StringRefAddr("delegateDataSourceName", "java:comp/env/" + name + "/xa"));
        ref.add(new StringRefAddr("user", user));
        ref.add(new StringRefAddr("password", password));
        m_bindings.put(name, ref);
    }

    /**
     * Converts an env-entry value to its declared java.lang type (String when none is given).
     */
    static Object envEntryValue(String type, String value) {
        // A null value is still bound, so lookup returns null rather than throwing.
        if (value == null) {
            return null;
        }
        value = value.trim();
        if (type == null || type.trim().equals("java.lang.String")) {
            return value;
        }
        type = type.trim();
        // A malformed number throws NumberFormatException out of the constructor.
        if (type.equals("java.lang.Integer")) return Integer.valueOf(value);
        if (type.equals("java.lang.Long")) return Long.valueOf(value);
        if (type.equals("java.lang.Short")) return Short.valueOf(value);
        if (type.equals("java.lang.Byte")) return Byte.valueOf(value);
        if (type.equals("java.lang.Double")) return Double.valueOf(value);
        if (type.equals("java.lang.Float")) return Float.valueOf(value);
        // Boolean.valueOf never throws: anything but "true", in any case, gives false.
        if (type.equals("java.lang.Boolean")) return Boolean.valueOf(value);
        // Only the first character is used ("abc" gives 'a'); an empty value gives a space.
        if (type.equals("java.lang.Character")) return Character.valueOf(value.length() > 0 ? value.charAt(0) : ' ');
        // Types outside java.lang's wrappers and String are rejected.
        throw new IllegalArgumentException("env-entry-type " + type);
    }

    public Object lookup(String name) throws NamingException {
        // Leading slashes are ignored, so "/jdbc/AppDB" finds "jdbc/AppDB"; trailing slashes are
        // not stripped.
        while (name.startsWith("/")) {
            name = name.substring(1);
        }
        // containsKey is used instead of a null check from get, so a name bound to null returns
        // null instead of throwing.
        if (!m_bindings.containsKey(name)) {
            throw new NameNotFoundException(name);
        }
        return m_bindings.get(name);
    }
}
