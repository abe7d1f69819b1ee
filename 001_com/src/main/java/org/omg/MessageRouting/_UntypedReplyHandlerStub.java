/*
 * Client proxy for UntypedReplyHandler that delivers a reply to the target, over the ORB or
 * directly to a servant in the same process. When remote, it writes the string, reply status and
 * message body in that order and waits for completion. When local, it calls the servant between
 * _servant_preinvoke and _servant_postinvoke.
 */
package org.omg.MessageRouting;

import org.omg.CORBA.UNKNOWN;
import org.omg.CORBA.portable.ApplicationException;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.RemarshalException;
import org.omg.CORBA.portable.ServantObject;
import org.omg.GIOP.ReplyStatusType;
import org.omg.GIOP.ReplyStatusTypeHelper;
import org.omg.Messaging.ReplyHandler;

public class _UntypedReplyHandlerStub extends ObjectImpl implements UntypedReplyHandler, ReplyHandler {
   public void reply(String s, ReplyStatusType type, MessageBody body) {
      // Retry until the reply is sent remotely or a local servant is obtained
      while(true) {
         if (!this._is_local()) {
            InputStream stream = null;

            try {
               // Arguments must be written in the same order as the operation signature, string,
               // then status, then body, so the receiving side reads them correctly.
               OutputStream out = this._request("reply", true);
               out.write_string(s);
               ReplyStatusTypeHelper.write(out, type);
               MessageBodyHelper.write(out, body);
               stream = this._invoke(out);
               return;
            } catch (RemarshalException e) {
               continue;
            } catch (ApplicationException e) {
               String id = e.getId();
               throw new UNKNOWN("Unexpected User Exception;" + id);
            } finally {
               this._releaseReply(stream);
            }
         } else {
            ServantObject object = this._servant_preinvoke("reply", _opsClass);
            // Null means no local servant is usable now, so the loop rechecks _is_local and may go
            // remote.
            if (object == null) {
               continue;
            }

            UntypedReplyHandlerOperations servant = (UntypedReplyHandlerOperations)object.servant;

            try {
               servant.reply(s, type, body);
            } finally {
               this._servant_postinvoke(object);
            }

            return;
         }
      }
   }

   public String[] _ids() {
      return _interfaces;
   }

   static Class loadClass(String name) {
      try {
         return Class.forName(name);
      } catch (ClassNotFoundException e) {
         throw new NoClassDefFoundError(e.getMessage());
      }
   }

   static Class untypedReplyHandlerOperationsClass;
   public static final Class _opsClass;
   public static final String[] _interfaces;

   static {
      _opsClass = untypedReplyHandlerOperationsClass == null ? (untypedReplyHandlerOperationsClass = loadClass("org.omg.MessageRouting.UntypedReplyHandlerOperations")) : untypedReplyHandlerOperationsClass;
      // Two ids are listed because the stub implements both UntypedReplyHandler and Messaging
      // ReplyHandler, and _ids reports both for type checks.
      _interfaces = new String[]{"IDL:omg.org/MessageRouting/UntypedReplyHandler:1.0", "IDL:omg.org/Messaging/ReplyHandler:1.0"};
   }
}
