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

/**
 * <code>SetAttributesPanel</code> is a set of controls that sets/gets the log 
 * attributes. Moreover, it displays a list of global forwarding filters that 
 * can be assign to a log.
 */
public final class SetAttributesPanel extends JPanel {
    
    private LogAttributes attributes_;
    
    /**
     * Quality Of Service box.
     */
    private JComboBox qosTypeBox_;
    
    /**
     * Maximum Log Size field.
     */
    private NumberField maxSizeFld_;
    
    /**
     * Maximum Record Life field.
     */
    private NumberField maxRecordLifeFld_;

    /**
     * Log Full Action field.
     */
    private JComboBox logFullActionBox_;
    
    /**
     * Administrative State box.
     */
    private JComboBox administrativeStateBox_;
    
    /**
     * Forwarding State box.
     */
    private JComboBox forwardingStateBox_;

    /**
     * Capacity Alarm Thresholds field.
     */
    private ThresholdField threshold_;

    /**
     * Log record filter box.
     */
    private JComboBox filterBox_;

    private RecordFilterObject filter_;

    
    /**
     * Constructs this class.
     */
    public SetAttributesPanel() {
        super(new GridBagLayout());
        
        String[] options = {"None", "Flush", "Reliability"};
        qosTypeBox_ = new JComboBox(options);
        
        maxSizeFld_ = new NumberField("Max Size", "0", 2);
        maxRecordLifeFld_ = new NumberField("Max Record Life",  0, Integer.MAX_VALUE, Integer.MIN_VALUE);
        
        options = new String[]{"Halt", "Wrap"};
        logFullActionBox_ = new JComboBox(options);
        
        options = new String[]{"Unlocked", "Locked"};
        administrativeStateBox_ = new JComboBox(options);
        
        options = new String[]{"Off", "On"};
        forwardingStateBox_ = new JComboBox(options);

        threshold_ = new ThresholdField();

        JLabel filterLbl = new JLabel("Log Record Filter:");
        filterBox_ = new JComboBox();

        Util.addDialogHSpace(this);
        Util.addDialogParameterPair(this, "Quality of Service: ", qosTypeBox_);
        Util.addDialogHSpace(this);
        Util.addDialogParameterPair(this, "Max Size: ", maxSizeFld_);
        Util.addDialogParameterPair(this, "Max Record Life: ", maxRecordLifeFld_);
        Util.addDialogParameterPair(this, "Log Full Action: ", logFullActionBox_);
        Util.addDialogHSpace(this);
        Util.addDialogParameterPair(this, "Administrative State: ", administrativeStateBox_);
        Util.addDialogParameterPair(this, "Forwarding State: ", forwardingStateBox_);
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
     * Sets all log attributes.
     *
     * @param attrs The log attributes.
     */
    public void setAttributes(LogAttributes attrs) {

        // Quality of Service
        switch(attrs.getQoSType()) {
        // The QoS code is used directly as the combo index: 0 None, 1 Flush, 2 Reliability; other
        // codes leave the selection unchanged.
        case 0:
            qosTypeBox_.setSelectedIndex(0);
            break;
        case 1:
            qosTypeBox_.setSelectedIndex(1);
            break;
        case 2:
            qosTypeBox_.setSelectedIndex(2);
            break;
        }

        // Maximum Size
        maxSizeFld_.setText(String.valueOf(attrs.getMaxSize()));
        
        // Maxumim Record Life
        maxRecordLifeFld_.setText(String.valueOf(attrs.getMaxRecordLife()));
        
        // Log Full Action
        switch(attrs.getLogFullAction()) {
        // Log full action codes are the reverse of the combo order: code 0 is index 1 "Wrap", code
        // 1 is index 0 "Halt"; getAttributes maps them back the same way.
        case 0:
            // wrap
            logFullActionBox_.setSelectedIndex(1);
            break;
        case 1:
            // halt
            logFullActionBox_.setSelectedIndex(0);
            break;
        }
        
        // Administrative State
        switch(attrs.getAdministrativeState().value()) {
        // Combo index 0 is "Unlocked" and 1 is "Locked", matching the option order in the
        // constructor.
        case org.omg.DsLogAdmin.AdministrativeState._locked:
            administrativeStateBox_.setSelectedIndex(1);
            break;
        case org.omg.DsLogAdmin.AdministrativeState._unlocked:
            administrativeStateBox_.setSelectedIndex(0);
            break;
        } 
        
        // Forwarding State
        switch(attrs.getForwardingState().value()) {
        // Combo index 0 is "Off" and 1 is "On".
        case org.omg.DsLogAdmin.ForwardingState._on:
            forwardingStateBox_.setSelectedIndex(1);
            break;
        case org.omg.DsLogAdmin.ForwardingState._off:
            forwardingStateBox_.setSelectedIndex(0);
            break;
        }

        // Capacity Alarm Thresholds
        threshold_.setThresholdValues(attrs.getCapacityAlarmThresholds());
        // The same object is kept and later changed in place by getAttributes, so setAttributes
        // must run before getAttributes.
        attributes_ = attrs;
    }

    /**
     * Sets the filter combo and the selected filter.
     *
     * @param filter   The currently selected filter (can be null).
     * @param filters  The current set of global forwarding filters.
     */
    public void setFilter(RecordFilterObject filter, Vector filters) {
        DefaultComboBoxModel model = new DefaultComboBoxModel(filters);
        // Index 0 is always "<None>"; any unresolved-state entry goes at index 1, which
        // hasFilterChanged relies on.
        model.insertElementAt("<None>", 0);
        filterBox_.setModel(model);

        if(filter == null) {
            filterBox_.setSelectedIndex(0);
        }
        else {
            int ID = filter.getMyGlobalID();
            // It is possible this filter has been associated to a global
            // filter that has been already removed. In that case, its 
            // state is set to any of the
            // RecordFilterObject.NON_EXISTENT_FILTER, UNKNOWN or UNREACHABLE.
            // In that case, find a mapping associated to this one.
            if(ID == RecordFilterObject.NON_EXISTENT_FILTER) {
                // A placeholder string shows the unresolved state; getFilter returns null for any
                // string entry.
                model.insertElementAt("<Non Existent Filter>", 1);                
                filterBox_.setSelectedIndex(1);
            }
            else if(ID == RecordFilterObject.UNKNOWN_FILTER) {
                model.insertElementAt("<Unknown Filter>", 1);                
                filterBox_.setSelectedIndex(1);
            }
            else if(ID == RecordFilterObject.UNREACHABLE_FILTER) {
                model.insertElementAt("<Unreachable Filter>", 1);                
                filterBox_.setSelectedIndex(1);
            }
            else {
                // Try to find the global filter with id 'ID'
                int i;
                // Starts at 1 to skip "<None>"; all later entries are assumed to be
                // GlobalFilterObjects.
                for(i = 1; i < model.getSize(); i++) {
                    GlobalFilterObject obj = (GlobalFilterObject)model.getElementAt(i);
                    if(obj.getMyID() == ID) {
                        break;
                    }
                }

                // With no match, the status placeholder at index 1 is selected.
                if(i == model.getSize()) {
                    // This should never happen
                    System.err.println("Error: Unknow Mapping Filter");
                    model.insertElementAt("<Unknown Filter>", 1);
                    i = 1;
                }
                filterBox_.setSelectedIndex(i);
            }
        }
        filter_ = filter;
    }

    /**
     * Returns the selected filter. Since there may be a reference
     * to a global filter that has been removed, only return a filter
     * object when a global filter matches the global Id. Otherwise,
     * returns null.
     * 
     * @return the selected filter (it can be null).
     */
    public GlobalFilterObject getFilter() {       
        Object filter = filterBox_.getSelectedItem();
        if(filter instanceof String) {
            return null;
        }
        else {
            return (GlobalFilterObject)filter;
        }
    }

    /**
     * Returns true if the filter has changed.
     * 
     * @return if the filter has changed.
     */
    public boolean hasFilterChanged() {       

        GlobalFilterObject filter = getFilter();

        if(filter_ == null) {
            if(filter != null) {
                return true;
            }
            return false;
        }
        int ID = filter_.getMyGlobalID();

        if(filter != null && filter.getMyID() == ID) {
            return false;
        }
        // Index 1 holding a string means the unresolved placeholder is still selected, so nothing
        // changed; a GlobalFilterObject at index 1 is handled above.
        if(filter == null && filterBox_.getSelectedIndex() == 1) {
            // The entry standing for the current unresolved filter
            // is still selected.
            return false;
        }
        return true;
    }

    /**
     * Enable or disable the filter box.
     *
     * @param value true means component must be enabled.
     */
    public void setEnableFilter(boolean value) {
        filterBox_.setEnabled(value);
    }

    /**
     * Enable or disable the threshold field.
     *
     * @param value true means component must be enabled.
     */
    public void setEnableThresholds(boolean value) {
        threshold_.setEnabled(value);
    }

    /**
     * Returns the attributes.
     *
     * @return the attribute values.
     */
    public LogAttributes getAttributes() {
        // Set QoS value
        switch(qosTypeBox_.getSelectedIndex()) {
        case 0:
            // Index to code: 0, 1, 2 map straight back to the QoS codes used by setAttributes.
            attributes_.setQoSType((short) 0);
            break;
        case 1:
            attributes_.setQoSType((short) 1);
            break;
        case 2:
            attributes_.setQoSType((short) 2);
            break;
        }        
        
        // Set max size value.
        long maxSize = Long.parseLong(maxSizeFld_.getText());
        if(maxSize != attributes_.getMaxSize()) {
            attributes_.setMaxSize(maxSize);
        }
        
        // Set max record life value.
        int maxRecordLife = Integer.parseInt(maxRecordLifeFld_.getText());
        if(maxRecordLife != attributes_.getMaxRecordLife()) {
            attributes_.setMaxRecordLife(maxRecordLife);
        }

        // Set combo box value.
        switch(logFullActionBox_.getSelectedIndex()) {
        // Index 0 "Halt" is code 1 and index 1 "Wrap" is code 0, reversing the mapping in
        // setAttributes.
        case 0:
            // halt
            if(attributes_.getLogFullAction() != 1) {
                attributes_.setLogFullAction((short) 1);
            }
            break;
        case 1:
            // wrap
            if(attributes_.getLogFullAction() != 0) {
                attributes_.setLogFullAction((short) 0);
            }
            break;
        }
            
        switch(administrativeStateBox_.getSelectedIndex()) {
        case 0:
            // unlock
            if(attributes_.getAdministrativeState().value() != 
               org.omg.DsLogAdmin.AdministrativeState._unlocked) {
                attributes_.setAdministrativeState(org.omg.DsLogAdmin.AdministrativeState.unlocked);
            }
            break;
        case 1:
            // lock
            if(attributes_.getAdministrativeState().value() != 
               org.omg.DsLogAdmin.AdministrativeState._locked) {
                attributes_.setAdministrativeState(org.omg.DsLogAdmin.AdministrativeState.locked);
            }
            break;
        }
            
        switch(forwardingStateBox_.getSelectedIndex()) {
        case 0:
            // off
            if(attributes_.getForwardingState().value() != 
               org.omg.DsLogAdmin.ForwardingState._off) {
                attributes_.setForwardingState(org.omg.DsLogAdmin.ForwardingState.off);
            }
            break;
        case 1:
            // on
            if(attributes_.getForwardingState().value() != 
               org.omg.DsLogAdmin.ForwardingState._on) {
                attributes_.setForwardingState(org.omg.DsLogAdmin.ForwardingState.on);
            }
            break;
        }

        // Thresholds are written back only when the field reports a change, so unchanged values
        // stay as they are.
        if(threshold_.hasChanged()) {
            attributes_.setCapacityAlarmThresholds(threshold_.getThresholdValues());
        }

        return attributes_;
    }


    /**
     * Checks if all parameters are valid.
     *
     * @return Status of the components..
     */
    public boolean isInputValid() {
    
        if(!maxRecordLifeFld_.isInputValid()) {
            return false;   
        }

        if(!maxSizeFld_.isInputValid()) {
            return false;   
        }

        // Only the threshold failure shows a message; invalid number fields return false without
        // one.
        if(!threshold_.isInputValid()) {
            LogMessage.showInvalidThresholdsMessage();
            return false;          
        }

        return true;
    }
}
