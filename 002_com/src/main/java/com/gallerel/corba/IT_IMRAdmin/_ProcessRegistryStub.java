package com.gallerel.corba.IT_IMRAdmin;

import com.gallerel.corba.IT_IMRAdmin.ProcessPackage.StartupMode;
import com.gallerel.corba.IT_IMRAdmin.ProcessPackage.StartupModeHelper;
import com.gallerel.corba.IT_IMRAdmin.ProcessRegistryPackage.ObserverNotRegistered;
import com.gallerel.corba.IT_IMRAdmin.ProcessRegistryPackage.ObserverNotRegisteredHelper;
import com.gallerel.corba.IT_IMRAdmin.ProcessRegistryPackage.ProcessAlreadyExists;
import com.gallerel.corba.IT_IMRAdmin.ProcessRegistryPackage.ProcessAlreadyExistsHelper;
import com.gallerel.corba.IT_LocationCommon.CreateProcessFailed;
import com.gallerel.corba.IT_LocationCommon.CreateProcessFailedHelper;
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
 ** Stub class for interface ProcessRegistry
 **/
public class _ProcessRegistryStub extends ObjectImpl implements ProcessRegistry
{
	/**
	 * Sends the observer reference and returns the id the registry assigns to it. Retry rule for
	 * every method in this class: a remote call restarts on RemarshalException, and a local call
	 * restarts while _servant_preinvoke returns null.
	 */
	public int register_observer(ProcessObserver arg0)
	{
		ServantObject _so = null;
		org.omg.CORBA.portable.InputStream _is = null;
		while(true) {
			// A co-located servant is called directly. Otherwise the call is marshalled and sent
			// as a request that expects a reply.
			if (!_is_local()) {
				try {
					org.omg.CORBA.portable.OutputStream _os = _request( "register_observer", true);
					ProcessObserverHelper.write( _os, arg0);

					// The reply body is only read after _invoke returns normally. User exceptions
					// arrive as ApplicationException instead.
					_is = _invoke(_os);
					return ObserverIdHelper.read( _is);

				} // end of try
				catch (ApplicationException _ax) {
					// register_observer declares no user exceptions, so any reply carrying one is
					// reported as the system exception UNKNOWN. The message holds the repository
					// id.
					String _id = _ax.getId();
					throw new UNKNOWN("Unexpected User Exception;" + _id);
				} // end of catch
				catch (RemarshalException _rx) {
					// The ORB asks for the request to be built again, for example after a forward.
					// Looping rebuilds it from the start with the same arguments.
					continue;
				} // end of catch
				finally {
					// Runs on return, on throw and on retry, so each reply stream is handed back
					// to the ORB before leaving or looping.
					_releaseReply( _is);
				} // end of finally
			} // end of if
			else {
				// A null result means no local servant is available for this call. The loop then
				// tries again and checks _is_local afresh.
				_so = _servant_preinvoke( "register_observer", _opsClass);
				if (_so == null) {
					continue;
				} // end of if
				try {
					// Exceptions thrown by the local servant propagate unchanged. They are not
					// mapped to UNKNOWN as on the remote path.
					return ((ProcessRegistryOperations)_so.servant).
						register_observer( arg0);
				} // end of try
				finally {
					// Always paired with a non-null preinvoke result, including when the servant
					// throws.
					_servant_postinvoke( _so);
				} // end of finally
			} // end of else
		} // end of while
	}


