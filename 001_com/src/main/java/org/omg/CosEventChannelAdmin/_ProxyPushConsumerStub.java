/*
 * Client-side proxy that forwards connection calls and pushed any values to a push-consumer proxy,
 * either as CORBA requests or by direct calls on a collocated servant. Each operation loops
 * through the same steps: the remote path marshals with _request, sends with _invoke and releases
 * the reply in finally, while the local path brackets the servant call with _servant_preinvoke and
 * _servant_postinvoke. A RemarshalException or a null ServantObject restarts the call, declared
 * user exceptions are rebuilt by their helpers, and any other id becomes UNKNOWN.
 */
package org.omg.CosEventChannelAdmin;

import org.omg.CORBA.Any;
import org.omg.CORBA.UNKNOWN;
import org.omg.CORBA.portable.ApplicationException;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.RemarshalException;
import org.omg.CORBA.portable.ServantObject;
import org.omg.CosEventComm.Disconnected;
import org.omg.CosEventComm.DisconnectedHelper;
import org.omg.CosEventComm.PushConsumer;
import org.omg.CosEventComm.PushSupplier;
import org.omg.CosEventComm.PushSupplierHelper;

//
// IDL:omg.org/CosEventChannelAdmin/ProxyPushConsumer:1.0
//
public class _ProxyPushConsumerStub extends ObjectImpl implements ProxyPushConsumer, PushConsumer
{
    /**
     * Operations interface passed to _servant_preinvoke so the collocated servant can be cast to
     * ProxyPushConsumerOperations; it is resolved during class initialization and cached.
     */
    public static final Class _opsClass = (_ProxyPushConsumerStub.proxyPushConsumerOperationsClass != null) ? _ProxyPushConsumerStub.proxyPushConsumerOperationsClass : (_ProxyPushConsumerStub.proxyPushConsumerOperationsClass = classForName("org.omg.CosEventChannelAdmin.ProxyPushConsumerOperations"));
   /**
    * Repository ids returned by _ids, with the inherited PushConsumer type first.
    */
   public static final String[] _interfaces = { "IDL:omg.org/CosEventComm/PushConsumer:1.0", "IDL:omg.org/CosEventChannelAdmin/ProxyPushConsumer:1.0", };
   @Override
   public String[] _ids()
   {
      return _interfaces;
   }
   /**
    * Still null when the _opsClass initializer reads it, because it is declared later, so the
    * lookup always runs once at class initialization.
    */
   static Class proxyPushConsumerOperationsClass;

   /**
    * Turns ClassNotFoundException into an unchecked Error so the static initializer needs no
    * checked exception.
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
   public void connect_push_supplier(final PushSupplier push_supplier) throws AlreadyConnected
   {
      while (true)
      {
         // Re-evaluated on every pass, so a retry may switch between the remote and the collocated
         // path.
         if (!_is_local())
         {
            OutputStream _output = null;
            InputStream _input = null;
            try
            {
               _output = _request("connect_push_supplier",true);
               // The supplier reference is the only argument, and it must be written after
               // _request and before _invoke.
               PushSupplierHelper.write(_output,push_supplier);
               _input = _invoke(_output);
               return;
            }
            catch (final RemarshalException re)
            {
               // The ORB asks for the request to be marshalled again, so the loop rebuilds it from
               // scratch.
               continue;
            }
            catch (final ApplicationException ae)
            {
               final String _exception_id = ae.getId();
               // AlreadyConnected is matched by repository id and read from the reply body;
               // unknown ids are wrapped in UNKNOWN.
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
               // Runs on every exit; _input stays null if _invoke threw, and any user exception is
               // read before this release.
               _releaseReply(_input);
            }
         }
         else
         {
            final ServantObject _so = _servant_preinvoke("connect_push_supplier",_opsClass);
            // Null means no usable local servant, so the call is retried from the top.
            if (_so == null)
            {
               continue;
            }
            final ProxyPushConsumerOperations _self = (ProxyPushConsumerOperations) _so.servant;
            try
            {
               _self.connect_push_supplier(push_supplier);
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
   public void disconnect_push_consumer()
   {
      while (true)
      {
         if (!_is_local())
         {
            OutputStream _output = null;
            InputStream _input = null;
            try
            {
               _output = _request("disconnect_push_consumer",true);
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
               // This operation declares no user exceptions, so any ApplicationException is
               // reported as UNKNOWN.
               throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
            }
            finally
            {
               _releaseReply(_input);
            }
         }
         else
         {
            final ServantObject _so = _servant_preinvoke("disconnect_push_consumer",_opsClass);
            if (_so == null)
            {
               continue;
            }
            final ProxyPushConsumerOperations _self = (ProxyPushConsumerOperations) _so.servant;
            try
            {
               _self.disconnect_push_consumer();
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
   public void push(final Any data) throws Disconnected
   {
      while (true)
      {
         if (!_is_local())
         {
            OutputStream _output = null;
            InputStream _input = null;
            try
            {
               _output = _request("push",true);
               // The event any is the single request argument.
               _output.write_any(data);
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
               // Only Disconnected is rebuilt as its own type; every other user exception id
               // becomes UNKNOWN.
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
            final ServantObject _so = _servant_preinvoke("push",_opsClass);
            if (_so == null)
            {
               continue;
            }
            final ProxyPushConsumerOperations _self = (ProxyPushConsumerOperations) _so.servant;
            try
            {
               // Collocated call: the servant receives the same Any object the caller passed.
               _self.push(data);
               return;
            }
            finally
            {
                // Must follow every successful preinvoke, including when push throws Disconnected.
                _servant_postinvoke(_so);
            }
         }
      }
   }
}
