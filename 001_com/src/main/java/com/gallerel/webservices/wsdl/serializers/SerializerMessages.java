package com.gallerel.webservices.wsdl.serializers;

import com.gallerel.common.i18n.MessageDef;

/**
 * Message definitions for the model serializers.
 */
public interface SerializerMessages {

    // There is no model to serialize
    MessageDef NO_SERVICE = new MessageDef(SerializerMessages.class, 1000, 0);

    // Writing the document failed (the cause is attached)
    MessageDef SERIALIZATION_FAILED = new MessageDef(SerializerMessages.class, 1001, 0);
}
