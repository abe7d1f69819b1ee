/*
 * Client-side proxy for a remote ActiveProcess object. Each public method either marshals a
 * request over the ORB and decodes the reply, or, when the ORB reports that the target lives in
 * the same process, calls the servant directly through the operations interface. Every method runs
 * inside an unbounded loop, so a remarshal signal from the ORB or a servant that is unavailable
 * for local dispatch simply causes another attempt, possibly on the other path. Attribute reads
 * travel as "_get_" operations, while kill and shutdown are void operations. The two static fields
 * supply the repository id reported by _ids and the class passed to local dispatch.
 */
package com.gallerel.corba.IT_LocatorAdmin;

import com.gallerel.corba.IT_IMRAdmin.ProcessHelper;
import com.gallerel.corba.IT_LocatorAdmin.ActiveProcessPackage.NotConnected;
import com.gallerel.corba.IT_LocatorAdmin.ActiveProcessPackage.NotConnectedHelper;

import org.omg.CORBA.UNKNOWN;
import org.omg.TimeBase.TimeTHelper;

/**
 * Extends ObjectImpl, so _is_local, _request, _invoke, _releaseReply and the servant
 * pre/post-invoke calls all delegate to the ORB delegate attached to this reference.
 */
public class _ActiveProcessStub
    extends org.omg.CORBA.portable.ObjectImpl
    implements ActiveProcess
{

    /**
     * Returns the shared static array itself, holding the single repository id this reference
     * reports.
     */
    public String[] _ids()
    {
        return _interfaces;
    }

    /**
     * Reads the active_orbs attribute; the remote reply is decoded as a sequence through
     * ActiveORBListHelper, while the local path returns whatever array the servant hands back.
     */
    public com.gallerel.corba.IT_LocatorAdmin.ActiveORBEntry[] active_orbs()
    {
        // The loop only ends by returning or throwing; a RemarshalException falls through to the
        // next pass after the finally block releases the reply.
        for(;;)
        {
            // Checked on every pass, so a retry can switch between remote and local dispatch if
            // the ORB's answer changes.
            if(!_is_local())
            {
                org.omg.CORBA.portable.OutputStream _os = null;
                org.omg.CORBA.portable.InputStream _is = null;
                try
                {
                    // The "_get_" prefix marks an attribute read on the wire; the true flag asks
                    // for a reply rather than a one-way send.
                    _os = _request("_get_active_orbs", true);
                    // A user exception in the reply surfaces as ApplicationException, and a
                    // request that must be resent surfaces as RemarshalException.
                    _is = _invoke(_os);
                    return ActiveORBListHelper.read(_is);
                }
                catch(org.omg.CORBA.portable.RemarshalException _rx) { }
                catch(org.omg.CORBA.portable.ApplicationException _ax)
                {
                    // The attribute declares no user exceptions, so any exception id reported by
                    // the server is wrapped in a CORBA UNKNOWN system exception carrying that id
                    // in its message.
                    String _id = _ax.getId();
                    throw new UNKNOWN((new StringBuffer()).append("Unexpected UserException : ").append(_id).toString());
                }
                finally
                {
                    // Runs on success, retry and failure alike, so the reply is handed back before
                    // the method returns or loops; _is is still null if _request or _invoke threw.
                    _releaseReply(_is);
                }
            } else
            {
                // Asks the ORB for the co-located servant, passing the operation name and the
                // expected operations class.
                org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("active_orbs", _opsClass);
                // A null result means local dispatch is not possible right now, so the loop starts
                // over and re-evaluates _is_local.
                if(_so == null)
                    continue;
                // On this path the stub does no marshalling; the call goes straight to the servant
                // object cast to the operations interface.
                ActiveProcessOperations _self = (ActiveProcessOperations)_so.servant;
                try
                {
                    return _self.active_orbs();
                }
                finally
                {
                    // Pairs with the successful preinvoke above and runs even when the servant
                    // throws, so the ORB can end the local call.
                    _servant_postinvoke(_so);
                }
            }
        }
    }

    /**
     * Reads the boolean is_activated attribute; the structure matches active_orbs, with the reply
     * decoded as a single boolean.
     */
    public boolean is_activated()
    {
        for(;;)
        {
            if(!_is_local())
            {
                org.omg.CORBA.portable.OutputStream _os = null;
                org.omg.CORBA.portable.InputStream _is = null;
                try
                {
                    _os = _request("_get_is_activated", true);
                    _is = _invoke(_os);
                    return _is.read_boolean();
                }
                catch(org.omg.CORBA.portable.RemarshalException _rx) { }
                catch(org.omg.CORBA.portable.ApplicationException _ax)
                {
                    String _id = _ax.getId();
                    throw new UNKNOWN((new StringBuffer()).append("Unexpected UserException : ").append(_id).toString());
                }
                finally
                {
                    _releaseReply(_is);
                }
            } else
            {
                org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("is_activated", _opsClass);
                if(_so == null)
                    continue;
                ActiveProcessOperations _self = (ActiveProcessOperations)_so.servant;
                try
                {
                    return _self.is_activated();
                }
                finally
                {
                    _servant_postinvoke(_so);
                }
            }
        }
    }

    /**
     * The one operation here that sends an argument: sig is written as a CORBA long, a 32-bit int,
     * and nothing is read from the reply since the operation returns void.
     */
    public void kill(int sig)
    {
        for(;;)
        {
            if(!_is_local())
            {
                org.omg.CORBA.portable.OutputStream _os = null;
                org.omg.CORBA.portable.InputStream _is = null;
                try
                {
                    // Named "kill" without the "_get_" prefix because this is an operation, not an
                    // attribute read.
                    _os = _request("kill", true);
                    // Arguments are written after _request and before _invoke, in declaration
                    // order, which is the order the server unmarshals them.
                    _os.write_long(sig);
                    _is = _invoke(_os);
                    // Returning from inside try still runs the finally block, which releases the
                    // reply stream obtained from _invoke.
                    return;
                }
                catch(org.omg.CORBA.portable.RemarshalException _rx)
                {
                    // retry the request
                    continue;
                }
                catch(org.omg.CORBA.portable.ApplicationException _ax)
                {
                    // The message wording here is "Unexpected User Exception;" followed directly
                    // by the id, unlike the attribute readers' "Unexpected UserException : ", so
                    // anything matching on the text sees two forms.
                    String _id = _ax.getId();
                    throw new UNKNOWN((new StringBuffer()).append("Unexpected User Exception;").append(_id).toString());
                }
                finally
                {
                    _releaseReply(_is);
                }
            } else
            {
                // As with the readers, a null servant object restarts the loop; on success control
                // leaves the local branch and reaches the break below.
                org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("kill", _opsClass);
                if(_so == null)
                    continue;
                ActiveProcessOperations _self = (ActiveProcessOperations)_so.servant;
                try
                {
                    _self.kill(sig);
                }
                finally
                {
                    _servant_postinvoke(_so);
                }
            }
            // Reached only after a successful local call, since the remote branch returns,
            // continues or throws; without it the loop would invoke kill on the servant again.
            break;
        }
    }

    /**
     * Reads the name attribute as a CORBA string.
     */
    public String name()
    {
        for(;;)
        {
            if(!_is_local())
            {
                org.omg.CORBA.portable.OutputStream _os = null;
                org.omg.CORBA.portable.InputStream _is = null;
                try
                {
                    _os = _request("_get_name", true);
                    _is = _invoke(_os);
                    return _is.read_string();
                }
                catch(org.omg.CORBA.portable.RemarshalException _rx) { }
                catch(org.omg.CORBA.portable.ApplicationException _ax)
                {
                    String _id = _ax.getId();
                    throw new UNKNOWN((new StringBuffer()).append("Unexpected UserException : ").append(_id).toString());
                }
                finally
                {
                    _releaseReply(_is);
                }
            } else
            {
                org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("name", _opsClass);
                if(_so == null)
                    continue;
                ActiveProcessOperations _self = (ActiveProcessOperations)_so.servant;
                try
                {
                    return _self.name();
                }
                finally
                {
                    _servant_postinvoke(_so);
                }
            }
        }
    }

    /**
     * Reads node_daemon_name as a CORBA string, using the same remote and local paths as name.
     */
    public String node_daemon_name()
    {
        for(;;)
        {
            if(!_is_local())
            {
                org.omg.CORBA.portable.OutputStream _os = null;
                org.omg.CORBA.portable.InputStream _is = null;
                try
                {
                    _os = _request("_get_node_daemon_name", true);
                    _is = _invoke(_os);
                    return _is.read_string();
                }
                catch(org.omg.CORBA.portable.RemarshalException _rx) { }
                catch(org.omg.CORBA.portable.ApplicationException _ax)
                {
                    String _id = _ax.getId();
                    throw new UNKNOWN((new StringBuffer()).append("Unexpected UserException : ").append(_id).toString());
                }
                finally
                {
                    _releaseReply(_is);
                }
            } else
            {
                org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("node_daemon_name", _opsClass);
                if(_so == null)
                    continue;
                ActiveProcessOperations _self = (ActiveProcessOperations)_so.servant;
                try
                {
                    return _self.node_daemon_name();
                }
                finally
                {
                    _servant_postinvoke(_so);
                }
            }
        }
    }

    /**
     * The pid attribute is declared as a string, not a number, so it is read with read_string and
     * returned unparsed.
     */
    public String pid()
    {
        for(;;)
        {
            if(!_is_local())
            {
                org.omg.CORBA.portable.OutputStream _os = null;
                org.omg.CORBA.portable.InputStream _is = null;
                try
                {
                    _os = _request("_get_pid", true);
                    _is = _invoke(_os);
                    return _is.read_string();
                }
                catch(org.omg.CORBA.portable.RemarshalException _rx) { }
                catch(org.omg.CORBA.portable.ApplicationException _ax)
                {
                    String _id = _ax.getId();
                    throw new UNKNOWN((new StringBuffer()).append("Unexpected UserException : ").append(_id).toString());
                }
                finally
                {
                    _releaseReply(_is);
                }
            } else
            {
                org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("pid", _opsClass);
                if(_so == null)
                    continue;
                ActiveProcessOperations _self = (ActiveProcessOperations)_so.servant;
                try
                {
                    return _self.pid();
                }
                finally
                {
                    _servant_postinvoke(_so);
                }
            }
        }
    }

    /**
     * The remote reply is decoded into a Process value from the IT_IMRAdmin module by
     * ProcessHelper.
     */
    public com.gallerel.corba.IT_IMRAdmin.Process process_info()
    {
        for(;;)
        {
            if(!_is_local())
            {
                org.omg.CORBA.portable.OutputStream _os = null;
                org.omg.CORBA.portable.InputStream _is = null;
                try
                {
                    _os = _request("_get_process_info", true);
                    _is = _invoke(_os);
                    return ProcessHelper.read(_is);
                }
                catch(org.omg.CORBA.portable.RemarshalException _rx) { }
                catch(org.omg.CORBA.portable.ApplicationException _ax)
                {
                    String _id = _ax.getId();
                    throw new UNKNOWN((new StringBuffer()).append("Unexpected UserException : ").append(_id).toString());
                }
                finally
                {
                    _releaseReply(_is);
                }
            } else
            {
                org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("process_info", _opsClass);
                if(_so == null)
                    continue;
                ActiveProcessOperations _self = (ActiveProcessOperations)_so.servant;
                try
                {
                    return _self.process_info();
                }
                finally
                {
                    _servant_postinvoke(_so);
                }
            }
        }
    }

    /**
     * The only method with a declared user exception; NotConnected reaches the caller on both
     * paths, decoded from the reply remotely and thrown straight from the servant locally.
     */
    public void shutdown()
        throws NotConnected
    {
        for(;;)
        {
            if(!_is_local())
            {
                org.omg.CORBA.portable.OutputStream _os = null;
                org.omg.CORBA.portable.InputStream _is = null;
                try
                {
                    _os = _request("shutdown", true);
                    _is = _invoke(_os);
                    return;
                }
                catch(org.omg.CORBA.portable.RemarshalException _rx)
                {
                    // retry the request
                    continue;
                }
                catch(org.omg.CORBA.portable.ApplicationException _ax)
                {
                    String _id = _ax.getId();
                    // The repository id from the reply decides the mapping: a matching id is
                    // unmarshalled from the exception's input stream into a NotConnected and
                    // thrown, and any other id becomes UNKNOWN.
                    if(_id.equals(NotConnectedHelper.id()))
                        throw NotConnectedHelper.read(_ax.getInputStream());
                    throw new UNKNOWN((new StringBuffer()).append("Unexpected User Exception;").append(_id).toString());
                }
                finally
                {
                    _releaseReply(_is);
                }
            } else
            {
                org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("shutdown", _opsClass);
                if(_so == null)
                    continue;
                ActiveProcessOperations _self = (ActiveProcessOperations)_so.servant;
                try
                {
                    _self.shutdown();
                }
                finally
                {
                    _servant_postinvoke(_so);
                }
            }
            // Ends the loop after a local shutdown returns normally; if the servant throws
            // NotConnected, the finally block runs postinvoke and the exception propagates past
            // this line.
            break;
        }
    }

    /**
     * start_time is read as a TimeBase TimeT, which the Java mapping represents as a long; the
     * value is returned as received without conversion.
     */
    public long start_time()
    {
        for(;;)
        {
            if(!_is_local())
            {
                org.omg.CORBA.portable.OutputStream _os = null;
                org.omg.CORBA.portable.InputStream _is = null;
                try
                {
                    _os = _request("_get_start_time", true);
                    _is = _invoke(_os);
                    return TimeTHelper.read(_is);
                }
                catch(org.omg.CORBA.portable.RemarshalException _rx) { }
                catch(org.omg.CORBA.portable.ApplicationException _ax)
                {
                    String _id = _ax.getId();
                    throw new UNKNOWN((new StringBuffer()).append("Unexpected UserException : ").append(_id).toString());
                }
                finally
                {
                    _releaseReply(_is);
                }
            } else
            {
                org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("start_time", _opsClass);
                if(_so == null)
                    continue;
                ActiveProcessOperations _self = (ActiveProcessOperations)_so.servant;
                try
                {
                    return _self.start_time();
                }
                finally
                {
                    _servant_postinvoke(_so);
                }
            }
        }
    }

    /**
     * Passed to every _servant_preinvoke call so the ORB can check that a co-located servant
     * implements the operations type the casts in each method require.
     */
    public static final Class _opsClass = com.gallerel.corba.IT_LocatorAdmin.ActiveProcessOperations.class;

    /**
     * Single repository id naming the ActiveProcess interface at version 1.0; _ids exposes it for
     * type checks such as narrowing.
     */
    public static final String[] _interfaces = {
        "IDL:iona.com/IT_LocatorAdmin/ActiveProcess:1.0"
    };

}
