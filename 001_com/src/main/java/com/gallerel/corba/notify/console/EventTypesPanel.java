package com.gallerel.corba.notify.console;

import java.awt.Dimension;

import org.omg.CosNotification.EventType;

/**
 * The event types wizard panel, used to query the event types to be set.
 */
public final class EventTypesPanel extends DefaultWizardPanel {
    // Data
    private EventTypesEditor eventTypesEdt_;

    /**
     * Create a new panel with a default description.
     */
    public EventTypesPanel() {
        super("Please supply the desired event types. To edit the type name "
            + "or the domain name of an event type double click on the corresponding field.");

        // Create the various parameters to be displayed
        eventTypesEdt_ = new EventTypesEditor();
        // This fixes the editor's preferred size at 250 by 150 so the table keeps a usable height
        // inside the wizard layout.
        eventTypesEdt_.setPreferredSize(new Dimension(250,150));

        // Build up the GUI
        super.addHSpace(this);
        super.addHeader(this, "Event Types");
        // Called through the class rather than through super, since addDescription is static.
        // description_ holds the text passed to the super constructor.
        DefaultWizardPanel.addDescription(this, description_);
        super.addParameter(this, eventTypesEdt_);
        super.addHSpace(this);
	}

    /**
     * Query the desired event types.
     *
     * @return the desired event types.
     */
    public EventType[] getEventTypes() {
        return eventTypesEdt_.getEventTypes();
    }

    /**
     * Get the help reference for this panel.
     *
     * @return the help reference for this panel
     */
    public String getHelp() {
        return "event_types_htm";
    }

    /**
     * Ask if the values entered by the user in the dialog box are valid or not.
     * Returns true if the values are valid, false otherwise.
     *
     * @return true if the values are valid, false otherwise
     */
    public boolean isInputValid() {
        // Validation is delegated, so this may show the wildcard confirmation dialog and return
        // the user's answer.
        return eventTypesEdt_.isInputValid();
    }

    /**
     * Set the defaults displayed in the dialog box.
     */
    public void setDefaults() {
        // Loading an empty array clears the table and resets the confirmation flag as well.
        eventTypesEdt_.setEventTypes(new EventType[0]);
    }
}
