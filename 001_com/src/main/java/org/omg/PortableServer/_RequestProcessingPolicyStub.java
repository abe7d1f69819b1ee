/*
 * Client-side proxy for a RequestProcessingPolicy reference that runs each operation either as a
 * remote request or as a direct call on a co-located servant. Every operation loops: when the
 * object is remote it marshals a request, invokes it and reads the reply with the matching helper,
 * and when local it fetches the servant through _servant_preinvoke checked against _opsClass. The
 * static block sets _opsClass and the repository ids that _ids returns.
 */
package org.omg.PortableServer;

import org.omg.CORBA.Policy;
import org.omg.CORBA.PolicyHelper;
import org.omg.CORBA.PolicyTypeHelper;
import org.omg.CORBA.UNKNOWN;
import org.omg.CORBA.portable.ApplicationException;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.RemarshalException;
import org.omg.CORBA.portable.ServantObject;

public class _RequestProcessingPolicyStub extends ObjectImpl implements RequestProcessingPolicy, Policy {
  public static final Class _opsClass;
  public static final String[] _interfaces;
  static Class requestProcessingPolicyOperationsClass;

  public int policy_type() {
    // The loop ends only by return or throw, and each retry tests _is_local again, so a retried
    // call may switch between the remote and local paths.
    while (true) {
      if (!_is_local()) {
        org.omg.CORBA.portable.InputStream $in = null;
        try {
          // Under the IDL mapping, the getter of the readonly attribute policy_type goes over the
          // wire as the operation "_get_policy_type".
          String _opname = "_get_policy_type";
          // Passing true asks for a response, which _invoke then returns as the input stream.
          org.omg.CORBA.portable.OutputStream $out = _request(_opname, true);
          $in = _invoke($out);
          int $result = PolicyTypeHelper.read($in);
          return $result;
        } catch (RemarshalException _ex) {
          // RemarshalException means the request must be sent again, so the loop starts over
          // instead of failing.
          continue;
        } catch (ApplicationException _ex) {
          String _id = _ex.getId();
          // No user exceptions are declared for this operation, so any ApplicationException
          // becomes the system exception UNKNOWN carrying its repository id.
          throw new UNKNOWN("Unexpected UserException : " + _id);
        } finally {
          // Runs on every exit, including a retry, and also when $in is still null because _invoke
          // threw.
          _releaseReply($in);
        }
      }
      ServantObject _so = _servant_preinvoke("policy_type", _opsClass);
      // A null result means no local servant can serve this call, so the loop tries again.
      if (_so == null)
        continue;
      RequestProcessingPolicyOperations _localServant = (RequestProcessingPolicyOperations)_so.servant;
      try {
        return _localServant.policy_type();
      } finally {
        // Pairs with the successful _servant_preinvoke even when the servant throws.
        _servant_postinvoke(_so);
      } 
    } 
  }
  
  public Policy copy() {
    while (true) {
      if (!_is_local()) {
        org.omg.CORBA.portable.InputStream $in = null;
        try {
          String _opname = "copy";
          org.omg.CORBA.portable.OutputStream $out = _request(_opname, true);
          $in = _invoke($out);
          // The reply holds a Policy object reference, decoded by PolicyHelper.
          Policy $result = PolicyHelper.read($in);
          return $result;
        } catch (RemarshalException _ex) {
          continue;
        } catch (ApplicationException _ex) {
          String _id = _ex.getId();
          throw new UNKNOWN("Unexpected User Exception;" + _id);
        } finally {
          _releaseReply($in);
        }
      }
      ServantObject _so = _servant_preinvoke("copy", _opsClass);
      if (_so == null)
        continue;
      RequestProcessingPolicyOperations _localServant = (RequestProcessingPolicyOperations)_so.servant;
      try {
        return _localServant.copy();
      } finally {
        _servant_postinvoke(_so);
      } 
    } 
  }
  
  public void destroy() {
    while (true) {
      if (!_is_local()) {
        org.omg.CORBA.portable.InputStream $in = null;
        try {
          String _opname = "destroy";
          org.omg.CORBA.portable.OutputStream $out = _request(_opname, true);
          $in = _invoke($out);
        } catch (RemarshalException _ex) {
          continue;
        } catch (ApplicationException _ex) {
          String _id = _ex.getId();
          throw new UNKNOWN("Unexpected User Exception;" + _id);
        } finally {
          _releaseReply($in);
        } 
        // The reply carries no value; by this point the finally block has released it, and a retry
        // through continue never reaches this return.
        return;
      }
      ServantObject _so = _servant_preinvoke("destroy", _opsClass);
      if (_so == null)
        continue;
      RequestProcessingPolicyOperations _localServant = (RequestProcessingPolicyOperations)_so.servant;
      try {
        _localServant.destroy();
        return;
      } finally {
        _servant_postinvoke(_so);
      } 
    } 
  }
  
  public RequestProcessingPolicyValue value() {
    while (true) {
      if (!_is_local()) {
        org.omg.CORBA.portable.InputStream $in = null;
        try {
          // Same getter naming as policy_type: the attribute value is requested as "_get_value".
          String _opname = "_get_value";
          org.omg.CORBA.portable.OutputStream $out = _request(_opname, true);
          $in = _invoke($out);
          RequestProcessingPolicyValue $result = RequestProcessingPolicyValueHelper.read($in);
          return $result;
        } catch (RemarshalException _ex) {
          continue;
        } catch (ApplicationException _ex) {
          String _id = _ex.getId();
          throw new UNKNOWN("Unexpected UserException : " + _id);
        } finally {
          _releaseReply($in);
        }
      }
      ServantObject _so = _servant_preinvoke("value", _opsClass);
      if (_so == null)
        continue;
      RequestProcessingPolicyOperations _localServant = (RequestProcessingPolicyOperations)_so.servant;
      try {
        return _localServant.value();
      } finally {
        _servant_postinvoke(_so);
      } 
    } 
  }
  
  public String[] _ids() {
    // Ids of the interfaces this reference supports, base Policy first.
    return _interfaces;
  }
  
  /**
   * Turns the checked ClassNotFoundException into NoClassDefFoundError, which a static initializer
   * is allowed to throw.
   */
  static Class loadClass(String className) {
    try {
      return Class.forName(className);
    } catch (ClassNotFoundException ex) {
      throw new NoClassDefFoundError(ex.getMessage());
    } 
  }
  
  static {
    // The field is checked first and set on load, so afterwards it and _opsClass refer to the same
    // operations interface.
    Class localOpsClass = requestProcessingPolicyOperationsClass;
    if (localOpsClass == null)
      localOpsClass = requestProcessingPolicyOperationsClass = loadClass("org.omg.PortableServer.RequestProcessingPolicyOperations"); 
    _opsClass = localOpsClass;
    String[] arrayOfString = new String[2];
    arrayOfString[0] = "IDL:omg.org/CORBA/Policy:1.0";
    arrayOfString[1] = "IDL:omg.org/PortableServer/RequestProcessingPolicy:1.0";
    _interfaces = arrayOfString;
  }
}
