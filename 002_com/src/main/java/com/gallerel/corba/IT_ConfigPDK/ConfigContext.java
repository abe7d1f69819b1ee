/*
 * Declares the remote operations of a configuration context. It reads values as Any, either by
 * compound name or by a single string, and it lists bindings, changes bindings, manages child
 * contexts and registers listeners.
 */
package com.gallerel.corba.IT_ConfigPDK;

import com.gallerel.corba.IT_Config.Listener;
import com.gallerel.corba.IT_Config.ListenerRegistration;
import com.gallerel.corba.IT_Config.ListenerTargetRange;
import com.gallerel.corba.IT_Config.TargetNotFound;

import org.omg.CORBA.Any;

public interface ConfigContext extends org.omg.CORBA.Object {
    Any lookup(
        String[] name
    );

    Any lookup_by_string(
        String name
    );

    ConfigBinding[] list_bindings(
    );

    /**
     * Operations that change the context report failures as ConfigException, whose reason field
     * carries an ErrorType.
     */
    void bind(
        String[] name,
        Any data
    ) throws ConfigException;

    void rebind(
        String[] name,
        Any data
    ) throws ConfigException;

    void unbind(
        String[] name
    ) throws ConfigException;

    void rename(
        String[] oldName,
        String[] newName
    ) throws ConfigException;

    ConfigContext create_subcontext(
        String[] name
    ) throws ConfigException;

    void destroy_subcontext(
        String[] name
    ) throws ConfigException;

    /**
     * Takes a target name, a range and a listener, and declares TargetNotFound instead of
     * ConfigException.
     */
    ListenerRegistration register_listener(
        String[] target_name,
        ListenerTargetRange target_range,
        Listener l
    ) throws TargetNotFound;

}
