/*
 * Wizard page that holds an EventTypesEditor under a header and a description. It reads the
 * editor's current types and delegates validation to it, which may show the wildcard confirmation
 * dialog.
 */
package com.gallerel.corba.notify.console;

import java.awt.Dimension;

import org.omg.CosNotification.EventType;

public final class EventTypesPanel extends DefaultWizardPanel
{
  private EventTypesEditor eventTypesEdt_;

  public
  EventTypesPanel ()
  {
    super ("Please supply the desired event types. To edit the type name or the domain name of an event type double click on the corresponding field.");

    eventTypesEdt_ = new EventTypesEditor ();
    // Gives the table a preferred size of 250 by 150 pixels inside its full-width row.
    eventTypesEdt_.setPreferredSize (new Dimension (250, 150));

    super.addHSpace (this);
    super.addHeader (this, "Event Types");
    DefaultWizardPanel.addDescription (this, description_);
    super.addParameter (this, eventTypesEdt_);
    super.addHSpace (this);
  }

  public EventType[]
  getEventTypes ()
  {
    return eventTypesEdt_.getEventTypes ();
  }

  public boolean
  isInputValid ()
  {
    return eventTypesEdt_.isInputValid ();
  }

  public void
  setDefaults ()
  {
    // An empty list also resets the editor's change records and its confirmation state.
    eventTypesEdt_.setEventTypes ( new EventType[]{} );
  }

  public String
  getHelp ()
  {
    return "event_types_htm";
  }

}
