/*
 * Client-side proxy for a remote Set object. Each operation either calls a servant in the same
 * process directly, or marshals a CORBA request and unmarshals the reply. Every method runs the
 * same retry loop. When _is_local() reports a colocated object, _servant_preinvoke hands back the
 * servant, which is cast to SetOperations and called, and _servant_postinvoke runs afterwards.
 * Otherwise a request is built with _request, its arguments are written, _invoke sends it, and the
 * reply stream is read and then released. A RemarshalException restarts the loop, and any user
 * exception the operation does not declare becomes UNKNOWN.
 */
package com.gallerel.management.JMXRemote;

import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.RemarshalException;
import org.omg.CORBA.portable.ServantObject;

/**
 * Implements both Set and ConstructedAttributeType, so one stub reference can be passed wherever
 * either interface is expected; _interfaces lists the repository IDs for both.
 */
public class _SetStub extends org.omg.CORBA.portable.ObjectImpl implements com.gallerel.management.JMXRemote.Set, com.gallerel.management.JMXRemote.ConstructedAttributeType
{

  // Java/IDL operations
  public java.lang.String associated_attribute_name() 
  {
    // Loops until a call returns or throws; a remarshal request and a null preinvoke result both
    // send control back here to try again.
    while (true) {
      if (_is_local()) {
        final ServantObject example = _servant_preinvoke("associated_attribute_name", _opsClass);
        // A null ServantObject means the servant cannot be used locally for this call, so control
        // falls to the loop's top and checks _is_local() again.
        if (example != null) {
          final SetOperations servant = (com.gallerel.management.JMXRemote.SetOperations) example.servant;

          try {
            return servant.associated_attribute_name();
          } finally {
            // Runs even when the servant throws, so every successful preinvoke is matched by
            // exactly one postinvoke.
            _servant_postinvoke(example);
          }
        }

      } else {
        InputStream $_in = null;
        try {
          {
            // An attribute read is sent under the attribute name with a _get_ prefix; the true
            // flag marks the request as expecting a response, which _invoke returns as an input
            // stream.
            final org.omg.CORBA.portable.OutputStream $_out = _request("_get_associated_attribute_name", true);
            $_in = _invoke($_out);
            final String _result = $_in.read_string();
            return _result;
          }

        } catch (final RemarshalException _exception) {
          // The ORB has asked for the request to be marshalled again, so the whole call starts
          // over from the local-or-remote check.
          continue;
        } catch (final org.omg.CORBA.portable.ApplicationException _exception) {
          final String $_id = _exception.getId();
          // This attribute declares no user exceptions, so any application exception is reported
          // as a CORBA UNKNOWN system exception that carries the received repository ID.
          throw new org.omg.CORBA.UNKNOWN("Unexpected UserException : " + $_id);
          } finally {
          // $_in is still null if _request or _invoke failed before a reply arrived; the reply is
          // released on every exit, including the normal return.
          _releaseReply($_in);
        }

      }
    }
  }

  public com.gallerel.management.JMXRemote.MBean associated_mbean() 
  {
    while (true) {
      if (_is_local()) {
        final ServantObject example = _servant_preinvoke("associated_mbean", _opsClass);
        if (example != null) {
          final SetOperations servant = (com.gallerel.management.JMXRemote.SetOperations) example.servant;

          try {
            return servant.associated_mbean();
          } finally {
            _servant_postinvoke(example);
          }
        }

      } else {
        InputStream $_in = null;
        try {
          {
            final org.omg.CORBA.portable.OutputStream $_out = _request("_get_associated_mbean", true);
            $_in = _invoke($_out);
            // The reply holds an object reference, so it is unmarshalled through MBeanHelper
            // rather than with a primitive read.
            final MBean _result = com.gallerel.management.JMXRemote.MBeanHelper.read($_in);
            return _result;
          }

        } catch (final RemarshalException _exception) {
          continue;
        } catch (final org.omg.CORBA.portable.ApplicationException _exception) {
          final String $_id = _exception.getId();
          throw new org.omg.CORBA.UNKNOWN("Unexpected UserException : " + $_id);
          } finally {
          _releaseReply($_in);
        }

      }
    }
  }

