package com.gallerel.servlet.deployer;

import com.gallerel.common.i18n.MessageDef;

/**
 * Message definitions; the text of each number is in DeployerMessages.properties.
 */
public interface DeployerMessages {

    /**
     * These numbers start at 1000 as in ServletAdapterMessages, but they are read from
     * DeployerMessages.properties, so the two sets do not collide.
     */
    MessageDef BASE_DIR_DOES_NOT_EXIST =
        new MessageDef(
            DeployerMessages.class,
                1000,
                1);

    MessageDef DEPLOYMENT_FAILED =
        new MessageDef(
            DeployerMessages.class,
                1001,
                1);

    MessageDef MISSING_BASEDIR_CONFIG_VALUE =
        new MessageDef(
            DeployerMessages.class,
                1002,
                0);
}
