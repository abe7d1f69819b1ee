/*
 * Wraps an EventTypesEditor under an "Add Event Types:" label and forwards every call straight to
 * it. The panel loads a list of event types, later reports which ones were added or removed, and
 * validates input through the editor.
 */
package com.gallerel.corba.notify.console;

import java.awt.BorderLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;

import org.omg.CosNotification.EventType;

/**
 *  Set Subscription panel.
 *
 */
public final
class SetSubscriptionPanel extends JPanel
{

    ////////////////////////////////////////////////////////////////////////////
    // Fields

    EventTypesEditor  eventTypesEdt_;

    ////////////////////////////////////////////////////////////////////////////
    //

    /**
     *  Default constructor.
     */
    public
    SetSubscriptionPanel()
    {
        super(new BorderLayout());

        JLabel  eventTypesLbl;

                eventTypesLbl = new JLabel("Add Event Types:");
                eventTypesLbl.setOpaque(true);

                eventTypesEdt_ = new EventTypesEditor();
                // Confirmation is turned off in the editor before it is placed in the panel.
                eventTypesEdt_.disableConfirmation();

        add(eventTypesLbl, BorderLayout.NORTH);
        add(eventTypesEdt_, BorderLayout.CENTER);
    }

    ////////////////////////////////////////////////////////////////////////////
    //

    public
    void
    setDefaults()
    {
        // The default is an empty event type list, passed as a zero-length array rather than null.
        eventTypesEdt_.setEventTypes(new EventType[] { });
    }

    public
    void
    setEventTypes(EventType[] eventTypes)
    {
        eventTypesEdt_.setEventTypes(eventTypes);
    }

    public
    EventType[]
    getAddedEventTypes()
    {
        return eventTypesEdt_.getAddedEventTypes();
    }

    public
    EventType[]
    getRemovedEventTypes()
    {
        return eventTypesEdt_.getRemovedEventTypes();
    }

    public
    boolean
    isInputValid()
    {
        return eventTypesEdt_.isInputValid();
    }
}
