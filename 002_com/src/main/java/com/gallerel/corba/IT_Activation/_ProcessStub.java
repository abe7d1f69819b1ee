/*
 * Client-side proxy for a remote Process object, exposing its read-only attributes and the remove
 * and kill operations. Each operation method loops until it returns or throws. If the reference is
 * not local, it marshals a request, invokes it and decodes the reply; otherwise it fetches a
 * colocated servant and calls it directly through ProcessOperations. A RemarshalException or a
 * null servant sends the loop round again. Reply streams and servant handles are released in
 * finally blocks, and undeclared user exceptions become UNKNOWN.
 */
package com.gallerel.corba.IT_Activation;

import com.gallerel.corba.IT_Activation.ProcessPackage.KillProcessFailed;
import com.gallerel.corba.IT_Activation.ProcessPackage.KillProcessFailedHelper;
import com.gallerel.corba.IT_Activation.ProcessPackage.ProcessIdHelper;
import com.gallerel.corba.IT_Activation.ProcessPackage.ProcessNotActive;
import com.gallerel.corba.IT_Activation.ProcessPackage.ProcessNotActiveHelper;
import com.gallerel.corba.IT_Activation.ProcessPackage.ProcessStillActive;
import com.gallerel.corba.IT_Activation.ProcessPackage.ProcessStillActiveHelper;
import com.gallerel.corba.IT_Activation.ProcessPackage.StateValue;
import com.gallerel.corba.IT_Activation.ProcessPackage.StateValueHelper;

import org.omg.CORBA.UNKNOWN;
import org.omg.CORBA.portable.ApplicationException;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.RemarshalException;
import org.omg.CORBA.portable.ServantObject;
import org.omg.TimeBase.TimeTHelper;

public class _ProcessStub extends ObjectImpl implements Process
{

    public _ProcessStub() {
    }

    public String name()
    {
        // Loops so a request can be resent when the ORB asks for remarshalling, or the local check
        // redone when no servant is handed back.
        while(true) 
        {
            // _is_local is asked on every attempt, so one call may switch between the network path
            // and a direct call on a servant in the same ORB.
            if(!_is_local())
            {
                // Declared outside the try so the finally block can release it; it is still null
                // if _request or _invoke throws, and _releaseReply then receives that null.
                InputStream _in = null;
                try
                {
                    // Attributes are read on the wire as the operation _get_ followed by the
                    // attribute name; true asks for a reply, since the result is needed.
                    OutputStream _out = _request("_get_name", true);
                    _in = _invoke(_out);
                    // No arguments were written, so the reply body is just the string.
                    String _result = _in.read_string();
                    return _result;
                }
                catch(RemarshalException e)
                {
                    // The ORB wants the request rebuilt; loop round and send it again.
                    continue;
                }
                catch(ApplicationException _hex)
                {
                    // Attribute reads declare no user exceptions, so any exception id the server
                    // sends becomes an UNKNOWN system exception carrying that id.
                    String _id = _hex.getId();
                    throw new UNKNOWN((new StringBuilder()).append("Unexpected UserException : ").append(_id).toString());
                }
                finally
                {
                    // Runs on return, retry and throw alike, handing the reply stream back to the
                    // ORB.
                    _releaseReply(_in);
                }
            }
            // Local path: ask the ORB for the colocated servant, checked against the
            // ProcessOperations class.
            ServantObject _so = _servant_preinvoke("name", _opsClass);
            // Null means the servant cannot be used this time; the next pass re-checks _is_local
            // and may fall back to the remote path.
            if(_so == null)
                continue;
            ProcessOperations _localServant = (ProcessOperations)_so.servant;
            try
            {
                // The servant's result is returned as is, with no marshalling.
                return _localServant.name();
            }
            finally
            {
                // Pairs with the preinvoke above and runs even if the servant throws.
                _servant_postinvoke(_so);
            }
        }
    }

