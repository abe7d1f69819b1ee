/*
 * Provides an editing form for a log's attributes. setAttributes copies a LogAttributes object
 * into the widgets and keeps that object; getAttributes later writes the widget values back into
 * the same object and returns it. Because of this, setAttributes must run before getAttributes.
 * The caller is expected to check isInputValid before reading, since the number parsing can throw.
 * setFilter fills the filter combo with "<None>" at index 0 and, when needed, a status placeholder
 * at index 1. It also records the current filter so that hasFilterChanged can compare the user's
 * choice against it.
 */
package com.gallerel.corba.logging.console;

import com.gallerel.corba.notify.console.GlobalFilterObject;
import com.gallerel.corba.notify.console.NumberField;
import com.gallerel.corba.notify.console.Util;

import java.awt.GridBagLayout;
import java.util.Vector;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

import org.omg.DsLogAdmin.AdministrativeState;
import org.omg.DsLogAdmin.ForwardingState;

/**
 * Log Attributes Panel.
 *
 */
public final class
SetAttributesPanel
    extends JPanel
{
    private LogAttributes              attributes_;
    private JComboBox                  qosTypeBox_;
    private NumberField                maxSizeFld_;
    private NumberField                maxRecordLifeFld_;
    private JComboBox                  logFullActionBox_;
    private JComboBox                  administrativeStateBox_;
    private JComboBox                  forwardingStateBox_;
    private ThresholdField             threshold_;
    private JComboBox                  filterBox_;
    private RecordFilterObject         filter_;


    /**
     * Constructor of the class.
     */
    public SetAttributesPanel() 
    {
        // GridBagLayout rows are appended by the Util helpers, so the visual order is the call
        // order below.
        super(new GridBagLayout());

        // Index order matches the QoS values, so index 0, 1, 2 maps to value 0, 1, 2 in both
        // getAttributes and setAttributes.
        String[] s1 = {"None", "Flush", "Reliability"};
        qosTypeBox_ = new JComboBox(s1);

        maxSizeFld_       = new NumberField("Max Size", "0", 2);
        maxRecordLifeFld_ = new NumberField("Max Record Life", 0, Integer.MAX_VALUE, Integer.MIN_VALUE);

        // The index-to-value mapping is inverted here: "Halt" (index 0) is value 1 and "Wrap"
        // (index 1) is value 0.
        String[] s2       = {"Halt", "Wrap"};
        logFullActionBox_ = new JComboBox(s2);

        // Inverted as well: "Unlocked" (index 0) is state value 1 and "Locked" (index 1) is state
        // value 0.
        String[] s3             = {"Unlocked", "Locked"};
        administrativeStateBox_ = new JComboBox(s3);

        // Inverted: "Off" (index 0) is value 1 and "On" (index 1) is value 0.
        String[] s4      = {"Off", "On"};
        forwardingStateBox_ = new JComboBox(s4);
        threshold_ = new ThresholdField();

        JLabel filterLbl = new JLabel("Log Record Filter:");
        // Left without a model until setFilter supplies one.
        filterBox_ = new JComboBox();

        Util.addDialogHSpace(this);
        Util.addDialogParameterPair(this, "Quality of Service: ",   qosTypeBox_);
        Util.addDialogHSpace(this);
        Util.addDialogParameterPair(this, "Max Size: ",             maxSizeFld_);
        Util.addDialogParameterPair(this, "Max Record Life: ",      maxRecordLifeFld_);
        Util.addDialogParameterPair(this, "Log Full Action: ",      logFullActionBox_);
        Util.addDialogHSpace(this);
        Util.addDialogParameterPair(this, "Administrative State: ", administrativeStateBox_);
        Util.addDialogParameterPair(this, "Forwarding State: ",     forwardingStateBox_);
        Util.addDialogHSpace(this);
        Util.addDialogHeader(this, "Capacity Alarm Thresholds: ");
        Util.addDialogHeader(this, "(enter a coma separated percentage list)");
        Util.addDialogHSpace(this);
        Util.addDialogParameter(this, threshold_);
        Util.addDialogHSpace(this);
        Util.addDialogParameter(this, filterLbl);
        Util.addDialogParameter(this, filterBox_);
        Util.addDialogInfo(this, "");
    }


    /**
     * Returns the log attributes values.
     */
    public LogAttributes
    getAttributes()
    {
        // QoS is written on every call, while the later fields call their setter only when the
        // value actually differs.
        switch(qosTypeBox_.getSelectedIndex()) {
        case 0:
            attributes_.setQoSType((short)0);
            break;
        case 1:
            attributes_.setQoSType((short)1);
            break;
        case 2:
            attributes_.setQoSType((short)2);
            break;
        default:
            break;
        }

        // Throws NumberFormatException on non-numeric text, so callers are expected to check
        // isInputValid() first.
        long maxSize = Long.parseLong(maxSizeFld_.getText());

        if (maxSize != attributes_.getMaxSize()) {
            attributes_.setMaxSize(maxSize); 
        }

        int maxRecordLife = Integer.parseInt(maxRecordLifeFld_.getText());

        if (maxRecordLife != attributes_.getMaxRecordLife()) {
            attributes_.setMaxRecordLife(maxRecordLife);
        }

        switch(logFullActionBox_.getSelectedIndex()) {
        case 0:
            // Example: with "Halt" selected and a stored action of 0, this sets 1. With a stored
            // action of 1, no setter is called.
            if (attributes_.getLogFullAction() != 1) {
                attributes_.setLogFullAction((short)1);
            }
            break;
        case 1:
            if (attributes_.getLogFullAction() != 0) {
                attributes_.setLogFullAction((short)0);
            }
            break;
        default:
            break;
        }

        switch(administrativeStateBox_.getSelectedIndex()) {
        case 0:
            // Example: with "Unlocked" selected and a stored state value of 0, the state is set to
            // unlocked.
            if (attributes_.getAdministrativeState().value() != 1) {
                attributes_.setAdministrativeState(
                    AdministrativeState.unlocked);
            }
            break;
        case 1:
            if (attributes_.getAdministrativeState().value() != 0) {
                attributes_.setAdministrativeState(
                    AdministrativeState.locked);
            }
            break;
        default:
            break;
        }

        switch(forwardingStateBox_.getSelectedIndex()) {
        case 0:
            if (attributes_.getForwardingState().value() != 1) {
                attributes_.setForwardingState(ForwardingState.off);
            }
            break;
        case 1:
            if (attributes_.getForwardingState().value() != 0) {
                attributes_.setForwardingState(ForwardingState.on);
            }
            break;
        default:
            break;
        }
     
        // Thresholds are written back only if the field reports a change.
        if (threshold_.hasChanged()) {
            attributes_.setCapacityAlarmThresholds(
                threshold_.getThresholdValues());
        }
 
        // This is the same object passed to setAttributes, now modified in place.
        return attributes_;
    }


    /**
     * Returns the selected filter
     */
    public GlobalFilterObject
    getFilter()
    {
        // The selected item is either a String placeholder or a GlobalFilterObject from the vector
        // given to setFilter.
        Object filter = filterBox_.getSelectedItem();

        // Any placeholder, whether "<None>" or a status entry, yields null.
        if (filter instanceof String) {
            return null;
        } else {
            return (GlobalFilterObject)filter;
        }
    }


    /**
     * Returns if current filter has changed.
     */
    public boolean
    hasFilterChanged()
    {
        GlobalFilterObject filter = getFilter();

        // No filter was set, so there is a change only if a real filter is now selected.
        if (filter_ == null) {
            if (filter != null) {
                return true;
            } else {
                return false;
            }
        } else if (filter == null) {
            // A String at index 1 can only be the status placeholder inserted by setFilter, so
            // keeping it means no change. A String at index 0 is "<None>", which means the filter
            // is being removed.
            if (filterBox_.getSelectedIndex() == 1) {
                return false;
            } else {
                return true;
            }
        } else {
            // Both are real filters, and they are compared by global ID.
            int ID = filter_.getMyGlobalID();

            if (filter.getMyID() == ID) {
                return false;
            } else {
                return true;
            }
        }
    }


    /**
     * Returns if attributes parameters are valid.
     */
    public boolean
    isInputValid()
    {
        // The fields are checked in this order and the check stops at the first failure. Only an
        // invalid threshold shows a message here.
        if (!maxRecordLifeFld_.isInputValid()) {
            return false;
        } else if (!maxSizeFld_.isInputValid()) {
            return false;
        } else if (!threshold_.isInputValid()) {
            LogMessage.showInvalidThresholdsMessage();
            return false;
        }

        return true;
    }


    /**
     * Sets the log attributes values.
     */
    public void
    setAttributes(LogAttributes attrs)
    {
        // An unrecognised QoS value leaves the box's current selection unchanged.
        switch(attrs.getQoSType()) {
        case (short)0:
            qosTypeBox_.setSelectedIndex(0);
            break;
        case (short)1:
            qosTypeBox_.setSelectedIndex(1);
            break;
        case (short)2:
            qosTypeBox_.setSelectedIndex(2);
            break;
        default:
            break;
        }

        maxSizeFld_.setText(String.valueOf(attrs.getMaxSize()));
        maxRecordLifeFld_.setText(String.valueOf(attrs.getMaxRecordLife()));

        // This reverses the inverted mapping used in getAttributes. For example, stored action 0
        // selects index 1 ("Wrap").
        switch(attrs.getLogFullAction()) {
        case (short)0:
            logFullActionBox_.setSelectedIndex(1);
            break;
        case (short)1:
            logFullActionBox_.setSelectedIndex(0);
            break;
        default:
            break;
        }

        switch(attrs.getAdministrativeState().value()) {
        case 0:
            administrativeStateBox_.setSelectedIndex(1);
            break;
        case 1:
            administrativeStateBox_.setSelectedIndex(0);
            break;
        default:
            break;
        }

        switch(attrs.getForwardingState().value()) {
        case 0:
            forwardingStateBox_.setSelectedIndex(1);
            break;
        case 1:
            forwardingStateBox_.setSelectedIndex(0);
            break;
        default:
            break;
        }
     
        threshold_.setThresholdValues(attrs.getCapacityAlarmThresholds());
        // The reference is kept so that getAttributes can update this object.
        attributes_ = attrs;
    }


    /**
     * Enables filter box.
     */
    public void
    setEnableFilter(boolean value)
    {
        filterBox_.setEnabled(value);
    }


    /**
     * Enables thresholds field.
     */
    public void
    setEnableThresholds(boolean value)
    {
        threshold_.setEnabled(value);
    }


    /**
     * Sets log filter.
     */
    public void
    setFilter(RecordFilterObject filter,
              Vector             filters)
    {
        // The caller's filters fill the model, with "<None>" then placed ahead of them.
        DefaultComboBoxModel model = new DefaultComboBoxModel(filters);

        // After this insertion, real filters start at index 1.
        model.insertElementAt("<None>", 0);
        filterBox_.setModel(model);

        if (filter == null) {
            filterBox_.setSelectedIndex(0);
        } else {
            int ID = filter.getMyGlobalID();

            // Negative IDs are the status codes, and each gets a descriptive placeholder at index
            // 1, which is then selected.
            if (ID == RecordFilterObject.NON_EXISTENT_FILTER) {
                model.insertElementAt("<Non Existent Filter>", 1);
                filterBox_.setSelectedIndex(1);
            } else if (ID == RecordFilterObject.UNKNOWN_FILTER) {
                model.insertElementAt("<Unknown Filter>", 1);
                filterBox_.setSelectedIndex(1);
            } else if (ID == RecordFilterObject.UNREACHABLE_FILTER) {
                model.insertElementAt("<Unreachable Filter>", 1);
                filterBox_.setSelectedIndex(1);
            } else {
                // The search starts at 1 to skip "<None>". The cast requires every element of the
                // vector to be a GlobalFilterObject.
                int i = 1;
 
                for (; i < model.getSize(); i++) {
                    GlobalFilterObject obj=(GlobalFilterObject)model.getElementAt(i);

                    if (obj.getMyID() == ID) {
                        break;
                    }
                }

                // Reaching the end means no element had this ID.
                if(i == model.getSize()) {
                    System.err.println("Error: Unknow Mapping Filter");
                    model.insertElementAt("<Unknown Filter>", 1);
                    i = 1;
                }

                // If no match was found, the status placeholder at index 1 is selected.
                filterBox_.setSelectedIndex(i);
            }
        }

        // This is remembered as the baseline that hasFilterChanged compares against.
        filter_ = filter;
    }
}
