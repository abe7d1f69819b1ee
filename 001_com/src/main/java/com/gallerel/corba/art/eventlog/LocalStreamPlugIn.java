/*
 * Plug-in that registers itself with the plug-in manager when constructed and, for each ORB,
 * chooses the log stream for that ORB's event log. ORB_init resolves the event log and the
 * configuration through initial references, then reads the plug-in's filename setting. A filename
 * that is found yields a FileLogStream; otherwise, or on a type mismatch, output goes to standard
 * error.
 */
package com.gallerel.corba.art.eventlog;

import com.gallerel.corba.IT_Config.Configuration;
import com.gallerel.corba.IT_Config.ConfigurationHelper;
import com.gallerel.corba.IT_Config.ConfigurationPackage.TypeMismatch;
import com.gallerel.corba.IT_Logging.EventLogHelper;
import com.gallerel.corba.IT_ORBPlugIn.ORBPlugIn;
import com.gallerel.corba.IT_ORBPlugIn.PerORBState;
import com.gallerel.corba.IT_PlugIn.PlugInManagerPackage.AlreadyRegistered;
import com.gallerel.corba.art.plugin.PlugInManagerImpl;

import org.omg.CORBA.BooleanHolder;
import org.omg.CORBA.LocalObject;
import org.omg.CORBA.ORBPackage.InvalidName;
import org.omg.CORBA.StringHolder;

public class LocalStreamPlugIn extends LocalObject implements ORBPlugIn {
	public LocalStreamPlugIn() {
		try {
			// Registering twice raises AlreadyRegistered, which is ignored so that constructing a
			// second instance does not fail.
			PlugInManagerImpl.instance().register_plugin(this);
		}
		catch (AlreadyRegistered ar) {
			// already registered: nothing to do
		}
	}

	public String toString() {
		return "LocalStreamPlugIn";
	}

	public PerORBState ORB_init(org.omg.CORBA.ORB orb) {
		EventLogImpl event_log = null;
		try {
			event_log =
				(EventLogImpl) EventLogHelper.narrow(
					orb.resolve_initial_references("IT_EventLog"));
		}
		catch (InvalidName in) {
		}
		Configuration configuration = null;
		try {
			configuration =
				ConfigurationHelper.narrow(orb.resolve_initial_references("IT_Configuration"));
		}
		catch (InvalidName in) {
		}
		StringHolder filename = new StringHolder();
		try {
			boolean result =
				configuration.get_string(PLUGIN_CONFIG_NAMESPACE + ":filename", filename);
			if (result == true) {
				// The holder starts true, so rolling stays on unless get_boolean supplies a
				// different value.
				BooleanHolder roll_file = new BooleanHolder(true);
				configuration.get_boolean(PLUGIN_CONFIG_NAMESPACE + ":rolling_file", roll_file);
				FileLogStream fl = new FileLogStream(filename.value, roll_file.value);
				return new LocalStreamPerORBState(event_log, fl);
			}
		}
		catch (TypeMismatch tm) {
		}
		// Kept in a field, so each later ORB_init that falls back replaces the reference held by
		// this plug-in.
		m_stderr_logstream = new StdErrLogStream();
		return new LocalStreamPerORBState(event_log, m_stderr_logstream);
	}

	public short type() {
		return PLUGIN_TYPE;
	}

	public String name() {
		return PLUGIN_NAME;
	}

	private StdErrLogStream m_stderr_logstream;
	private final static String PLUGIN_NAME = "local_log_stream";
	private final static short PLUGIN_TYPE = 0x0;
	private final static String PLUGIN_CONFIG_NAMESPACE = "plugins:local_log_stream";
}
