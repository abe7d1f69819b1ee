package com.gallerel.corba.logging.console;

import com.gallerel.corba.notify.console.DefaultWizardPanel;
import com.gallerel.corba.notify.console.Wizardable;

// Introductory page of the log event channel creation wizard.
//
public final class LogNotifyPanel extends DefaultWizardPanel implements Wizardable
{
    // Constructor
    //
    public LogNotifyPanel() {
        // The text passed to the superclass becomes description_, which is added to the page
        // below.
        super("You're now going to set the event channel. Click Next to begin.");
        super.addHSpace(this);
        super.addHeader(this, "Log Event Channel Creation Wizard");
        super.addHSpace(this);
        // The order of these calls sets the top-to-bottom layout: spacing, header, spacing, then
        // description.
        DefaultWizardPanel.addDescription(this, description_);
    }

    // This may not be necessary for this panel. There shouldn't be any
    // value carried from this page to the next.
    //
    public void setAttributes(LogAttributes attrs) {}

    // Sets the default values for the panel, if necessary.
    //
    public void setDefaults() {}

    // Always true since this page has no fields.
    //
    public boolean isInputValid() { return true; }

    // Returns the help handle for this panel
    //
    public String getHelp() { return "index_html"; }
}