    public long start_time()
    {
        while(true) 
        {
            if(!_is_local())
            {
                InputStream _in = null;
                try
                {
                    // Same pattern as name(); the reply holds a TimeBase TimeT, which TimeTHelper
                    // decodes into a Java long.
                    OutputStream _out = _request("_get_start_time", true);
                    _in = _invoke(_out);
                    long _result = TimeTHelper.read(_in);
                    return _result;
                }
                catch(RemarshalException e)
                {
                    continue;
                }
                catch(ApplicationException _hex)
                {
                    String _id = _hex.getId();
                    throw new UNKNOWN((new StringBuilder()).append("Unexpected UserException : ").append(_id).toString());
                }
                finally
                {
                    _releaseReply(_in);
                }
            }
            ServantObject _so = _servant_preinvoke("start_time", _opsClass);
            // As in name(), a missing servant just means another pass of the loop.
            if(_so == null)
                continue;
            ProcessOperations _localServant = (ProcessOperations)_so.servant;
            try
            {
                return _localServant.start_time();
            }
            finally
            {
                _servant_postinvoke(_so);
            }
        }
    }

    public String domain_name()
    {
        while(true) 
        {
            if(!_is_local())
            {
                InputStream _in = null;
                try
                {
                    OutputStream _out = _request("_get_domain_name", true);
                    _in = _invoke(_out);
                    String _result = _in.read_string();
                    return _result;
                }
                catch(RemarshalException e)
                {
                    continue;
                }
                catch(ApplicationException _hex)
                {
                    String _id = _hex.getId();
                    throw new UNKNOWN((new StringBuilder()).append("Unexpected UserException : ").append(_id).toString());
                }
                finally
                {
                    _releaseReply(_in);
                }
            }
            ServantObject _so = _servant_preinvoke("domain_name", _opsClass);
            if(_so == null)
                continue;
            ProcessOperations _localServant = (ProcessOperations)_so.servant;
            try
            {
                return _localServant.domain_name();
            }
            finally
            {
                _servant_postinvoke(_so);
            }
        }
    }

    public int startup_timestamp()
    {
        while(true) 
        {
            if(!_is_local())
            {
                InputStream _in = null;
                try
                {
                    OutputStream _out = _request("_get_startup_timestamp", true);
                    _in = _invoke(_out);
                    // read_long reads a 32-bit IDL long, hence the Java int result, unlike the
                    // 64-bit TimeT of start_time.
                    int _result = _in.read_long();
                    return _result;
                }
                catch(RemarshalException e)
                {
                    continue;
                }
                catch(ApplicationException _hex)
                {
                    String _id = _hex.getId();
                    throw new UNKNOWN((new StringBuilder()).append("Unexpected UserException : ").append(_id).toString());
                }
                finally
                {
                    _releaseReply(_in);
                }
            }
            ServantObject _so = _servant_preinvoke("startup_timestamp", _opsClass);
            if(_so == null)
                continue;
            ProcessOperations _localServant = (ProcessOperations)_so.servant;
            try
            {
                return _localServant.startup_timestamp();
            }
            finally
            {
                _servant_postinvoke(_so);
            }
        }
    }

    public int died_timestamp()
    {
        while(true) 
        {
            if(!_is_local())
            {
                InputStream _in = null;
                try
                {
                    // Decoded exactly like startup_timestamp; only the attribute name sent on the
                    // wire differs.
                    OutputStream _out = _request("_get_died_timestamp", true);
                    _in = _invoke(_out);
                    int _result = _in.read_long();
                    return _result;
                }
                catch(RemarshalException e)
                {
                    continue;
                }
                catch(ApplicationException _hex)
                {
                    String _id = _hex.getId();
                    throw new UNKNOWN((new StringBuilder()).append("Unexpected UserException : ").append(_id).toString());
                }
                finally
                {
                    _releaseReply(_in);
                }
            }
            ServantObject _so = _servant_preinvoke("died_timestamp", _opsClass);
            if(_so == null)
                continue;
            ProcessOperations _localServant = (ProcessOperations)_so.servant;
            try
            {
                return _localServant.died_timestamp();
            }
            finally
            {
                _servant_postinvoke(_so);
            }
        }
    }

