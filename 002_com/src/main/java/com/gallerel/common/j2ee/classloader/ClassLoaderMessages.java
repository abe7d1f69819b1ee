package com.gallerel.common.j2ee.classloader;

import com.gallerel.common.i18n.MessageDef;

/**
 * Message definitions for the 'j2ee.classloader' package.
 */
public interface ClassLoaderMessages {

    /*
     * Error messages, from key 1000
     */

    // The archive at the URL is no J2EE archive; arg=<url>
    MessageDef J2EE_ARCHIVE_NOT_VALID = new MessageDef(ClassLoaderMessages.class, 1000, 1);
    // The application holds no module with the URI; arg=<module uri>
    MessageDef MODULE_NOT_FOUND = new MessageDef(ClassLoaderMessages.class, 1001, 1);
    // The application was redeployed too often; arg=<application name>
    MessageDef TOO_MANY_REDEPLOYS = new MessageDef(ClassLoaderMessages.class, 1002, 1);
    // The configured parent class loader does not fit; arg=<parent class loader>
    MessageDef INCOMPATIBLE_PARENT_CLASSLOADER = new MessageDef(ClassLoaderMessages.class, 1003, 1);
    // The class loader configuration file was not found; arg=<configuration file>
    MessageDef CONFIGURATION_NOT_FOUND = new MessageDef(ClassLoaderMessages.class, 1004, 1);
    // The alternative deployment descriptor cannot be read; arg=<module url>,<alt-dd url>
    MessageDef BAD_ALTERNATIVE_DD = new MessageDef(ClassLoaderMessages.class, 1005, 2);
    // The module has no manifest; arg=<module url>
    MessageDef FAILED_TO_FIND_MANIFEST = new MessageDef(ClassLoaderMessages.class, 1006, 1);

    /*
     * Informational messages, from key 2000
     */

    // arg=<application url>
    MessageDef USING_SINGLE_CLASSLOADER = new MessageDef(ClassLoaderMessages.class, 2000, 1);
    // arg=<application url>
    MessageDef USING_SYSTEM_CLASSLOADER = new MessageDef(ClassLoaderMessages.class, 2001, 1);
    // arg=<module url>
    MessageDef USING_PER_MODULE_SIMPLE_CLASSLOADER = new MessageDef(ClassLoaderMessages.class, 2002, 1);
    // A resource adapter reference cannot be resolved; arg=<rar name>
    MessageDef NON_RESOLVABLE_RAR_REFERENCE = new MessageDef(ClassLoaderMessages.class, 2003, 1);
    // A WEB-INF/lib entry is no jar and is skipped; arg=<entry url>
    MessageDef SKIPPING_NONJAR_WEBINFLIB_FILE = new MessageDef(ClassLoaderMessages.class, 2004, 1);
}
