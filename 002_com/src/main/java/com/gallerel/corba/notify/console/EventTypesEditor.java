/*
 * An editable table of notification event types with Add and Remove buttons. It wraps an
 * EventTypesTable over an EventTypesTableModel, which records the types added or removed since the
 * last load. The button actions and the selection listener act on the table and model directly,
 * and Remove is enabled only while a row is selected. isInputValid commits any pending cell edit.
 * Unless confirmation is turned off, it also asks the user to confirm a wildcard type listed with
 * other types, and it remembers a yes until the next setEventTypes.
 */
package com.gallerel.corba.notify.console;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.TableCellEditor;

import org.omg.CosNotification.EventType;

public final class EventTypesEditor extends JPanel
{
  private EventTypesTableModel eventTypesTblMdl_;
  private EventTypesTable      eventTypesTbl_;

  private Icon                 addEventTypeIcon_;
  private Icon                 removeEventTypeIcon_;
  private JButton              addEventTypeBtn_;
  private JButton              removeEventTypeBtn_;

  /**
   * True once the user has accepted the wildcard warning; setEventTypes resets it, so a newly
   * loaded list is checked again.
   */
  private boolean              askConfirmation_;
  /**
   * Set by disableConfirmation; nothing here clears it again, so the wildcard check stays off from
   * then on.
   */
  private boolean              askConfirmationDisabled_;

  public
  EventTypesEditor ()
  {
    super (new BorderLayout ());

    // Passing true makes every cell editable, which also turns on cell selection in the table.
    eventTypesTblMdl_ = new EventTypesTableModel (true);
    eventTypesTbl_    = new EventTypesTable (eventTypesTblMdl_);

    ListSelectionModel selectMdl = eventTypesTbl_.getSelectionModel ();
    // The listener keeps the Remove button's state in step with the selection.
    selectMdl.addListSelectionListener (new EventTypeSelectionListener ());

    JScrollPane eventTypesSP = new JScrollPane (eventTypesTbl_);
    JPanel  eventTypesPnl = new JPanel (new BorderLayout ());
    eventTypesPnl.setBorder (BorderFactory.createEtchedBorder ());
    eventTypesPnl.setBackground (Color.white);
    eventTypesPnl.add (eventTypesSP, BorderLayout.CENTER);

    addEventTypeIcon_    = Util.getImageResource ("add_event_type.png",    this);
    removeEventTypeIcon_ = Util.getImageResource ("remove_event_type.png", this);
    addEventTypeBtn_     = new JButton ("Add", addEventTypeIcon_);
    addEventTypeBtn_.addActionListener (new AddEventTypeAction (this));
    removeEventTypeBtn_  = new JButton ("Remove", removeEventTypeIcon_);
    removeEventTypeBtn_.addActionListener (new RemoveEventTypeAction (this));
    // Starts disabled because no row is selected yet.
    removeEventTypeBtn_.setEnabled (false);

    JPanel btnPnl = new JPanel ();
    btnPnl.add (addEventTypeBtn_);
    btnPnl.add (removeEventTypeBtn_);


    askConfirmationDisabled_ = false;

    add (eventTypesPnl, BorderLayout.CENTER);
    add (btnPnl, BorderLayout.SOUTH);

  }

  public void
  disableConfirmation ()
  {
    askConfirmationDisabled_ = true;
  }

  public EventType[]
  getEventTypes ()
  {
    return eventTypesTblMdl_.getEventTypes ();
  }

  public void
  setEventTypes (EventType[] eventTypes)
  {
    // Clearing also empties the added and removed records, so the loaded list becomes the baseline
    // for getAddedEventTypes and getRemovedEventTypes.
    eventTypesTblMdl_.clear ();

    eventTypesTblMdl_.setEventTypes (eventTypes);

    // A new list has not been confirmed yet, so the wildcard check runs again on the next
    // isInputValid.
    askConfirmation_ = false;
  }

  public EventType[]
  getRemovedEventTypes ()
  {
    // Both change queries first drop from the model's records any type that was both added and
    // removed, so reading them changes those records.
    return eventTypesTblMdl_.getRemovedEventTypes ();
  }

