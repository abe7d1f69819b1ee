/*
 * Client-side CORBA stub that sends calls on an AuditPolicy object either to a remote servant
 * through the ORB or straight to a servant in the same process. Every operation runs the same
 * loop. When _is_local() is false, it marshals the arguments into a request, invokes it and
 * unmarshals the reply. Otherwise it fetches the colocated servant with _servant_preinvoke,
 * checked against _opsClass, calls it directly, and releases it in a finally block. The static
 * initializer sets _interfaces and _opsClass once, before any call can use them.
 */
package org.omg.SecurityAdmin;

import org.omg.CORBA.Policy;
import org.omg.CORBA.PolicyHelper;
import org.omg.CORBA.PolicyOperations;
import org.omg.CORBA.PolicyTypeHelper;
import org.omg.CORBA.RepositoryIdHelper;
import org.omg.CORBA.UNKNOWN;
import org.omg.CORBA.portable.ApplicationException;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.RemarshalException;
import org.omg.CORBA.portable.ServantObject;
import org.omg.Security.AuditChannelIdHelper;
import org.omg.Security.AuditCombinator;
import org.omg.Security.AuditCombinatorHelper;
import org.omg.Security.AuditCombinatorHolder;
import org.omg.Security.AuditEventType;
import org.omg.Security.AuditEventTypeHelper;
import org.omg.Security.AuditEventTypeListHelper;
import org.omg.Security.SelectorValue;
import org.omg.Security.SelectorValueListHelper;
import org.omg.Security.SelectorValueListHolder;

/**
 * Implements both AuditPolicy and CORBA Policy, matching the two repository ids listed in
 * _interfaces.
 */
public class _AuditPolicyStub extends ObjectImpl implements AuditPolicy, org.omg.CORBA.Policy {
   /**
    * Repository ids returned by _ids(), set once in the static initializer.
    */
   public static final String[] _interfaces;
   /**
    * Cache for the AuditPolicyOperations Class object; the static initializer loads the class only
    * while this is null.
    */
   static Class class$org$omg$SecurityAdmin$AuditPolicyOperations;
   /**
    * Passed to _servant_preinvoke so the ORB can match a colocated servant against the
    * AuditPolicyOperations type.
    */
   public static final Class _opsClass;

   /**
    * Turns the checked ClassNotFoundException into a NoClassDefFoundError so the static
    * initializer, which cannot throw checked exceptions, can call it.
    */
   static Class classForName(String className) {
      try {
         return Class.forName(className);
      } catch (ClassNotFoundException e) {
         throw new NoClassDefFoundError(e.getMessage());
      }
   }

   /**
    * Reads the policy type attribute; on the wire the getter is the operation _get_policy_type,
    * and the reply holds one PolicyType value.
    */
   public int policy_type() {
      // The loop only repeats when a RemarshalException occurs or _servant_preinvoke returns null;
      // each pass starts again from the locality check.
      while(true) {
         InputStream _in = null;

         if (!this._is_local()) {
            OutputStream _out = null;

            ApplicationException _ex;
            try {
               // Passing true requests a response, so _invoke returns the reply stream or raises
               // an exception.
               _out = this._request("_get_policy_type", true);
               _in = this._invoke(_out);
               int _result = PolicyTypeHelper.read(_in);
               return _result;
            } catch (RemarshalException e) {
               // The ORB asked for the request to be sent again; continue builds a completely
               // fresh request.
               continue;
            } catch (ApplicationException e) {
               _ex = e;
            } finally {
               // Runs on every exit, including return and continue, so each reply is handed back
               // before the next attempt.
               this._releaseReply(_in);
            }

            // Reached only after an ApplicationException. The Java signature declares no user
            // exceptions, so any one is rethrown as the system exception UNKNOWN carrying its
            // repository id.
            String _id = _ex.getId();
            throw new UNKNOWN("Unexpected UserException : " + _id);
         }

         // A null servant falls through to the loop, which re-checks _is_local() and may then take
         // the remote path.
         ServantObject _so = this._servant_preinvoke("policy_type", _opsClass);
         if (_so != null) {
            PolicyOperations _self = (AuditPolicyOperations)_so.servant;

            try {
               int _result = _self.policy_type();
               return _result;
            } finally {
               // Pairs with each non-null _servant_preinvoke, even when the servant throws.
               this._servant_postinvoke(_so);
            }
         }
      }
   }

