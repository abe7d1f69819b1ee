/*
 * Client-side CORBA stub for the IDL interface ProcessRegistry, which finds, lists, starts, kills
 * and shuts down named processes. Every operation follows the same path. While the target is
 * co-located, it calls the servant directly, bracketed by _servant_preinvoke and
 * _servant_postinvoke. Otherwise it marshals the arguments into a request, invokes it and
 * unmarshals the reply with the matching helper. Declared user exceptions are rebuilt from their
 * repository id, and other ids become UNKNOWN. A RemarshalException restarts the whole call, and
 * the reply stream is released in a finally block. The static _opsClass and _interfaces are the
 * only shared state.
 */
package com.gallerel.corba.IT_NodeDaemon;

import com.gallerel.corba.IT_LocationCommon.CreateProcessFailed;
import com.gallerel.corba.IT_LocationCommon.CreateProcessFailedHelper;
import com.gallerel.corba.IT_LocationCommon.StartProcessFailed;
import com.gallerel.corba.IT_LocationCommon.StartProcessFailedHelper;
import com.gallerel.corba.IT_LocationCommon.StartUpInformation;
import com.gallerel.corba.IT_LocationCommon.StartUpInformationHelper;
import com.gallerel.corba.IT_PersistentServer.ProcessExist;
import com.gallerel.corba.IT_PersistentServer.ProcessExistHelper;
import com.gallerel.corba.IT_PersistentServer.ProcessNotExist;
import com.gallerel.corba.IT_PersistentServer.ProcessNotExistHelper;

import org.omg.CORBA.UNKNOWN;
import org.omg.CORBA.portable.ApplicationException;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.RemarshalException;
import org.omg.CORBA.portable.ServantObject;

