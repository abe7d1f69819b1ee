/*
 * Joins typed push-consumer operations and the PushConsumer interface into one type.
 */
package org.omg.CosTypedEventComm;

import org.omg.CosEventComm.PushConsumer;

public interface TypedPushConsumer extends TypedPushConsumerOperations, PushConsumer {
}
