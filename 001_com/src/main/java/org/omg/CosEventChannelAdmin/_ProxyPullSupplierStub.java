/*
 * Client-side proxy that sends pull-supplier proxy calls as CORBA requests or, when the target
 * servant is collocated, runs them directly on that servant. Each operation is one loop. On the
 * remote path it marshals with _request, sends with _invoke, unmarshals the reply and releases it
 * in finally. On the local path it gets the servant from _servant_preinvoke and pairs that call
 * with _servant_postinvoke. A RemarshalException or a null ServantObject restarts the loop, and
 * declared user exceptions are rebuilt by their helper while any other id becomes UNKNOWN.
 */
package org.omg.CosEventChannelAdmin;

import org.omg.CORBA.Any;
import org.omg.CORBA.BooleanHolder;
import org.omg.CORBA.UNKNOWN;
import org.omg.CORBA.portable.ApplicationException;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.RemarshalException;
import org.omg.CORBA.portable.ServantObject;
import org.omg.CosEventComm.Disconnected;
import org.omg.CosEventComm.DisconnectedHelper;
import org.omg.CosEventComm.PullConsumer;
import org.omg.CosEventComm.PullConsumerHelper;
import org.omg.CosEventComm.PullSupplier;

//
// IDL:omg.org/CosEventChannelAdmin/ProxyPullSupplier:1.0
//
public class _ProxyPullSupplierStub extends ObjectImpl implements ProxyPullSupplier, PullSupplier
{
    /**
     * Operations interface passed to _servant_preinvoke so the local servant can be cast to
     * ProxyPullSupplierOperations; it is looked up once at class initialization and cached in
     * proxyPullSupplierOperationsClass.
     */
    public static final Class _opsClass = (_ProxyPullSupplierStub.proxyPullSupplierOperationsClass != null) ? _ProxyPullSupplierStub.proxyPullSupplierOperationsClass : (_ProxyPullSupplierStub.proxyPullSupplierOperationsClass = classForName("org.omg.CosEventChannelAdmin.ProxyPullSupplierOperations"));
   /**
    * Repository ids returned by _ids, with the inherited PullSupplier type listed before
    * ProxyPullSupplier itself.
    */
   public static final String[] _interfaces = { "IDL:omg.org/CosEventComm/PullSupplier:1.0", "IDL:omg.org/CosEventChannelAdmin/ProxyPullSupplier:1.0", };
   @Override
   public String[] _ids()
   {
      return _interfaces;
   }
   /**
    * Read by the _opsClass initializer before its own declaration, where it still holds the
    * default null, so the class lookup runs at class initialization.
    */
   static Class proxyPullSupplierOperationsClass;

   /**
    * Rethrows a missing class as NoClassDefFoundError, an unchecked Error, so it can be called
    * from a static field initializer.
    */
   static Class classForName(String className)
   {
      try
      {
         return Class.forName(className);
      }
      catch (ClassNotFoundException ex)
      {
         throw new NoClassDefFoundError(ex.getMessage());
      }
   }


   @Override
   public void connect_pull_consumer(final PullConsumer pull_consumer) throws AlreadyConnected
   {
      // The loop ends only by return or throw; continue re-issues the whole call after a remarshal
      // request or when no local servant was obtained.
      while (true)
      {
         // Checked on every pass, so a retry can switch between the remote and the collocated
         // path.
         if (!_is_local())
         {
            OutputStream _output = null;
            InputStream _input = null;
            try
            {
               // The true flag requests a reply, so _invoke waits for it and reports a user
               // exception as ApplicationException.
               _output = _request("connect_pull_consumer",true);
               PullConsumerHelper.write(_output,pull_consumer);
               _input = _invoke(_output);
               return;
            }
            catch (final RemarshalException re)
            {
               // The ORB asks for the request to be marshalled again, so the half-used _output is
               // dropped and a fresh _request is built on the next pass.
               continue;
            }
            catch (final ApplicationException ae)
            {
               final String _exception_id = ae.getId();
               // AlreadyConnected is the only declared user exception, so its repository id is
               // matched and the exception is read from the reply body; any other id cannot be
               // typed and is wrapped in UNKNOWN with the id in the message.
               if (_exception_id.equals(AlreadyConnectedHelper.id()))
               {
                  throw AlreadyConnectedHelper.read(ae.getInputStream());
               }
               else
               {
                  throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
               }
            }
            finally
            {
               // Runs on return, retry and throw alike; _input is still null if _invoke threw, and
               // a user exception has already been read from the reply before this release.
               _releaseReply(_input);
            }
         }
         else
         {
            // A null result means the servant cannot be used locally, and the loop asks _is_local
            // again.
            final ServantObject _so = _servant_preinvoke("connect_pull_consumer",_opsClass);
            if (_so == null)
            {
               continue;
            }
            final ProxyPullSupplierOperations _self = (ProxyPullSupplierOperations) _so.servant;
            try
            {
               _self.connect_pull_consumer(pull_consumer);
               return;
            }
            finally
            {
                // Pairs each successful preinvoke, even when the servant call throws.
                _servant_postinvoke(_so);
            }
         }
      }
   }

