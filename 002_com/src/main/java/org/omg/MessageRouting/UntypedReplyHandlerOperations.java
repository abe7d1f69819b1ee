package org.omg.MessageRouting;

import org.omg.GIOP.ReplyStatusType;

/**
 * Operations of the IDL interface UntypedReplyHandler, as the stub and skeleton carry them.
 */
public interface UntypedReplyHandlerOperations extends org.omg.Messaging.ReplyHandlerOperations {
  /**
   * A single entry point for every reply, told apart by the operation name.
   */
  void reply(String operation, ReplyStatusType replyStatusType, MessageBody messageBody);
}
