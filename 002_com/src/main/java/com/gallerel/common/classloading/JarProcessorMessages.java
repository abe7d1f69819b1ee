package com.gallerel.common.classloading;

import com.gallerel.common.i18n.MessageDef;

/**
 * Message definitions for the JarProcessor.
 */
public interface JarProcessorMessages {

    // A jar could not be read (the cause is attached)
    MessageDef JAR_READ_ERROR = new MessageDef(JarProcessorMessages.class, 1000, 0);
}
