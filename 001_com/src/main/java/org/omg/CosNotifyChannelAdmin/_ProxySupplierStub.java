/*
 * Gives a client a typed handle on a notification-channel proxy supplier, covering its own
 * attributes and the QoS and filter-administration operations it also implements. Every public
 * operation runs the same loop. When the object is colocated, it asks the ORB for the servant,
 * casts it to the interface held in _opsClass and calls it between pre- and post-invoke. Otherwise
 * it writes the arguments to a request, invokes it, and reads the result before releasing the
 * reply. Declared user exceptions (FilterNotFound, UnsupportedQoS) are decoded and rethrown, and
 * any other user exception id becomes CORBA UNKNOWN.
 */
package org.omg.CosNotifyChannelAdmin;

import org.omg.CORBA.UNKNOWN;
import org.omg.CORBA.portable.ApplicationException;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.RemarshalException;
import org.omg.CORBA.portable.ServantObject;
import org.omg.CosNotification.EventType;
import org.omg.CosNotification.EventTypeSeqHelper;
import org.omg.CosNotification.NamedPropertyRangeSeqHelper;
import org.omg.CosNotification.NamedPropertyRangeSeqHolder;
import org.omg.CosNotification.Property;
import org.omg.CosNotification.QoSAdmin;
import org.omg.CosNotification.QoSPropertiesHelper;
import org.omg.CosNotification.UnsupportedQoS;
import org.omg.CosNotification.UnsupportedQoSHelper;
import org.omg.CosNotifyFilter.Filter;
import org.omg.CosNotifyFilter.FilterAdmin;
import org.omg.CosNotifyFilter.FilterHelper;
import org.omg.CosNotifyFilter.FilterIDHelper;
import org.omg.CosNotifyFilter.FilterIDSeqHelper;
import org.omg.CosNotifyFilter.FilterNotFound;
import org.omg.CosNotifyFilter.FilterNotFoundHelper;
import org.omg.CosNotifyFilter.MappingFilter;
import org.omg.CosNotifyFilter.MappingFilterHelper;