  public com.gallerel.management.JMXRemote.ConstructedAttributeType container() 
  {
    while (true) {
      if (_is_local()) {
        final ServantObject example = _servant_preinvoke("container", _opsClass);
        if (example != null) {
          final SetOperations servant = (com.gallerel.management.JMXRemote.SetOperations) example.servant;

          try {
            return servant.container();
          } finally {
            _servant_postinvoke(example);
          }
        }

      } else {
        InputStream $_in = null;
        try {
          {
            final org.omg.CORBA.portable.OutputStream $_out = _request("_get_container", true);
            $_in = _invoke($_out);
            // The container comes back typed as ConstructedAttributeType, the same interface this
            // stub itself implements.
            final ConstructedAttributeType _result = com.gallerel.management.JMXRemote.ConstructedAttributeTypeHelper.read($_in);
            return _result;
          }

        } catch (final RemarshalException _exception) {
          continue;
        } catch (final org.omg.CORBA.portable.ApplicationException _exception) {
          final String $_id = _exception.getId();
          throw new org.omg.CORBA.UNKNOWN("Unexpected UserException : " + $_id);
          } finally {
          _releaseReply($_in);
        }

      }
    }
  }

  public void release() throws com.gallerel.management.JMXRemote.ManagementException 
  {
    while (true) {
      if (_is_local()) {
        final ServantObject example = _servant_preinvoke("release", _opsClass);
        if (example != null) {
          final SetOperations servant = (com.gallerel.management.JMXRemote.SetOperations) example.servant;

          try {
            servant.release();
            return;
          } finally {
            _servant_postinvoke(example);
          }
        }

      } else {
        InputStream $_in = null;
        try {
          {
            // release takes no arguments, so nothing is written between _request and _invoke.
            final org.omg.CORBA.portable.OutputStream $_out = _request("release", true);
            $_in = _invoke($_out);
            return;
          }

        } catch (final RemarshalException _exception) {
          continue;
        } catch (final org.omg.CORBA.portable.ApplicationException _exception) {
          final String $_id = _exception.getId();
          // Only a ManagementException ID is rebuilt from the exception's own stream and rethrown
          // as the declared checked exception; any other ID becomes UNKNOWN.
          if ($_id.equals(com.gallerel.management.JMXRemote.ManagementExceptionHelper.id())) {
            throw com.gallerel.management.JMXRemote.ManagementExceptionHelper.read(_exception.getInputStream());
          }
          throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + $_id);
          } finally {
          _releaseReply($_in);
        }

      }
    }
  }

  public com.gallerel.management.JMXRemote.AttributeCollectionI get_members() 
  {
    while (true) {
      if (_is_local()) {
        final ServantObject example = _servant_preinvoke("get_members", _opsClass);
        if (example != null) {
          final SetOperations servant = (com.gallerel.management.JMXRemote.SetOperations) example.servant;

          try {
            return servant.get_members();
          } finally {
            _servant_postinvoke(example);
          }
        }

      } else {
        InputStream $_in = null;
        try {
          {
            final org.omg.CORBA.portable.OutputStream $_out = _request("get_members", true);
            $_in = _invoke($_out);
            final AttributeCollectionI _result = com.gallerel.management.JMXRemote.AttributeCollectionIHelper.read($_in);
            return _result;
          }

        } catch (final RemarshalException _exception) {
          continue;
        } catch (final org.omg.CORBA.portable.ApplicationException _exception) {
          final String $_id = _exception.getId();
          // get_members declares no exceptions, unlike release, add_member and remove_member, so
          // every user exception here maps to UNKNOWN.
          throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + $_id);
          } finally {
          _releaseReply($_in);
        }

      }
    }
  }

  public void add_member(final com.gallerel.management.JMXRemote.AttributeType new_member) throws com.gallerel.management.JMXRemote.ManagementException 
  {
    while (true) {
      if (_is_local()) {
        final ServantObject example = _servant_preinvoke("add_member", _opsClass);
        if (example != null) {
          final SetOperations servant = (com.gallerel.management.JMXRemote.SetOperations) example.servant;

          try {
            // On the local path new_member goes straight to the servant, with no marshalling step.
            servant.add_member(new_member);
            return;
          } finally {
            _servant_postinvoke(example);
          }
        }

      } else {
        InputStream $_in = null;
        try {
          {
            final org.omg.CORBA.portable.OutputStream $_out = _request("add_member", true);
            // The argument is written after _request and before _invoke, because _invoke sends the
            // stream as it stands at that point.
            com.gallerel.management.JMXRemote.AttributeTypeHelper.write($_out, new_member);
            $_in = _invoke($_out);
            return;
          }

        } catch (final RemarshalException _exception) {
          continue;
        } catch (final org.omg.CORBA.portable.ApplicationException _exception) {
          final String $_id = _exception.getId();
          if ($_id.equals(com.gallerel.management.JMXRemote.ManagementExceptionHelper.id())) {
            throw com.gallerel.management.JMXRemote.ManagementExceptionHelper.read(_exception.getInputStream());
          }
          throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + $_id);
          } finally {
          _releaseReply($_in);
        }

      }
    }
  }

  public void remove_member(final com.gallerel.management.JMXRemote.AttributeType old_member) throws com.gallerel.management.JMXRemote.ManagementException 
  {
    while (true) {
      if (_is_local()) {
        final ServantObject example = _servant_preinvoke("remove_member", _opsClass);
        if (example != null) {
          final SetOperations servant = (com.gallerel.management.JMXRemote.SetOperations) example.servant;

          try {
            servant.remove_member(old_member);
            return;
          } finally {
            _servant_postinvoke(example);
          }
        }

      } else {
        InputStream $_in = null;
        try {
          {
            final org.omg.CORBA.portable.OutputStream $_out = _request("remove_member", true);
            // Same argument encoding as add_member: the member to remove is written with
            // AttributeTypeHelper before the request is sent.
            com.gallerel.management.JMXRemote.AttributeTypeHelper.write($_out, old_member);
            $_in = _invoke($_out);
            return;
          }

        } catch (final RemarshalException _exception) {
          continue;
        } catch (final org.omg.CORBA.portable.ApplicationException _exception) {
          final String $_id = _exception.getId();
          // The exception ID is compared by string equality with the helper's repository ID.
          if ($_id.equals(com.gallerel.management.JMXRemote.ManagementExceptionHelper.id())) {
            throw com.gallerel.management.JMXRemote.ManagementExceptionHelper.read(_exception.getInputStream());
          }
          throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + $_id);
          } finally {
          _releaseReply($_in);
        }

      }
    }
  }

  // Class data
  public static final java.lang.Class _opsClass = (_SetStub.setOperationsClass == null) ? (_SetStub.setOperationsClass = _SetStub.loadClass("com.gallerel.management.JMXRemote.SetOperations")) : _SetStub.setOperationsClass;
  /**
   * These are the repository IDs of the two IDL interfaces this stub supports, returned by _ids().
   */
  public static final String[] _interfaces = new String[] {
  "IDL:com.sun.javax.management/JMXRemote/Set:1.0" ,
  "IDL:com.sun.javax.management/JMXRemote/ConstructedAttributeType:1.0" };
  /**
   * This is the cache read by the _opsClass initializer above. That initializer runs first, finds
   * this field still null, loads SetOperations by name and stores the result here.
   */
  static java.lang.Class setOperationsClass;

  public java.lang.String[] _ids() 
  {
    // Returns the shared static array itself rather than a copy.
    return _SetStub._interfaces;
  }

  /**
   * Turns ClassNotFoundException into NoClassDefFoundError, an unchecked Error, so this can be
   * called from a static field initializer, which cannot throw checked exceptions.
   */
  static java.lang.Class loadClass(final String name)
  {
    try {
      return java.lang.Class.forName(name);
    } catch ( final ClassNotFoundException ex) {
      throw new java.lang.NoClassDefFoundError(ex.getMessage());
    }
  }

}
