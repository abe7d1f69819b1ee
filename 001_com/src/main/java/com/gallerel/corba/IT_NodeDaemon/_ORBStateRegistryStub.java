/*
 * Client stub for the IDL ORBStateRegistry interface, which answers four queries about ORBs:
 * whether a name exists, all names, one ORB's state, and the names within a process. Each
 * operation loops. When the reference is remote, it marshals arguments into a request, invokes it,
 * and unmarshals the reply. When the reference is local, it calls the servant directly, bracketed
 * by _servant_preinvoke and _servant_postinvoke. The static _opsClass, resolved by classForName
 * when the class loads, tells the local path which operations type the servant must have.
 */
package com.gallerel.corba.IT_NodeDaemon;

import com.gallerel.corba.IT_PersistentServer.ORB;
import com.gallerel.corba.IT_PersistentServer.OrbNameNotExist;
import com.gallerel.corba.IT_PersistentServer.ProcessNotExist;

import org.omg.CORBA.UNKNOWN;
import org.omg.CORBA.portable.ApplicationException;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.RemarshalException;

public class _ORBStateRegistryStub extends ObjectImpl implements ORBStateRegistry {

  // operations interface looked up by name and cached in registryOperationsClass
  public static final Class _opsClass = _ORBStateRegistryStub.registryOperationsClass == null ? (_ORBStateRegistryStub.registryOperationsClass = classForName("com.gallerel.corba.IT_NodeDaemon.ORBStateRegistryOperations")) : _ORBStateRegistryStub.registryOperationsClass;

  /**
   * Repository id returned by _ids(); the ORB uses it to match this stub to the IDL interface.
   */
  public static final String[] _interfaces = {
      "IDL:IT_NodeDaemon/ORBStateRegistry:1.0"
  };

  @Override
  public boolean find(final String orb_name) {
    // The loop exists only for retries: a RemarshalException or a null local servant sends control
    // back here to decide again between the remote and local paths.
    while (true) {
      if (!_is_local()) {
        InputStream _in = null;
        boolean retval;
        try {
          // Passing true asks for a reply, so _invoke blocks until the boolean result arrives.
          OutputStream _out = _request("find", true);
          _out.write_string(orb_name);
          _in = _invoke(_out);
          retval = _in.read_boolean();
        } catch (RemarshalException e) {
          // The ORB raised RemarshalException to ask that the whole request be rebuilt and sent
          // again, for example after a forward, so the loop restarts from scratch.
          continue;
        } catch (ApplicationException e) {
          String _id = e.getId();
          // find declares no user exceptions, so any user exception id from the server is wrapped
          // into a CORBA UNKNOWN whose message ends with that id.
          throw new UNKNOWN((new StringBuilder()).append("Unexpected User Exception;").append(_id).toString());
        } finally {
          // Runs on success and on every exception, so the reply stream is handed back to the ORB
          // even when unmarshalling or exception mapping fails.
          _releaseReply(_in);
        }
        return retval;
      }

      // Asks the ORB for a colocated servant implementing _opsClass; a null result means the call
      // cannot go in-process this time.
      org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("find", _opsClass);
      if (_so != null) {
        ORBStateRegistryOperations _localServant = (ORBStateRegistryOperations) _so.servant;
        boolean boolean1;
        try {
          boolean1 = _localServant.find(orb_name);
        } finally {
          // Must pair with the preinvoke above even if the servant throws, or the ORB's per-call
          // state would not be released.
          _servant_postinvoke(_so);
        }
        return boolean1;
      }
    }
  }

