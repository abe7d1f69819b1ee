/*
 * A local CORBA object whose context and binding accessors each return null and whose initialize
 * does nothing, so instances carry no state.
 */
package com.gallerel.corba.art.configuration.config_pdk;

import com.gallerel.corba.IT_ConfigPDK.ConfigBinding;
import com.gallerel.corba.IT_ConfigPDK.ConfigContext;

import org.omg.CORBA.LocalObject;

public class ConfigEventImpl extends LocalObject {

    public ConfigEventImpl() {
        initialize();
    }

    public void initialize() {
    }

    public String toString() {
        return "ConfigEventImpl";
    }

    //attribute
    public ConfigContext get_context() {
        return null;
    }

    public ConfigBinding new_binding() {
        return null;
    }

    public ConfigBinding old_binding() {
        return null;
    }

}
