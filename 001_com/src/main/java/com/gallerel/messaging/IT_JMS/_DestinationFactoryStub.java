/*
 * A CORBA client stub for a remote DestinationFactory object that lists, creates and deletes named
 * destinations and reads or writes their property arrays. Each method first asks `_is_local`. When
 * the object is remote, it marshals the arguments into a request, sends it with `_invoke` and
 * unmarshals the reply through a helper. When the object is colocated, it gets the servant with
 * `_servant_preinvoke` and calls it through `DestinationFactoryOperations`, with no marshalling.
 * Every method runs in an endless loop that leaves only by return or throw, so a remarshal request
 * or an unusable servant simply restarts the call. The static `_interfaces` and `_opsClass` are
 * shared by all methods and instances.
 */
package com.gallerel.messaging.IT_JMS;

import javax.jms.JMSException;
import javax.jms.JMSExceptionHelper;

import org.omg.CORBA.UNKNOWN;
import org.omg.CORBA.portable.ApplicationException;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.RemarshalException;

/**
 * Extends ObjectImpl, so `_request`, `_invoke`, `_releaseReply`, `_is_local` and the servant calls
 * all go through the delegate the ORB attaches to this reference.
 */
public class _DestinationFactoryStub
    extends ObjectImpl
    implements DestinationFactory
{

  /**
   * Sends `name` as a wide string and reads the reply body back as a long through JavaLongHelper.
   */
  public long getDestinationNum(String name)
    throws JMSException
  {
    // The loop repeats the whole call from the start, including the local/remote choice, until a
    // value is returned or an exception escapes.
    while(true) {
      // The choice is made again on each pass, so a retry may take the other branch.
      if(!_is_local())
      {
        InputStream in = null;
        try
        {
          // The second argument marks the request as two-way, so `_invoke` waits for a reply
          // stream to read the result from.
          OutputStream out = _request("getDestinationNum", true);
          // Arguments must be written in the same order and encoding that the server reads them,
          // here a single wide string.
          out.write_wstring(name);
          in = _invoke(out);
          // This is reached only when `_invoke` returned normally; a declared user exception
          // arrives as an ApplicationException instead.
          long _result = JavaLongHelper.read(in);
          return _result;
        }
        catch(RemarshalException remarshalexception) { }
        catch(ApplicationException _exception)
        {
          // The repository id of the user exception carried in the reply selects which helper can
          // decode its body.
          String _id = _exception.getId();
          // JMSException is the only user exception this operation declares, so only that id is
          // rebuilt and rethrown with its marshalled fields.
          if(_id.equals(JMSExceptionHelper.id()))
            throw JMSExceptionHelper.read(_exception.getInputStream());
          // Any other id cannot be decoded here and becomes a CORBA UNKNOWN whose message is
          // "Unexpected User Exception;" followed by the id.
          throw new UNKNOWN((new StringBuffer()).append("Unexpected User Exception;").append(_id).toString());
        }
        finally
        {
          // Runs after a return, a remarshal and an exception alike; `in` is still null when
          // `_request` or `_invoke` threw before assigning it.
          _releaseReply(in);
        }
        // Reached only after the empty RemarshalException handler, so the request is built and
        // sent again from scratch.
        continue;
      }
      // `_opsClass` tells the ORB which interface the servant must implement; a null result sends
      // control back to the top of the loop.
      org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("getDestinationNum", _opsClass);
      if(_so == null)
        continue;
      // Casting to the operations interface calls the implementation directly, so its JMSException
      // propagates unchanged.
      DestinationFactoryOperations _self = (DestinationFactoryOperations)_so.servant;
      try
      {
        long gsint = _self.getDestinationNum(name);
        return gsint;
      }
      finally
      {
        // Each successful `_servant_preinvoke` is paired with this call in `finally`, even when
        // the servant throws.
        _servant_postinvoke(_so);
      }
    }
  }

    /**
     * Sends `name` and reads the reply as a JProperty array through JPropertiesHelper.
     */
    public JProperty[] getDestinationProps(String name)
	throws JMSException
    {
        while(true)
        {
            if(!_is_local())
            {
                InputStream in = null;
                try
                {
                    OutputStream out = _request("getDestinationProps", true);
                    out.write_wstring(name);
                    in = _invoke(out);
                    JProperty _result[] = JPropertiesHelper.read(in);
                    return _result;
                }
                catch(RemarshalException remarshalexception) { }
                catch(ApplicationException _exception)
                {
                    String _id = _exception.getId();
                    if(_id.equals(JMSExceptionHelper.id()))
                        throw JMSExceptionHelper.read(_exception.getInputStream());
                    throw new UNKNOWN((new StringBuffer()).append("Unexpected User Exception;").append(_id).toString());
                }
                finally
                {
                    _releaseReply(in);
                }
                continue;
            }
            org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("getDestinationProps", _opsClass);
            if(_so == null)
                continue;
            DestinationFactoryOperations _self = (DestinationFactoryOperations)_so.servant;
            try
            {
                JProperty _result[] = _self.getDestinationProps(name);
                return _result;
            }
            finally
            {
                _servant_postinvoke(_so);
            }
        }
    }

    /**
     * Writes `name` and then the whole property array; there is no result to read.
     */
    public void setDestinationProps(String name, JProperty props[])
	throws JMSException
    {
        while(true)
        {
            if(!_is_local())
            {
                InputStream in = null;
                try
                {
                    OutputStream out = _request("setDestinationProps", true);
                    out.write_wstring(name);
                    JPropertiesHelper.write(out, props);
                    in = _invoke(out);
                    // The reply has no body, so the method returns right after `_invoke`, and
                    // `finally` still releases the reply.
                    return;
                }
                catch(RemarshalException remarshalexception) { }
                catch(ApplicationException _exception)
                {
                    String _id = _exception.getId();
                    if(_id.equals(JMSExceptionHelper.id()))
                        throw JMSExceptionHelper.read(_exception.getInputStream());
                    throw new UNKNOWN((new StringBuffer()).append("Unexpected User Exception;").append(_id).toString());
                }
                finally
                {
                    _releaseReply(in);
                }
                continue;
            }
            org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("setDestinationProps", _opsClass);
            if(_so == null)
                continue;
            DestinationFactoryOperations _self = (DestinationFactoryOperations)_so.servant;
            try
            {
                // With no value to return, the local branch returns after the `finally` block,
                // below, rather than inside `try`.
                _self.setDestinationProps(name, props);
            }
            finally
            {
                _servant_postinvoke(_so);
            }
            return;
        }
    }

    /**
     * Takes no arguments, so the request carries only the operation name; the reply is a string
     * sequence.
     */
    public String[] getTopics()
	throws JMSException
    {
        while(true)
        {
            if(!_is_local())
            {
                InputStream in = null;
                try
                {
                    OutputStream _out = _request("getTopics", true);
                    in = _invoke(_out);
                    // StringSeqHelper decodes the length-prefixed sequence into a Java array.
                    String _result[] = StringSeqHelper.read(in);
                    return _result;
                }
                catch(RemarshalException remarshalexception) { }
                catch(ApplicationException _exception)
                {
                    String _id = _exception.getId();
                    if(_id.equals(JMSExceptionHelper.id()))
                        throw JMSExceptionHelper.read(_exception.getInputStream());
                    throw new UNKNOWN((new StringBuffer()).append("Unexpected User Exception;").append(_id).toString());
                }
                finally
                {
                    _releaseReply(in);
                }
                continue;
            }
            org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("getTopics", _opsClass);
            if(_so == null)
                continue;
            DestinationFactoryOperations _self = (DestinationFactoryOperations)_so.servant;
            try
            {
                String _result[] = _self.getTopics();
                return _result;
            }
            finally
            {
                _servant_postinvoke(_so);
            }
        }
    }

    /**
     * Same shape as `getTopics`: no arguments, and the reply is a string sequence.
     */
    public String[] getQueues()
	throws JMSException
    {
        while(true)
        {
            if(!_is_local())
            {
                InputStream in = null;
                try
                {
                    OutputStream _out = _request("getQueues", true);
                    in = _invoke(_out);
                    String _result[] = StringSeqHelper.read(in);
                    return _result;
                }
                catch(RemarshalException remarshalexception) { }
                catch(ApplicationException _exception)
                {
                    String _id = _exception.getId();
                    if(_id.equals(JMSExceptionHelper.id()))
                        throw JMSExceptionHelper.read(_exception.getInputStream());
                    throw new UNKNOWN((new StringBuffer()).append("Unexpected User Exception;").append(_id).toString());
                }
                finally
                {
                    _releaseReply(in);
                }
                continue;
            }
            org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("getQueues", _opsClass);
            if(_so == null)
                continue;
            DestinationFactoryOperations _self = (DestinationFactoryOperations)_so.servant;
            try
            {
                String _result[] = _self.getQueues();
                return _result;
            }
            finally
            {
                _servant_postinvoke(_so);
            }
        }
    }

    /**
     * Sends `name` and `props` in that order; the reply is decoded by IdentityHelper into a byte
     * array, which both branches return as received.
     */
    public byte[] createDestination(String name, JProperty props[])
	throws JMSException
    {
        while(true)
        {
            if(!_is_local())
            {
                InputStream in = null;
                try
                {
                    OutputStream out = _request("createDestination", true);
                    out.write_wstring(name);
                    JPropertiesHelper.write(out, props);
                    in = _invoke(out);
                    // If reading the identity fails with a system exception, `finally` still
                    // releases the reply before the exception propagates.
                    byte _result[] = IdentityHelper.read(in);
                    return _result;
                }
                catch(RemarshalException remarshalexception) { }
                catch(ApplicationException _exception)
                {
                    String _id = _exception.getId();
                    if(_id.equals(JMSExceptionHelper.id()))
                        throw JMSExceptionHelper.read(_exception.getInputStream());
                    throw new UNKNOWN((new StringBuffer()).append("Unexpected User Exception;").append(_id).toString());
                }
                finally
                {
                    _releaseReply(in);
                }
                continue;
            }
            org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("createDestination", _opsClass);
            if(_so == null)
                continue;
            DestinationFactoryOperations _self = (DestinationFactoryOperations)_so.servant;
            try
            {
                byte _result[] = _self.createDestination(name, props);
                return _result;
            }
            finally
            {
                _servant_postinvoke(_so);
            }
        }
    }

    /**
     * Sends only `name`; success is signalled by a normal reply with no body.
     */
    public void deleteDestination(String name)
	throws JMSException
    {
        while(true)
        {
            if(!_is_local())
            {
                InputStream in = null;
                try
                {
                    OutputStream out = _request("deleteDestination", true);
                    out.write_wstring(name);
                    in = _invoke(out);
                    return;
                }
                catch(RemarshalException remarshalexception) { }
                catch(ApplicationException _exception)
                {
                    String _id = _exception.getId();
                    if(_id.equals(JMSExceptionHelper.id()))
                        throw JMSExceptionHelper.read(_exception.getInputStream());
                    throw new UNKNOWN((new StringBuffer()).append("Unexpected User Exception;").append(_id).toString());
                }
                finally
                {
                    _releaseReply(in);
                }
                continue;
            }
            org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("deleteDestination", _opsClass);
            if(_so == null)
                continue;
            DestinationFactoryOperations _self = (DestinationFactoryOperations)_so.servant;
            try
            {
                _self.deleteDestination(name);
            }
            finally
            {
                _servant_postinvoke(_so);
            }
            return;
        }
    }

    /**
     * Takes no arguments and returns a string produced by the server.
     */
    public String createTempDestination()
	throws JMSException
    {
        while(true)
        {
            if(!_is_local())
            {
                InputStream in = null;
                try
                {
                    OutputStream _out = _request("createTempDestination", true);
                    in = _invoke(_out);
                    // The result is a plain wide string, so it is read directly from the stream
                    // without a helper.
                    String _result = in.read_wstring();
                    return _result;
                }
                catch(RemarshalException remarshalexception) { }
                catch(ApplicationException _exception)
                {
                    String _id = _exception.getId();
                    if(_id.equals(JMSExceptionHelper.id()))
                        throw JMSExceptionHelper.read(_exception.getInputStream());
                    throw new UNKNOWN((new StringBuffer()).append("Unexpected User Exception;").append(_id).toString());
                }
                finally
                {
                    _releaseReply(in);
                }
                continue;
            }
            org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("createTempDestination", _opsClass);
            if(_so == null)
                continue;
            DestinationFactoryOperations _self = (DestinationFactoryOperations)_so.servant;
            try
            {
                String _result = _self.createTempDestination();
                return _result;
            }
            finally
            {
                _servant_postinvoke(_so);
            }
        }
    }

    /**
     * Same shape as `deleteDestination`: one wide-string argument and no result.
     */
    public void deleteTempDestination(String name)
	throws JMSException
    {
        while(true)
        {
            if(!_is_local())
            {
                InputStream in = null;
                try
                {
                    OutputStream out = _request("deleteTempDestination", true);
                    out.write_wstring(name);
                    in = _invoke(out);
                    return;
                }
                catch(RemarshalException remarshalexception) { }
                catch(ApplicationException _exception)
                {
                    String _id = _exception.getId();
                    if(_id.equals(JMSExceptionHelper.id()))
                        throw JMSExceptionHelper.read(_exception.getInputStream());
                    throw new UNKNOWN((new StringBuffer()).append("Unexpected User Exception;").append(_id).toString());
                }
                finally
                {
                    _releaseReply(in);
                }
                continue;
            }
            org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("deleteTempDestination", _opsClass);
            if(_so == null)
                continue;
            DestinationFactoryOperations _self = (DestinationFactoryOperations)_so.servant;
            try
            {
                _self.deleteTempDestination(name);
            }
            finally
            {
                _servant_postinvoke(_so);
            }
            return;
        }
    }

    /**
     * Returns the shared static array itself, so a caller that changes an element changes it for
     * every stub.
     */
    public String[] _ids() {
        return _interfaces;
    }

    /**
     * Passed to every `_servant_preinvoke` call, so the colocated path only uses servants of this
     * operations type.
     */
    public static final Class _opsClass = (DestinationFactoryOperations.class);
    /**
     * A single repository id, returned by `_ids` and used by the ORB to match this reference's
     * type.
     */
    public static final String _interfaces[] = {
        "IDL:iona.com/IT_JMS/DestinationFactory:1.0"
    };

}
