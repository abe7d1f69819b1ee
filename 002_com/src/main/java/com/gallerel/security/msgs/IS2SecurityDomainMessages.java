package com.gallerel.security.msgs;

import com.gallerel.common.i18n.MessageDef;

/**
 * Message definitions for the iSF security domain and its authorization.
 */
public interface IS2SecurityDomainMessages {
    MessageDef EX_WHILE_CONFIGURING_INTERNAL_ACTIONS = new MessageDef(IS2SecurityDomainMessages.class, 1000, 1);
    MessageDef ERROR_RETRIEVING_CENTRALIZED_ACL_DATA = new MessageDef(IS2SecurityDomainMessages.class, 1001, 0);
    MessageDef EX_WHILE_CONFIGURING_IS2_AUTHORIZATION = new MessageDef(IS2SecurityDomainMessages.class, 1002, 1);
    MessageDef USING_CENTRALIZED_AUTHORIZATION_ENFORCEMENT_POINT = new MessageDef(IS2SecurityDomainMessages.class, 1003, 0);
    MessageDef USING_IONA_AUTHORIZATION_MODULE = new MessageDef(IS2SecurityDomainMessages.class, 1004, 0);
    MessageDef ERROR_REGISTERING_IS2_AUTHORIZATION = new MessageDef(IS2SecurityDomainMessages.class, 1005, 1);
    MessageDef INVALID_PRINCIPAL_FOR_AUTHORIZATION = new MessageDef(IS2SecurityDomainMessages.class, 1006, 0);
    MessageDef ERROR_RESOLVING_SECURITIY_SERVICE = new MessageDef(IS2SecurityDomainMessages.class, 1007, 1);
}
