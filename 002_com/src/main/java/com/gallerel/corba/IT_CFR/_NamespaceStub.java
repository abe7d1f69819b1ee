/*
 * Client-side proxy for the Namespace interface, which forwards each call either over the ORB or
 * straight to a collocated servant. When the object is remote, an operation marshals its arguments
 * through the matching helpers into a request, invokes it and unmarshals the reply. When it is
 * local, the operation takes the servant from _servant_preinvoke, calls it and always pairs that
 * with _servant_postinvoke. A pass that neither returns nor throws starts the loop again. A server
 * user exception becomes CFRException when its id matches in the operations that declare it, and
 * UNKNOWN otherwise.
 */
package com.gallerel.corba.IT_CFR;

import org.omg.CORBA.Any;
import org.omg.CORBA.UNKNOWN;
import org.omg.CORBA.portable.ApplicationException;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.RemarshalException;
import org.omg.CORBA.portable.ServantObject;

public class _NamespaceStub
  extends ObjectImpl
  implements Namespace
{
  /**
   * Static initialisers run in textual order, and namespaceOperationsClass, declared lower down
   * without an initialiser, is still null here. So classForName loads NamespaceOperations and the
   * result is stored in both fields.
   */
  public static final Class _opsClass = 
    _NamespaceStub.namespaceOperationsClass == null ? (_NamespaceStub.namespaceOperationsClass = 
    classForName("com.gallerel.corba.IT_CFR.NamespaceOperations")) : 
    _NamespaceStub.namespaceOperationsClass;

  // Each operation retries on RemarshalException; collocated calls go straight to the servant.
  public Any lookup(String[] name)
  {
    for (;;)
    {
      if (!_is_local()) {
        InputStream _is = null;
        try {
          // The true flag asks for a reply; arguments must then be written in the order the
          // operation declares them, since the request body is read back positionally.
          OutputStream _os = _request("lookup", true);
          CompoundNameHelper.write(_os, name);
          _is = _invoke(_os);
          // The reply is decoded inside the try because the finally block releases the stream
          // right after.
          return CFRObjectHelper.read(_is);
        }
        catch (RemarshalException _exception) {
        }
        catch (ApplicationException _exception) {
          String exceptionId = _exception.getId();
          // lookup declares no user exceptions, so any id the server reports is wrapped as
          // UNKNOWN, whose message is the fixed text followed directly by that id.
          throw new UNKNOWN(new StringBuffer().append("Unexpected User Exception;").append(exceptionId).toString());
        }
        finally {
          // This runs on every path, including a retry. _is is still null if the
          // request failed before _invoke returned.
          _releaseReply(_is);
        }
      } else { ServantObject _so = _servant_preinvoke("lookup", _opsClass);
        // With a null ServantObject no call is made; the loop runs again and re-tests _is_local,
        // which may now send the request remotely.
        if (_so != null) {
          NamespaceOperations _self = (NamespaceOperations)_so.servant;
          try {
            return _self.lookup(name);
          } finally {
            // Runs whether the servant returns or throws, so each preinvoke is balanced by exactly
            // one postinvoke.
            _servant_postinvoke(_so);
          }
        }
      }
    }
  }

  /**
   * Same pattern as lookup with no arguments: the request carries only the operation name, and the
   * reply is a Binding sequence decoded by BindingListHelper.
   */
  public Binding[] list_bindings()
  {
    for (;;)
    {
      if (!_is_local()) {
        InputStream _is = null;
        try {
          OutputStream _os = _request("list_bindings", true);
          _is = _invoke(_os);
          return BindingListHelper.read(_is);
        }
        catch (RemarshalException _exception)
        {
        }
        catch (ApplicationException _exception) {
          String exceptionId = _exception.getId();
          throw new UNKNOWN(new StringBuffer().append("Unexpected User Exception;").append(exceptionId).toString());
        }
        finally {
          _releaseReply(_is);
        }
      } else { ServantObject _so = _servant_preinvoke("list_bindings", _opsClass);
        if (_so != null) {
          NamespaceOperations _self = 
            (NamespaceOperations)_so.servant;
          try {
            return _self.list_bindings();
          } finally {
            _servant_postinvoke(_so);
          }
        }
      }
    }
  }

  public void bind(String[] name, Any cfr_object) throws CFRException
  {
    for (;;)
    {
      if (!_is_local()) {
        InputStream _is = null;
        try {
          OutputStream _os = _request("bind", true);
          CompoundNameHelper.write(_os, name);
          // The Any travels as the second argument, after the compound name.
          CFRObjectHelper.write(_os, cfr_object);
          _is = _invoke(_os);

          // A void operation has nothing to read; _is is assigned only so the finally block can
          // release the reply.
          return;
        }
        catch (RemarshalException _exception) {
        }
        catch (ApplicationException _exception) {
          String exceptionId = _exception.getId();
          // Only the CFRException id is recognised; its body is decoded from the exception's own
          // stream and rethrown as the checked exception this method declares.
          if (exceptionId.equals(CFRExceptionHelper.id())) {
            throw CFRExceptionHelper.read(_exception.getInputStream());
          }
          throw new UNKNOWN(new StringBuffer().append("Unexpected User Exception;").append(exceptionId).toString());
        }
        finally {
          _releaseReply(_is);
        }
      } else { ServantObject _so = _servant_preinvoke("bind", _opsClass);
        if (_so != null) {
          NamespaceOperations _self = (NamespaceOperations)_so.servant;
          try {
            _self.bind(name, cfr_object);
            return;
          } finally {
            _servant_postinvoke(_so);
          }
        }
      }
    }
  }

  /**
   * Writes the same two arguments in the same order as bind; only the operation name sent differs.
   */
  public void rebind(String[] name, Any cfr_object)
    throws CFRException
  {
    for (;;)
    {
      if (!_is_local()) {
        InputStream _is = null;
        try {
          OutputStream _os = _request("rebind", true);
          CompoundNameHelper.write(_os, name);
          CFRObjectHelper.write(_os, cfr_object);
          _is = _invoke(_os);

          return;
        }
        catch (RemarshalException _exception) {
        }
        catch (ApplicationException _exception) {
          String exceptionId = _exception.getId();
          if (exceptionId.equals(CFRExceptionHelper.id())) {
            throw CFRExceptionHelper.read(_exception.getInputStream());
          }
          throw new UNKNOWN(new StringBuffer().append("Unexpected User Exception;").append(exceptionId).toString());
        }
        finally {
          _releaseReply(_is);
        }
      } else { ServantObject _so = _servant_preinvoke("rebind", _opsClass);
        if (_so != null) {
          NamespaceOperations _self = 
            (NamespaceOperations)_so.servant;
          try {
            _self.rebind(name, cfr_object);
            return;
          } finally {
            _servant_postinvoke(_so);
          }
        }
      }
    }
  }

  /**
   * Sends a single compound name, and success is signalled by a reply with no body.
   */
  public void unbind(String[] relname)
    throws CFRException
  {
    for (;;)
    {
      if (!_is_local()) {
        InputStream _is = null;
        try {
          OutputStream _os = _request("unbind", true);
          CompoundNameHelper.write(_os, relname);
          _is = _invoke(_os);

          return;
        }
        catch (RemarshalException _exception) {
        }
        catch (ApplicationException _exception) {
          String exceptionId = _exception.getId();
          if (exceptionId.equals(CFRExceptionHelper.id())) {
            throw CFRExceptionHelper.read(_exception.getInputStream());
          }
          throw new UNKNOWN(new StringBuffer().append("Unexpected User Exception;").append(exceptionId).toString());
        }
        finally {
          _releaseReply(_is);
        }
      } else { ServantObject _so = _servant_preinvoke("unbind", _opsClass);
        if (_so != null) {
          NamespaceOperations _self = 
            (NamespaceOperations)_so.servant;
          try {
            _self.unbind(relname);
            return;
          } finally {
            _servant_postinvoke(_so);
          }
        }
      }
    }
  }

  public void rename(String[] oldName, String[] newName)
    throws CFRException
  {
    for (;;)
    {
      if (!_is_local()) {
        InputStream _is = null;
        try {
          OutputStream _os = _request("rename", true);
          // Both names use the same encoding, so only their order, oldName then newName, tells
          // them apart in the request.
          CompoundNameHelper.write(_os, oldName);
          CompoundNameHelper.write(_os, newName);
          _is = _invoke(_os);
          return;
        }
        catch (RemarshalException _exception) {
        }
        catch (ApplicationException _exception) {
          String exceptionId = _exception.getId();
          if (exceptionId.equals(CFRExceptionHelper.id())) {
            throw CFRExceptionHelper.read(_exception.getInputStream());
          }
          throw new UNKNOWN(new StringBuffer().append("Unexpected User Exception;").append(exceptionId).toString());
        }
        finally {
          _releaseReply(_is);
        }
      } else { ServantObject _so = _servant_preinvoke("rename", _opsClass);
        if (_so != null) {
          NamespaceOperations _self = 
            (NamespaceOperations)_so.servant;
          try {
            _self.rename(oldName, newName);
            return;
          } finally {
            _servant_postinvoke(_so);
          }
        }
      }
    }
  }

  public Namespace create_namespace(String[] name)
    throws CFRException
  {
    for (;;)
    {
      if (!_is_local()) {
        InputStream _is = null;
        try {
          OutputStream _os = _request("create_namespace", true);
          CompoundNameHelper.write(_os, name);
          _is = _invoke(_os);
          // The result arrives as an object reference and is decoded into a Namespace by
          // NamespaceHelper.
          return NamespaceHelper.read(_is);
        }
        catch (RemarshalException _exception) {
        }
        catch (ApplicationException _exception) {
          String exceptionId = _exception.getId();
          if (exceptionId.equals(CFRExceptionHelper.id())) {
            throw CFRExceptionHelper.read(_exception.getInputStream());
          }
          throw new UNKNOWN(new StringBuffer().append("Unexpected User Exception;").append(exceptionId).toString());
        }
        finally {
          _releaseReply(_is);
        }
      } else { ServantObject _so = _servant_preinvoke("create_namespace", _opsClass);
        if (_so != null) {
          NamespaceOperations _self = 
            (NamespaceOperations)_so.servant;
          try {
            return _self.create_namespace(name);
          } finally {
            _servant_postinvoke(_so);
          }
        }
      }
    }
  }

  /**
   * Same request layout as create_namespace, but nothing is read from the reply.
   */
  public void destroy_namespace(String[] name)
    throws CFRException
  {
    for (;;)
    {
      if (!_is_local()) {
        InputStream _is = null;
        try {
          OutputStream _os = _request("destroy_namespace", true);
          CompoundNameHelper.write(_os, name);
          _is = _invoke(_os);
          return;
        }
        catch (RemarshalException _exception) {
        }
        catch (ApplicationException _exception) {
          String exceptionId = _exception.getId();
          if (exceptionId.equals(CFRExceptionHelper.id())) {
            throw CFRExceptionHelper.read(_exception.getInputStream());
          }
          throw new UNKNOWN(new StringBuffer().append("Unexpected User Exception;").append(exceptionId).toString());
        }
        finally {
          _releaseReply(_is);
        }
      } else { ServantObject _so = _servant_preinvoke("destroy_namespace", _opsClass);
        if (_so != null) {
          NamespaceOperations _self = 
            (NamespaceOperations)_so.servant;
          try {
            _self.destroy_namespace(name);
            return;
          } finally {
            _servant_postinvoke(_so);
          }
        }
      }
    }
  }

  public ListenerRegistration register_listener(String[] name, ListenerTargetRange target_range, Listener listener)
    throws CFRException
  {
    for (;;)
    {
      if (!_is_local())
      {
        InputStream _is = null;
        try {
          OutputStream _os = _request("register_listener", true);
          // Arguments go out as name, target range and then the listener, which ListenerHelper
          // writes as an object reference.
          CompoundNameHelper.write(_os, name);
          ListenerTargetRangeHelper.write(_os, target_range);
          ListenerHelper.write(_os, listener);
          _is = _invoke(_os);
          return ListenerRegistrationHelper.read(_is);
        }
        catch (RemarshalException _exception)
        {
        }
        catch (ApplicationException _exception) {
          String exceptionId = _exception.getId();
          if (exceptionId.equals(CFRExceptionHelper.id())) {
            throw CFRExceptionHelper.read(_exception.getInputStream());
          }
          throw new UNKNOWN(new StringBuffer().append("Unexpected User Exception;").append(exceptionId).toString());
        }
        finally {
          _releaseReply(_is);
        }
        // Reached only after a RemarshalException, because every other remote path has already
        // returned or thrown; continue restarts the loop instead of falling into the local call
        // below.
        continue;
      }

      // Not inside an else as in the other methods, yet this runs only when _is_local() was true,
      // since the remote block always leaves through return, throw or continue.
      ServantObject _so = _servant_preinvoke("register_listener", _opsClass);
      if (_so != null) {
        NamespaceOperations _self = (NamespaceOperations)_so.servant;
        try {
          return _self.register_listener(name, target_range, listener);
        } finally {
          _servant_postinvoke(_so);
        }
      }
    }
  }
  /**
   * Repository ids handed out by _ids; the array itself is returned, so every caller shares this
   * one instance.
   */
  public static final String[] _interfaces = { "IDL:iona.com/IT_CFR/Namespace:1.0" };
  /**
   * Package-private cache for the NamespaceOperations class, filled during static initialisation
   * as traced at _opsClass.
   */
  static Class namespaceOperationsClass;

  public String[] _ids() {
    return _interfaces; } 
  /**
   * Turns the checked ClassNotFoundException into an unchecked NoClassDefFoundError that keeps the
   * original as its cause, so the method can be used in a field initialiser.
   */
  static Class classForName(String className) {
    try { return Class.forName(className);
    }
    catch (ClassNotFoundException e)
    {
      throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e); }
  }
}