   @Override
   public void disconnect_pull_supplier()
   {
      while (true)
      {
         if (!_is_local())
         {
            OutputStream _output = null;
            InputStream _input = null;
            try
            {
               _output = _request("disconnect_pull_supplier",true);
               _input = _invoke(_output);
               return;
            }
            catch (final RemarshalException re)
            {
               continue;
            }
            catch (final ApplicationException ae)
            {
               final String _exception_id = ae.getId();
               // No user exceptions are declared for this operation, so every ApplicationException
               // becomes UNKNOWN.
               throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
            }
            finally
            {
               _releaseReply(_input);
            }
         }
         else
         {
            final ServantObject _so = _servant_preinvoke("disconnect_pull_supplier",_opsClass);
            if (_so == null)
            {
               continue;
            }
            final ProxyPullSupplierOperations _self = (ProxyPullSupplierOperations) _so.servant;
            try
            {
               _self.disconnect_pull_supplier();
               return;
            }
            finally
            {
                _servant_postinvoke(_so);
            }
         }
      }
   }

   @Override
   public Any pull() throws Disconnected
   {
      while (true)
      {
         if (!_is_local())
         {
            OutputStream _output = null;
            InputStream _input = null;
            try
            {
               _output = _request("pull",true);
               _input = _invoke(_output);
               // The reply body is one any holding the event, and it must be read before finally
               // releases the reply.
               return _input.read_any();
            }
            catch (final RemarshalException re)
            {
               continue;
            }
            catch (final ApplicationException ae)
            {
               final String _exception_id = ae.getId();
               // Disconnected is the only exception mapped back to its type; other ids become
               // UNKNOWN.
               if (_exception_id.equals(DisconnectedHelper.id()))
               {
                  throw DisconnectedHelper.read(ae.getInputStream());
               }
               else
               {
                  throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
               }
            }
            finally
            {
               _releaseReply(_input);
            }
         }
         else
         {
            final ServantObject _so = _servant_preinvoke("pull",_opsClass);
            if (_so == null)
            {
               continue;
            }
            final ProxyPullSupplierOperations _self = (ProxyPullSupplierOperations) _so.servant;
            try
            {
               return _self.pull();
            }
            finally
            {
                _servant_postinvoke(_so);
            }
         }
      }
   }

   @Override
   public Any try_pull(final BooleanHolder has_event) throws Disconnected
   {
      while (true)
      {
         if (!_is_local())
         {
            OutputStream _output = null;
            InputStream _input = null;
            try
            {
               _output = _request("try_pull",true);
               _input = _invoke(_output);
               // Reply order is fixed: the returned any comes first, then the has_event out value,
               // so the boolean is read second and stored in the caller's holder.
               final Any _result = _input.read_any();
               has_event.value = _input.read_boolean();
               return _result;
            }
            catch (final RemarshalException re)
            {
               continue;
            }
            catch (final ApplicationException ae)
            {
               final String _exception_id = ae.getId();
               if (_exception_id.equals(DisconnectedHelper.id()))
               {
                  throw DisconnectedHelper.read(ae.getInputStream());
               }
               else
               {
                  throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
               }
            }
            finally
            {
               _releaseReply(_input);
            }
         }
         else
         {
            final ServantObject _so = _servant_preinvoke("try_pull",_opsClass);
            if (_so == null)
            {
               continue;
            }
            final ProxyPullSupplierOperations _self = (ProxyPullSupplierOperations) _so.servant;
            try
            {
               // On the local path the servant sets has_event in the caller's holder itself.
               return _self.try_pull(has_event);
            }
            finally
            {
                _servant_postinvoke(_so);
            }
         }
      }
   }
}