   /**
    * Remotely, PolicyHelper unmarshals the returned reference from the reply; locally, the
    * servant's return value is passed through unchanged.
    */
   public Policy copy() {
      while(true) {
         InputStream _in = null;

         if (!this._is_local()) {
            OutputStream _out = null;

            ApplicationException _ex;
            try {
               _out = this._request("copy", true);
               _in = this._invoke(_out);
               org.omg.CORBA.Policy _result = PolicyHelper.read(_in);
               return _result;
            } catch (RemarshalException e) {
               continue;
            } catch (ApplicationException e) {
               _ex = e;
            } finally {
               this._releaseReply(_in);
            }

            String _id = _ex.getId();
            throw new UNKNOWN("Unexpected User Exception;" + _id);
         }

         ServantObject _so = this._servant_preinvoke("copy", _opsClass);
         if (_so != null) {
            PolicyOperations _self = (AuditPolicyOperations)_so.servant;

            try {
               Policy _result = _self.copy();
               return _result;
            } finally {
               this._servant_postinvoke(_so);
            }
         }
      }
   }

   /**
    * Sends no arguments and reads nothing back; returning normally only shows that a reply
    * arrived.
    */
   public void destroy() {
      while(true) {
         InputStream _in = null;

         if (!this._is_local()) {
            OutputStream _out = null;

            ApplicationException _ex;
            try {
               _out = this._request("destroy", true);
               _in = this._invoke(_out);
               return;
            } catch (RemarshalException e) {
               continue;
            } catch (ApplicationException e) {
               _ex = e;
            } finally {
               this._releaseReply(_in);
            }

            String _id = _ex.getId();
            throw new UNKNOWN("Unexpected User Exception;" + _id);
         }

         ServantObject _so = this._servant_preinvoke("destroy", _opsClass);
         if (_so != null) {
            PolicyOperations _self = (AuditPolicyOperations)_so.servant;

            try {
               _self.destroy();
               return;
            } finally {
               this._servant_postinvoke(_so);
            }
         }
      }
   }

   /**
    * Arguments are marshalled in declared order: the decision id as a RepositoryId string, then
    * the event type list, the selector list and the combinator. The receiving side must read them
    * in that order.
    */
   public void set_audit_selectors(String audit_decision, AuditEventType[] event_types, SelectorValue[] selectors, AuditCombinator combinator) {
      while(true) {
         InputStream _in = null;

         if (!this._is_local()) {
            OutputStream _out = null;

            ApplicationException _ex;
            try {
               _out = this._request("set_audit_selectors", true);
               RepositoryIdHelper.write(_out, audit_decision);
               AuditEventTypeListHelper.write(_out, event_types);
               SelectorValueListHelper.write(_out, selectors);
               AuditCombinatorHelper.write(_out, combinator);
               _in = this._invoke(_out);
               // break leaves the loop and the void method returns; the finally block has already
               // released the reply.
               break;
            } catch (RemarshalException e) {
               continue;
            } catch (ApplicationException e) {
               _ex = e;
            } finally {
               this._releaseReply(_in);
            }

            String _id = _ex.getId();
            throw new UNKNOWN("Unexpected User Exception;" + _id);
         }

         ServantObject _so = this._servant_preinvoke("set_audit_selectors", _opsClass);
         if (_so != null) {
            AuditPolicyOperations _self = (AuditPolicyOperations)_so.servant;

            try {
               _self.set_audit_selectors(audit_decision, event_types, selectors, combinator);
               return;
            } finally {
               this._servant_postinvoke(_so);
            }
         }
      }
   }

   /**
    * Same flow as set_audit_selectors, but only the decision id and the event type list are sent.
    */
   public void clear_audit_selectors(String audit_decision, AuditEventType[] event_types) {
      while(true) {
         InputStream _in = null;

         if (!this._is_local()) {
            OutputStream _out = null;

            ApplicationException _ex;
            try {
               _out = this._request("clear_audit_selectors", true);
               RepositoryIdHelper.write(_out, audit_decision);
               AuditEventTypeListHelper.write(_out, event_types);
               _in = this._invoke(_out);
               break;
            } catch (RemarshalException e) {
               continue;
            } catch (ApplicationException e) {
               _ex = e;
            } finally {
               this._releaseReply(_in);
            }

            String _id = _ex.getId();
            throw new UNKNOWN("Unexpected User Exception;" + _id);
         }

         ServantObject _so = this._servant_preinvoke("clear_audit_selectors", _opsClass);
         if (_so != null) {
            AuditPolicyOperations _self = (AuditPolicyOperations)_so.servant;

            try {
               _self.clear_audit_selectors(audit_decision, event_types);
               return;
            } finally {
               this._servant_postinvoke(_so);
            }
         }
      }
   }

