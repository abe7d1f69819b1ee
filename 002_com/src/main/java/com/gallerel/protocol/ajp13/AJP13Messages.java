package com.gallerel.protocol.ajp13;

import com.gallerel.common.i18n.MessageDef;

/**
 * Message definitions; the text of each number is in AJP13Messages.properties.
 */
public interface AJP13Messages {

    /**
     * Numbers are keys into AJP13Messages.properties; a constant can be renamed freely, but its
     * number must not change or be reused.
     */
    MessageDef INVALID_INCOMING_MESSAGE_HEADER =
        new MessageDef(
            AJP13Messages.class,
                1000,
                0);

    MessageDef UNEXPECTED_END_OF_PACKET =
        new MessageDef(
            AJP13Messages.class,
                1001,
                0);

    MessageDef UNEXPECTED_PACKET_TPYE_RECEIVED_NOT_FORWARD_REQUEST =
        new MessageDef(
            AJP13Messages.class,
                1002,
                0);

    MessageDef UNEXPECTED_EXCEPTION_ATTEMPTING_DECODING_AJP13_PACKET =
        new MessageDef(
            AJP13Messages.class,
                1003,
                1);

    MessageDef ATTEMPT_TO_PEEK_BEYOND_END_OF_PACKET =
        new MessageDef(
            AJP13Messages.class,
                1004,
                0);

    MessageDef UNEXPETCED_EXCEPTION_LOOKING_FOR_NEXT_PACKET =
        new MessageDef(
            AJP13Messages.class,
                1005,
                1);

    /**
     * 1006 is the highest number in use; a new entry takes 1007.
     */
    MessageDef UNKNOWN_INCOMING_PACKET_TYPE =
        new MessageDef(
            AJP13Messages.class,
                1006,
                0);
}
