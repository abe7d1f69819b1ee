/*
 * Carries the choices made in a wizard back to the code that acts on them, such as
 * SupplierAdminObject.createChild, which reads the action, proxy model, QoS, client type and
 * chosen global filter. Action and model start as UNDEFINED, QoS and admin properties accumulate
 * across append calls, and the getters hand back newly built arrays.
 */
package com.gallerel.corba.notify.console;

import java.util.Vector;

import org.omg.CORBA.Any;
import org.omg.CosNotification.Property;
import org.omg.CosNotifyChannelAdmin.ClientType;
import org.omg.CosNotifyChannelAdmin.InterFilterGroupOperator;
import org.omg.CosNotifyFilter.ConstraintExp;

public final class WizardResults {
    //  Static values to be applied in the action field
    public static final int UNDEFINED              = -999;
    /**
     * These are action codes, read through getAction; the model codes 9 and 10 below do not
     * collide with any of them.
     */
    public static final int CANCEL                 = 0;
    public static final int CREATE_EVENT_CHANNEL   = 1;
    public static final int CREATE_CONSUMER_ADMIN  = 2;
    public static final int CREATE_SUPPLIER_ADMIN  = 3;
    public static final int CREATE_FILTER          = 4;
    public static final int CREATE_MAPPING_FILTER  = 5;
    public static final int CREATE_PROXY           = 7;
    public static final int USE_EXISTING_FILTER    = 8;

    //  Static values to be applied to the model field
    public static final int PUSH_MODEL             = 9;
    public static final int PULL_MODEL             = 10;

    //  API
    public void appendAdmin (final Property [] newAdmin) {
        // Appends in order and keeps duplicates; a null array throws before anything is added.
        for (int i = 0; i < newAdmin.length; i++) {
            admin_.addElement (newAdmin[i]);
        }
    }

    public void appendQoS (final Property [] newQos) { 
        for (int i = 0; i < newQos.length; i++) {
            qos_.addElement (newQos[i]);
        }
    }

    public int getAction () {
        return action_;
    }

    public Property [] getAdmin() {
        // Each call copies the collected properties into a new array, so changing it does not
        // alter this object; an empty list gives an empty array.
        Property [] admin = new Property [admin_.size()];
        admin_.copyInto (admin);
        return admin;
    }

    public ClientType getClientType () {
        return type_;
    }

    public ConstraintExp getConstraintExp() {
        return constraintExp_;
    }

    /**
     * Shares any_ with getResultToSet, so the default value and the result to set are the same
     * field.
     */
    public Any getDefaultValue() {
        return any_;
    }

    public GlobalFilterObject getGlobalFilter() {
        return filter_;
    }

    public String getName () {
        return (name_);
    }

    public InterFilterGroupOperator getOperator () {
        return operator_;
    }

    /**
     * Returns UNDEFINED until setProxyModel is called; createChild treats anything but PUSH_MODEL
     * as pull.
     */
    public int getProxyModel () {
        return model_;
    }

    public Property [] getQoS () {
        Property [] qos = new Property [qos_.size()];
        qos_.copyInto (qos);
        return qos;
    }

    public Any getResultToSet()
    {
        return any_;
    }

    public void setAction (final int value) {
        action_ = value;
    }

    public void setClientType (final ClientType newType) {
        type_ = newType;
    }

    public void setConstraintExp (final ConstraintExp constraintExp) {
        constraintExp_ = constraintExp;
    }

    public void setDefaultValue (final Any newDefault) {
        any_ = newDefault;
    }

    public void setGlobalFilter (final GlobalFilterObject filter) {
        filter_ = filter;
    }

    public void setName (final String name) {
        name_ = name;
    }

    public void setOperator (final InterFilterGroupOperator value) {
        operator_ = value;
    }

    public void setProxyModel (final int value) {
        model_ = value;
    }

    /**
     * Overwrites any value stored by setDefaultValue, and the reverse.
     */
    public void setResultToSet(final Any result)
    {
        any_ = result;
    }

    //  MEMBERS
    private String name_;
    private Vector qos_                     = new Vector();
    private Vector admin_                   = new Vector();
    private InterFilterGroupOperator operator_ = null;
    /**
     * -999 stays until setAction is called, and matches no action that createChild handles.
     */
    private int action_                     = UNDEFINED;
    private int model_                      = UNDEFINED;
    private ClientType type_                = null;
    private GlobalFilterObject filter_      = null;
    private ConstraintExp constraintExp_    = null;
    private Any any_                        = null;
}
