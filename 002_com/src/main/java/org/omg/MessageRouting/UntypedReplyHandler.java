package org.omg.MessageRouting;

/**
 * Object reference type of the IDL interface UntypedReplyHandler.
 */
public interface UntypedReplyHandler extends UntypedReplyHandlerOperations, org.omg.Messaging.ReplyHandler {
}
