/*
 * Client-side proxy for the Control interface, which forwards startup and shutdown requests for a
 * named process. Each call loops: when the target is remote it marshals the arguments into a
 * request, invokes it and reads a boolean reply; when the servant is in the same process it calls
 * the servant directly between _servant_preinvoke and _servant_postinvoke. A ManagementException
 * reply is rebuilt and rethrown, other user exceptions become UNKNOWN, and a RemarshalException or
 * an unavailable local servant restarts the loop.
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

public class _ControlStub extends ObjectImpl implements Control
{
   /**
    * Resolved once when the class loads; passed to _servant_preinvoke so the ORB can check that
    * the local servant offers ControlOperations.
    */
   public static final Class _opsClass = _ControlStub.controlOperationsClass==null?(_ControlStub.controlOperationsClass = classForName("com.gallerel.management.IT_ManagementService.ControlOperations")):_ControlStub.controlOperationsClass;
   /**
    * Repository ID reported by _ids for this proxy.
    */
   public static final String[] _interfaces = new String[] {"IDL:IT_ManagementService/Control:1.0"};
   public boolean startup(String process_name) throws ManagementException
   {
      // The loop ends only by returning or throwing; a remarshal or a missing local servant sends
      // control back here for another attempt.
      while(true)
      {
         if (!_is_local())
         {
         OutputStream _out = null;
         InputStream _in = null;
         try
         {
         // Passing true asks for a reply, so the call waits for the server's boolean result.
         _out = _request("startup",true);
         _out.write_string(process_name);
         _in = _invoke(_out);
         boolean _result = _in.read_boolean();
         return _result;
         }
         catch(ApplicationException e)
         {
            String _exception_id = e.getId();
            // Repository IDs are compared because ManagementException is the only user exception
            // this operation declares; its body is unmarshaled from the exception's stream.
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
            // Runs on every path, including when _in is still null because _request or _invoke
            // threw.
            _releaseReply(_in);
         }
         }
         else
         {
            ServantObject _so = _servant_preinvoke("startup", _opsClass);
            // A null ServantObject means the local servant cannot be used now, so the loop tries
            // again and may take the remote path.
            if (_so == null)
               continue;
            ControlOperations _self = (ControlOperations) _so.servant;
            try
            {
               boolean result = _self.startup(process_name);
               return result;
            }
            finally
            {
               // Always paired with the preinvoke above, even when the servant throws.
               _servant_postinvoke(_so);
            }
         }
      }
   }
            
   public boolean shutdown(String process_name, boolean hard) throws ManagementException
   {
      while(true)
      {
         if (!_is_local())
         {
         OutputStream _out = null;
         InputStream _in = null;
         try
         {
         _out = _request("shutdown",true);
         _out.write_string(process_name);
         // Arguments go out in the order the server reads them: process name first, then the hard
         // flag.
         _out.write_boolean(hard);
         _in = _invoke(_out);
         boolean _result = _in.read_boolean();
         return _result;
         }
         catch(ApplicationException e)
         {
            String _exception_id = e.getId();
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
            _releaseReply(_in);
         }
         }
         else
         {
            ServantObject _so = _servant_preinvoke("shutdown", _opsClass);
            if (_so == null)
               continue;
            ControlOperations _self = (ControlOperations) _so.servant;
            try
            {
               boolean result = _self.shutdown(process_name, hard);
               return result;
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
   static Class controlOperationsClass;

   /**
    * Turns a missing class into NoClassDefFoundError, an unchecked error that a static field
    * initializer is allowed to throw.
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
