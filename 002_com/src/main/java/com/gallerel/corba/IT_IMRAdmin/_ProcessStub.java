package com.gallerel.corba.IT_IMRAdmin;

import com.gallerel.corba.IT_IMRAdmin.ProcessPackage.StartupMode;
import com.gallerel.corba.IT_IMRAdmin.ProcessPackage.StartupModeHelper;
import com.gallerel.corba.IT_LocationCommon.CreateProcessFailed;
import com.gallerel.corba.IT_LocationCommon.CreateProcessFailedHelper;
import com.gallerel.corba.IT_LocationCommon.DestroyType;
import com.gallerel.corba.IT_LocationCommon.DestroyTypeHelper;
import com.gallerel.corba.IT_LocationCommon.HasReferences;
import com.gallerel.corba.IT_LocationCommon.HasReferencesHelper;
import com.gallerel.corba.IT_LocationCommon.StartProcessFailed;
import com.gallerel.corba.IT_LocationCommon.StartProcessFailedHelper;
import com.gallerel.corba.IT_LocationCommon.StartUpInformation;
import com.gallerel.corba.IT_LocationCommon.StartUpInformationHelper;

import org.omg.CORBA.UNKNOWN;
import org.omg.CORBA.portable.ApplicationException;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.RemarshalException;
import org.omg.CORBA.portable.ServantObject;

/**
 ** Stub class for interface Process
 **/
public class _ProcessStub extends ObjectImpl implements Process
{
	/**
	 * Attribute getter. Remotely the request is named _get_monitored_by, while locally the plain
	 * name monitored_by is used for preinvoke. The remote and local names must stay as they are
	 * for each path.
	 */
	public String monitored_by()
	{
		ServantObject _so = null;
		org.omg.CORBA.portable.InputStream _is = null;
		while(true) {
			if (!_is_local()) {
				try {
					org.omg.CORBA.portable.OutputStream _os = _request( "_get_monitored_by", true);

					_is = _invoke(_os);
					return _is.read_string();

				} // end of try
				catch (ApplicationException _ax) {
					String _id = _ax.getId();
					// Attribute accessors in this class use the message format "Unexpected
					// UserException : ". The operations below use "Unexpected User Exception;".
					throw new UNKNOWN("Unexpected UserException : " + _id);
				} // end of catch
				catch (RemarshalException _rx) {
					continue;
				} // end of catch
				finally {
					_releaseReply( _is);
				} // end of finally
			} // end of if
			else {
				// Local dispatch uses the attribute name, not the _get_ wire name.
				_so = _servant_preinvoke( "monitored_by", _opsClass);
				if (_so == null) {
					continue;
				} // end of if
				try {
					return ((ProcessOperations)_so.servant).
						monitored_by();
				} // end of try
				finally {
					_servant_postinvoke( _so);
				} // end of finally
			} // end of else
		} // end of while
	}


	/**
	 * Attribute setter, sent as _set_monitored_by. Getter and setter share the local name
	 * monitored_by.
	 */
	public void monitored_by(String arg0)
	{
		ServantObject _so = null;
		org.omg.CORBA.portable.InputStream _is = null;
		while(true) {
			if (!_is_local()) {
				try {
					org.omg.CORBA.portable.OutputStream _os = _request( "_set_monitored_by", true);
					_os.write_string( arg0);

					_is = _invoke(_os);
					return;

				} // end of try
				catch (ApplicationException _ax) {
					String _id = _ax.getId();
					throw new UNKNOWN("Unexpected UserException : " + _id);
				} // end of catch
				catch (RemarshalException _rx) {
					continue;
				} // end of catch
				finally {
					_releaseReply( _is);
				} // end of finally
			} // end of if
			else {
				_so = _servant_preinvoke( "monitored_by", _opsClass);
				if (_so == null) {
					continue;
				} // end of if
				try {
					((ProcessOperations)_so.servant).
						monitored_by( arg0);
				} // end of try
				finally {
					_servant_postinvoke( _so);
				} // end of finally
				// Stops the loop after the local setter returns. Otherwise the value would be set
				// again on every pass.
				break;
			} // end of else
		} // end of while
	}


