package com.gallerel.product.domaininfo;

import com.gallerel.product.central.messages.MessageDef;

/**
 * Messages about configuration domains and their directories. The second
 * integer is the number of arguments the message takes.
 */
public interface DomainConfigMessages {
    /**
     * The codes of this interface run from 2000 to 2009. A new message takes the next free code.
     * Its last integer must equal the number of arguments passed when it is raised.
     */
    public static final MessageDef NO_PRODUCT_DIR_SYS_PROP = new MessageDef(
            DomainConfigMessages.class, 2000, 1);
    public static final MessageDef NO_DIR_SPECIFIED = new MessageDef(
            DomainConfigMessages.class, 2001, 0);
    public static final MessageDef DIR_NOT_EXIST = new MessageDef(
            DomainConfigMessages.class, 2002, 1);
    public static final MessageDef DIR_HAS_UNEXPECTED_NAME = new MessageDef(
            DomainConfigMessages.class, 2003, 2);
    public static final MessageDef EXPECTED_BIN_DIR_NOT_EXIST = new MessageDef(
            DomainConfigMessages.class, 2004, 1);
    public static final MessageDef CONFIG_DOMAINS_DIR_EMPTY = new MessageDef(
            DomainConfigMessages.class, 2005, 1);
    public static final MessageDef INVALID_DOMAIN_NO_START_STOP_SCRIPT = new MessageDef(
            DomainConfigMessages.class, 2006, 2);
    /**
     * This is the only message here that takes three arguments.
     */
    public static final MessageDef PRODUCT_DIR_MISMATCH = new MessageDef(
            DomainConfigMessages.class, 2007, 3);
    public static final MessageDef INVALID_DOMAIN_NO_ENV_SCRIPT = new MessageDef(
            DomainConfigMessages.class, 2008, 1);
    public static final MessageDef INVALID_DOMAIN_ERROR_READIN_ENV_SCRIPT = new MessageDef(
            DomainConfigMessages.class, 2009, 1);
}