	/**
	 * Removes the observer with the given id. ObserverNotRegistered is the only user exception
	 * passed through to the caller.
	 */
	public void unregister_observer(int arg0)
		throws ObserverNotRegistered
	{
		ServantObject _so = null;
		org.omg.CORBA.portable.InputStream _is = null;
		while(true) {
			if (!_is_local()) {
				try {
					org.omg.CORBA.portable.OutputStream _os = _request( "unregister_observer", true);
					ObserverIdHelper.write( _os, arg0);

					_is = _invoke(_os);
					return;

				} // end of try
				catch (ApplicationException _ax) {
					String _id = _ax.getId();
					// Matches on the repository id so the exception body is read by the right
					// helper. Any other id falls through to UNKNOWN.
					if (_id.equals( ObserverNotRegisteredHelper.id())) {
						throw ObserverNotRegisteredHelper.read( _ax.getInputStream());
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
				_so = _servant_preinvoke( "unregister_observer", _opsClass);
				if (_so == null) {
					continue;
				} // end of if
				try {
					((ProcessRegistryOperations)_so.servant).
						unregister_observer( arg0);
				} // end of try
				finally {
					_servant_postinvoke( _so);
				} // end of finally
				// Needed because the void local call has no return inside the try. Without it the
				// loop would call the servant again.
				break;
			} // end of else
		} // end of while
	}


	/**
	 * The five arguments are written in this order. The server decodes them by position, so the
	 * order must match the interface.
	 */
	public Process add(String arg0, String arg1, StartupMode arg2, String arg3, StartUpInformation arg4)
		throws ProcessAlreadyExists
	{
		ServantObject _so = null;
		org.omg.CORBA.portable.InputStream _is = null;
		while(true) {
			if (!_is_local()) {
				try {
					org.omg.CORBA.portable.OutputStream _os = _request( "add", true);
					_os.write_string( arg0);
					_os.write_string( arg1);
					StartupModeHelper.write( _os, arg2);
					_os.write_string( arg3);
					StartUpInformationHelper.write( _os, arg4);

					_is = _invoke(_os);
					return ProcessHelper.read( _is);

				} // end of try
				catch (ApplicationException _ax) {
					String _id = _ax.getId();
					// ProcessAlreadyExists is the only user exception add passes on. It is rebuilt
					// from the reply stream.
					if (_id.equals( ProcessAlreadyExistsHelper.id())) {
						throw ProcessAlreadyExistsHelper.read( _ax.getInputStream());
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
				_so = _servant_preinvoke( "add", _opsClass);
				if (_so == null) {
					continue;
				} // end of if
				try {
					return ((ProcessRegistryOperations)_so.servant).
						add( arg0, arg1, arg2, arg3, arg4);
				} // end of try
				finally {
					_servant_postinvoke( _so);
				} // end of finally
			} // end of else
		} // end of while
	}


	/**
	 * Looks up a process by name. No user exception is declared, so every user exception becomes
	 * UNKNOWN.
	 */
	public Process find(String arg0)
	{
		ServantObject _so = null;
		org.omg.CORBA.portable.InputStream _is = null;
		while(true) {
			if (!_is_local()) {
				try {
					org.omg.CORBA.portable.OutputStream _os = _request( "find", true);
					_os.write_string( arg0);

					_is = _invoke(_os);
					return ProcessHelper.read( _is);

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
				_so = _servant_preinvoke( "find", _opsClass);
				if (_so == null) {
					continue;
				} // end of if
				try {
					return ((ProcessRegistryOperations)_so.servant).
						find( arg0);
				} // end of try
				finally {
					_servant_postinvoke( _so);
				} // end of finally
			} // end of else
		} // end of while
	}


	/**
	 * Returns the count that the server sends as an unsigned long.
	 */
	public int number_of_entries()
	{
		ServantObject _so = null;
		org.omg.CORBA.portable.InputStream _is = null;
		while(true) {
			if (!_is_local()) {
				try {
					org.omg.CORBA.portable.OutputStream _os = _request( "number_of_entries", true);

					_is = _invoke(_os);
					// read_ulong yields a Java int. A count of 2147483648 or more therefore shows
					// up here as a negative number.
					return _is.read_ulong();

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
				_so = _servant_preinvoke( "number_of_entries", _opsClass);
				if (_so == null) {
					continue;
				} // end of if
				try {
					return ((ProcessRegistryOperations)_so.servant).
						number_of_entries();
				} // end of try
				finally {
					_servant_postinvoke( _so);
				} // end of finally
			} // end of else
		} // end of while
	}


	/**
	 * An empty registry comes back as a zero-length array, decoded by ProcessListHelper.
	 */
	public Process[] list()
	{
		ServantObject _so = null;
		org.omg.CORBA.portable.InputStream _is = null;
		while(true) {
			if (!_is_local()) {
				try {
					org.omg.CORBA.portable.OutputStream _os = _request( "list", true);

					_is = _invoke(_os);
					return ProcessListHelper.read( _is);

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
				_so = _servant_preinvoke( "list", _opsClass);
				if (_so == null) {
					continue;
				} // end of if
				try {
					return ((ProcessRegistryOperations)_so.servant).
						list();
				} // end of try
				finally {
					_servant_postinvoke( _so);
				} // end of finally
			} // end of else
		} // end of while
	}


	/**
	 * Same pattern as list, but returns entry records decoded by ProcessEntryListHelper instead of
	 * process references.
	 */
	public ProcessEntry[] list_entries()
	{
		ServantObject _so = null;
		org.omg.CORBA.portable.InputStream _is = null;
		while(true) {
			if (!_is_local()) {
				try {
					org.omg.CORBA.portable.OutputStream _os = _request( "list_entries", true);

					_is = _invoke(_os);
					return ProcessEntryListHelper.read( _is);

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
				_so = _servant_preinvoke( "list_entries", _opsClass);
				if (_so == null) {
					continue;
				} // end of if
				try {
					return ((ProcessRegistryOperations)_so.servant).
						list_entries();
				} // end of try
				finally {
					_servant_postinvoke( _so);
				} // end of finally
			} // end of else
		} // end of while
	}


	/**
	 * Starts a process from startup information without a registry entry, as the name suggests.
	 * Both declared failures are passed through.
	 */
	public void start_transient_process(String arg0, StartUpInformation arg1, String arg2)
		throws CreateProcessFailed, StartProcessFailed
	{
		ServantObject _so = null;
		org.omg.CORBA.portable.InputStream _is = null;
		while(true) {
			if (!_is_local()) {
				try {
					org.omg.CORBA.portable.OutputStream _os = _request( "start_transient_process", true);
					_os.write_string( arg0);
					StartUpInformationHelper.write( _os, arg1);
					_os.write_string( arg2);

					_is = _invoke(_os);
					return;

				} // end of try
				catch (ApplicationException _ax) {
					String _id = _ax.getId();
					// Each declared exception is tested by repository id in turn. The first match
					// is read and thrown.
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
				_so = _servant_preinvoke( "start_transient_process", _opsClass);
				if (_so == null) {
					continue;
				} // end of if
				try {
					((ProcessRegistryOperations)_so.servant).
						start_transient_process( arg0, arg1, arg2);
				} // end of try
				finally {
					_servant_postinvoke( _so);
				} // end of finally
				// Ends the loop after a successful local void call.
				break;
			} // end of else
		} // end of while
	}


	/**
	 * The operations class is looked up once by name and cached in registryOperationsClass.
	 * _servant_preinvoke uses it to check the local servant's type.
	 */
	public static final Class _opsClass=(_ProcessRegistryStub.registryOperationsClass==null)
		? (_ProcessRegistryStub.registryOperationsClass=class$("com.gallerel.corba.IT_IMRAdmin.ProcessRegistryOperations")): _ProcessRegistryStub.registryOperationsClass;

	/**
	 * Repository id reported by _ids. The ORB uses it for type checks on this reference.
	 */
	public static final String[] _interfaces={"IDL:iona.com/IT_IMRAdmin/ProcessRegistry:1.0"};
	static Class registryOperationsClass;

	public String[] _ids()
	{ return _interfaces; }


	/**
	 * Turns a missing class into NoClassDefFoundError. Because this runs in a static initializer,
	 * loading the stub then fails.
	 */
	static Class class$(String classname)
	{
		try {
			return Class.forName( classname);
		} catch (ClassNotFoundException cnf) {
			throw new NoClassDefFoundError(cnf.getMessage());
		} // end of catch
	}
}
