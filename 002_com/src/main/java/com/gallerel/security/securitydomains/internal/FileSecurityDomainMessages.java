package com.gallerel.security.securitydomains.internal;

import com.gallerel.common.i18n.MessageDef;

/**
 * Message definitions for the file security domain.
 */
public interface FileSecurityDomainMessages {
    MessageDef EX_WHILE_PARSING_SECURITY_INFORMATION = new MessageDef(FileSecurityDomainMessages.class, 1000, 1);
    MessageDef EX_WHILE_CREATING_XML_PARSER = new MessageDef(FileSecurityDomainMessages.class, 1001, 1);
    MessageDef PRINCIPAL_MUST_IMPLEMENT_PRINCIPAL = new MessageDef(FileSecurityDomainMessages.class, 1002, 2);
    MessageDef PRINCIPAL_MUST_IMPLEMENT_CONSTRUCTOR_WITH_NAME = new MessageDef(FileSecurityDomainMessages.class, 1003, 1);
    MessageDef EX_WHILE_CREATING_PRINCIPAL = new MessageDef(FileSecurityDomainMessages.class, 1004, 1);
    MessageDef EX_REALM_ALREADY_EXISTS = new MessageDef(FileSecurityDomainMessages.class, 1005, 0);
}