    public int expiration_timestamp()
    {
        while(true) 
        {
            if(!_is_local())
            {
                InputStream _in = null;
                try
                {
                    // Again a 32-bit IDL long in the reply, returned as an int.
                    OutputStream _out = _request("_get_expiration_timestamp", true);
                    _in = _invoke(_out);
                    int _result = _in.read_long();
                    return _result;
                }
                catch(RemarshalException e)
                {
                    continue;
                }
                catch(ApplicationException _hex)
                {
                    String _id = _hex.getId();
                    throw new UNKNOWN((new StringBuilder()).append("Unexpected UserException : ").append(_id).toString());
                }
                finally
                {
                    _releaseReply(_in);
                }
            }
            ServantObject _so = _servant_preinvoke("expiration_timestamp", _opsClass);
            if(_so == null)
                continue;
            ProcessOperations _localServant = (ProcessOperations)_so.servant;
            try
            {
                return _localServant.expiration_timestamp();
            }
            finally
            {
                _servant_postinvoke(_so);
            }
        }
    }

    public String termination_status()
    {
        while(true) 
        {
            if(!_is_local())
            {
                InputStream _in = null;
                try
                {
                    // The termination status comes back as a plain string with no helper.
                    OutputStream _out = _request("_get_termination_status", true);
                    _in = _invoke(_out);
                    String _result = _in.read_string();
                    return _result;
                }
                catch(RemarshalException e)
                {
                    continue;
                }
                catch(ApplicationException _hex)
                {
                    String _id = _hex.getId();
                    throw new UNKNOWN((new StringBuilder()).append("Unexpected UserException : ").append(_id).toString());
                }
                finally
                {
                    _releaseReply(_in);
                }
            }
            ServantObject _so = _servant_preinvoke("termination_status", _opsClass);
            if(_so == null)
                continue;
            ProcessOperations _localServant = (ProcessOperations)_so.servant;
            try
            {
                return _localServant.termination_status();
            }
            finally
            {
                _servant_postinvoke(_so);
            }
        }
    }

    public StateValue state()
    {
        while(true) 
        {
            if(!_is_local())
            {
                InputStream _in = null;
                try
                {
                    OutputStream _out = _request("_get_state", true);
                    _in = _invoke(_out);
                    // The state is an IDL type decoded by StateValueHelper rather than read as a
                    // primitive.
                    StateValue _result = StateValueHelper.read(_in);
                    return _result;
                }
                catch(RemarshalException e)
                {
                    continue;
                }
                catch(ApplicationException _hex)
                {
                    String _id = _hex.getId();
                    throw new UNKNOWN((new StringBuilder()).append("Unexpected UserException : ").append(_id).toString());
                }
                finally
                {
                    _releaseReply(_in);
                }
            }
            ServantObject _so = _servant_preinvoke("state", _opsClass);
            if(_so == null)
                continue;
            ProcessOperations _localServant = (ProcessOperations)_so.servant;
            try
            {
                return _localServant.state();
            }
            finally
            {
                _servant_postinvoke(_so);
            }
        }
    }

    public String pid()
    {
        while(true) 
        {
            if(!_is_local())
            {
                InputStream _in = null;
                try
                {
                    OutputStream _out = _request("_get_pid", true);
                    _in = _invoke(_out);
                    // ProcessIdHelper decodes the process id, which arrives as a Java String.
                    String _result = ProcessIdHelper.read(_in);
                    return _result;
                }
                catch(RemarshalException e)
                {
                    continue;
                }
                catch(ApplicationException _hex)
                {
                    String _id = _hex.getId();
                    throw new UNKNOWN((new StringBuilder()).append("Unexpected UserException : ").append(_id).toString());
                }
                finally
                {
                    _releaseReply(_in);
                }
            }
            ServantObject _so = _servant_preinvoke("pid", _opsClass);
            if(_so == null)
                continue;
            ProcessOperations _localServant = (ProcessOperations)_so.servant;
            try
            {
                return _localServant.pid();
            }
            finally
            {
                _servant_postinvoke(_so);
            }
        }
    }