	/**
	 * Read-only attribute: only a _get_host request exists, with no setter.
	 */
	public String host()
	{
		ServantObject _so = null;
		org.omg.CORBA.portable.InputStream _is = null;
		while(true) {
			if (!_is_local()) {
				try {
					org.omg.CORBA.portable.OutputStream _os = _request( "_get_host", true);

					_is = _invoke(_os);
					return _is.read_string();

				} // end of try
				catch (ApplicationException _ax) {
					String _id = _ax.getId();
					throw new UNKNOWN("Unexpected UserException : " + _id);
				} // end of catch
				catch (RemarshalException _rx) {
					continue;
				} // end of catch
				finally {
					_releaseReply( _is);
				} // end of finally
			} // end of if
			else {
				_so = _servant_preinvoke( "host", _opsClass);
				if (_so == null) {
					continue;
				} // end of if
				try {
					return ((ProcessOperations)_so.servant).
						host();
				} // end of try
				finally {
					_servant_postinvoke( _so);
				} // end of finally
			} // end of else
		} // end of while
	}


	/**
	 * Getter for startup information. The remote reply is decoded by StartUpInformationHelper.
	 */
	public StartUpInformation startup_info()
	{
		ServantObject _so = null;
		org.omg.CORBA.portable.InputStream _is = null;
		while(true) {
			if (!_is_local()) {
				try {
					org.omg.CORBA.portable.OutputStream _os = _request( "_get_startup_info", true);

					_is = _invoke(_os);
					return StartUpInformationHelper.read( _is);

				} // end of try
				catch (ApplicationException _ax) {
					String _id = _ax.getId();
					throw new UNKNOWN("Unexpected UserException : " + _id);
				} // end of catch
				catch (RemarshalException _rx) {
					continue;
				} // end of catch
				finally {
					_releaseReply( _is);
				} // end of finally
			} // end of if
			else {
				_so = _servant_preinvoke( "startup_info", _opsClass);
				if (_so == null) {
					continue;
				} // end of if
				try {
					return ((ProcessOperations)_so.servant).
						startup_info();
				} // end of try
				finally {
					_servant_postinvoke( _so);
				} // end of finally
			} // end of else
		} // end of while
	}


	/**
	 * Setter sent as _set_startup_info. The structure is fully marshalled before the request is
	 * sent.
	 */
	public void startup_info(StartUpInformation arg0)
	{
		ServantObject _so = null;
		org.omg.CORBA.portable.InputStream _is = null;
		while(true) {
			if (!_is_local()) {
				try {
					org.omg.CORBA.portable.OutputStream _os = _request( "_set_startup_info", true);
					StartUpInformationHelper.write( _os, arg0);

					_is = _invoke(_os);
					return;

				} // end of try
				catch (ApplicationException _ax) {
					String _id = _ax.getId();
					throw new UNKNOWN("Unexpected UserException : " + _id);
				} // end of catch
				catch (RemarshalException _rx) {
					continue;
				} // end of catch
				finally {
					_releaseReply( _is);
				} // end of finally
			} // end of if
			else {
				_so = _servant_preinvoke( "startup_info", _opsClass);
				if (_so == null) {
					continue;
				} // end of if
				try {
					((ProcessOperations)_so.servant).
						startup_info( arg0);
				} // end of try
				finally {
					_servant_postinvoke( _so);
				} // end of finally
				break;
			} // end of else
		} // end of while
	}


	/**
	 * Read-only attribute, fetched with a _get_name request.
	 */
	public String name()
	{
		ServantObject _so = null;
		org.omg.CORBA.portable.InputStream _is = null;
		while(true) {
			if (!_is_local()) {
				try {
					org.omg.CORBA.portable.OutputStream _os = _request( "_get_name", true);

					_is = _invoke(_os);
					return _is.read_string();

				} // end of try
				catch (ApplicationException _ax) {
					String _id = _ax.getId();
					throw new UNKNOWN("Unexpected UserException : " + _id);
				} // end of catch
				catch (RemarshalException _rx) {
					continue;
				} // end of catch
				finally {
					_releaseReply( _is);
				} // end of finally
			} // end of if
			else {
				_so = _servant_preinvoke( "name", _opsClass);
				if (_so == null) {
					continue;
				} // end of if
				try {
					return ((ProcessOperations)_so.servant).
						name();
				} // end of try
				finally {
					_servant_postinvoke( _so);
				} // end of finally
			} // end of else
		} // end of while
	}