public class _ProcessRegistryStub extends ObjectImpl
    implements ProcessRegistry
{
    /**
     * Resolved once during class initialisation through classForName.
     * processRegistryOperationsClass has no initializer, so it is still null here and takes the
     * loaded class. _servant_preinvoke uses this class to check that a local servant implements
     * the operations interface.
     */
    public static final Class _opsClass =
        _ProcessRegistryStub.processRegistryOperationsClass == null ? (_ProcessRegistryStub.processRegistryOperationsClass = classForName("com.gallerel.corba.IT_NodeDaemon.ProcessRegistryOperations")) : _ProcessRegistryStub.processRegistryOperationsClass;

    public _ProcessRegistryStub() {
    }

    /**
     * Returns the single repository id in _interfaces, which the ORB uses when it checks the type
     * of this object reference.
     */
    public String[] _ids() {
        return _interfaces;
    }

    public Process find(java.lang.String name)
        throws ProcessNotExist
    {
// The loop keeps trying local dispatch while _is_local reports true. If _servant_preinvoke returns
// null, the servant cannot be called directly this time, so the loop checks locality again. It
// falls through to the remote path only when the reference is no longer local.
_ProcessRegistryStub stub = this; for (;;)
        {
            if(!stub._is_local()) break;
            org.omg.CORBA.portable.ServantObject so = stub._servant_preinvoke("find", _opsClass);
            if(so != null)
            {
                Process __result;
                ProcessRegistryOperations servant = (ProcessRegistryOperations)so.servant;
                try
                {
                    __result = servant.find(name);
                }
                finally
                {
                    // _servant_postinvoke runs even when the servant throws, such as
                    // ProcessNotExist, so the ORB can release whatever preinvoke set up.
                    stub._servant_postinvoke(so);
                }
                return __result;
            }
        }
        // Starts as null so the finally block can release the reply whether or not _invoke
        // returned a stream.
        org.omg.CORBA.portable.InputStream _istr = null;
        try
        {
            // The true flag requests a reply. The result is read from it, and user exceptions come
            // back through it as ApplicationException.
            org.omg.CORBA.portable.OutputStream _ostr = stub._request("find", true);
            _ostr.write_string(name);
            _istr = stub._invoke(_ostr);
            Process __result = ProcessHelper.read(_istr);
            return __result;
        }
        catch(org.omg.CORBA.portable.RemarshalException _rx)
        {
            // On RemarshalException the ORB asks for the request to be sent again. Recursing
            // restarts the whole call, including the local-dispatch check.
            return find(name);
        }
        catch(ApplicationException _rx)
        {
            // The repository id picks the exception type. A ProcessNotExist reply is read back
            // into that typed exception, and any other id is wrapped in the CORBA system exception
            // UNKNOWN with the id appended to the message.
            String _id = _rx.getId();
            if(_id.equals(ProcessNotExistHelper.id()))
                throw ProcessNotExistHelper.read(_rx.getInputStream());
            else
                throw new UNKNOWN((new StringBuilder("Unexpected User Exception;")).append(_id).toString());
        }
        finally
        {
            // Runs on every exit path. _istr is still null if _invoke did not return normally.
            stub._releaseReply(_istr);
        }
    }

    public String[] list_names()
    {
_ProcessRegistryStub stub = this; for (;;)
        {
            // Same local-dispatch loop as in find, but the operation takes no arguments.
            if(!stub._is_local()) break;
            org.omg.CORBA.portable.ServantObject so = stub._servant_preinvoke("list_names", _opsClass);
            if(so != null)
            {
                String __result[];
                ProcessRegistryOperations servant = (ProcessRegistryOperations)so.servant;
                try
                {
                    __result = servant.list_names();
                }
                finally
                {
                    stub._servant_postinvoke(so);
                }
                return __result;
            }
        }
        org.omg.CORBA.portable.InputStream _istr = null;
        try
        {
            // No arguments are written, so the request carries only the operation name.
            org.omg.CORBA.portable.OutputStream _ostr = stub._request("list_names", true);
            _istr = stub._invoke(_ostr);
            // ProcessNameListHelper decodes the reply's sequence of strings into a Java array.
            String __result[] = ProcessNameListHelper.read(_istr);
            return __result;
        }
        catch(org.omg.CORBA.portable.RemarshalException _rx)
        {
            return list_names();
        }
        catch(ApplicationException _rx)
        {
            // list_names declares no user exceptions, so any id received here ends up as UNKNOWN.
            String _id = _rx.getId();
            throw new UNKNOWN((new StringBuilder("Unexpected User Exception;")).append(_id).toString());
        }
        finally
        {
            stub._releaseReply(_istr);
        }
    }

    public Process[] list()
    {
_ProcessRegistryStub stub = this; for (;;)
        {
            if(!stub._is_local()) break;
            org.omg.CORBA.portable.ServantObject so = stub._servant_preinvoke("list", _opsClass);
            if(so != null)
            {
                Process __result[];
                ProcessRegistryOperations servant = (ProcessRegistryOperations)so.servant;
                try
                {
                    __result = servant.list();
                }
                finally
                {
                    stub._servant_postinvoke(so);
                }
                return __result;
            }
        }
        org.omg.CORBA.portable.InputStream _istr = null;
        try
        {
            org.omg.CORBA.portable.OutputStream _ostr = stub._request("list", true);
            _istr = stub._invoke(_ostr);
            // ProcessListHelper decodes the reply into an array of Process references.
            Process __result[] = ProcessListHelper.read(_istr);
            return __result;
        }
        catch(org.omg.CORBA.portable.RemarshalException _rx)
        {
            return list();
        }
        catch(ApplicationException _rx)
        {
            // list declares no user exceptions, so any ApplicationException becomes UNKNOWN.
            String _id = _rx.getId();
            throw new UNKNOWN((new StringBuilder("Unexpected User Exception;")).append(_id).toString());
        }
        finally
        {
            stub._releaseReply(_istr);
        }
    }

    public void start_process(java.lang.String name, StartUpInformation info, boolean keep_alive)
        throws ProcessExist, CreateProcessFailed, StartProcessFailed
    {
// Direct servant call for start_process. There is no result, so the method returns right after
// postinvoke.
_ProcessRegistryStub stub = this; for (;;)
        {
            if(!stub._is_local()) break;
            org.omg.CORBA.portable.ServantObject so = stub._servant_preinvoke("start_process", _opsClass);
            if(so != null)
            {
                ProcessRegistryOperations servant = (ProcessRegistryOperations)so.servant;
                try
                {
                    servant.start_process(name, info, keep_alive);
                }
                finally
                {
                    stub._servant_postinvoke(so);
                }
                return;
            }
        }
        org.omg.CORBA.portable.InputStream _istr = null;
        try
        {
            org.omg.CORBA.portable.OutputStream _ostr = stub._request("start_process", true);
            // The arguments are written in declaration order: name, the StartUpInformation struct,
            // then keep_alive. The receiving side must read them in this same order.
            _ostr.write_string(name);
            StartUpInformationHelper.write(_ostr, info);
            _ostr.write_boolean(keep_alive);
            _istr = stub._invoke(_ostr);
        }
        catch(org.omg.CORBA.portable.RemarshalException _rx)
        {
            // Retries the whole operation after a remarshal request, then returns because there is
            // no result to pass on.
            start_process(name, info, keep_alive);
            return;
        }
        catch(ApplicationException _rx)
        {
            String _id = _rx.getId();
            // Each declared exception id is tested in turn: ProcessExist, CreateProcessFailed,
            // then StartProcessFailed. Each match throws, so the final else is reached only for an
            // id that matches none of the three.
            if(_id.equals(ProcessExistHelper.id()))
                throw ProcessExistHelper.read(_rx.getInputStream());
            if(_id.equals(CreateProcessFailedHelper.id()))
                throw CreateProcessFailedHelper.read(_rx.getInputStream());
            if(_id.equals(StartProcessFailedHelper.id()))
                throw StartProcessFailedHelper.read(_rx.getInputStream());
            else
                throw new UNKNOWN((new StringBuilder("Unexpected User Exception;")).append(_id).toString());
        }
        finally
        {
            stub._releaseReply(_istr);
        }
        // Reached only after _invoke succeeded. The void reply carries no data to read.
        return;
    }

    public void kill(java.lang.String name, int signal)
        throws ProcessNotExist
    {
_ProcessRegistryStub stub = this; for (;;)
        {
            if(!stub._is_local()) break;
            org.omg.CORBA.portable.ServantObject so = stub._servant_preinvoke("kill", _opsClass);
            if(so != null)
            {
                ProcessRegistryOperations servant = (ProcessRegistryOperations)so.servant;
                try
                {
                    servant.kill(name, signal);
                }
                finally
                {
                    stub._servant_postinvoke(so);
                }
                return;
            }
        }
        org.omg.CORBA.portable.InputStream _istr = null;
        try
        {
            org.omg.CORBA.portable.OutputStream _ostr = stub._request("kill", true);
            _ostr.write_string(name);
            // write_long writes a 32-bit IDL long, which matches the Java int signal.
            _ostr.write_long(signal);
            _istr = stub._invoke(_ostr);
        }
        catch(org.omg.CORBA.portable.RemarshalException _rx)
        {
            // A remarshal restarts kill with the same name and signal.
            kill(name, signal);
            return;
        }
        catch(ApplicationException _rx)
        {
            String _id = _rx.getId();
            // Only ProcessNotExist is declared for kill. Every other id is reported as UNKNOWN.
            if(_id.equals(ProcessNotExistHelper.id()))
                throw ProcessNotExistHelper.read(_rx.getInputStream());
            else
                throw new UNKNOWN((new StringBuilder("Unexpected User Exception;")).append(_id).toString());
        }
        finally
        {
            stub._releaseReply(_istr);
        }
        return;
    }

    public void shutdown(java.lang.String name)
        throws ProcessNotExist, NotConnected
    {
_ProcessRegistryStub stub = this; for (;;)
        {
            if(!stub._is_local()) break;
            org.omg.CORBA.portable.ServantObject so = stub._servant_preinvoke("shutdown", _opsClass);
            if(so != null)
            {
                ProcessRegistryOperations servant = (ProcessRegistryOperations)so.servant;
                try
                {
                    servant.shutdown(name);
                }
                finally
                {
                    stub._servant_postinvoke(so);
                }
                return;
            }
        }
        org.omg.CORBA.portable.InputStream _istr = null;
        try
        {
            org.omg.CORBA.portable.OutputStream _ostr = stub._request("shutdown", true);
            // The process name is the only argument shutdown sends.
            _ostr.write_string(name);
            _istr = stub._invoke(_ostr);
        }
        catch(org.omg.CORBA.portable.RemarshalException _rx)
        {
            shutdown(name);
            return;
        }
        catch(ApplicationException _rx)
        {
            String _id = _rx.getId();
            // Checks ProcessNotExist first, then NotConnected. An id matching neither becomes
            // UNKNOWN.
            if(_id.equals(ProcessNotExistHelper.id()))
                throw ProcessNotExistHelper.read(_rx.getInputStream());
            if(_id.equals(NotConnectedHelper.id()))
                throw NotConnectedHelper.read(_rx.getInputStream());
            else
                throw new UNKNOWN((new StringBuilder("Unexpected User Exception;")).append(_id).toString());
        }
        finally
        {
            stub._releaseReply(_istr);
        }
        return;
    }

    /**
     * Turns the checked ClassNotFoundException into NoClassDefFoundError, so the lookup can be
     * used inside the static initializer of _opsClass.
     */
    static Class classForName(String name)
    {
        try
        {
            return Class.forName(name);
        }
        catch(ClassNotFoundException e)
        {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    /**
     * One repository id, version 1.0, naming the only interface this stub supports.
     */
    public static final String _interfaces[] = {
        "IDL:IT_NodeDaemon/ProcessRegistry:1.0"
    };
    /**
     * Cache for the operations class. It is written only by the initializer of _opsClass, which is
     * declared earlier in the class but reads this field while it is still null.
     */
    static Class processRegistryOperationsClass;
}
