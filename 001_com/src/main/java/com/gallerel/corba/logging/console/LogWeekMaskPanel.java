/*
 * A wizard page holding one week-mask editor. setAttributes copies its mask into LogAttributes,
 * and setDefaults clears it. Input is always accepted.
 */
package com.gallerel.corba.logging.console;

public final class LogWeekMaskPanel
extends
    com.gallerel.corba.notify.console.DefaultWizardPanel
implements
    com.gallerel.corba.notify.console.Wizardable
{
    private WeekMaskPanel weekMask_;

    public LogWeekMaskPanel()
    {
        super("Set the week mask of the log object.");
        weekMask_ = new WeekMaskPanel(true);

        super.addHSpace(this);
        super.addHeader(this,"Log Week Mask");
        addDescription(this,description_);
        super.addParameter(this,weekMask_);
    }

    public String getHelp()
    {
        return "log_week_mask_htm";
    }

    public boolean isInputValid()
    {
        return true;
    }

    public void setAttributes(LogAttributes attrs)
    {
        attrs.setWeekMask(weekMask_.getWeekMask());
    }

    public void setDefaults()
    {
        // An empty WeekMaskItem array clears every entry from the editor.
        weekMask_.setWeekMask(new org.omg.DsLogAdmin.WeekMaskItem[]{});
    }
}