   /**
    * Marshals the same four arguments in the same order as set_audit_selectors; only the operation
    * name differs, so any difference in effect lies with the servant.
    */
   public void replace_audit_selectors(String audit_decision, AuditEventType[] event_types, SelectorValue[] selectors, AuditCombinator combinator) {
      while(true) {
         InputStream _in = null;

         if (!this._is_local()) {
            OutputStream _out = null;

            ApplicationException _ex;
            try {
               _out = this._request("replace_audit_selectors", true);
               RepositoryIdHelper.write(_out, audit_decision);
               AuditEventTypeListHelper.write(_out, event_types);
               SelectorValueListHelper.write(_out, selectors);
               AuditCombinatorHelper.write(_out, combinator);
               _in = this._invoke(_out);
               break;
            } catch (RemarshalException e) {
               continue;
            } catch (ApplicationException e) {
               _ex = e;
            } finally {
               this._releaseReply(_in);
            }

            String _id = _ex.getId();
            throw new UNKNOWN("Unexpected User Exception;" + _id);
         }

         ServantObject _so = this._servant_preinvoke("replace_audit_selectors", _opsClass);
         if (_so != null) {
            AuditPolicyOperations _self = (AuditPolicyOperations)_so.servant;

            try {
               _self.replace_audit_selectors(audit_decision, event_types, selectors, combinator);
               return;
            } finally {
               this._servant_postinvoke(_so);
            }
         }
      }
   }

   /**
    * Results come back through the two holders, so neither may be null. Remotely they are filled
    * from the reply; locally the servant writes into the same holder objects.
    */
   public void get_audit_selectors(String audit_decision, AuditEventType event_type, SelectorValueListHolder selectors, AuditCombinatorHolder combinator) {
      while(true) {
         InputStream _in = null;

         if (!this._is_local()) {
            OutputStream _out = null;

            ApplicationException _ex;
            try {
               _out = this._request("get_audit_selectors", true);
               RepositoryIdHelper.write(_out, audit_decision);
               AuditEventTypeHelper.write(_out, event_type);
               _in = this._invoke(_out);
               // Reads must follow the reply's order, selector list before combinator. If an
               // exception is raised before this point, both holders keep their earlier values.
               selectors.value = SelectorValueListHelper.read(_in);
               combinator.value = AuditCombinatorHelper.read(_in);
               break;
            } catch (RemarshalException e) {
               continue;
            } catch (ApplicationException e) {
               _ex = e;
            } finally {
               this._releaseReply(_in);
            }

            String _id = _ex.getId();
            throw new UNKNOWN("Unexpected User Exception;" + _id);
         }

         ServantObject _so = this._servant_preinvoke("get_audit_selectors", _opsClass);
         if (_so != null) {
            AuditPolicyOperations _self = (AuditPolicyOperations)_so.servant;

            try {
               _self.get_audit_selectors(audit_decision, event_type, selectors, combinator);
               return;
            } finally {
               this._servant_postinvoke(_so);
            }
         }
      }
   }

   /**
    * Sends a single AuditChannelId, written by its helper from the int argument, and expects an
    * empty reply.
    */
   public void set_audit_channel(int channel_id) {
      while(true) {
         InputStream _in = null;

         if (!this._is_local()) {
            OutputStream _out = null;

            ApplicationException _ex;
            try {
               _out = this._request("set_audit_channel", true);
               AuditChannelIdHelper.write(_out, channel_id);
               _in = this._invoke(_out);
               break;
            } catch (RemarshalException e) {
               continue;
            } catch (ApplicationException e) {
               _ex = e;
            } finally {
               this._releaseReply(_in);
            }

            String _id = _ex.getId();
            throw new UNKNOWN("Unexpected User Exception;" + _id);
         }

         ServantObject _so = this._servant_preinvoke("set_audit_channel", _opsClass);
         if (_so != null) {
            AuditPolicyOperations _self = (AuditPolicyOperations)_so.servant;

            try {
               _self.set_audit_channel(channel_id);
               return;
            } finally {
               this._servant_postinvoke(_so);
            }
         }
      }
   }

   /**
    * Returns the shared static array itself rather than a copy, so writing into it would change
    * the ids reported by every instance.
    */
   public String[] _ids() {
      return _interfaces;
   }

   static {
      // Index 0 holds the base Policy id and index 1 the AuditPolicy id, and _ids() reports them
      // in that order.
      String[] ids = new String[]{"IDL:omg.org/CORBA/Policy:1.0", "IDL:omg.org/SecurityAdmin/AuditPolicy:1.5"};
      _interfaces = ids;
      Class opsClass;
      // If AuditPolicyOperations cannot be loaded, class initialization fails with a
      // NoClassDefFoundError, and the stub class becomes unusable.
      if ((opsClass = class$org$omg$SecurityAdmin$AuditPolicyOperations) == null) {
         opsClass = class$org$omg$SecurityAdmin$AuditPolicyOperations = classForName("org.omg.SecurityAdmin.AuditPolicyOperations");
      }

      _opsClass = opsClass;
   }
}