    public void remove()
        throws ProcessStillActive
    {
        while(true) 
        {
            if(!_is_local())
            {
                InputStream _in = null;
                try
                {
                    // remove is an operation, not an attribute, so its plain name goes on the
                    // wire; it sends no arguments but still waits for the reply so that errors
                    // come back.
                    OutputStream _out = _request("remove", true);
                    _in = _invoke(_out);
                    // Returning here still runs the finally block that releases the reply.
                    return;
                }
                catch(RemarshalException e)
                {
                    continue;
                }
                catch(ApplicationException _hex)
                {
                    String _id = _hex.getId();
                    // Only ProcessStillActive is declared, so its repository id is matched and the
                    // exception rebuilt from the reply body; any other id becomes UNKNOWN.
                    if(_id.equals(ProcessStillActiveHelper.id()))
                    {
                        // getInputStream gives the body of the exception reply for the helper to
                        // unmarshal.
                        throw ProcessStillActiveHelper.read(_hex.getInputStream());
                    }
                    throw new UNKNOWN((new StringBuilder()).append("Unexpected User Exception;").append(_id).toString());
                }
                finally
                {
                    _releaseReply(_in);
                }
            }
            ServantObject _so = _servant_preinvoke("remove", _opsClass);
            if(_so == null)
                continue;
            ProcessOperations _localServant = (ProcessOperations)_so.servant;
            try
            {
                // A ProcessStillActive thrown by the colocated servant goes straight to the caller
                // once postinvoke has run.
                _localServant.remove();
            }
            finally
            {
                _servant_postinvoke(_so);
            }
            // Reached only after a successful local call; without it the loop would call remove a
            // second time.
            return;
        }
    }

    public void kill(int signal)
        throws ProcessNotActive, KillProcessFailed
    {
        while(true) 
        {
            if(!_is_local())
            {
                InputStream _in = null;
                try
                {
                    OutputStream _out = _request("kill", true);
                    // The signal is marshalled as a 32-bit IDL long after the request is created
                    // and before it is invoked, matching the operation's single parameter.
                    _out.write_long(signal);
                    _in = _invoke(_out);
                    return;
                }
                catch(RemarshalException e)
                {
                    continue;
                }
                catch(ApplicationException _hex)
                {
                    String _id = _hex.getId();
                    // Two user exceptions are declared; each is matched by its repository id and
                    // unmarshalled from the exception reply.
                    if(_id.equals(ProcessNotActiveHelper.id()))
                    {
                        throw ProcessNotActiveHelper.read(_hex.getInputStream());
                    }
                    if(_id.equals(KillProcessFailedHelper.id()))
                    {
                        throw KillProcessFailedHelper.read(_hex.getInputStream());
                    }
                    // Any other id is reported as UNKNOWN with that id in the message.
                    throw new UNKNOWN((new StringBuilder()).append("Unexpected User Exception;").append(_id).toString());
                }
                finally
                {
                    _releaseReply(_in);
                }
            }
            ServantObject _so = _servant_preinvoke("kill", _opsClass);
            if(_so == null)
                continue;
            ProcessOperations _localServant = (ProcessOperations)_so.servant;
            try
            {
                // The signal is passed unchanged to the colocated servant.
                _localServant.kill(signal);
            }
            finally
            {
                _servant_postinvoke(_so);
            }
            // Ends the loop after the local call, so kill is not sent twice.
            return;
        }
    }

    public String[] _ids()
    {
        // Returns the shared static array holding the single repository id this proxy supports.
        return _interfaces;
    }

    /**
     * Cache for the ProcessOperations class.
     */
    static Class processOperationsClass;
    /**
     * processOperationsClass is still null when this initializer runs, so loadClass runs once
     * during class initialization and the result is stored in both fields; _servant_preinvoke uses
     * it to check the servant's type.
     */
    public static final Class _opsClass = processOperationsClass != null ? processOperationsClass : (processOperationsClass = loadClass("com.gallerel.corba.IT_Activation.ProcessOperations"));
    public static final String _interfaces[] = {
        "IDL:iona.com/IT_Activation/Process:1.0"
    };

    /**
     * Turns a missing class into NoClassDefFoundError, an unchecked Error, because a static
     * initializer cannot throw a checked ClassNotFoundException.
     */
    static Class loadClass(String className)
    {
        try
        {
            return Class.forName(className);
        }
        catch(ClassNotFoundException _ex)
        {
            throw new NoClassDefFoundError(_ex.getMessage());
        }
    }

}