  public EventType[]
  getAddedEventTypes ()
  {
    return eventTypesTblMdl_.getAddedEventTypes ();
  }

  public boolean
  isInputValid ()
  {
    // Commits a cell edit still in progress so the typed value reaches the model before it is
    // read; this is skipped when no row is selected.
    if (eventTypesTbl_.getSelectedRowCount () != 0)
    {
      TableCellEditor editor = eventTypesTbl_.getCellEditor (
                                 eventTypesTbl_.getSelectedRow (),
                                 eventTypesTbl_.getSelectedColumn ());

      editor.stopCellEditing ();
    }

    // Skipped when the user already said yes or when confirmation is turned off.
    if (!askConfirmation_ && !askConfirmationDisabled_)
    {
      EventType[] eventTypes = eventTypesTblMdl_.getEventTypes ();

      // A wildcard on its own raises no warning; there must be at least one other type.
      if (eventTypes.length > 1)
      {
        // a wildcard event type matches everything, so the others are redundant
        for (int i = 0; i < eventTypes.length; ++i)
        {
          // A name counts as a wildcard if it is empty, "*" or "%ALL", and both names must be
          // wildcards. Example: in {("*", "%ALL"), ("Sales", "Order")}, index 0 matches and the
          // dialog is shown, while ("*", "Order") would not match.
          if (   (   eventTypes[i].domain_name.equals ("")
                  || eventTypes[i].domain_name.equals ("*")
                  || eventTypes[i].domain_name.equals ("%ALL"))
              && (   eventTypes[i].type_name.equals ("")
                  || eventTypes[i].type_name.equals ("*")
                  || eventTypes[i].type_name.equals ("%ALL")))
          {
            Message msg = Message.getInstance ();
            boolean result = msg.showConfirm ( "Event Types",
                                                       "The event type {\"" + eventTypes[i].domain_name +
                                                                      "\" ,\"" +
                                                                      eventTypes[i].type_name + "\"} will discard\n" +
                                                       "all the other event types.\n\n" +
                                                       "Do you still want to continue?");
            // A yes stops later prompts; a no returns false, and the next call asks again.
            askConfirmation_ = result;

            // Only the first wildcard found is reported.
            return result;
          }
        }
      }
    }

    return true;
  }

  static class AddEventTypeAction extends AbstractAction
  {
    private final EventTypesEditor editor;

    AddEventTypeAction(EventTypesEditor editor)
    {
      this.editor = editor;
    }

    public void actionPerformed (ActionEvent e)
    {
      // Commits any pending edit before the row list changes; clearing the selection also disables
      // Remove through the listener. The new row is ("*", "*").
      editor.eventTypesTbl_.stopEditing ();
      editor.eventTypesTbl_.clearSelection ();
      editor.eventTypesTblMdl_.addDefaultEventType ();
    }
  }

  static class RemoveEventTypeAction extends AbstractAction
  {
    private final EventTypesEditor editor;

    RemoveEventTypeAction(EventTypesEditor editor)
    {
      this.editor = editor;
    }

    public void actionPerformed (ActionEvent e)
    {
      // The pending edit is committed before removal so it lands on its own row and not on a
      // shifted one. Remove is only enabled while a row is selected, so getSelectedRow is not -1
      // here.
      editor.eventTypesTbl_.stopEditing ();
      editor.eventTypesTblMdl_.removeEventType(editor.eventTypesTbl_.getSelectedRow ());
      editor.eventTypesTbl_.clearSelection ();
    }
  }

  class EventTypeSelectionListener implements ListSelectionListener
  {
    public void
    valueChanged (ListSelectionEvent e)
    {
      // The table allows only a single selection, so the count here is zero or one.
      if (   eventTypesTbl_.getSelectedRowCount () == 0)
      {
        removeEventTypeBtn_.setEnabled (false);
      }
      else
      {
        removeEventTypeBtn_.setEnabled (true);
      }
    }
  }

}
