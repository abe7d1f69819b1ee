package org.omg.MessageRouting;

import org.omg.GIOP.ReplyStatusType;
import org.omg.Messaging.ReplyHandler;

/**
 * Operations of the IDL interface PersistentRequest, as the stub and skeleton carry them.
 */
public interface PersistentRequestOperations {
  boolean reply_available();

  /**
   * The reply body comes back through the holder; the return value is the reply's status.
   */
  ReplyStatusType get_reply(boolean block, int timeout, MessageBodyHolder messageBodyHolder) throws ReplyNotAvailable;

  ReplyHandler associated_handler();

  void associated_handler(ReplyHandler replyHandler);
}
