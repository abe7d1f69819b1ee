package com.gallerel.corba.logging.console;

import com.gallerel.corba.notify.console.AbstractObject;
import com.gallerel.corba.notify.console.ObjectNotExist;
import com.gallerel.corba.notify.console.ObjectTree;
import com.gallerel.corba.notify.console.Suspendable;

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

// Abstract class that defines the common functionality and attributes
// of logging objects.
//
public abstract class LogObject extends AbstractObject
    implements Suspendable {
    // Reference to the factory object
    //
    private LogMgrObject cFactoryObj_;

    // Reference to the wrapped log instance
    //
    protected Log log_;

    // Constructor
    //
    public LogObject(AbstractObject object, String name, Integer ID,
                     Boolean display) throws ObjectNotExist {
        super(name, "log.png", object.getMyTree());
        // The cast requires the parent node to be a LogMgrObject. Any other AbstractObject throws
        // ClassCastException.
        cFactoryObj_ = (LogMgrObject) object;
        ID_     = ID.intValue();
        LogMgr factory = (LogMgr) cFactoryObj_.getMyObject();
        // The log is looked up on the factory by its ID on every construction, so the node always
        // wraps a live reference.
        log_ = factory.find_log(ID_);
        if (log_ == null) {
            // The node has not been added to the tree yet, so there is no object to report and
            // null is passed.
            throw new ObjectNotExist(null);
        }
        // The node is attached to the tree only after the log has been found, so a missing log
        // never leaves an empty node behind.
        tree_.add(cFactoryObj_, this, display.booleanValue());
    }

    // Constructor that sets neither the log reference nor the ID.
    //
    public LogObject(LogMgrObject cFactoryObj, String name, ObjectTree tree) {
        // With this constructor log_ stays null and ID_ is not set here, so getMyObject and the
        // log operations need them set some other way first.
        super(name, "log.png", tree);
        cFactoryObj_ = cFactoryObj;
    }

    // Returns the ID of this log
    //
    public int getMyChannelID() {
        return ID_;
    }

    // Returns the encapsulated log object
    //
    public Object getMyObject() {
        return log_;
    }

    // Returns the log's current set of attributes
    //
    public LogAttributes getAttributes() throws ObjectNotExist {
        try {
            // Building the attributes reads them from the remote log, so a log that has gone away
            // shows up as OBJECT_NOT_EXIST.
            return new LogAttributes(log_);
        } catch (org.omg.CORBA.OBJECT_NOT_EXIST ex) {
            throw new ObjectNotExist(this);
        }
    }

    // Sets the log's configurable attributes. Returns true
    // if the attributes were set successfully.
    //
    public boolean setAttributes(LogAttributes attrs)
        throws ObjectNotExist {
        // Only the attributes marked as changed are sent. Each one is a separate remote call,
        // applied in the order below.
        try {

            if (attrs.qosTypeChanged()) {
                short[] qos = new short[1];
                qos[0] = attrs.getQoSType();

                try {
                    // The log's QoS is replaced by a one-element list holding the chosen type.
                    log_.set_log_qos(qos);
                } catch (UnsupportedQoS ex) {
                    // this should never occur since attributes input
                    // restricts the options that can be set.
                    //
                    System.err.println("can't set log qos: unsupported QoS");
                }
            }
            if (attrs.administrativeStateChanged()) {
                log_.set_administrative_state(attrs.getAdministrativeState());
            }
            if (attrs.forwardingStateChanged()) {
                log_.set_forwarding_state(attrs.getForwardingState());
            }
            if (attrs.maxRecordLifeChanged()) {
                log_.set_max_record_life(attrs.getMaxRecordLife());
            }
            if (attrs.intervalChanged()) {
                try {
                    log_.set_interval(attrs.getInterval());
                } catch (InvalidTime ex) {
                    // Shouldn't occur because the attribute format dictates
                    // valid values.
                    //
                    System.err.println("set interval: invalid time");
                    // Returning here leaves any attributes set earlier in this method already
                    // applied on the log.
                    return false;
                } catch (InvalidTimeInterval ex) {
                    // Shouldn't occur because the attribute format
                    // dictates valid values.
                    //
                    System.err.println("set interval: invalid time interval");
                    return false;
                }
            }
            if (attrs.capacityAlarmThresholdsChanged()) {
                try {
                    log_.set_capacity_alarm_thresholds(attrs.getCapacityAlarmThresholds());
                } catch (InvalidThreshold ex) {
                    // Shouldn't occur because the attribute format dictates
                    // valid values.
                    //
                    System.err.println("set capacit alarm threshold:invalid threshold");
                    return false;
                }
            }
            if (attrs.weekMaskChanged()) {

                try {
                    log_.set_week_mask(attrs.getWeekMask());
                } catch (InvalidMask ex) {
                    // Shouldn't occur since values are constrained
                    //
                    System.err.println("set week mask: invalid mask");
                    return false;
                } catch (InvalidTime ex) {
                    // Shouldn't occur since values are constrained
                    //
                    System.err.println("set week mask: invalid time");
                    return false;
                } catch (InvalidTimeInterval ex) {
                    // Shouldn't occur since values are constrained
                    //
                    System.err.println("set week mask: invalid time interval");
                    return false;
                }
            }
            if (attrs.logFullActionChanged()) {
                try {
                    log_.set_log_full_action(attrs.getLogFullAction());
                } catch (InvalidLogFullAction ex) {
                    // Shouldn't occur since values are constrained
                    //
                    System.err.println("set log full action: invalid log full action");
                    return false;
                }
            }
            if (attrs.maxSizeChanged()) {
                try {
                    // The size is passed on as a 64-bit value, so values beyond the int range
                    // keep their value.
                    log_.set_max_size(attrs.getMaxSize());
                } catch (InvalidParam ex) {
                    System.err.println("set max size: invalid param");
                    return false;
                }
            }
        } catch (org.omg.CORBA.OBJECT_NOT_EXIST ex) {
            // A log that disappears part way through is reported as this node, even if some
            // attributes were already set.
            throw new ObjectNotExist(this);
        }
        return true;
    }

    // Suspends the log object, if it isn't already suspended.
    // Returns true if the log's state changed from Unlocked to Locked,
    // false otherwise.
    //
    public boolean suspend() throws ObjectNotExist {
        try {
            // The state is read before it is written, so suspending a log that is already locked
            // makes no remote change and returns false.
            if (log_.get_administrative_state().value() ==
                AdministrativeState._locked) { return false; }
            log_.set_administrative_state(AdministrativeState.locked);
        } catch (org.omg.CORBA.OBJECT_NOT_EXIST ex) {
            throw new ObjectNotExist(this);
        }
        return true;
    }

    // Resumes the log object, if it was previously suspended.
    // Returns true if the log's state changed from Locked to Unlocked,
    // false otherwise
    //
    public boolean resume() throws ObjectNotExist {
        try {
            // Same as suspend: a log that is already unlocked is left alone and the method returns
            // false.
            if (log_.get_administrative_state().value() ==
                AdministrativeState._unlocked) { return false; }
            log_.set_administrative_state(AdministrativeState.unlocked);
        } catch (org.omg.CORBA.OBJECT_NOT_EXIST ex) {
            throw new ObjectNotExist(this);
        }
        return true;
    }

    // Returns true if the log is suspended, or false if it is
    // not.
    //
    public boolean isSuspended() throws ObjectNotExist {
        try {
            // Only the locked state counts as suspended.
            return
                (log_.get_administrative_state().value() ==
                 AdministrativeState._locked) ? true : false;
        } catch (org.omg.CORBA.OBJECT_NOT_EXIST ex) {
            throw new ObjectNotExist(this);
        }
    }
}
