/*
 * A wizard page that sets a log's administrative state, locked or unlocked, and its forwarding
 * state, off or on, using two radio button groups. The forwarding buttons are shown only when the
 * constructor is given true, but setAttributes writes both states every time. setDefaults selects
 * unlocked and off.
 */
package com.gallerel.corba.logging.console;

import com.gallerel.corba.notify.console.DefaultWizardPanel;
import com.gallerel.corba.notify.console.Wizardable;

import javax.swing.ButtonGroup;
import javax.swing.JRadioButton;

public final class LogStatePanel extends DefaultWizardPanel implements Wizardable
{
    private static final int FORWARDING_STATE=0;
    private static final int ADMINISTRATIVE_STATE=1;

    private ButtonGroup asGrp_=new ButtonGroup();
    private JRadioButton lockedAsBtn_=new JRadioButton("Locked");
    private JRadioButton unlockedAsBtn_;

    private ButtonGroup fsGrp_;
    private JRadioButton offFsBtn_;
    private JRadioButton onFsBtn_;

    /**
     * The forwarding buttons are created either way, so setAttributes can always read them even
     * when they are not displayed.
     */
    public LogStatePanel(boolean forward)
    {
        super("Specify the log state attributes.");

        asGrp_.add(lockedAsBtn_);

        unlockedAsBtn_=new JRadioButton("Unlocked");
        asGrp_.add(unlockedAsBtn_);

        fsGrp_=new ButtonGroup();
        offFsBtn_=new JRadioButton("Off");
        fsGrp_.add(offFsBtn_);

        onFsBtn_=new JRadioButton("On");
        fsGrp_.add(onFsBtn_);

        super.addHSpace(this);
        super.addHeader(this,"Log State Attributes");
        DefaultWizardPanel.addDescription(this,description_);

        super.addHeader(this,"Please choose the administrative state:");
        super.addParameter(this,unlockedAsBtn_);
        super.addParameter(this,lockedAsBtn_);

        super.addHSpace(this);

        if (forward)
        {
            super.addHeader(this,"Please choose the forwarding state:");
            super.addParameter(this,offFsBtn_);
            super.addParameter(this,onFsBtn_);
        }
    }

    public String getHelp()
    {
        return "log_state_attributes_htm";
    }

    public boolean isInputValid()
    {
        return true;
    }

    public void setAttributes(LogAttributes attrs)
    {
        // Any state other than a selected Locked button, including no selection, writes unlocked.
        if (lockedAsBtn_.isSelected())
        {
            attrs.setAdministrativeState(
                org.omg.DsLogAdmin.AdministrativeState.locked);
        }
        else
        {
            attrs.setAdministrativeState(
                org.omg.DsLogAdmin.AdministrativeState.unlocked);
        }

        // Forwarding is on only when the On button is selected. With the group hidden it keeps its
        // default, so off is written.
        if (onFsBtn_.isSelected())
        {
            attrs.setForwardingState(
                org.omg.DsLogAdmin.ForwardingState.on);
        }
        else
        {
            attrs.setForwardingState(
                org.omg.DsLogAdmin.ForwardingState.off);
        }
    }

    public void setDefaults()
    {
        lockedAsBtn_.setSelected(false);
        unlockedAsBtn_.setSelected(true);

        offFsBtn_.setSelected(true);
        onFsBtn_.setSelected(false);
    }
}
