/*
 * Resolves a named JDBC DataSource and keeps it in a static cache keyed by name. getDataSource
 * first checks the cache. It then asks a resource-wrapper JNDI context, built by reflection around
 * the ORB, and if that yields nothing it creates an embedded data source through a factory class
 * loaded by name, pointed at a directory under the repository location. Progress and failures go
 * to the ORB's event log through the two report helpers, which do nothing when no log could be
 * resolved.
 */
package com.gallerel.corba.imradmin;

import com.gallerel.corba.IT_Logging.EventLog;
import com.gallerel.corba.IT_Logging.EventLogHelper;

import java.io.File;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Constructor;
import java.util.Hashtable;
import java.util.Map;

import javax.naming.Context;
import javax.sql.DataSource;

import org.omg.CORBA.Any;
import org.omg.CORBA.ORB;

public class DataSourceManager {

    /**
     * Shared by all callers for the JVM's lifetime; a cached name is returned on every later call,
     * whatever ORB or repository location is passed.
     */
    static Map dataSourceCache = new Hashtable();
    /**
     * Class objects filled lazily through classForName the first time reflection needs them, then
     * reused.
     */
    static Class orbClass;
    static Class stringClass;

    public static DataSource getDataSource(ORB orb, String name,
                                           String repositoryLocation)
            throws Exception {
        DataSource result = null;
        EventLog eventLog = null;
        try {
            eventLog = EventLogHelper.narrow(orb.resolve_initial_references("IT_EventLog"));
        } catch (Exception e) {
            // eventLog is still null here, so this call does nothing, and every later report in
            // the method is skipped the same way.
            report_message_param1(eventLog, 
            		30,
			(short) 16, 
			IMRadminMessages.FAILED_TO_RESOLVE_EVENT_LOG, "");
        }
        if (dataSourceCache.containsKey(name)) {
            result = (DataSource) dataSourceCache.get(name);
            report_message_param1(eventLog,
            		30,
			(short) 1, IMRadminMessages.USING_CACHED_RESOURCE, name);
            return result;
        }
        // First try to get the data source from the IONA Resource Wrapper.
        try {
            // Everything in this block is caught as Throwable, including a missing class or
            // constructor, a failed lookup, a non-DataSource result, or a null lookup result that
            // throws on result.getClass(); in these cases result stays null and the stack trace
            // text is logged.
            Class wrapperClass = Class.forName(
                "com.gallerel.j2ee.jndi.url.iona.ResourceWrapperContext");
            Constructor wrapperConstructor = wrapperClass.getConstructor(
                    new Class[] { orbClass == null?
                    	(orbClass = classForName("org.omg.CORBA.ORB")) : orbClass });
            Context context =
                (Context) wrapperConstructor.newInstance(new Object[] { orb });
            result = (DataSource) context.lookup(name);
            report_message_param1(eventLog,
            		30,
			(short) 1, IMRadminMessages.USING_DATASOURCE,
            result.getClass().getName());
        } catch (Throwable throwable) {
        	StringWriter writer = new StringWriter();
        	throwable.printStackTrace(new PrintWriter(writer, true));
            report_message_param2(eventLog,
            		30,
            		(short) 16, 
            		IMRadminMessages.FAILED_TO_LOCATE_IONA_RESOURCE,
            		name, writer.toString());
        }
        // Runs only when the lookup path left result null; exceptions here, including a missing
        // factory class, propagate to the caller and nothing is cached.
        if (result == null) {
            // Then try creating it from the Cloudscape driver.
            result = (DataSource) Class.forName("COM.cloudscape.core.DataSourceFactory")
								.getMethod("getDataSource", new Class[] {})
								.invoke(null, new Object[] {});
            // The database directory is repositoryLocation joined with name, e.g. "/var/repo" and
            // "orders" give "/var/repo/orders", and it is passed on as an absolute path.
            File dbDir = new File(new File(repositoryLocation), name);
            result.getClass().getMethod("setDatabaseName", new Class[] {
            	stringClass == null? (stringClass = classForName("java.lang.String")): stringClass })
			.invoke(result, new Object[] { dbDir.getAbsolutePath() });
            // Set after the database name, with the string "create" as its argument.
            result.getClass().getMethod("setCreateDatabase", new Class[] {
            	stringClass == null? (stringClass = classForName("java.lang.String")): stringClass })
			.invoke(result, new Object[] { "create" });
            report_message_param2(eventLog,
            		30,
			(short) 1, IMRadminMessages.USING_CLOUDSCAPE_DATASOURCE,
                result.getClass().getName(),
                dbDir.getAbsolutePath());
        }
        // Only a non-null result is stored, so a later call with the same name skips both lookups.
        if (result != null) {
            dataSourceCache.put(name, result);
        }

        return result;
    }
    public static  final void report_message_param1 (
    									EventLog _eventLog,
					                    int e_tag, short severity,
					                    String format, String p0) {
    	if (_eventLog != null) {
    		Any[] _params = new Any[1];
    		// The Any comes from the no-argument ORB.init() singleton ORB, not the ORB passed to
    		// getDataSource.
    		_params[0] = ORB.init().create_any();
    		_params[0].insert_string(p0);
    		_eventLog.report_message("IT_LOCATOR", e_tag, severity, format, _params);
    	}
    }
    public static  final void report_message_param2 (
    									EventLog _eventLog,
					                    int _idlExceptTag, short severity,
					                    String msg, String p0, String p1)
    {
    	// Same pattern as report_message_param1 but with two string parameters, both sent under
    	// the IT_LOCATOR source name.
    	if (_eventLog != null) {
         	Any[] _params = new Any[2];
            _params[0] = ORB.init().create_any();
            _params[0].insert_string(p0);
            _params[1] = ORB.init().create_any();
            _params[1].insert_string(p1);
        	_eventLog.report_message("IT_LOCATOR", _idlExceptTag, severity, msg, _params);
		}
    }

    static Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException exc) {
            // Turns the checked ClassNotFoundException into an error so the call can sit inline
            // inside the reflective parameter arrays.
            throw new NoClassDefFoundError(exc.getMessage());
        }
    }

}