// Client stub: local calls go straight to the servant, remote calls are
// marshalled and retried whenever a RemarshalException is raised.
public class _ProxySupplierStub
        extends ObjectImpl
    implements ProxySupplier, QoSAdmin, FilterAdmin
{

    /**
     * Cache slot for the loaded operations class; it has no initializer, so it is still null when
     * the static block reads it, and the load always happens there.
     */
    static Class proxySupplierOperationsClass;

    /**
     * Does no setup of its own; ObjectImpl routes _is_local, _request, _invoke and the servant
     * calls through a delegate, so one has to be installed with _set_delegate before any operation
     * here is used.
     */
    public _ProxySupplierStub()
    {
    }

    /**
     * Reads the MyAdmin attribute, the consumer admin this proxy belongs to; remotely it is
     * fetched with the IDL attribute getter name _get_MyAdmin and no arguments.
     */
    public ConsumerAdmin MyAdmin()
    {
        // The loop ends only through a return or a thrown exception; continue starts a fresh
        // attempt after a failed local lookup or a remarshal request.
        do
        {
            if(_is_local())
            {
                // Asks the ORB for the colocated servant, passing the operation name and the
                // expected operations type; a null result means local dispatch cannot be used for
                // this attempt.
                ServantObject _so = _servant_preinvoke("MyAdmin", _opsClass);
                if(_so != null)
                {
                    // The cast relies on _opsClass naming ProxySupplierOperations, which the
                    // static initializer sets.
                    ProxySupplierOperations _self = (ProxySupplierOperations)_so.servant;
                    try
                    {
                        // The local path returns the servant's value as is, with no request or
                        // reply stream involved.
                        return _self.MyAdmin();
                    }
                    finally
                    {
                        // Runs even when the servant throws, so each successful preinvoke is
                        // paired with one postinvoke.
                        _servant_postinvoke(_so);
                    }
                }
                // Goes back to the top and re-checks _is_local rather than falling through to the
                // remote path below.
                continue;
            }
            // Both streams start null so the finally blocks can refer to them even when _request
            // or _invoke fails before assigning them.
            OutputStream _output = null;
            InputStream _input = null;
            // Records whether the reply has already been released, so the inner finally of the
            // ApplicationException handler and the outer finally never both release it.
            boolean releaseReplyCalled = false;
            try
            {
                // The second argument true asks for a reply, which the result read below depends
                // on.
                _output = _request("_get_MyAdmin", true);
                _input = _invoke(_output);
                // The result must be unmarshalled here, before the outer finally releases _input.
                ConsumerAdmin _result = ConsumerAdminHelper.read(_input);
                return _result;
            }
            catch(RemarshalException _rx)
            {
                // Java runs the outer finally before continuing, so _input is passed to
                // _releaseReply (still null if _invoke itself threw), and the next iteration
                // starts with new streams.
                continue;
            }
            catch(ApplicationException _ax)
            {
                try
                {
                    // The getter declares no user exceptions, so any repository id in the reply,
                    // for example X, ends up as UNKNOWN with the message "Unexpected UserException
                    // : X".
                    String _exception_id = _ax.getId();
                    throw new UNKNOWN((new StringBuilder()).append("Unexpected UserException : ").append(_exception_id).toString());
                }
                finally
                {
                    // Releases the reply here and sets the flag, so the outer finally that runs
                    // next skips a second release.
                    if(!releaseReplyCalled)
                    {
                        _releaseReply(_input);
                        releaseReplyCalled = true;
                    }
                }
            }
            finally
            {
                // On the normal path this runs after the result has been read, and on the
                // remarshal path it runs before the loop restarts.
                if(!releaseReplyCalled)
                    _releaseReply(_input);
            }
        } while(true);
    }

    /**
     * Same pattern for the MyType attribute; the proxy type value is decoded by ProxyTypeHelper
     * from the _get_MyType reply.
     */
    public ProxyType MyType()
    {
        do
        {
            if(_is_local())
            {
                ServantObject _so = _servant_preinvoke("MyType", _opsClass);
                if(_so != null)
                {
                    ProxySupplierOperations _self = (ProxySupplierOperations)_so.servant;
                    try
                    {
                        return _self.MyType();
                    }
                    finally
                    {
                        _servant_postinvoke(_so);
                    }
                }
                continue;
            }
            OutputStream _output = null;
            InputStream _input = null;
            boolean releaseReplyCalled = false;
            try
            {
                _output = _request("_get_MyType", true);
                _input = _invoke(_output);
                ProxyType _result = ProxyTypeHelper.read(_input);
                return _result;
            }
            catch(RemarshalException _rx)
            {
                continue;
            }
            catch(ApplicationException _ax)
            {
                try
                {
                    String _exception_id = _ax.getId();
                    throw new UNKNOWN((new StringBuilder()).append("Unexpected UserException : ").append(_exception_id).toString());
                }
                finally
                {
                    if(!releaseReplyCalled)
                    {
                        _releaseReply(_input);
                        releaseReplyCalled = true;
                    }
                }
            }
            finally
            {
                if(!releaseReplyCalled)
                    _releaseReply(_input);
            }
        } while(true);
    }

    /**
     * Returns the shared _interfaces array itself, listing the QoSAdmin, ProxySupplier and
     * FilterAdmin repository ids.
     */
    public String[] _ids()
    {
        return _interfaces;
    }

    /**
     * Attaches a filter and returns the numeric id the supplier assigned to it, which is the value
     * get_filter and remove_filter take later; remotely the filter reference is written with
     * FilterHelper before invoking.
     */
    public int add_filter(Filter new_filter)
    {
        do
        {
            if(_is_local())
            {
                ServantObject _so = _servant_preinvoke("add_filter", _opsClass);
                if(_so != null)
                {
                    ProxySupplierOperations _self = (ProxySupplierOperations)_so.servant;
                    try
                    {
                        return _self.add_filter(new_filter);
                    }
                    finally
                    {
                        _servant_postinvoke(_so);
                    }
                }
                continue;
            }
            OutputStream _output = null;
            InputStream _input = null;
            boolean releaseReplyCalled = false;
            try
            {
                _output = _request("add_filter", true);
                // Arguments have to be marshalled between _request and _invoke, since _invoke
                // sends whatever the stream holds at that moment.
                FilterHelper.write(_output, new_filter);
                _input = _invoke(_output);
                int _result = FilterIDHelper.read(_input);
                return _result;
            }
            catch(RemarshalException _rx)
            {
                continue;
            }
            catch(ApplicationException _ax)
            {
                try
                {
                    String _exception_id = _ax.getId();
                    // add_filter declares no user exceptions, so every ApplicationException
                    // becomes UNKNOWN; this operation's message uses the "Unexpected User
                    // Exception;" wording, with the id appended directly after the semicolon.
                    throw new UNKNOWN((new StringBuilder()).append("Unexpected User Exception;").append(_exception_id).toString());
                }
                finally
                {
                    if(!releaseReplyCalled)
                    {
                        _releaseReply(_input);
                        releaseReplyCalled = true;
                    }
                }
            }
            finally
            {
                if(!releaseReplyCalled)
                    _releaseReply(_input);
            }
        } while(true);
    }

    /**
     * Loads a class by name with Class.forName and turns the checked ClassNotFoundException into
     * NoClassDefFoundError with the same message, so it can be called from a static initializer
     * without a throws clause.
     */
    static Class classForName(String className)
    {
        try
        {
            return Class.forName(className);
        }
        catch(ClassNotFoundException ex)
        {
            throw new NoClassDefFoundError(ex.getMessage());
        }
    }

    /**
     * Returns the ids of the filters currently attached, read as a sequence by FilterIDSeqHelper;
     * the request sends no arguments.
     */
    public int[] get_all_filters()
    {
        do
        {
            if(_is_local())
            {
                ServantObject _so = _servant_preinvoke("get_all_filters", _opsClass);
                if(_so != null)
                {
                    ProxySupplierOperations _self = (ProxySupplierOperations)_so.servant;
                    try
                    {
                        return _self.get_all_filters();
                    }
                    finally
                    {
                        _servant_postinvoke(_so);
                    }
                }
                continue;
            }
            OutputStream _output = null;
            InputStream _input = null;
            boolean releaseReplyCalled = false;
            try
            {
                _output = _request("get_all_filters", true);
                _input = _invoke(_output);
                int _result[] = FilterIDSeqHelper.read(_input);
                return _result;
            }
            catch(RemarshalException _rx)
            {
                continue;
            }
            catch(ApplicationException _ax)
            {
                try
                {
                    String _exception_id = _ax.getId();
                    throw new UNKNOWN((new StringBuilder()).append("Unexpected User Exception;").append(_exception_id).toString());
                }
                finally
                {
                    if(!releaseReplyCalled)
                    {
                        _releaseReply(_input);
                        releaseReplyCalled = true;
                    }
                }
            }
            finally
            {
                if(!releaseReplyCalled)
                    _releaseReply(_input);
            }
        } while(true);
    }

    /**
     * Looks up a filter by the id add_filter returned; it is the first operation here with a
     * declared user exception.
     */
    public Filter get_filter(int filter)
        throws FilterNotFound
    {
        do
        {
            if(_is_local())
            {
                ServantObject _so = _servant_preinvoke("get_filter", _opsClass);
                if(_so != null)
                {
                    ProxySupplierOperations _self = (ProxySupplierOperations)_so.servant;
                    try
                    {
                        return _self.get_filter(filter);
                    }
                    finally
                    {
                        _servant_postinvoke(_so);
                    }
                }
                continue;
            }
            OutputStream _output = null;
            InputStream _input = null;
            boolean releaseReplyCalled = false;
            try
            {
                _output = _request("get_filter", true);
                // The id travels as an IDL FilterID, which FilterIDHelper writes from the Java int
                // given.
                FilterIDHelper.write(_output, filter);
                _input = _invoke(_output);
                Filter _result = FilterHelper.read(_input);
                return _result;
            }
            catch(RemarshalException _rx)
            {
                continue;
            }
            catch(ApplicationException _ax)
            {
                try
                {
                    String _exception_id = _ax.getId();
                    // Matches the reply's repository id against FilterNotFound's. For an unknown
                    // id such as 7, the server's FilterNotFound is read from the exception stream
                    // and thrown to the caller, and the inner finally still releases the reply on
                    // the way out.
                    if(_exception_id.equals(FilterNotFoundHelper.id()))
                        throw FilterNotFoundHelper.read(_ax.getInputStream());
                    // Any other id falls through to UNKNOWN, so FilterNotFound is the only checked
                    // exception a caller can see from this operation.
                    throw new UNKNOWN((new StringBuilder()).append("Unexpected User Exception;").append(_exception_id).toString());
                }
                finally
                {
                    if(!releaseReplyCalled)
                    {
                        _releaseReply(_input);
                        releaseReplyCalled = true;
                    }
                }
            }
            finally
            {
                if(!releaseReplyCalled)
                {
                    _releaseReply(_input);
                    releaseReplyCalled = true;
                }
            }
        } while(true);
    }

    /**
     * Returns the QoS properties currently set on this proxy, decoded with QoSPropertiesHelper,
     * the same helper set_qos uses to encode them.
     */
    public Property[] get_qos()
    {
        do
        {
            if(_is_local())
            {
                ServantObject _so = _servant_preinvoke("get_qos", _opsClass);
                if(_so != null)
                {
                    ProxySupplierOperations _self = (ProxySupplierOperations)_so.servant;
                    try
                    {
                        return _self.get_qos();
                    }
                    finally
                    {
                        _servant_postinvoke(_so);
                    }
                }
                continue;
            }
            OutputStream _output = null;
            InputStream _input = null;
            boolean releaseReplyCalled = false;
            try
            {
                _output = _request("get_qos", true);
                _input = _invoke(_output);
                Property _result[] = QoSPropertiesHelper.read(_input);
                return _result;
            }
            catch(RemarshalException _rx)
            {
                continue;
            }
            catch(ApplicationException _ax)
            {
                try
                {
                    String _exception_id = _ax.getId();
                    throw new UNKNOWN((new StringBuilder()).append("Unexpected User Exception;").append(_exception_id).toString());
                }
                finally
                {
                    if(!releaseReplyCalled)
                    {
                        _releaseReply(_input);
                        releaseReplyCalled = true;
                    }
                }
            }
            finally
            {
                if(!releaseReplyCalled)
                    _releaseReply(_input);
            }
        } while(true);
    }

    /**
     * Getter for the lifetime mapping filter attribute. Locally the servant is looked up under the
     * plain name lifetime_filter, while the remote request uses _get_lifetime_filter.
     */
    public MappingFilter lifetime_filter()
    {
        do
        {
            if(_is_local())
            {
                ServantObject _so = _servant_preinvoke("lifetime_filter", _opsClass);
                if(_so != null)
                {
                    ProxySupplierOperations _self = (ProxySupplierOperations)_so.servant;
                    try
                    {
                        return _self.lifetime_filter();
                    }
                    finally
                    {
                        _servant_postinvoke(_so);
                    }
                }
                continue;
            }
            OutputStream _output = null;
            InputStream _input = null;
            boolean releaseReplyCalled = false;
            try
            {
                _output = _request("_get_lifetime_filter", true);
                _input = _invoke(_output);
                MappingFilter _result = MappingFilterHelper.read(_input);
                return _result;
            }
            catch(RemarshalException _rx)
            {
                continue;
            }
            catch(ApplicationException _ax)
            {
                try
                {
                    String _exception_id = _ax.getId();
                    throw new UNKNOWN((new StringBuilder()).append("Unexpected UserException : ").append(_exception_id).toString());
                }
                finally
                {
                    if(!releaseReplyCalled)
                    {
                        _releaseReply(_input);
                        releaseReplyCalled = true;
                    }
                }
            }
            finally
            {
                if(!releaseReplyCalled)
                    _releaseReply(_input);
            }
        } while(true);
    }

    /**
     * Setter half of the lifetime_filter attribute, sent remotely as _set_lifetime_filter with the
     * filter reference as its only argument.
     */
    public void lifetime_filter(MappingFilter value)
    {
        do
        {
            if(_is_local())
            {
                ServantObject _so = _servant_preinvoke("lifetime_filter", _opsClass);
                if(_so != null)
                {
                    ProxySupplierOperations _self = (ProxySupplierOperations)_so.servant;
                    try
                    {
                        // The explicit return is needed; without it the do-while would loop and
                        // call the servant again.
                        _self.lifetime_filter(value);
                        return;
                    }
                    finally
                    {
                        _servant_postinvoke(_so);
                    }
                }
                continue;
            }
            OutputStream _output = null;
            InputStream _input = null;
            boolean releaseReplyCalled = false;
            try
            {
                _output = _request("_set_lifetime_filter", true);
                MappingFilterHelper.write(_output, value);
                // No result is read; a reply without an exception means the assignment went
                // through.
                _input = _invoke(_output);
            }
            catch(RemarshalException _rx)
            {
                continue;
            }
            catch(ApplicationException _ax)
            {
                try
                {
                    String _exception_id = _ax.getId();
                    throw new UNKNOWN((new StringBuilder()).append("Unexpected UserException : ").append(_exception_id).toString());
                }
                finally
                {
                    if(!releaseReplyCalled)
                    {
                        _releaseReply(_input);
                        releaseReplyCalled = true;
                    }
                }
            }
            finally
            {
                if(!releaseReplyCalled)
                    _releaseReply(_input);
                releaseReplyCalled = true;
            }
            // Reached only when the try block completed, because both catch clauses either
            // continue or throw.
            return;
        } while(true);
    }

    /**
     * Asks which event types the proxy offers. The ObtainInfoMode argument is marshalled with its
     * helper, and the reply is decoded as an EventType sequence.
     */
    public EventType[] obtain_offered_types(ObtainInfoMode mode)
    {
        do
        {
            if(_is_local())
            {
                ServantObject _so = _servant_preinvoke("obtain_offered_types", _opsClass);
                if(_so != null)
                {
                    ProxySupplierOperations _self = (ProxySupplierOperations)_so.servant;
                    try
                    {
                        return _self.obtain_offered_types(mode);
                    }
                    finally
                    {
                        _servant_postinvoke(_so);
                    }
                }
                continue;
            }
            OutputStream _output = null;
            InputStream _input = null;
            boolean releaseReplyCalled = false;
            try
            {
                _output = _request("obtain_offered_types", true);
                ObtainInfoModeHelper.write(_output, mode);
                _input = _invoke(_output);
                EventType _result[] = EventTypeSeqHelper.read(_input);
                return _result;
            }
            catch(RemarshalException _rx)
            {
                continue;
            }
            catch(ApplicationException _ax)
            {
                try
                {
                    String _exception_id = _ax.getId();
                    throw new UNKNOWN((new StringBuilder()).append("Unexpected User Exception;").append(_exception_id).toString());
                }
                finally
                {
                    if(!releaseReplyCalled)
                    {
                        _releaseReply(_input);
                        releaseReplyCalled = true;
                    }
                }
            }
            finally
            {
                if(!releaseReplyCalled)
                    _releaseReply(_input);
            }
        } while(true);
    }

    /**
     * Getter for the priority mapping filter, mirroring lifetime_filter with the remote operation
     * name _get_priority_filter.
     */
    public MappingFilter priority_filter()
    {
        do
        {
            if(_is_local())
            {
                ServantObject _so = _servant_preinvoke("priority_filter", _opsClass);
                if(_so != null)
                {
                    ProxySupplierOperations _self = (ProxySupplierOperations)_so.servant;
                    try
                    {
                        return _self.priority_filter();
                    }
                    finally
                    {
                        _servant_postinvoke(_so);
                    }
                }
                continue;
            }
            OutputStream _output = null;
            InputStream _input = null;
            boolean releaseReplyCalled = false;
            try
            {
                _output = _request("_get_priority_filter", true);
                _input = _invoke(_output);
                MappingFilter _result = MappingFilterHelper.read(_input);
                return _result;
            }
            catch(RemarshalException _rx)
            {
                continue;
            }
            catch(ApplicationException _ax)
            {
                try
                {
                    String _exception_id = _ax.getId();
                    throw new UNKNOWN((new StringBuilder()).append("Unexpected UserException : ").append(_exception_id).toString());
                }
                finally
                {
                    if(!releaseReplyCalled)
                    {
                        _releaseReply(_input);
                        releaseReplyCalled = true;
                    }
                }
            }
            finally
            {
                if(!releaseReplyCalled)
                    _releaseReply(_input);
            }
        } while(true);
    }

    /**
     * Replaces the priority mapping filter through _set_priority_filter. Local dispatch uses the
     * same name, priority_filter, as the getter, because _servant_preinvoke receives only a name
     * and not a signature.
     */
    public void priority_filter(MappingFilter value)
    {
        do
        {
            if(_is_local())
            {
                ServantObject _so = _servant_preinvoke("priority_filter", _opsClass);
                if(_so != null)
                {
                    ProxySupplierOperations _self = (ProxySupplierOperations)_so.servant;
                    try
                    {
                        _self.priority_filter(value);
                        return;
                    }
                    finally
                    {
                        _servant_postinvoke(_so);
                    }
                }
                continue;
            }
            OutputStream _output = null;
            InputStream _input = null;
            boolean releaseReplyCalled = false;
            try
            {
                _output = _request("_set_priority_filter", true);
                MappingFilterHelper.write(_output, value);
                _input = _invoke(_output);
            }
            catch(RemarshalException _rx)
            {
                continue;
            }
            catch(ApplicationException _ax)
            {
                try
                {
                    String _exception_id = _ax.getId();
                    throw new UNKNOWN((new StringBuilder()).append("Unexpected UserException : ").append(_exception_id).toString());
                }
                finally
                {
                    if(!releaseReplyCalled)
                    {
                        _releaseReply(_input);
                        releaseReplyCalled = true;
                    }
                }
            }
            finally
            {
                if(!releaseReplyCalled)
                    _releaseReply(_input);
                releaseReplyCalled = true;
            }
            return;
        } while(true);
    }

    /**
     * Detaches all filters in one call with no arguments and no result; like add_filter, it
     * declares no user exceptions.
     */
    public void remove_all_filters()
    {
        do
        {
            if(_is_local())
            {
                ServantObject _so = _servant_preinvoke("remove_all_filters", _opsClass);
                if(_so != null)
                {
                    ProxySupplierOperations _self = (ProxySupplierOperations)_so.servant;
                    try
                    {
                        _self.remove_all_filters();
                        return;
                    }
                    finally
                    {
                        _servant_postinvoke(_so);
                    }
                }
                continue;
            }
            OutputStream _output = null;
            InputStream _input = null;
            boolean releaseReplyCalled = false;
            try
            {
                _output = _request("remove_all_filters", true);
                _input = _invoke(_output);
            }
            catch(RemarshalException _rx)
            {
                continue;
            }
            catch(ApplicationException _ax)
            {
                try
                {
                    String _exception_id = _ax.getId();
                    throw new UNKNOWN((new StringBuilder()).append("Unexpected User Exception;").append(_exception_id).toString());
                }
                finally
                {
                    if(!releaseReplyCalled)
                    {
                        _releaseReply(_input);
                        releaseReplyCalled = true;
                    }
                }
            }
            finally
            {
                if(!releaseReplyCalled)
                    _releaseReply(_input);
            }
            return;
        } while(true);
    }

    /**
     * Removes one filter by id; an unknown id comes back as FilterNotFound, decoded the same way
     * as in get_filter.
     */
    public void remove_filter(int filter)
        throws FilterNotFound
    {
        do
        {
            if(_is_local())
            {
                ServantObject _so = _servant_preinvoke("remove_filter", _opsClass);
                if(_so != null)
                {
                    ProxySupplierOperations _self = (ProxySupplierOperations)_so.servant;
                    try
                    {
                        _self.remove_filter(filter);
                        return;
                    }
                    finally
                    {
                        _servant_postinvoke(_so);
                    }
                }
                continue;
            }
            OutputStream _output = null;
            InputStream _input = null;
            boolean releaseReplyCalled = false;
            try
            {
                _output = _request("remove_filter", true);
                FilterIDHelper.write(_output, filter);
                _input = _invoke(_output);
            }
            catch(RemarshalException _rx)
            {
                continue;
            }
            catch(ApplicationException _ax)
            {
                try
                {
                    String _exception_id = _ax.getId();
                    if(_exception_id.equals(FilterNotFoundHelper.id()))
                        throw FilterNotFoundHelper.read(_ax.getInputStream());
                    throw new UNKNOWN((new StringBuilder()).append("Unexpected User Exception;").append(_exception_id).toString());
                }
                finally
                {
                    if(!releaseReplyCalled)
                    {
                        _releaseReply(_input);
                        releaseReplyCalled = true;
                    }
                }
            }
            finally
            {
                if(!releaseReplyCalled)
                    _releaseReply(_input);
            }
            return;
        } while(true);
    }

    /**
     * Applies QoS properties to this proxy. A rejection arrives as UnsupportedQoS and is decoded
     * and rethrown, while any other user exception becomes UNKNOWN.
     */
    public void set_qos(Property qos[])
        throws UnsupportedQoS
    {
        do
        {
            if(_is_local())
            {
                ServantObject _so = _servant_preinvoke("set_qos", _opsClass);
                if(_so != null)
                {
                    ProxySupplierOperations _self = (ProxySupplierOperations)_so.servant;
                    try
                    {
                        _self.set_qos(qos);
                        return;
                    }
                    finally
                    {
                        _servant_postinvoke(_so);
                    }
                }
                continue;
            }
            OutputStream _output = null;
            InputStream _input = null;
            boolean releaseReplyCalled = false;
            try
            {
                _output = _request("set_qos", true);
                // The whole property array is written as one QoSProperties sequence.
                QoSPropertiesHelper.write(_output, qos);
                _input = _invoke(_output);
            }
            catch(RemarshalException _rx)
            {
                continue;
            }
            catch(ApplicationException _ax)
            {
                try
                {
                    String _exception_id = _ax.getId();
                    // The reply carries only a repository id, so the type is chosen by comparing
                    // ids, and the exception body is then read from _ax.getInputStream().
                    if(_exception_id.equals(UnsupportedQoSHelper.id()))
                        throw UnsupportedQoSHelper.read(_ax.getInputStream());
                    throw new UNKNOWN((new StringBuilder()).append("Unexpected User Exception;").append(_exception_id).toString());
                }
                finally
                {
                    if(!releaseReplyCalled)
                    {
                        _releaseReply(_input);
                        releaseReplyCalled = true;
                    }
                }
            }
            finally
            {
                if(!releaseReplyCalled)
                    _releaseReply(_input);
            }
            return;
        } while(true);
    }

    /**
     * Checks whether the required properties would be accepted for an event and returns the
     * supported ranges through the holder; nothing is applied.
     */
    public void validate_event_qos(Property required_qos[], NamedPropertyRangeSeqHolder available_qos)
        throws UnsupportedQoS
    {
        do
        {
            if(_is_local())
            {
                ServantObject _so = _servant_preinvoke("validate_event_qos", _opsClass);
                if(_so != null)
                {
                    ProxySupplierOperations _self = (ProxySupplierOperations)_so.servant;
                    try
                    {
                        // Locally the holder is handed straight to the servant, which fills it
                        // itself.
                        _self.validate_event_qos(required_qos, available_qos);
                        return;
                    }
                    finally
                    {
                        _servant_postinvoke(_so);
                    }
                }
                continue;
            }
            OutputStream _output = null;
            InputStream _input = null;
            boolean releaseReplyCalled = false;
            try
            {
                _output = _request("validate_event_qos", true);
                QoSPropertiesHelper.write(_output, required_qos);
                _input = _invoke(_output);
                // available_qos is an out parameter, so the holder passed in must be non-null; its
                // value field is overwritten with the decoded range sequence after a successful
                // invoke.
                available_qos.value = NamedPropertyRangeSeqHelper.read(_input);
            }
            catch(RemarshalException _rx)
            {
                continue;
            }
            catch(ApplicationException _ax)
            {
                try
                {
                    String _exception_id = _ax.getId();
                    // UnsupportedQoS is the only declared exception. When it is thrown, the holder
                    // is left untouched, because the assignment above never ran.
                    if(_exception_id.equals(UnsupportedQoSHelper.id()))
                        throw UnsupportedQoSHelper.read(_ax.getInputStream());
                    throw new UNKNOWN((new StringBuilder()).append("Unexpected User Exception;").append(_exception_id).toString());
                }
                finally
                {
                    if(!releaseReplyCalled)
                    {
                        _releaseReply(_input);
                        releaseReplyCalled = true;
                    }
                }
            }
            finally
            {
                if(!releaseReplyCalled)
                    _releaseReply(_input);
            }
            return;
        } while(true);
    }

    /**
     * Same contract as validate_event_qos but sent as validate_qos: the required properties go out
     * and the supported ranges come back through the holder.
     */
    public void validate_qos(Property required_qos[], NamedPropertyRangeSeqHolder available_qos)
        throws UnsupportedQoS
    {
        do
        {
            if(_is_local())
            {
                ServantObject _so = _servant_preinvoke("validate_qos", _opsClass);
                if(_so != null)
                {
                    ProxySupplierOperations _self = (ProxySupplierOperations)_so.servant;
                    try
                    {
                        _self.validate_qos(required_qos, available_qos);
                        return;
                    }
                    finally
                    {
                        _servant_postinvoke(_so);
                    }
                }
                continue;
            }
            OutputStream _output = null;
            InputStream _input = null;
            boolean releaseReplyCalled = false;
            try
            {
                _output = _request("validate_qos", true);
                QoSPropertiesHelper.write(_output, required_qos);
                _input = _invoke(_output);
                // Decoding must finish here, before the outer finally releases the reply stream.
                available_qos.value = NamedPropertyRangeSeqHelper.read(_input);
            }
            catch(RemarshalException _rx)
            {
                continue;
            }
            catch(ApplicationException _ax)
            {
                try
                {
                    String _exception_id = _ax.getId();
                    if(_exception_id.equals(UnsupportedQoSHelper.id()))
                        throw UnsupportedQoSHelper.read(_ax.getInputStream());
                    throw new UNKNOWN((new StringBuilder()).append("Unexpected User Exception;").append(_exception_id).toString());
                }
                finally
                {
                    if(!releaseReplyCalled)
                    {
                        _releaseReply(_input);
                        releaseReplyCalled = true;
                    }
                }
            }
            finally
            {
                if(!releaseReplyCalled)
                    _releaseReply(_input);
            }
            return;
        } while(true);
    }

    /**
     * Operations interface that every local call passes to _servant_preinvoke and casts the
     * servant to; it is assigned once, in the static initializer.
     */
    public static final Class _opsClass;
    /**
     * Repository ids returned by _ids, in this order: QoSAdmin, ProxySupplier, FilterAdmin.
     */
    public static final String _interfaces[] = {
        "IDL:omg.org/CosNotification/QoSAdmin:1.0", "IDL:omg.org/CosNotifyChannelAdmin/ProxySupplier:1.0", "IDL:omg.org/CosNotifyFilter/FilterAdmin:1.0"
    };

    static
    {
        // Because proxySupplierOperationsClass is still null here, classForName always loads
        // ProxySupplierOperations at this point. If that class is absent, class initialization
        // fails with the NoClassDefFoundError raised by classForName.
        _opsClass = proxySupplierOperationsClass != null ? proxySupplierOperationsClass : (proxySupplierOperationsClass = classForName("org.omg.CosNotifyChannelAdmin.ProxySupplierOperations"));
    }
}
