/*
 * Client-side CORBA proxy for an automatic work queue: each interface method forwards to the
 * remote object or to a servant in the same process, and returns its result. Every method runs the
 * same retry loop: when the target is remote it marshals the arguments into a request, invokes it,
 * unmarshals the reply and releases the reply stream. When the target is local it obtains the
 * servant through _servant_preinvoke, calls it directly and always pairs that with
 * _servant_postinvoke. Both paths loop back on conditions the ORB signals as retryable, so a call
 * ends only by returning a value or by throwing.
 */
package com.gallerel.corba.IT_WorkQueue;

import org.omg.CORBA.UNKNOWN;
import org.omg.CORBA.portable.ApplicationException;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.RemarshalException;
import org.omg.CORBA.portable.ServantObject;

/**
 * Stub type handed to callers by the narrow/helper machinery. It implements both the derived and
 * the base work-queue interfaces, so one reference satisfies either type. It holds no per-instance
 * state of its own: the delegate set on ObjectImpl decides locality and carries each request.
 */
public class _AutomaticWorkQueueStub
    extends ObjectImpl
    implements AutomaticWorkQueue, WorkQueue
{

    /**
     * Reads the max_size attribute. Attribute reads go out on the wire under the operation name
     * "_get_max_size" but are looked up locally under the plain name "max_size", and that split
     * repeats for every attribute below.
     */
    public int max_size()
    {
        // The loop never exits normally. Each pass either returns, throws, or continues after the
        // ORB asks for the request to be re-sent or refuses a local call.
        for(;;)
        {
            // _is_local asks the delegate whether the servant lives in this ORB. Only when it does
            // not is the request sent through marshalled streams.
            if(!_is_local())
            {
                InputStream input = null;
                try
                {
                    // The second argument to _request is true, so the ORB waits for and hands back
                    // a reply stream. No arguments are written because an attribute get carries
                    // none.
                    input = _invoke(_request("_get_max_size", true));
                    // The attribute is an IDL long, so it is read as a signed 32-bit value. The
                    // matching setter writes it with write_long, so both directions use the same
                    // encoding.
                    int __result = input.read_long();
                    return __result;
                }
                catch(ApplicationException applicationexception)
                {
                    // The interface declares no user exceptions, so any ApplicationException
                    // reaching here cannot be mapped. Its repository id is folded into the message
                    // of a CORBA UNKNOWN system exception instead.
                    String id = applicationexception.getId();
                    throw new UNKNOWN("Unexpected UserException : " + id);
                }
                catch(RemarshalException remarshalexception)
                {
                    // RemarshalException means the ORB wants the whole request rebuilt and
                    // re-sent, for example after a location forward. The loop restarts from the
                    // _is_local check, so a forwarded target can switch this call to the local
                    // path.
                    continue;
                }
                finally
                {
                    // Runs on success, on exception and on retry, returning the reply buffer to
                    // the ORB. If _invoke threw before assigning input, the variable is still null
                    // and that null is what gets passed.
                    _releaseReply(input);
                }
            }
            // _opsClass lets the ORB check that the colocated servant actually implements the
            // operations interface before handing it back for a direct call.
            ServantObject servant_preinvoke = _servant_preinvoke("max_size", _opsClass);
            // A null result means the ORB will not let this call go straight to the servant.
            // Continuing re-checks _is_local and may fall through to the remote path.
            if(servant_preinvoke == null)
                continue;
            // The cast relies on _servant_preinvoke having verified the servant against _opsClass.
            // A servant of another type would fail here with ClassCastException.
            AutomaticWorkQueueOperations servant = (AutomaticWorkQueueOperations)servant_preinvoke.servant;
            try
            {
                int __result = servant.max_size();
                return __result;
            }
            finally
            {
                // Must run exactly once for each successful _servant_preinvoke, even when the
                // servant throws, so the ORB can release anything it set up for the local call.
                _servant_postinvoke(servant_preinvoke);
            }
        }
    }

    /**
     * Reads the count attribute remotely as "_get_count" and locally as "count".
     */
    public int count()
    {
        for(;;)
        {
            if(!_is_local())
            {
                InputStream input = null;
                try
                {
                    input = _invoke(_request("_get_count", true));
                    // The attribute is an IDL unsigned long squeezed into a Java int. A remote
                    // value of 3000000000 therefore arrives as -1294967296, and callers must treat
                    // the result as unsigned if it can exceed 2147483647.
                    int __result = input.read_ulong();
                    return __result;
                }
                catch(ApplicationException applicationexception)
                {
                    String id = applicationexception.getId();
                    throw new UNKNOWN("Unexpected UserException : " + id);
                }
                catch(RemarshalException remarshalexception)
                {
                    continue;
                }
                finally
                {
                    _releaseReply(input);
                }
            }
            ServantObject servant_preinvoke = _servant_preinvoke("count", _opsClass);
            if(servant_preinvoke == null)
                continue;
            AutomaticWorkQueueOperations servant = (AutomaticWorkQueueOperations)servant_preinvoke.servant;
            try
            {
                int __result = servant.count();
                return __result;
            }
            finally
            {
                _servant_postinvoke(servant_preinvoke);
            }
        }
    }

    /**
     * Sends a work item with a timeout in milliseconds and returns the boolean the queue reports.
     * The timeout travels as an IDL long, so it is signed.
     */
    public boolean enqueue(WorkItem workItem, int timeout_milliseconds)
    {
        for(;;)
        {
            if(!_is_local())
            {
                OutputStream output = null;
                InputStream input = null;
                try
                {
                    // The argument write order below must match the server skeleton's read order:
                    // the work item first, then the timeout.
                    output = _request("enqueue", true);
                    // WorkItemHelper marshals the work item, normally as an object reference, so
                    // the remote queue receives a reference it can call back through rather than a
                    // copy of state.
                    WorkItemHelper.write(output, workItem);
                    // The timeout is written after the item; swapping these two writes would make
                    // the server misread both values.
                    output.write_long(timeout_milliseconds);
                    input = _invoke(output);
                    boolean __result = input.read_boolean();
                    return __result;
                }
                catch(ApplicationException applicationexception)
                {
                    String id = applicationexception.getId();
                    throw new UNKNOWN("Unexpected User Exception;" + id);
                }
                catch(RemarshalException remarshalexception)
                {
                    continue;
                }
                finally
                {
                    _releaseReply(input);
                }
            }
            ServantObject servant_preinvoke = _servant_preinvoke("enqueue", _opsClass);
            if(servant_preinvoke == null)
                continue;
            AutomaticWorkQueueOperations servant = (AutomaticWorkQueueOperations)servant_preinvoke.servant;
            try
            {
                // On the local path the caller's own WorkItem object is passed straight to the
                // servant with no marshalling at all.
                boolean __result = servant.enqueue(workItem, timeout_milliseconds);
                return __result;
            }
            finally
            {
                _servant_postinvoke(servant_preinvoke);
            }
        }
    }

    /**
     * Like enqueue but without a timeout argument; only the work item is marshalled before the
     * boolean reply is read.
     */
    public boolean enqueue_immediate(WorkItem workItem)
    {
        for(;;)
        {
            if(!_is_local())
            {
                OutputStream output = null;
                InputStream input = null;
                try
                {
                    output = _request("enqueue_immediate", true);
                    // The work item is the only argument, so the request body is just its
                    // helper-encoded form.
                    WorkItemHelper.write(output, workItem);
                    input = _invoke(output);
                    boolean __result = input.read_boolean();
                    return __result;
                }
                catch(ApplicationException applicationexception)
                {
                    String id = applicationexception.getId();
                    throw new UNKNOWN("Unexpected User Exception;" + id);
                }
                catch(RemarshalException remarshalexception)
                {
                    continue;
                }
                finally
                {
                    _releaseReply(input);
                }
            }
            ServantObject servant_preinvoke = _servant_preinvoke("enqueue_immediate", _opsClass);
            if(servant_preinvoke == null)
                continue;
            AutomaticWorkQueueOperations servant = (AutomaticWorkQueueOperations)servant_preinvoke.servant;
            try
            {
                // The local call again passes the caller's reference directly to the servant.
                boolean __result = servant.enqueue_immediate(workItem);
                return __result;
            }
            finally
            {
                _servant_postinvoke(servant_preinvoke);
            }
        }
    }

    /**
     * An operation rather than an attribute, so both the wire name and the local name are
     * "is_full" with no _get_ prefix. The reply is a single boolean.
     */
    public boolean is_full()
    {
        for(;;)
        {
            if(!_is_local())
            {
                InputStream input = null;
                try
                {
                    input = _invoke(_request("is_full", true));
                    boolean __result = input.read_boolean();
                    return __result;
                }
                catch(ApplicationException applicationexception)
                {
                    String id = applicationexception.getId();
                    throw new UNKNOWN("Unexpected User Exception;" + id);
                }
                catch(RemarshalException remarshalexception)
                {
                    continue;
                }
                finally
                {
                    _releaseReply(input);
                }
            }
            ServantObject servant_preinvoke = _servant_preinvoke("is_full", _opsClass);
            if(servant_preinvoke == null)
                continue;
            AutomaticWorkQueueOperations servant = (AutomaticWorkQueueOperations)servant_preinvoke.servant;
            try
            {
                boolean __result = servant.is_full();
                return __result;
            }
            finally
            {
                _servant_postinvoke(servant_preinvoke);
            }
        }
    }

    /**
     * Parameterless operation, sent under the same name remotely and locally, whose reply body is
     * one boolean.
     */
    public boolean is_empty()
    {
        for(;;)
        {
            if(!_is_local())
            {
                InputStream input = null;
                try
                {
                    input = _invoke(_request("is_empty", true));
                    boolean __result = input.read_boolean();
                    return __result;
                }
                catch(ApplicationException applicationexception)
                {
                    String id = applicationexception.getId();
                    throw new UNKNOWN("Unexpected User Exception;" + id);
                }
                catch(RemarshalException remarshalexception)
                {
                    continue;
                }
                finally
                {
                    _releaseReply(input);
                }
            }
            ServantObject servant_preinvoke = _servant_preinvoke("is_empty", _opsClass);
            if(servant_preinvoke == null)
                continue;
            AutomaticWorkQueueOperations servant = (AutomaticWorkQueueOperations)servant_preinvoke.servant;
            try
            {
                boolean __result = servant.is_empty();
                return __result;
            }
            finally
            {
                _servant_postinvoke(servant_preinvoke);
            }
        }
    }

    /**
     * Parameterless operation returning the boolean reported by the queue. As with the other
     * operations, a retry re-sends the request from scratch.
     */
    public boolean activate()
    {
        for(;;)
        {
            if(!_is_local())
            {
                InputStream input = null;
                try
                {
                    input = _invoke(_request("activate", true));
                    boolean __result = input.read_boolean();
                    return __result;
                }
                catch(ApplicationException applicationexception)
                {
                    String id = applicationexception.getId();
                    throw new UNKNOWN("Unexpected User Exception;" + id);
                }
                catch(RemarshalException remarshalexception)
                {
                    continue;
                }
                finally
                {
                    _releaseReply(input);
                }
            }
            ServantObject servant_preinvoke = _servant_preinvoke("activate", _opsClass);
            if(servant_preinvoke == null)
                continue;
            AutomaticWorkQueueOperations servant = (AutomaticWorkQueueOperations)servant_preinvoke.servant;
            try
            {
                boolean __result = servant.activate();
                return __result;
            }
            finally
            {
                _servant_postinvoke(servant_preinvoke);
            }
        }
    }

    /**
     * Counterpart of activate with the same shape: no arguments and a boolean reply.
     */
    public boolean deactivate()
    {
        for(;;)
        {
            if(!_is_local())
            {
                InputStream input = null;
                try
                {
                    input = _invoke(_request("deactivate", true));
                    boolean __result = input.read_boolean();
                    return __result;
                }
                catch(ApplicationException applicationexception)
                {
                    String id = applicationexception.getId();
                    throw new UNKNOWN("Unexpected User Exception;" + id);
                }
                catch(RemarshalException remarshalexception)
                {
                    continue;
                }
                finally
                {
                    _releaseReply(input);
                }
            }
            ServantObject servant_preinvoke = _servant_preinvoke("deactivate", _opsClass);
            if(servant_preinvoke == null)
                continue;
            AutomaticWorkQueueOperations servant = (AutomaticWorkQueueOperations)servant_preinvoke.servant;
            try
            {
                boolean __result = servant.deactivate();
                return __result;
            }
            finally
            {
                _servant_postinvoke(servant_preinvoke);
            }
        }
    }

    /**
     * Void operation, so on the remote path the reply is fetched only to confirm completion and to
     * surface any exception.
     */
    public void flush()
    {
        for(;;)
        {
            if(!_is_local())
            {
                InputStream input = null;
                try
                {
                    // The reply stream is kept in input only so the finally block can release it;
                    // nothing is read from it because flush returns no value.
                    input = _invoke(_request("flush", true));
                    return;
                }
                catch(ApplicationException applicationexception)
                {
                    String id = applicationexception.getId();
                    throw new UNKNOWN("Unexpected User Exception;" + id);
                }
                catch(RemarshalException remarshalexception)
                {
                    continue;
                }
                finally
                {
                    _releaseReply(input);
                }
            }
            ServantObject servant_preinvoke = _servant_preinvoke("flush", _opsClass);
            if(servant_preinvoke == null)
                continue;
            AutomaticWorkQueueOperations servant = (AutomaticWorkQueueOperations)servant_preinvoke.servant;
            try
            {
                servant.flush();
                return;
            }
            finally
            {
                _servant_postinvoke(servant_preinvoke);
            }
        }
    }

    /**
     * Parameterless operation whose answer comes from whichever queue object serves the call.
     * Remotely that is evaluated in the server's process, not against the caller's thread objects.
     */
    public boolean owns_current_thread()
    {
        for(;;)
        {
            if(!_is_local())
            {
                InputStream input = null;
                try
                {
                    input = _invoke(_request("owns_current_thread", true));
                    boolean __result = input.read_boolean();
                    return __result;
                }
                catch(ApplicationException applicationexception)
                {
                    String id = applicationexception.getId();
                    throw new UNKNOWN("Unexpected User Exception;" + id);
                }
                catch(RemarshalException remarshalexception)
                {
                    continue;
                }
                finally
                {
                    _releaseReply(input);
                }
            }
            ServantObject servant_preinvoke = _servant_preinvoke("owns_current_thread", _opsClass);
            if(servant_preinvoke == null)
                continue;
            AutomaticWorkQueueOperations servant = (AutomaticWorkQueueOperations)servant_preinvoke.servant;
            try
            {
                boolean __result = servant.owns_current_thread();
                return __result;
            }
            finally
            {
                _servant_postinvoke(servant_preinvoke);
            }
        }
    }

    /**
     * Getter for the high_water_mark attribute. It is sent as "_get_high_water_mark" but resolved
     * locally under "high_water_mark", the same local name the setter below uses.
     */
    public int high_water_mark()
    {
        for(;;)
        {
            if(!_is_local())
            {
                InputStream input = null;
                try
                {
                    // Nothing is written into the request before invoking, because an attribute
                    // get takes no arguments.
                    input = _invoke(_request("_get_high_water_mark", true));
                    int __result = input.read_long();
                    return __result;
                }
                catch(ApplicationException applicationexception)
                {
                    String id = applicationexception.getId();
                    throw new UNKNOWN("Unexpected UserException : " + id);
                }
                catch(RemarshalException remarshalexception)
                {
                    continue;
                }
                finally
                {
                    _releaseReply(input);
                }
            }
            ServantObject servant_preinvoke = _servant_preinvoke("high_water_mark", _opsClass);
            if(servant_preinvoke == null)
                continue;
            AutomaticWorkQueueOperations servant = (AutomaticWorkQueueOperations)servant_preinvoke.servant;
            try
            {
                int __result = servant.high_water_mark();
                return __result;
            }
            finally
            {
                _servant_postinvoke(servant_preinvoke);
            }
        }
    }

    /**
     * Setter for the high_water_mark attribute. It shares its Java name with the getter through
     * overloading, and the wire name "_set_high_water_mark" is what tells the server which one is
     * meant.
     */
    public void high_water_mark(int highWaterMark)
    {
        for(;;)
        {
            if(!_is_local())
            {
                OutputStream output = null;
                InputStream input = null;
                try
                {
                    // The request must be opened with the _set_ name before the value is written;
                    // the value is the only item in the body.
                    output = _request("_set_high_water_mark", true);
                    output.write_long(highWaterMark);
                    input = _invoke(output);
                    return;
                }
                catch(ApplicationException applicationexception)
                {
                    String id = applicationexception.getId();
                    throw new UNKNOWN("Unexpected UserException : " + id);
                }
                catch(RemarshalException remarshalexception)
                {
                    continue;
                }
                finally
                {
                    _releaseReply(input);
                }
            }
            // The local lookup uses the plain attribute name for both get and set. Which servant
            // method runs depends only on the Java overload called on the next lines.
            ServantObject servant_preinvoke = _servant_preinvoke("high_water_mark", _opsClass);
            if(servant_preinvoke == null)
                continue;
            AutomaticWorkQueueOperations servant = (AutomaticWorkQueueOperations)servant_preinvoke.servant;
            try
            {
                servant.high_water_mark(highWaterMark);
                return;
            }
            finally
            {
                _servant_postinvoke(servant_preinvoke);
            }
        }
    }

    /**
     * Getter for the low_water_mark attribute, read as a signed IDL long, mirroring
     * high_water_mark.
     */
    public int low_water_mark()
    {
        for(;;)
        {
            if(!_is_local())
            {
                InputStream input = null;
                try
                {
                    input = _invoke(_request("_get_low_water_mark", true));
                    int __result = input.read_long();
                    return __result;
                }
                catch(ApplicationException applicationexception)
                {
                    String id = applicationexception.getId();
                    throw new UNKNOWN("Unexpected UserException : " + id);
                }
                catch(RemarshalException remarshalexception)
                {
                    continue;
                }
                finally
                {
                    _releaseReply(input);
                }
            }
            ServantObject servant_preinvoke = _servant_preinvoke("low_water_mark", _opsClass);
            if(servant_preinvoke == null)
                continue;
            AutomaticWorkQueueOperations servant = (AutomaticWorkQueueOperations)servant_preinvoke.servant;
            try
            {
                int __result = servant.low_water_mark();
                return __result;
            }
            finally
            {
                _servant_postinvoke(servant_preinvoke);
            }
        }
    }

    /**
     * Setter for low_water_mark. It writes one signed long and expects an empty reply.
     */
    public void low_water_mark(int lowWaterMark)
    {
        for(;;)
        {
            if(!_is_local())
            {
                OutputStream output = null;
                InputStream input = null;
                try
                {
                    // The value is written as a signed IDL long, matching the encoding the getter
                    // reads back.
                    output = _request("_set_low_water_mark", true);
                    output.write_long(lowWaterMark);
                    input = _invoke(output);
                    return;
                }
                catch(ApplicationException applicationexception)
                {
                    String id = applicationexception.getId();
                    throw new UNKNOWN("Unexpected UserException : " + id);
                }
                catch(RemarshalException remarshalexception)
                {
                    continue;
                }
                finally
                {
                    _releaseReply(input);
                }
            }
            ServantObject servant_preinvoke = _servant_preinvoke("low_water_mark", _opsClass);
            if(servant_preinvoke == null)
                continue;
            AutomaticWorkQueueOperations servant = (AutomaticWorkQueueOperations)servant_preinvoke.servant;
            try
            {
                servant.low_water_mark(lowWaterMark);
                return;
            }
            finally
            {
                _servant_postinvoke(servant_preinvoke);
            }
        }
    }

    /**
     * Reads the threads_total attribute, sent remotely as "_get_threads_total".
     */
    public int threads_total()
    {
        for(;;)
        {
            if(!_is_local())
            {
                InputStream input = null;
                try
                {
                    input = _invoke(_request("_get_threads_total", true));
                    // Unsigned IDL long held in a signed int. Values above 2147483647 come back
                    // negative, as with count.
                    int __result = input.read_ulong();
                    return __result;
                }
                catch(ApplicationException applicationexception)
                {
                    String id = applicationexception.getId();
                    throw new UNKNOWN("Unexpected UserException : " + id);
                }
                catch(RemarshalException remarshalexception)
                {
                    continue;
                }
                finally
                {
                    _releaseReply(input);
                }
            }
            ServantObject servant_preinvoke = _servant_preinvoke("threads_total", _opsClass);
            if(servant_preinvoke == null)
                continue;
            AutomaticWorkQueueOperations servant = (AutomaticWorkQueueOperations)servant_preinvoke.servant;
            try
            {
                int __result = servant.threads_total();
                return __result;
            }
            finally
            {
                _servant_postinvoke(servant_preinvoke);
            }
        }
    }

    /**
     * Reads the threads_working attribute the same way as threads_total, including the
     * unsigned-to-signed int mapping.
     */
    public int threads_working()
    {
        for(;;)
        {
            if(!_is_local())
            {
                InputStream input = null;
                try
                {
                    input = _invoke(_request("_get_threads_working", true));
                    int __result = input.read_ulong();
                    return __result;
                }
                catch(ApplicationException applicationexception)
                {
                    String id = applicationexception.getId();
                    throw new UNKNOWN("Unexpected UserException : " + id);
                }
                catch(RemarshalException remarshalexception)
                {
                    continue;
                }
                finally
                {
                    _releaseReply(input);
                }
            }
            ServantObject servant_preinvoke = _servant_preinvoke("threads_working", _opsClass);
            if(servant_preinvoke == null)
                continue;
            AutomaticWorkQueueOperations servant = (AutomaticWorkQueueOperations)servant_preinvoke.servant;
            try
            {
                int __result = servant.threads_working();
                return __result;
            }
            finally
            {
                _servant_postinvoke(servant_preinvoke);
            }
        }
    }

    /**
     * Void operation whose single boolean argument chooses whether queued work items are still
     * processed. The remote path waits for the reply before returning.
     */
    public void shutdown(boolean process_remaining_workitems)
    {
        for(;;)
        {
            if(!_is_local())
            {
                OutputStream output = null;
                InputStream input = null;
                try
                {
                    output = _request("shutdown", true);
                    // The flag is written as one IDL boolean, the only item in the request body.
                    output.write_boolean(process_remaining_workitems);
                    input = _invoke(output);
                    return;
                }
                catch(ApplicationException applicationexception)
                {
                    String id = applicationexception.getId();
                    throw new UNKNOWN("Unexpected User Exception;" + id);
                }
                catch(RemarshalException remarshalexception)
                {
                    continue;
                }
                finally
                {
                    _releaseReply(input);
                }
            }
            ServantObject servant_preinvoke = _servant_preinvoke("shutdown", _opsClass);
            if(servant_preinvoke == null)
                continue;
            AutomaticWorkQueueOperations servant = (AutomaticWorkQueueOperations)servant_preinvoke.servant;
            try
            {
                servant.shutdown(process_remaining_workitems);
                return;
            }
            finally
            {
                _servant_postinvoke(servant_preinvoke);
            }
        }
    }

    /**
     * Reports the repository ids this stub claims, which the ORB uses for type checks such as
     * _is_a. It returns the shared static array itself rather than a new array.
     */
    public String[] _ids()
    {
        return _interfaces;
    }

    /**
     * Resolves a class by name with Class.forName. A missing class is turned into
     * NoClassDefFoundError carrying the original message, an unchecked error that can be thrown
     * from the static initializer.
     */
    static Class loadClass(String className)
    {
        try
        {
            return Class.forName(className);
        }
        catch(ClassNotFoundException e)
        {
            // Rethrowing as an Error means a missing operations class fails class initialization
            // of this stub, instead of leaving _opsClass null and failing later inside
            // _servant_preinvoke.
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    /**
     * The operations interface class passed to every _servant_preinvoke call. It is assigned once
     * in the static block and never changes afterward.
     */
    public static final Class _opsClass;
    /**
     * Repository ids returned by _ids, listed base interface first and then the derived one. Both
     * are needed so type queries succeed for either interface.
     */
    public static final String[] _interfaces = {
        "IDL:iona.com/IT_WorkQueue/WorkQueue:1.0", "IDL:iona.com/IT_WorkQueue/AutomaticWorkQueue:1.0"
    };
    /**
     * Cache for the resolved operations class. It is null until the static block below fills it,
     * and _opsClass is always read after that point.
     */
    static Class automaticWorkQueueOperationsClass;

    static 
    {
        // When this runs the cache field still holds its default null, so loadClass always
        // executes once here. The result is stored in both the cache and _opsClass, and the fully
        // qualified name must match the operations interface's real package.
        _opsClass = automaticWorkQueueOperationsClass != null ? automaticWorkQueueOperationsClass : (automaticWorkQueueOperationsClass = loadClass("com.gallerel.corba.IT_WorkQueue.AutomaticWorkQueueOperations"));
    }
}
