/*
 * Extends the shared i18n message definition with a settable short priority, initially -1, and a
 * subsystem name built from the bundle name.
 */
package com.gallerel.product.central.messages;

import java.io.Serializable;

public class MessageDef extends com.gallerel.common.i18n.MessageDef
    implements Serializable {
    
    private short priority;

    public MessageDef(Class caller, int errno, int params) {
        super(caller, errno, params);

        priority = -1;

        // Drops the package and the trailing eight characters of the bundle name, so
        // a.b.DomainConfigMessages gives IT_iPAS_DomainConfig.
        subsystem = "IT_iPAS_" + bundle.substring(bundle.lastIndexOf(".") + 1, bundle.length() - "Messages".length());
    }

    public int getId() {
    	return getErrno();
    }

    public String getSubSystem() {
    	return getSubsystem();
    }

    public final short getPriority() {
        return priority;
    }

    public final void setPriority(short priority) {
        this.priority = priority;
    }
}
