package com.gallerel.corba.notify.console;

/**
 * The last panel of the <code>AbstractWizard</code> implementation.
 * Alerts the user that creating of the Notification service object
 * has completed.
 */
public final class FinishPanel extends DefaultWizardPanel {

    public FinishPanel() {
        super("Click `Finish' to complete.");

        super.addHSpace(this);
        super.addHeader(this, "You're Done!");
        super.addHSpace(this);
        addDescription(this, description_);
    }

    public String getHelp() {
        return "index_html";
    }

    /**
     * This panel has no inputs, so there is nothing to reset.
     */
    public void setDefaults() {
    }
}