	/**
	 * Getter for description. The setter below shares the same local name.
	 */
	public String description()
	{
		ServantObject _so = null;
		org.omg.CORBA.portable.InputStream _is = null;
		while(true) {
			if (!_is_local()) {
				try {
					org.omg.CORBA.portable.OutputStream _os = _request( "_get_description", true);

					_is = _invoke(_os);
					return _is.read_string();

				} // end of try
				catch (ApplicationException _ax) {
					String _id = _ax.getId();
					throw new UNKNOWN("Unexpected UserException : " + _id);
				} // end of catch
				catch (RemarshalException _rx) {
					continue;
				} // end of catch
				finally {
					_releaseReply( _is);
				} // end of finally
			} // end of if
			else {
				_so = _servant_preinvoke( "description", _opsClass);
				if (_so == null) {
					continue;
				} // end of if
				try {
					return ((ProcessOperations)_so.servant).
						description();
				} // end of try
				finally {
					_servant_postinvoke( _so);
				} // end of finally
			} // end of else
		} // end of while
	}


	/**
	 * Setter sent as _set_description. It has no declared user exceptions, so any it gets become
	 * UNKNOWN.
	 */
	public void description(String arg0)
	{
		ServantObject _so = null;
		org.omg.CORBA.portable.InputStream _is = null;
		while(true) {
			if (!_is_local()) {
				try {
					org.omg.CORBA.portable.OutputStream _os = _request( "_set_description", true);
					_os.write_string( arg0);

					_is = _invoke(_os);
					return;

				} // end of try
				catch (ApplicationException _ax) {
					String _id = _ax.getId();
					throw new UNKNOWN("Unexpected UserException : " + _id);
				} // end of catch
				catch (RemarshalException _rx) {
					continue;
				} // end of catch
				finally {
					_releaseReply( _is);
				} // end of finally
			} // end of if
			else {
				_so = _servant_preinvoke( "description", _opsClass);
				if (_so == null) {
					continue;
				} // end of if
				try {
					((ProcessOperations)_so.servant).
						description( arg0);
				} // end of try
				finally {
					_servant_postinvoke( _so);
				} // end of finally
				break;
			} // end of else
		} // end of while
	}


	/**
	 * Getter for the startup mode enum, decoded by StartupModeHelper.
	 */
	public StartupMode startup_mode()
	{
		ServantObject _so = null;
		org.omg.CORBA.portable.InputStream _is = null;
		while(true) {
			if (!_is_local()) {
				try {
					org.omg.CORBA.portable.OutputStream _os = _request( "_get_startup_mode", true);

					_is = _invoke(_os);
					return StartupModeHelper.read( _is);

				} // end of try
				catch (ApplicationException _ax) {
					String _id = _ax.getId();
					throw new UNKNOWN("Unexpected UserException : " + _id);
				} // end of catch
				catch (RemarshalException _rx) {
					continue;
				} // end of catch
				finally {
					_releaseReply( _is);
				} // end of finally
			} // end of if
			else {
				_so = _servant_preinvoke( "startup_mode", _opsClass);
				if (_so == null) {
					continue;
				} // end of if
				try {
					return ((ProcessOperations)_so.servant).
						startup_mode();
				} // end of try
				finally {
					_servant_postinvoke( _so);
				} // end of finally
			} // end of else
		} // end of while
	}


	/**
	 * Setter for the startup mode. The enum is written by StartupModeHelper.
	 */
	public void startup_mode(StartupMode arg0)
	{
		ServantObject _so = null;
		org.omg.CORBA.portable.InputStream _is = null;
		while(true) {
			if (!_is_local()) {
				try {
					org.omg.CORBA.portable.OutputStream _os = _request( "_set_startup_mode", true);
					StartupModeHelper.write( _os, arg0);

					_is = _invoke(_os);
					return;

				} // end of try
				catch (ApplicationException _ax) {
					String _id = _ax.getId();
					throw new UNKNOWN("Unexpected UserException : " + _id);
				} // end of catch
				catch (RemarshalException _rx) {
					continue;
				} // end of catch
				finally {
					_releaseReply( _is);
				} // end of finally
			} // end of if
			else {
				_so = _servant_preinvoke( "startup_mode", _opsClass);
				if (_so == null) {
					continue;
				} // end of if
				try {
					((ProcessOperations)_so.servant).
						startup_mode( arg0);
				} // end of try
				finally {
					_servant_postinvoke( _so);
				} // end of finally
				break;
			} // end of else
		} // end of while
	}


