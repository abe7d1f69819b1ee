/*
 * Introductory wizard page that shows only a header and a description; having no inputs, it always
 * passes validation and writes nothing to the log attributes.
 */
package com.gallerel.corba.logging.console;

import com.gallerel.corba.notify.console.DefaultWizardPanel;
import com.gallerel.corba.notify.console.Wizardable;

public final class LogNotifyPanel
    extends DefaultWizardPanel
    implements Wizardable
{

    public LogNotifyPanel()
    {
        super("You're now going to set the event channel. Click Next to begin.");
        super.addHSpace(this);
        super.addHeader(this, "Log Event Channel Creation Wizard");
        super.addHSpace(this);
        addDescription(this, description_);
    }

    public String getHelp()
    {
        return "index_html";
    }

    public boolean isInputValid()
    {
	return true;
    }


    /**
     * Leaves every attribute and every flag untouched.
     */
    public void setAttributes(LogAttributes attrs)
    {
    }

    public void setDefaults()
    {
    }
}
