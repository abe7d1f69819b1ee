/*
 * Collects the choices a console wizard makes into one mutable holder: a name, an action code and
 * a proxy model taken from the int constants, growing lists of QoS and administrative properties,
 * and CORBA values such as a filter group operator, client type, filter, constraint expression and
 * an Any. Every field starts as UNDEFINED or null, except the two property lists, which start
 * empty. Callers set only what their step needs and read the rest back as unset. The default-value
 * and result-to-set accessors share one Any field, so whichever of those setters ran last decides
 * what both getters return.
 */
package com.gallerel.corba.notify.console;

import java.util.Vector;

import org.omg.CORBA.Any;
import org.omg.CosNotification.Property;
import org.omg.CosNotifyChannelAdmin.ClientType;
import org.omg.CosNotifyChannelAdmin.InterFilterGroupOperator;
import org.omg.CosNotifyFilter.ConstraintExp;

public final class WizardResults {
    /* the invalid value */
    public static final int UNDEFINED = -999;
    
    /* the possible actions */
    public static final int CANCEL                 = 0;
    public static final int CREATE_EVENT_CHANNEL   = 1;
    public static final int CREATE_CONSUMER_ADMIN  = 2;
    public static final int CREATE_SUPPLIER_ADMIN  = 3;
    public static final int CREATE_FILTER          = 4;
    public static final int CREATE_MAPPING_FILTER  = 5;
    public static final int CREATE_PROXY           = 7;
    public static final int USE_EXISTING_FILTER    = 8;
    public static final int PUSH_MODEL             = 9;
    public static final int PULL_MODEL             = 10;

    /*
     * the user-provided name of the resource
     */
    private String name_;
    
    /*
     * the set of qos characteristics
     */
    private Vector qos_ = new Vector();

    /*
     * the set of administrative characteristics
     */
    private Vector admin_ = new Vector();

    /*
     * the operator
     */
    private InterFilterGroupOperator operator_ = null;

    /*
     * the action to be performed
     */
    private int action_ = WizardResults.UNDEFINED;

    /*
     * the proxy model to be created
     */
    private int model_ = WizardResults.UNDEFINED;

    /*
     * the client type
     */
    private ClientType type_ = null;

    /*
     * the FilterObject
     */
    private GlobalFilterObject filter_ = null;

    /*
     * the constraint expression
     */
    private ConstraintExp constraintExp_ = null;
    
    /*
     * the Any
     */
    private Any any_ = null;

    /* -------------------------------------------
     * public methods
     * ------------------------------------------- */
  
    public void appendQoS(Property[] qos) {
        // Adds the properties after any appended earlier, in array order. Repeated calls add to
        // the list rather than replace it, and duplicates are kept. A null array throws
        // NullPointerException at qos.length.
        int i;

        for( i = 0; i < qos.length; i++ ) {
            qos_.addElement((Object)qos[i]);
        }
    }

    public void appendAdmin(Property[] admin) {
        // Follows the same add-in-order rule as appendQoS, for the administrative list.
        int i;

        for( i = 0; i < admin.length; i++ ) {
            admin_.addElement((Object)admin[i]);
        }
    }

    public Property[] getQoS() {
        // Builds a new array sized to the current list on each call, so editing the returned array
        // leaves the stored properties unchanged. With nothing appended it returns an empty array
        // rather than null.
        Property[] qos = new Property[qos_.size()];
        qos_.copyInto((Object[])qos);
        return( qos );
    }

    public Property[] getAdmin() {
        // Makes the same per-call copy as getQoS.
        Property[] admin = new Property[admin_.size()];
        admin_.copyInto((Object[])admin);
        return( admin );
    }
    
    public void setOperator(InterFilterGroupOperator op) {
        operator_ = op;
    }

    public InterFilterGroupOperator getOperator() {
        return( operator_ );
    }

    public void setAction(int action) {
        action_ = action;
    }

    public int getAction() {
        return( action_ );
    }

    public void setGlobalFilter(GlobalFilterObject filter) {
        filter_ = filter;
    }

    public GlobalFilterObject getGlobalFilter() {
        return( filter_ );
    }

    public void setProxyModel(int model) {
        model_ = model;
    }

    public int getProxyModel() {
        return( model_ );
    }

    public void setClientType(ClientType type) {
        type_ = type;
    }

    public ClientType getClientType() {
        return( type_ );
    }

    public void setConstraintExp(ConstraintExp exp) {
        constraintExp_ = exp;
    }

    public ConstraintExp getConstraintExp() {
        return( constraintExp_ );
    }

    public void setDefaultValue(Any any) {
        any_ = any;
    }
    
    public Any getDefaultValue() {
        return( any_ );
    }

    public void setName(String name) {
        name_ = name;
    }
    
    public String getName() {
        return( name_ );
    }
    
    public void setResultToSet(Any any) {
        any_ = any;
    }
    
    public Any getResultToSet() {
        return( any_ );
    }
    
}