	/**
	 * Plain operation, not an attribute, so the request name has no _get_ prefix.
	 */
	public ORB[] list_orbs()
	{
		ServantObject _so = null;
		org.omg.CORBA.portable.InputStream _is = null;
		while(true) {
			if (!_is_local()) {
				try {
					org.omg.CORBA.portable.OutputStream _os = _request( "list_orbs", true);

					_is = _invoke(_os);
					return ORBListHelper.read( _is);

				} // end of try
				catch (ApplicationException _ax) {
					String _id = _ax.getId();
					throw new UNKNOWN("Unexpected User Exception;" + _id);
				} // end of catch
				catch (RemarshalException _rx) {
					continue;
				} // end of catch
				finally {
					_releaseReply( _is);
				} // end of finally
			} // end of if
			else {
				_so = _servant_preinvoke( "list_orbs", _opsClass);
				if (_so == null) {
					continue;
				} // end of if
				try {
					return ((ProcessOperations)_so.servant).
						list_orbs();
				} // end of try
				finally {
					_servant_postinvoke( _so);
				} // end of finally
			} // end of else
		} // end of while
	}


	/**
	 * Takes no arguments. Either CreateProcessFailed or StartProcessFailed can reach the caller;
	 * any other user exception becomes UNKNOWN.
	 */
	public void start()
		throws CreateProcessFailed, StartProcessFailed
	{
		ServantObject _so = null;
		org.omg.CORBA.portable.InputStream _is = null;
		while(true) {
			if (!_is_local()) {
				try {
					org.omg.CORBA.portable.OutputStream _os = _request( "start", true);

					_is = _invoke(_os);
					return;

				} // end of try
				catch (ApplicationException _ax) {
					String _id = _ax.getId();
					// The order of the id checks does not matter, since each id matches at most
					// one helper.
					if (_id.equals( CreateProcessFailedHelper.id())) {
						throw CreateProcessFailedHelper.read( _ax.getInputStream());
					}
					if (_id.equals( StartProcessFailedHelper.id())) {
						throw StartProcessFailedHelper.read( _ax.getInputStream());
					}
					throw new UNKNOWN("Unexpected User Exception;" + _id);
				} // end of catch
				catch (RemarshalException _rx) {
					continue;
				} // end of catch
				finally {
					_releaseReply( _is);
				} // end of finally
			} // end of if
			else {
				_so = _servant_preinvoke( "start", _opsClass);
				if (_so == null) {
					continue;
				} // end of if
				try {
					((ProcessOperations)_so.servant).
						start();
				} // end of try
				finally {
					_servant_postinvoke( _so);
				} // end of finally
				break;
			} // end of else
		} // end of while
	}


	/**
	 * The destroy type is sent as its enum value. HasReferences is the only user exception passed
	 * through.
	 */
	public void destroy(DestroyType arg0)
		throws HasReferences
	{
		ServantObject _so = null;
		org.omg.CORBA.portable.InputStream _is = null;
		while(true) {
			if (!_is_local()) {
				try {
					org.omg.CORBA.portable.OutputStream _os = _request( "destroy", true);
					DestroyTypeHelper.write( _os, arg0);

					_is = _invoke(_os);
					return;

				} // end of try
				catch (ApplicationException _ax) {
					String _id = _ax.getId();
					if (_id.equals( HasReferencesHelper.id())) {
						throw HasReferencesHelper.read( _ax.getInputStream());
					}
					throw new UNKNOWN("Unexpected User Exception;" + _id);
				} // end of catch
				catch (RemarshalException _rx) {
					continue;
				} // end of catch
				finally {
					_releaseReply( _is);
				} // end of finally
			} // end of if
			else {
				_so = _servant_preinvoke( "destroy", _opsClass);
				if (_so == null) {
					continue;
				} // end of if
				try {
					((ProcessOperations)_so.servant).
						destroy( arg0);
				} // end of try
				finally {
					_servant_postinvoke( _so);
				} // end of finally
				break;
			} // end of else
		} // end of while
	}


	/**
	 * Cached lookup of ProcessOperations for local type checks. A missing class makes stub loading
	 * fail with NoClassDefFoundError.
	 */
	public static final Class _opsClass=(_ProcessStub.processOperationsClass==null)
		? (_ProcessStub.processOperationsClass=class$("com.gallerel.corba.IT_IMRAdmin.ProcessOperations")): _ProcessStub.processOperationsClass;

	/**
	 * The single repository id returned by _ids for this stub.
	 */
	public static final String[] _interfaces={"IDL:iona.com/IT_IMRAdmin/Process:1.0"};
	static Class processOperationsClass;

	public String[] _ids()
	{ return _interfaces; }


	static Class class$(String classname)
	{
		try {
			return Class.forName( classname);
		} catch (ClassNotFoundException cnf) {
			throw new NoClassDefFoundError(cnf.getMessage());
		} // end of catch
	}
}