  @Override
  public String[] list_names() {
    while (true) {
      if (!_is_local()) {
        InputStream _in = null;
        String[] retval;
        try {
          OutputStream _out = _request("list_names", true);
          _in = _invoke(_out);
          // The name sequence is read by the shared ORBNameListHelper, so its wire layout must
          // match what the server writes.
          retval = com.gallerel.corba.IT_PersistentServer.ORBNameListHelper.read(_in);
        } catch (RemarshalException e) {
          continue;
        } catch (ApplicationException e) {
          String _id = e.getId();
          throw new UNKNOWN((new StringBuilder()).append("Unexpected User Exception;").append(_id).toString());
        } finally {
          _releaseReply(_in);
        }
        return retval;
      }

      org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("list_names", _opsClass);
      if (_so != null) {
        ORBStateRegistryOperations _localServant = (ORBStateRegistryOperations) _so.servant;
        String as[];
        try {
          as = _localServant.list_names();
        } finally {
          _servant_postinvoke(_so);
        }
        return as;
      }
    }
  }

  @Override
  public ORB get_orb_state(final String orb_name) throws OrbNameNotExist {
    while (true) {
      if (!_is_local()) {
        InputStream _in = null;
        ORB retval;
        try {
          OutputStream _out = _request("get_orb_state", true);
          _out.write_string(orb_name);
          _in = _invoke(_out);
          retval = com.gallerel.corba.IT_PersistentServer.ORBHelper.read(_in);
        } catch (RemarshalException e) {
          continue;
        } catch (ApplicationException e) {
          String _id = e.getId();
          // The reply carries the exception's repository id; only a match with OrbNameNotExist
          // lets the typed exception be unmarshalled from the stream and rethrown to the caller.
          if (_id.equals(com.gallerel.corba.IT_PersistentServer.OrbNameNotExistHelper.id())) {
            throw com.gallerel.corba.IT_PersistentServer.OrbNameNotExistHelper.read(e.getInputStream());
          } else {
            throw new UNKNOWN((new StringBuilder()).append("Unexpected User Exception;").append(_id).toString());
          }
        } finally {
          _releaseReply(_in);
        }
        return retval;
      }

      org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("get_orb_state", _opsClass);
      if (_so != null) {
        ORBStateRegistryOperations _localServant = (ORBStateRegistryOperations) _so.servant;
        ORB orb;
        try {
          orb = _localServant.get_orb_state(orb_name);
        } finally {
          _servant_postinvoke(_so);
        }
        return orb;
      }
    }
  }

  @Override
  public String[] list_names_in_process(final String process_name) throws ProcessNotExist {
    while (true) {
      if (!_is_local()) {
        InputStream _in = null;
        String[] retval;
        try {
          OutputStream _out = _request("list_names_in_process", true);
          _out.write_string(process_name);
          _in = _invoke(_out);
          retval = com.gallerel.corba.IT_PersistentServer.ORBNameListHelper.read(_in);
        } catch (RemarshalException e) {
          continue;
        } catch (ApplicationException e) {
          String _id = e.getId();
          // Same mapping as in get_orb_state, but for the ProcessNotExist exception declared by
          // this operation.
          if (_id.equals(com.gallerel.corba.IT_PersistentServer.ProcessNotExistHelper.id())) {
            throw com.gallerel.corba.IT_PersistentServer.ProcessNotExistHelper.read(e.getInputStream());
          } else {
            throw new UNKNOWN((new StringBuilder()).append("Unexpected User Exception;").append(_id).toString());
          }
        } finally {
          _releaseReply(_in);
        }
        return retval;
      }

      org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("list_names_in_process", _opsClass);
      if (_so != null) {
        ORBStateRegistryOperations _localServant = (ORBStateRegistryOperations) _so.servant;
        String as[];
        try {
          as = _localServant.list_names_in_process(process_name);
        } finally {
          _servant_postinvoke(_so);
        }
        return as;
      }
    }
  }

  @Override
  public String[] _ids() {
    // The same shared array is returned on every call, without a copy.
    return _interfaces;
  }

  static Class classForName(final String clsName) {
    try {
      return Class.forName(clsName);
    } catch (ClassNotFoundException ex) {
      // Converts the checked lookup failure into an Error, since a missing operations interface
      // makes the stub unusable.
      throw new NoClassDefFoundError(ex.getMessage());
    }
  }

  /**
   * Cache read and set by the _opsClass initializer; it keeps that value because this declaration
   * has no initializer of its own.
   */
  static Class registryOperationsClass;
}
