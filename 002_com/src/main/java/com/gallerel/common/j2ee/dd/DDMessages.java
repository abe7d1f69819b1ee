package com.gallerel.common.j2ee.dd;

import com.gallerel.common.i18n.MessageDef;

/**
 * Message definitions for the 'j2ee.dd' package.
 */
public interface DDMessages {

    // A class named in the deployment descriptor is not in the jar; arg=<class name>
    MessageDef CANNOT_FIND_CLASS_IN_JAR = new MessageDef(DDMessages.class, 1000, 1);
}
