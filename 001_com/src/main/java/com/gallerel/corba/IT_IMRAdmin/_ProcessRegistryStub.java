/*
 * Client-side proxy for a remote process registry. Each operation either calls a servant living in
 * the same process or marshals its arguments into a request, sends it, and unmarshals the reply.
 * When `_is_local()` holds, a method gets the servant through `_servant_preinvoke`, calls the
 * matching operations method and releases it in `_servant_postinvoke`. Otherwise it opens a
 * request named after the operation, writes the arguments in parameter order, invokes it and reads
 * the result with a helper. User exceptions in an `ApplicationException` are matched by repository
 * id against the ones the operation declares and rethrown as typed exceptions; any other id
 * becomes `UNKNOWN`. The static `_interfaces` and `_opsClass` fields are shared by every method.
 */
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
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.RemarshalException;
import org.omg.CORBA.portable.ServantObject;

/**
 * Extends `ObjectImpl`, so `_is_local`, `_request`, `_invoke`, `_releaseReply` and the servant
 * hooks come from the delegate the ORB attaches. The stub holds no instance state of its own, so
 * concurrent calls on one stub share nothing here.
 */
public class _ProcessRegistryStub
    extends ObjectImpl
    implements ProcessRegistry
{

    public java.lang.String[] _ids()
    {
        // Returns the shared static array itself rather than a copy, so changing an element of the
        // result changes it for every instance.
        return _interfaces;
    }

    public Process add(String name, String description, StartupMode start_mode, String monitored_by, StartUpInformation startup_info)
        throws ProcessAlreadyExists
    {
        // Each operation retries until the ORB no longer asks for a remarshal
        // or a local servant is available.
        while(true)
        {
            // Checked again on every pass of the loop, so after a retry the call takes whichever
            // branch matches where the object is at that moment.
            if(_is_local())
            {
                ServantObject _so = _servant_preinvoke("add", _opsClass);
                // A null `ServantObject` means the local call cannot proceed now. Continuing
                // repeats the whole local-or-remote decision instead of falling through to the
                // remote branch below.
                if(_so == null)
                    continue;
                // The cast holds because `_opsClass`, passed to `_servant_preinvoke` above, names
                // `ProcessRegistryOperations` as the type the servant must implement.
                ProcessRegistryOperations servant = (ProcessRegistryOperations)_so.servant;
                try
                {
                    return servant.add(name, description, start_mode, monitored_by, startup_info);
                }
                finally
                {
                    // Runs whether the servant returns or throws. A `ProcessAlreadyExists` raised
                    // by the servant reaches the caller directly, without the id matching used on
                    // the remote path.
                    _servant_postinvoke(_so);
                }
            }
            InputStream _input = null;
            OutputStream _output = null;
            try
            {
                // The `true` flag asks for a reply. The five writes that follow must match the
                // order in which the server reads the parameters; swapping two strings would not
                // fail here but would silently exchange their values on the other side.
                _output = _request("add", true);
                _output.write_string(name);
                _output.write_string(description);
                // The startup mode goes through its helper rather than a primitive write, so its
                // wire form is whatever `StartupModeHelper` defines.
                StartupModeHelper.write(_output, start_mode);
                _output.write_string(monitored_by);
                StartUpInformationHelper.write(_output, startup_info);
                // Blocks until the reply arrives. A declared or undeclared user exception comes
                // back as `ApplicationException`, and a request to send again comes back as
                // `RemarshalException`, which restarts the loop with a fresh request.
                _input = _invoke(_output);
                return ProcessHelper.read(_input);
            }
            catch(RemarshalException _exception) { continue; }
            catch(ApplicationException _exception)
            {
                String _exception_id = _exception.getId();
                // For example, an id equal to `ProcessAlreadyExistsHelper.id()` has its exception
                // body read from the exception's own stream and thrown as `ProcessAlreadyExists`.
                // Any other id yields `UNKNOWN` whose message is the fixed text directly followed
                // by that id.
                if(_exception_id.equals(ProcessAlreadyExistsHelper.id()))
                    throw ProcessAlreadyExistsHelper.read(_exception.getInputStream());
                else
                    throw new UNKNOWN((new StringBuilder()).append("Unexpected User Exception;").append(_exception_id).toString());
            }
            finally
            {
                // Runs on success, on each exception, and before each `continue`. `_input` is
                // still null here when `_request`, a write or `_invoke` failed before a reply was
                // obtained.
                _releaseReply(_input);
            }
        }
    }

    public Process find(String name)
    {
        while(true)
        {
            if(_is_local())
            {
                ServantObject _so = _servant_preinvoke("find", _opsClass);
                if(_so == null)
                    continue;
                ProcessRegistryOperations servant = (ProcessRegistryOperations)_so.servant;
                try
                {
                    return servant.find(name);
                }
                finally
                {
                    _servant_postinvoke(_so);
                }
            }
            InputStream _input = null;
            OutputStream _output = null;
            try
            {
                _output = _request("find", true);
                // The name is the only argument; the reply carries a single `Process` read by
                // `ProcessHelper`, the same helper `add` uses for its result.
                _output.write_string(name);
                _input = _invoke(_output);
                return ProcessHelper.read(_input);
            }
            catch(RemarshalException _exception) { continue; }
            catch(ApplicationException _exception)
            {
                String _exception_id = _exception.getId();
                // `find` declares no user exceptions, so every `ApplicationException` here,
                // whatever its id, becomes `UNKNOWN`.
                throw new UNKNOWN((new StringBuilder()).append("Unexpected User Exception;").append(_exception_id).toString());
            }
            finally
            {
                _releaseReply(_input);
            }
        }
    }

    public Process[] list()
    {
        while(true)
        {
            if(_is_local())
            {
                ServantObject _so = _servant_preinvoke("list", _opsClass);
                if(_so == null)
                    continue;
                ProcessRegistryOperations servant = (ProcessRegistryOperations)_so.servant;
                try
                {
                    return servant.list();
                }
                finally
                {
                    _servant_postinvoke(_so);
                }
            }
            InputStream _input = null;
            OutputStream _output = null;
            try
            {
                // No arguments are written; the request carries only the operation name.
                _output = _request("list", true);
                _input = _invoke(_output);
                // The reply is a sequence read whole by `ProcessListHelper` into a Java array, so
                // the array length equals the element count sent by the server.
                return ProcessListHelper.read(_input);
            }
            catch(RemarshalException _exception) { continue; }
            catch(ApplicationException _exception)
            {
                String _exception_id = _exception.getId();
                throw new UNKNOWN((new StringBuilder()).append("Unexpected User Exception;").append(_exception_id).toString());
            }
            finally
            {
                _releaseReply(_input);
            }
        }
    }

    public ProcessEntry[] list_entries()
    {
        while(true)
        {
            if(_is_local())
            {
                ServantObject _so = _servant_preinvoke("list_entries", _opsClass);
                if(_so == null)
                    continue;
                ProcessRegistryOperations servant = (ProcessRegistryOperations)_so.servant;
                try
                {
                    return servant.list_entries();
                }
                finally
                {
                    _servant_postinvoke(_so);
                }
            }
            InputStream _input = null;
            OutputStream _output = null;
            try
            {
                _output = _request("list_entries", true);
                _input = _invoke(_output);
                // Same pattern as `list`, but the elements are `ProcessEntry` values read through
                // `ProcessEntryListHelper`.
                return ProcessEntryListHelper.read(_input);
            }
            catch(RemarshalException _exception) { continue; }
            catch(ApplicationException _exception)
            {
                String _exception_id = _exception.getId();
                throw new UNKNOWN((new StringBuilder()).append("Unexpected User Exception;").append(_exception_id).toString());
            }
            finally
            {
                _releaseReply(_input);
            }
        }
    }

    public int number_of_entries()
    {
        while(true)
        {
            if(_is_local())
            {
                ServantObject _so = _servant_preinvoke("number_of_entries", _opsClass);
                if(_so == null)
                    continue;
                ProcessRegistryOperations servant = (ProcessRegistryOperations)_so.servant;
                try
                {
                    return servant.number_of_entries();
                }
                finally
                {
                    _servant_postinvoke(_so);
                }
            }
            InputStream _input = null;
            OutputStream _output = null;
            try
            {
                _output = _request("number_of_entries", true);
                _input = _invoke(_output);
                // The count arrives as an unsigned 32-bit value stored in a signed Java `int`.
                // Values up to 2147483647 come back unchanged, while for example 4294967295 comes
                // back as -1.
                return _input.read_ulong();
            }
            catch(RemarshalException _exception) { continue; }
            catch(ApplicationException _exception)
            {
                String _exception_id = _exception.getId();
                throw new UNKNOWN((new StringBuilder()).append("Unexpected User Exception;").append(_exception_id).toString());
            }
            finally
            {
                _releaseReply(_input);
            }
        }
    }

    public int register_observer(ProcessObserver new_observer)
    {
        while(true)
        {
            if(_is_local())
            {
                ServantObject _so = _servant_preinvoke("register_observer", _opsClass);
                if(_so == null)
                    continue;
                ProcessRegistryOperations servant = (ProcessRegistryOperations)_so.servant;
                try
                {
                    return servant.register_observer(new_observer);
                }
                finally
                {
                    _servant_postinvoke(_so);
                }
            }
            InputStream _input = null;
            OutputStream _output = null;
            try
            {
                _output = _request("register_observer", true);
                ProcessObserverHelper.write(_output, new_observer);
                _input = _invoke(_output);
                // The id is decoded with `ObserverIdHelper`, the same helper `unregister_observer`
                // uses to encode its argument.
                return ObserverIdHelper.read(_input);
            }
            catch(RemarshalException _exception) { continue; }
            catch(ApplicationException _exception)
            {
                String _exception_id = _exception.getId();
                throw new UNKNOWN((new StringBuilder()).append("Unexpected User Exception;").append(_exception_id).toString());
            }
            finally
            {
                _releaseReply(_input);
            }
        }
    }

    public void start_transient_process(String process_name, StartUpInformation info, String node_daemon_name)
        throws CreateProcessFailed, StartProcessFailed
    {
        while(true)
        {
            if(_is_local())
            {
                ServantObject _so = _servant_preinvoke("start_transient_process", _opsClass);
                if(_so == null)
                    continue;
                ProcessRegistryOperations servant = (ProcessRegistryOperations)_so.servant;
                try
                {
                    servant.start_transient_process(process_name, info, node_daemon_name);
                    // A void operation still needs an explicit `return` to leave the retry loop;
                    // without it the call would run again.
                    return;
                }
                finally
                {
                    _servant_postinvoke(_so);
                }
            }
            InputStream _input = null;
            OutputStream _output = null;
            try
            {
                _output = _request("start_transient_process", true);
                _output.write_string(process_name);
                StartUpInformationHelper.write(_output, info);
                _output.write_string(node_daemon_name);
                _input = _invoke(_output);
                // The reply has no body to read. `_input` is kept only so the `finally` block can
                // release it.
                return;
            }
            catch(RemarshalException _exception) { continue; }
            catch(ApplicationException _exception)
            {
                String _exception_id = _exception.getId();
                // The two declared exceptions are tested in turn. A match on either reads that
                // exception from the reply stream and throws it; only an id matching neither
                // reaches `UNKNOWN`.
                if(_exception_id.equals(CreateProcessFailedHelper.id()))
                    throw CreateProcessFailedHelper.read(_exception.getInputStream());
                if(_exception_id.equals(StartProcessFailedHelper.id()))
                    throw StartProcessFailedHelper.read(_exception.getInputStream());
                else
                    throw new UNKNOWN((new StringBuilder()).append("Unexpected User Exception;").append(_exception_id).toString());
            }
            finally
            {
                _releaseReply(_input);
            }
        }
    }

    public void unregister_observer(int id)
        throws ObserverNotRegistered
    {
        while(true)
        {
            if(_is_local())
            {
                ServantObject _so = _servant_preinvoke("unregister_observer", _opsClass);
                if(_so == null)
                    continue;
                ProcessRegistryOperations servant = (ProcessRegistryOperations)_so.servant;
                try
                {
                    servant.unregister_observer(id);
                    return;
                }
                finally
                {
                    _servant_postinvoke(_so);
                }
            }
            InputStream _input = null;
            OutputStream _output = null;
            try
            {
                _output = _request("unregister_observer", true);
                // The id is encoded with `ObserverIdHelper`, matching the decoding used for the
                // value returned by `register_observer`.
                ObserverIdHelper.write(_output, id);
                _input = _invoke(_output);
                return;
            }
            catch(RemarshalException _exception) { continue; }
            catch(ApplicationException _exception)
            {
                String _exception_id = _exception.getId();
                // Only `ObserverNotRegistered` is declared for this operation, so it is the single
                // id turned into a typed exception.
                if(_exception_id.equals(ObserverNotRegisteredHelper.id()))
                    throw ObserverNotRegisteredHelper.read(_exception.getInputStream());
                else
                    throw new UNKNOWN((new StringBuilder()).append("Unexpected User Exception;").append(_exception_id).toString());
            }
            finally
            {
                _releaseReply(_input);
            }
        }
    }

    /**
     * Passed to every `_servant_preinvoke` call, so a local servant is accepted only when it can
     * be cast to `ProcessRegistryOperations`.
     */
    public static final Class _opsClass = ProcessRegistryOperations.class;
    /**
     * Holds exactly one repository id, which `_ids()` reports as the interface this stub supports.
     */
    public static final String _interfaces[] = {
        "IDL:iona.com/IT_IMRAdmin/ProcessRegistry:1.0"
    };
}
