package com.gallerel.corba.IT_CFR;

import org.omg.CORBA.Any;
import org.omg.CORBA.UNKNOWN;
import org.omg.CORBA.portable.ApplicationException;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.RemarshalException;
import org.omg.CORBA.portable.ServantObject;

/**
 * Client-side stub for the Namespace interface. Each operation either marshals a request to a
 * remote object or, when the object is collocated, calls the servant directly.
 */
public class _NamespaceStub
  extends ObjectImpl
  implements Namespace
{
  /**
   * Resolved once when the class loads, and cached in namespaceOperationsClass. It is the type
   * that _servant_preinvoke uses to check the local servant.
   */
  public static final Class _opsClass = 
    _NamespaceStub.namespaceOperationsClass == null ? (_NamespaceStub.namespaceOperationsClass = 
    classForName("com.gallerel.corba.IT_CFR.NamespaceOperations")) : 
    _NamespaceStub.namespaceOperationsClass;

  // Each operation retries on RemarshalException; collocated calls go straight to the servant.
  public Any lookup(String[] paramArrayOfString)
  {
    // The loop exists for retries. A RemarshalException is swallowed, and a null ServantObject
    // falls through, so either one sends the call around again and re-checks _is_local().
    for (;;)
    {
      if (!_is_local()) {
        InputStream localInputStream = null;
        try {
          // The true argument asks for a reply, so _invoke blocks until the result or an exception
          // arrives.
          OutputStream localOutputStream = _request("lookup", true);
          CompoundNameHelper.write(localOutputStream, paramArrayOfString);
          localInputStream = _invoke(localOutputStream);
          Any localAny = CFRObjectHelper.read(localInputStream);
          return localAny;
        }
        catch (RemarshalException localRemarshalException) {
        }
        catch (ApplicationException localApplicationException) {
          // lookup declares no user exceptions, so any ApplicationException id is reported as a
          // CORBA UNKNOWN system exception that carries that id.
          String exceptionId = localApplicationException.getId();
          throw new UNKNOWN(new StringBuffer().append("Unexpected User Exception;").append(exceptionId).toString());
        }
        finally {
          // This runs on every path, including a retry. localInputStream is still null if the
          // request failed before _invoke returned.
          _releaseReply(localInputStream);
        }
      } else { ServantObject localServantObject = _servant_preinvoke("lookup", _opsClass);
        // If this is null, the local servant could not be used for this call and the loop tries
        // again.
        if (localServantObject != null) {
          NamespaceOperations localNamespaceOperations = (NamespaceOperations)localServantObject.servant;
          try {
            return localNamespaceOperations.lookup(paramArrayOfString);
          } finally {
            // This must pair with the successful _servant_preinvoke, even when the servant throws.
            _servant_postinvoke(localServantObject);
          }
        }
      }
    }
  }

  public Binding[] list_bindings()
  {
    for (;;)
    {
      if (!_is_local()) {
        InputStream localInputStream = null;
        try {
          OutputStream localOutputStream = _request("list_bindings", true);
          localInputStream = _invoke(localOutputStream);
          // The reply carries no request arguments. The result is read straight from the reply
          // stream.
          Binding[] arrayOfBinding = BindingListHelper.read(localInputStream);
          return arrayOfBinding;
        }
        catch (RemarshalException localRemarshalException)
        {
        }
        catch (ApplicationException localApplicationException) {
          String exceptionId = localApplicationException.getId();
          throw new UNKNOWN(new StringBuffer().append("Unexpected User Exception;").append(exceptionId).toString());
        }
        finally {
          _releaseReply(localInputStream);
        }
      } else { ServantObject localServantObject = _servant_preinvoke("list_bindings", _opsClass);
        if (localServantObject != null) {
          NamespaceOperations localNamespaceOperations = 
            (NamespaceOperations)localServantObject.servant;
          try {
            return localNamespaceOperations.list_bindings();
          } finally {
            _servant_postinvoke(localServantObject);
          }
        }
      }
    }
  }

  public void bind(String[] paramArrayOfString, Any paramAny) throws CFRException
  {
    for (;;)
    {
      if (!_is_local()) {
        InputStream localInputStream = null;
        try {
          OutputStream localOutputStream = _request("bind", true);
          CompoundNameHelper.write(localOutputStream, paramArrayOfString);
          CFRObjectHelper.write(localOutputStream, paramAny);
          // The reply body is empty for a void operation. The stream is kept only so the finally
          // block can release it.
          localInputStream = _invoke(localOutputStream);

          return;
        }
        catch (RemarshalException localRemarshalException) {
        }
        catch (ApplicationException localApplicationException) {
          String exceptionId = localApplicationException.getId();
          // Only CFRException is declared. Its id selects decoding the typed exception from the
          // reply stream. Any other id becomes UNKNOWN.
          if (exceptionId.equals(CFRExceptionHelper.id())) {
            throw CFRExceptionHelper.read(localApplicationException.getInputStream());
          }
          throw new UNKNOWN(new StringBuffer().append("Unexpected User Exception;").append(exceptionId).toString());
        }
        finally {
          _releaseReply(localInputStream);
        }
      } else { ServantObject localServantObject = _servant_preinvoke("bind", _opsClass);
        if (localServantObject != null) {
          NamespaceOperations localNamespaceOperations = (NamespaceOperations)localServantObject.servant;
          try {
            localNamespaceOperations.bind(paramArrayOfString, paramAny);
            return;
          } finally {
            _servant_postinvoke(localServantObject);
          }
        }
      }
    }
  }

  public void rebind(String[] paramArrayOfString, Any paramAny)
    throws CFRException
  {
    for (;;)
    {
      if (!_is_local()) {
        InputStream localInputStream = null;
        try {
          OutputStream localOutputStream = _request("rebind", true);
          CompoundNameHelper.write(localOutputStream, paramArrayOfString);
          CFRObjectHelper.write(localOutputStream, paramAny);
          localInputStream = _invoke(localOutputStream);

          return;
        }
        catch (RemarshalException localRemarshalException) {
        }
        catch (ApplicationException localApplicationException) {
          String exceptionId = localApplicationException.getId();
          if (exceptionId.equals(CFRExceptionHelper.id())) {
            throw CFRExceptionHelper.read(localApplicationException.getInputStream());
          }
          throw new UNKNOWN(new StringBuffer().append("Unexpected User Exception;").append(exceptionId).toString());
        }
        finally {
          _releaseReply(localInputStream);
        }
      } else { ServantObject localServantObject = _servant_preinvoke("rebind", _opsClass);
        if (localServantObject != null) {
          NamespaceOperations localNamespaceOperations = 
            (NamespaceOperations)localServantObject.servant;
          try {
            localNamespaceOperations.rebind(paramArrayOfString, paramAny);
            return;
          } finally {
            _servant_postinvoke(localServantObject);
          }
        }
      }
    }
  }

  public void unbind(String[] paramArrayOfString)
    throws CFRException
  {
    for (;;)
    {
      if (!_is_local()) {
        InputStream localInputStream = null;
        try {
          OutputStream localOutputStream = _request("unbind", true);
          CompoundNameHelper.write(localOutputStream, paramArrayOfString);
          localInputStream = _invoke(localOutputStream);

          return;
        }
        catch (RemarshalException localRemarshalException) {
        }
        catch (ApplicationException localApplicationException) {
          String exceptionId = localApplicationException.getId();
          if (exceptionId.equals(CFRExceptionHelper.id())) {
            throw CFRExceptionHelper.read(localApplicationException.getInputStream());
          }
          throw new UNKNOWN(new StringBuffer().append("Unexpected User Exception;").append(exceptionId).toString());
        }
        finally {
          _releaseReply(localInputStream);
        }
      } else { ServantObject localServantObject = _servant_preinvoke("unbind", _opsClass);
        if (localServantObject != null) {
          NamespaceOperations localNamespaceOperations = 
            (NamespaceOperations)localServantObject.servant;
          try {
            localNamespaceOperations.unbind(paramArrayOfString);
            return;
          } finally {
            _servant_postinvoke(localServantObject);
          }
        }
      }
    }
  }

  public void rename(String[] paramOldName, String[] paramNewName)
    throws CFRException
  {
    for (;;)
    {
      if (!_is_local()) {
        InputStream localInputStream = null;
        try {
          OutputStream localOutputStream = _request("rename", true);
          // The argument order has to match the IDL parameter order, so the old name goes first
          // and the new name second.
          CompoundNameHelper.write(localOutputStream, paramOldName);
          CompoundNameHelper.write(localOutputStream, paramNewName);
          localInputStream = _invoke(localOutputStream);
          return;
        }
        catch (RemarshalException localRemarshalException) {
        }
        catch (ApplicationException localApplicationException) {
          String exceptionId = localApplicationException.getId();
          if (exceptionId.equals(CFRExceptionHelper.id())) {
            throw CFRExceptionHelper.read(localApplicationException.getInputStream());
          }
          throw new UNKNOWN(new StringBuffer().append("Unexpected User Exception;").append(exceptionId).toString());
        }
        finally {
          _releaseReply(localInputStream);
        }
      } else { ServantObject localServantObject = _servant_preinvoke("rename", _opsClass);
        if (localServantObject != null) {
          NamespaceOperations localNamespaceOperations = 
            (NamespaceOperations)localServantObject.servant;
          try {
            localNamespaceOperations.rename(paramOldName, paramNewName);
            return;
          } finally {
            _servant_postinvoke(localServantObject);
          }
        }
      }
    }
  }

  public Namespace create_namespace(String[] paramArrayOfString)
    throws CFRException
  {
    for (;;)
    {
      if (!_is_local()) {
        InputStream localInputStream = null;
        try {
          OutputStream localOutputStream = _request("create_namespace", true);
          CompoundNameHelper.write(localOutputStream, paramArrayOfString);
          localInputStream = _invoke(localOutputStream);
          // The returned reference is narrowed to the Namespace interface by NamespaceHelper.
          Namespace localNamespace = NamespaceHelper.read(localInputStream);
          return localNamespace;
        }
        catch (RemarshalException localRemarshalException) {
        }
        catch (ApplicationException localApplicationException) {
          String exceptionId = localApplicationException.getId();
          if (exceptionId.equals(CFRExceptionHelper.id())) {
            throw CFRExceptionHelper.read(localApplicationException.getInputStream());
          }
          throw new UNKNOWN(new StringBuffer().append("Unexpected User Exception;").append(exceptionId).toString());
        }
        finally {
          _releaseReply(localInputStream);
        }
      } else { ServantObject localServantObject = _servant_preinvoke("create_namespace", _opsClass);
        if (localServantObject != null) {
          NamespaceOperations localNamespaceOperations = 
            (NamespaceOperations)localServantObject.servant;
          try {
            return localNamespaceOperations.create_namespace(paramArrayOfString);
          } finally {
            _servant_postinvoke(localServantObject);
          }
        }
      }
    }
  }

  public void destroy_namespace(String[] paramArrayOfString)
    throws CFRException
  {
    for (;;)
    {
      if (!_is_local()) {
        InputStream localInputStream = null;
        try {
          OutputStream localOutputStream = _request("destroy_namespace", true);
          CompoundNameHelper.write(localOutputStream, paramArrayOfString);
          localInputStream = _invoke(localOutputStream);
          return;
        }
        catch (RemarshalException localRemarshalException) {
        }
        catch (ApplicationException localApplicationException) {
          String exceptionId = localApplicationException.getId();
          if (exceptionId.equals(CFRExceptionHelper.id())) {
            throw CFRExceptionHelper.read(localApplicationException.getInputStream());
          }
          throw new UNKNOWN(new StringBuffer().append("Unexpected User Exception;").append(exceptionId).toString());
        }
        finally {
          _releaseReply(localInputStream);
        }
      } else { ServantObject localServantObject = _servant_preinvoke("destroy_namespace", _opsClass);
        if (localServantObject != null) {
          NamespaceOperations localNamespaceOperations = 
            (NamespaceOperations)localServantObject.servant;
          try {
            localNamespaceOperations.destroy_namespace(paramArrayOfString);
            return;
          } finally {
            _servant_postinvoke(localServantObject);
          }
        }
      }
    }
  }

  public ListenerRegistration register_listener(String[] paramArrayOfString, ListenerTargetRange paramListenerTargetRange, Listener paramListener)
    throws CFRException
  {
    for (;;)
    {
      if (!_is_local())
      {
        // The remote branch ends in an explicit continue rather than an else. The local path below
        // is reached only when _is_local() is true.
        ListenerRegistration remoteRegistration;
        InputStream localInputStream = null;
        try {
          OutputStream localOutputStream = _request("register_listener", true);
          CompoundNameHelper.write(localOutputStream, paramArrayOfString);
          ListenerTargetRangeHelper.write(localOutputStream, paramListenerTargetRange);
          ListenerHelper.write(localOutputStream, paramListener);
          localInputStream = _invoke(localOutputStream);
          remoteRegistration = ListenerRegistrationHelper.read(localInputStream);
          return remoteRegistration;
        }
        catch (RemarshalException localRemarshalException)
        {
        }
        catch (ApplicationException localApplicationException) {
          String exceptionId = localApplicationException.getId();
          if (exceptionId.equals(CFRExceptionHelper.id())) {
            throw CFRExceptionHelper.read(localApplicationException.getInputStream());
          }
          throw new UNKNOWN(new StringBuffer().append("Unexpected User Exception;").append(exceptionId).toString());
        }
        finally {
          _releaseReply(localInputStream);
        }
        // This is reached only after a RemarshalException, and it retries from the top of the
        // loop.
        continue;
      }

      // Local path. A null ServantObject loops back, the same way as in the other operations.
      ServantObject localServantObject = _servant_preinvoke("register_listener", _opsClass);
      if (localServantObject != null) {
        NamespaceOperations localNamespaceOperations = (NamespaceOperations)localServantObject.servant;
        try {
          ListenerRegistration localRegistration = localNamespaceOperations.register_listener(paramArrayOfString, paramListenerTargetRange, paramListener);

          return localRegistration;
        } finally {
          _servant_postinvoke(localServantObject);
        }
      }
    }
  }
  /**
   * This repository id is returned by _ids(), and the ORB uses it for type checks and narrowing.
   */
  public static final String[] _interfaces = { "IDL:iona.com/IT_CFR/Namespace:1.0" };
  /**
   * A lazy cache for _opsClass. It is package-visible and filled during static initialisation.
   */
  static Class namespaceOperationsClass;

  public String[] _ids() {
    return _interfaces; } 
  static Class classForName(String paramString) {
    try { return Class.forName(paramString);
    }
    catch (ClassNotFoundException localClassNotFoundException)
    {
      // This converts the checked lookup failure into an Error, so static initialisation fails
      // with the cause kept attached.
      throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(localClassNotFoundException); }
  }
}
