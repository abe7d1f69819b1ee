package com.gallerel.product.domaininfo;

import com.gallerel.product.central.messages.MessageDef;

/**
 * Messages about reading a domain's ORB configuration. The second integer
 * is the number of arguments the message takes.
 */
public interface OrbConfigMessages {
    /**
     * The codes of this interface run from 3000. Only the last three messages take an argument, so
     * callers raising the others pass none.
     */
    public static final MessageDef NO_J2EE_APPSERVER = new MessageDef(
            OrbConfigMessages.class, 3000, 0);
    public static final MessageDef NO_MGMT_SERVICE = new MessageDef(
            OrbConfigMessages.class, 3001, 0);
    public static final MessageDef NO_NAMING_SERVICE_INITIAL_REF = new MessageDef(
            OrbConfigMessages.class, 3002, 0);
    public static final MessageDef NO_O2K_DATA_ROOT = new MessageDef(
            OrbConfigMessages.class, 3003, 0);
    public static final MessageDef NO_LOCATOR_SERVICE_INITIAL_REF = new MessageDef(
            OrbConfigMessages.class, 3004, 0);
    public static final MessageDef RETRIEVE_ROOT_SCOPE_FAILED = new MessageDef(
            OrbConfigMessages.class, 3005, 0);
    public static final MessageDef ORB_CONFIG_INVALID_NAME = new MessageDef(
            OrbConfigMessages.class, 3006, 1);
    public static final MessageDef INIT_REF_NARROW_FAILED = new MessageDef(
            OrbConfigMessages.class, 3007, 1);
    public static final MessageDef ORB_CONFIG_ERROR_ORB_INIT_FAILED = new MessageDef(
            OrbConfigMessages.class, 3008, 1);
}
