/*
 * IDL struct with one field, orb_name, which the helper marshals as a single CORBA string.
 */
package com.gallerel.corba.IT_FPS_Registration;

import org.omg.CORBA.portable.IDLEntity;

public final class CreateProxyGroupAction implements IDLEntity {
    public String orb_name;

    public CreateProxyGroupAction() {
    }

    public CreateProxyGroupAction(String orb_name) {
        this.orb_name = orb_name;
    }
}
