/*
 * Common base for log nodes in the console tree, holding the remote Log and its id. A node is
 * either built by a subclass that creates a new log and fills log_ and ID_ itself, or bound to an
 * existing log found by id through the owning factory. getAttributes reads a snapshot into
 * LogAttributes, setAttributes writes back only the attributes flagged as changed, and suspend and
 * resume lock or unlock the log. Those methods turn CORBA's OBJECT_NOT_EXIST into the console's
 * ObjectNotExist for this node.
 */
package com.gallerel.corba.logging.console;

import com.gallerel.corba.notify.console.AbstractObject;
import com.gallerel.corba.notify.console.ObjectNotExist;
import com.gallerel.corba.notify.console.ObjectTree;
import com.gallerel.corba.notify.console.Suspendable;

import org.omg.CORBA.OBJECT_NOT_EXIST;
import org.omg.DsLogAdmin.AdministrativeState;
import org.omg.DsLogAdmin.InvalidLogFullAction;
import org.omg.DsLogAdmin.InvalidMask;
import org.omg.DsLogAdmin.InvalidParam;
import org.omg.DsLogAdmin.InvalidThreshold;
import org.omg.DsLogAdmin.InvalidTime;
import org.omg.DsLogAdmin.InvalidTimeInterval;
import org.omg.DsLogAdmin.Log;
import org.omg.DsLogAdmin.LogMgr;
import org.omg.DsLogAdmin.UnsupportedQoS;

public abstract class LogObject extends AbstractObject implements Suspendable {

    /**
     * The owning factory node; the cast in the second constructor requires it to be a
     * LogMgrObject.
     */
    private LogMgrObject  cFactoryObj_;
    /**
     * Stays null after the first constructor until a subclass assigns it.
     */
    protected Log           log_;


    public LogObject(
        LogMgrObject   cFactoryObj,
        String           name,
        ObjectTree       tree)
    {
        super(name, "log.png", tree);
        cFactoryObj_ = cFactoryObj;
    }

   /**
    * Binds the node to a log that already exists on the factory, looked up by id.
    */
   public LogObject(
       AbstractObject  factoryObj,
       String          name,
       Integer         id,
       Boolean         display) throws ObjectNotExist
    {
        super(name, "log.png", factoryObj.getMyTree());
        // A factory node of any other class throws ClassCastException here.
        cFactoryObj_ = (LogMgrObject)factoryObj;

        // The id is unboxed, so a null id throws NullPointerException.
        ID_ = id;
        LogMgr factory = (LogMgr)cFactoryObj_.getMyObject();
        log_= factory.find_log(ID_);

        // find_log gives null for an unknown id, and in that case no node is added to the tree.
        if(log_ == null) {
            throw new ObjectNotExist(null);
        }
        // display is unboxed here as well, so it must not be null.
        tree_.add(cFactoryObj_, this, display.booleanValue());
    }

    public LogAttributes getAttributes() throws ObjectNotExist
    {
        try {
            return new LogAttributes(log_);
        } catch(OBJECT_NOT_EXIST e) {
           throw new ObjectNotExist(this);
        }
    }

    public int getMyChannelID()
    {
        return ID_;
    }

    public Object getMyObject()
    {
        return log_;
    }

    public boolean isSuspended() throws ObjectNotExist
    {
        try {
            // Only the locked state counts as suspended.
            return log_.get_administrative_state().value() ==
                AdministrativeState._locked;
        } catch(OBJECT_NOT_EXIST e) {
            throw new ObjectNotExist(this);
        }
    }

    public boolean resume() throws ObjectNotExist
    {
        try {

            // Only a locked log is changed; a log that is already unlocked returns false with no
            // remote write, so the result tells whether the state changed.
            if(log_.get_administrative_state().value() ==
               AdministrativeState._locked){
                log_.set_administrative_state(AdministrativeState.unlocked);
                return true;
            }
        } catch(OBJECT_NOT_EXIST e) {
            throw new ObjectNotExist(this);
        }
        return false;
    }

    public boolean setAttributes(LogAttributes attrs)
        throws ObjectNotExist
    {
        try {
            // The log takes a list of QoS values, so the single stored value is wrapped in a list:
            // a type of 2 is sent as {2}.
            if(attrs.qosTypeChanged()) {
                short[] tempQoS = new short[1];
                tempQoS[0] = attrs.getQoSType();
                try {
                    log_.set_log_qos(tempQoS);
                } catch(UnsupportedQoS e) {
                    // An unsupported QoS is only printed; the remaining attributes are still
                    // applied, and the method can still return true.
                    System.err.println("can't set log qos: unsupported QoS");
                }
            }

            if(attrs.administrativeStateChanged()) {
                log_.set_administrative_state(attrs.getAdministrativeState());
            }

            if(attrs.forwardingStateChanged()) {
                log_.set_forwarding_state(attrs.getForwardingState());
            }

            if(attrs.maxRecordLifeChanged()) {
                log_.set_max_record_life(attrs.getMaxRecordLife());
            }

            // From here on, each failure prints a message and returns false at once, so attributes
            // set earlier stay on the log and later ones are not tried. For example, a bad week
            // mask leaves the interval and thresholds changed but skips the full action and max
            // size.
            if(attrs.intervalChanged()) {
                try {
                    log_.set_interval(attrs.getInterval());
                } catch(InvalidTime e) {
                    System.err.println("set interval: invalid time");
                    return false;
                } catch(InvalidTimeInterval e) {
                    System.err.println("set interval: invalid time interval");
                    return false;
                }
            }

            if(attrs.capacityAlarmThresholdsChanged()) {
                try {
                    log_.set_capacity_alarm_thresholds(
                        attrs.getCapacityAlarmThresholds());
                } catch(InvalidThreshold e) {
                    System.err.println("set capacit alarm threshold:"+
                        "invalid threshold");
                    return false;
                }
            }

            if(attrs.weekMaskChanged()) {
                try {
                    log_.set_week_mask(attrs.getWeekMask());
                } catch(InvalidMask e) {
                        System.err.println("set week mask: invalid mask");
                    return false;
                } catch(InvalidTime e) {
                    System.err.println("set week mask: invalid time");
                    return false;
                } catch(InvalidTimeInterval e) {
                    System.err.println("set week mask: invalid time interval");
                    return false;
                }
            }


            if(attrs.logFullActionChanged()) {
                try {
                    log_.set_log_full_action(attrs.getLogFullAction());
                } catch(InvalidLogFullAction e) {
                    System.err.println("set log full action: invalid log full action");
                    return false;
                }
            }


            if(attrs.maxSizeChanged()) {
                try {
                    // The size is passed on as a 64-bit value, so a size above
                    // Integer.MAX_VALUE arrives unaltered.
                    long new_max_size = attrs.getMaxSize();
                    log_.set_max_size(new_max_size);
                } catch(InvalidParam e) {
                    System.err.println("set max size: invalid param");
                    return false;
                }
            }

            // Reached only when every flagged attribute from the interval onward was accepted.
            return true;
        } catch(OBJECT_NOT_EXIST e) {
            // Covers any remote call above, including one made after some attributes were already
            // set.
            throw new ObjectNotExist(this);
        }
    }


    public boolean suspend() throws ObjectNotExist {
        try {
            // Mirrors resume: only an unlocked log is locked, and a log that is already locked
            // returns false.
            if(log_.get_administrative_state().value() ==
                AdministrativeState._unlocked){
                log_.set_administrative_state(AdministrativeState.locked);
                return true;
            }
        } catch(OBJECT_NOT_EXIST e) {
            throw new ObjectNotExist(this);
        }
        return false;
    }
}
