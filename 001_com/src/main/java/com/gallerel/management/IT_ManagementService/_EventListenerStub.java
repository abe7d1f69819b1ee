/*
 * Client-side proxy for EventListener, delivering ping and push_notification either over the ORB
 * or straight to an in-process servant. Both methods run the same retry loop: remote calls build a
 * request, invoke it and expect a reply with no value, while local calls go through
 * _servant_preinvoke and _servant_postinvoke. RemarshalException or an unavailable local servant
 * repeats the attempt.
 */
package com.gallerel.management.IT_ManagementService;

import com.gallerel.management.JMXRemote.ManagementException;
import com.gallerel.management.JMXRemote.ManagementExceptionHelper;

import org.omg.CORBA.portable.ApplicationException;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.RemarshalException;
import org.omg.CORBA.portable.ServantObject;

public class _EventListenerStub extends ObjectImpl implements EventListener
{
   /**
    * Resolved once at class load and handed to _servant_preinvoke so the ORB can check the local
    * servant offers EventListenerOperations.
    */
   public static final Class _opsClass = _EventListenerStub.eventListenerOperationsClass==null?(_EventListenerStub.eventListenerOperationsClass = classForName("com.gallerel.management.IT_ManagementService.EventListenerOperations")):_EventListenerStub.eventListenerOperationsClass;
   public static final String[] _interfaces = new String[] {"IDL:IT_ManagementService/EventListener:1.0"};
   public void ping() 
   {
      while(true)
      {
         if (!_is_local())
         {
         OutputStream _out = null;
         InputStream _in = null;
         try
         {
         // ping sends no arguments; true still requests a reply, so the caller blocks until the
         // server answers or the call fails.
         _out = _request("ping",true);
         _in = _invoke(_out);
         // The reply carries no value; returning here still runs the finally block that releases
         // the reply stream.
         return;
         }
         catch(ApplicationException e)
         {
            String _exception_id = e.getId();
            // ping declares no user exceptions, so any ApplicationException becomes UNKNOWN with
            // its repository ID appended to the message.
            throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;"+_exception_id);
         }
         catch(RemarshalException e)
         {
            // retry the request
            continue;
         }
         finally
         {
            _releaseReply(_in);
         }
         }
         else
         {
            ServantObject _so = _servant_preinvoke("ping", _opsClass);
            // Without a usable local servant the loop retries, possibly along the remote path.
            if (_so == null)
               continue;
            EventListenerOperations _self = (EventListenerOperations) _so.servant;
            try
            {
               _self.ping();
               return;
            }
            finally
            {
               _servant_postinvoke(_so);
            }
         }
      }
   }
            
   public void push_notification(EventWrapper event_wrapper) throws ManagementException
   {
      while(true)
      {
         if (!_is_local())
         {
         OutputStream _out = null;
         InputStream _in = null;
         try
         {
         _out = _request("push_notification",true);
         // The whole wrapper is marshaled by EventWrapperHelper, so the receiver must read it with
         // the same layout.
         EventWrapperHelper.write(_out,event_wrapper);
         _in = _invoke(_out);
         return;
         }
         catch(ApplicationException e)
         {
            String _exception_id = e.getId();
            // Only ManagementException is declared for this operation; it is unmarshaled from the
            // exception's stream and rethrown to the caller.
            if(_exception_id.equals(ManagementExceptionHelper.id()))
            {
               throw ManagementExceptionHelper.read(e.getInputStream());
            }
            else
            {
               throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;"+_exception_id);
            }
         }
         catch(RemarshalException e)
         {
            // retry the request
            continue;
         }
         finally
         {
            // Runs on every remote path, including failures before _in was assigned.
            _releaseReply(_in);
         }
         }
         else
         {
            ServantObject _so = _servant_preinvoke("push_notification", _opsClass);
            if (_so == null)
               continue;
            EventListenerOperations _self = (EventListenerOperations) _so.servant;
            try
            {
               // Local delivery passes the same EventWrapper object to the servant instead of a
               // marshaled copy.
               _self.push_notification(event_wrapper);
               return;
            }
            finally
            {
               _servant_postinvoke(_so);
            }
         }
      }
   }
            
   //  Operations from ::org::omg::CORBA::Object
   public String[] _ids() { return _interfaces; }
   static Class eventListenerOperationsClass;

   /**
    * Turns a missing class into NoClassDefFoundError so the static _opsClass initializer needs no
    * checked-exception handling.
    */
   static Class classForName(String className)
   {
      try
      {
         return Class.forName(className);
      }
      catch (ClassNotFoundException cnfe)
      {
         throw new NoClassDefFoundError(cnfe.getMessage());
      }
   }

}
