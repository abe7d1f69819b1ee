package com.gallerel.security.msgs;

import com.gallerel.common.i18n.MessageDef;

/**
 * Message definitions for the security authentication plug-ins and security domains.
 */
public interface SecurityAuthenticationMessages {
    MessageDef EX_WHILE_CONFIGURE_SECURITY_AUTHENTICATOR = new MessageDef(SecurityAuthenticationMessages.class, 1000, 0);
    MessageDef AUTHENTICATOR_FACTORY_MUST_IMPLEMENT_INTERFACE = new MessageDef(SecurityAuthenticationMessages.class, 1001, 2);
    MessageDef EX_WHILE_CREATING_SECURITY_AUTHENTICATOR = new MessageDef(SecurityAuthenticationMessages.class, 1002, 1);
    MessageDef EX_WHILE_CREATING_MODULE = new MessageDef(SecurityAuthenticationMessages.class, 1003, 1);
    MessageDef LOGIN_CREDENTIAL_EXPIRED = new MessageDef(SecurityAuthenticationMessages.class, 1004, 1);
    MessageDef AUTHENTICATOR_MODULE_CREATION = new MessageDef(SecurityAuthenticationMessages.class, 1005, 2);
}
