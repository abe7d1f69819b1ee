package com.gallerel.common.xslt;

import com.gallerel.common.i18n.MessageDef;

/**
 * Message definitions for the 'xslt' package.
 */
public interface TransformationMessages {

    // Applying the stylesheet failed (the cause is attached)
    MessageDef FAILED_TO_APPLY_STYLESHEET = new MessageDef(TransformationMessages.class, 1000, 0);
    // The transformation gave no value
    MessageDef ZERO_VALUES = new MessageDef(TransformationMessages.class, 1001, 0);
    // The values could not be read from the transformation output (the cause is attached)
    MessageDef FAILED_TO_GET_VALUES_FROM_XML = new MessageDef(TransformationMessages.class, 1002, 0);
}
