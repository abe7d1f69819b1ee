package com.gallerel.security.msgs;

import com.gallerel.common.i18n.MessageDef;

/**
 * Message definitions for the LDAP security domain.
 */
public interface LdapMessages {
    MessageDef UNABLE_TO_LOAD_LDAP_CONFIGURATION = new MessageDef(LdapMessages.class, 1000, 1);
    MessageDef NO_SUCH_OBJECT_EXISTS = new MessageDef(LdapMessages.class, 1001, 1);
    MessageDef PROTOCOL_ERROR = new MessageDef(LdapMessages.class, 1002, 1);
    MessageDef TIME_LIMIT_EXCEEDED = new MessageDef(LdapMessages.class, 1003, 1);
    MessageDef SIZE_LIMIT_EXCEEDED = new MessageDef(LdapMessages.class, 1004, 1);
    MessageDef AUTHENTICATION_METHOD_NOT_SUPPORTED = new MessageDef(LdapMessages.class, 1005, 1);
    MessageDef INVALID_CREDENTIALS = new MessageDef(LdapMessages.class, 1006, 1);
    MessageDef INSUFFICIENT_ACCESS_RIGHTS = new MessageDef(LdapMessages.class, 1007, 1);
    MessageDef UNAVAILABLE = new MessageDef(LdapMessages.class, 1008, 1);
    MessageDef OTHER = new MessageDef(LdapMessages.class, 1009, 1);
    MessageDef OTHER_WITH_EXT = new MessageDef(LdapMessages.class, 1010, 1);
    MessageDef LDAP_PROPERTY_MISSING = new MessageDef(LdapMessages.class, 1011, 1);
}
