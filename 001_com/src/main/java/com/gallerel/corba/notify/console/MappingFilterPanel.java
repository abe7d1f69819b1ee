/*
 * Wizard page on which the user picks a lifetime or a priority mapping filter and enters its
 * default value. The two radio buttons share a ButtonGroup, so selecting one clears the other.
 * Each button's UpdateAction switches the value field's type: unsigned long long for lifetime,
 * short for priority. setDefaults preselects lifetime with its matching type, and getDefaultValue
 * and isInputValid read the field.
 */
package com.gallerel.corba.notify.console;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.ButtonGroup;
import javax.swing.JRadioButton;

import org.omg.CORBA.Any;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TCKind;

/**
 * Wizard Panel for creating a mapping filter
 */
public final class MappingFilterPanel extends DefaultWizardPanel{
    private JRadioButton lifetimeBtn_, priorityBtn_;
    private ParameterPair valuePair_;
    private ResultToSetField valueFld_;

    public MappingFilterPanel() {
        super("Would you like to create a Priority Mapping Filter or a Lifetime Mapping Filter?");
        lifetimeBtn_ = new JRadioButton("Lifetime Mapping Filter");
        lifetimeBtn_.addActionListener(new UpdateAction(this));
        priorityBtn_ = new JRadioButton("Priority Mapping Filter");
        priorityBtn_.addActionListener(new UpdateAction(this));
        valueFld_ = new ResultToSetField();
        valuePair_ =
            new ParameterPair("Default Value to Set", valueFld_);

        ButtonGroup group = new ButtonGroup();
        group.add(lifetimeBtn_);
        group.add(priorityBtn_);


        addHSpace(this);
        addHeader(this, "Mapping Filter Type:");
        addDescription(this, description_);
        addHeader(this, "Please choose:");
        addParameter(this, lifetimeBtn_);
        addParameter(this, priorityBtn_);
        addHSpace(this);
        addParameterPair(this, valuePair_);
    }

    public Any getDefaultValue() {
        return valueFld_.getValue();
    }

    public String getHelp() {
        return "mapping_filter_type_htm";
    }

    public boolean isLifetimeSelected() {
        return lifetimeBtn_.isSelected();
    }

    public boolean isPrioritySelected() {
        return priorityBtn_.isSelected();
    }

    public boolean isInputValid(){
        return valueFld_.isInputValid();
    }

    public void setDefaults() {
        // setSelected fires no action event, so the field type is set on the next line to keep the
        // field in step with the selection.
        lifetimeBtn_.setSelected(true);
        // ORB.init() with no arguments returns the singleton ORB, which is enough to obtain
        // primitive TypeCodes.
        ORB orb = ORB.init();
        valueFld_.setDefaultValue(orb.get_primitive_tc(TCKind.tk_ulonglong));
    }

    static class UpdateAction extends AbstractAction {
        private final MappingFilterPanel panel;
        UpdateAction(MappingFilterPanel panel) {
            this.panel = panel;
        }

        public void actionPerformed(ActionEvent e){
            Object source = e.getSource();
        ORB orb = ORB.init();
        // Any source other than the lifetime button, meaning the priority button, selects short;
        // for example, clicking priority and then lifetime leaves the field typed unsigned long
        // long.
        if (source == panel.lifetimeBtn_) {
                panel.valueFld_.setDefaultValue(orb.get_primitive_tc(TCKind.tk_ulonglong));
            }
        else {
                panel.valueFld_.setDefaultValue(orb.get_primitive_tc(TCKind.tk_short));
        }
        }
    }
}
