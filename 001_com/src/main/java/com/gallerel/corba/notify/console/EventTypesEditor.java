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

/**
 * Panel used to add event types, remove event types and change the existing event types.
 * It is really not much more but a table with some buttons. You can query the desired
 * event types by calling <tt>getEventTypes()</tt>.
 */
public final class EventTypesEditor extends JPanel {
    // Data
    private EventTypesTableModel eventTypesTblMdl_;
    private EventTypesTable eventTypesTbl_;
    private Icon addEventTypeIcon_;
    private Icon removeEventTypeIcon_;
    private JButton addEventTypeBtn_;
    private JButton removeEventTypeBtn_;
    private boolean askConfirmation_;
    private boolean askConfirmationDisabled_;

    // Instance methods
    /**
     * Creates a new instance.
     */
    public EventTypesEditor() {
        super(new BorderLayout());
        eventTypesTblMdl_ = new EventTypesTableModel(true);
        eventTypesTbl_ = new EventTypesTable(eventTypesTblMdl_);
        // Let the remove button follow the table selection
        ListSelectionModel selectMdl = eventTypesTbl_.getSelectionModel();
        selectMdl.addListSelectionListener(new EventTypeSelectionListener());
        JScrollPane eventTypesSP = new JScrollPane(eventTypesTbl_);
        JPanel eventTypesPnl = new JPanel(new BorderLayout());
        eventTypesPnl.setBorder(BorderFactory.createEtchedBorder());
        eventTypesPnl.setBackground(Color.white);
        eventTypesPnl.add(eventTypesSP, "Center");
        addEventTypeIcon_ = Util.getImageResource("add_event_type.png", this);
        removeEventTypeIcon_ = Util.getImageResource("remove_event_type.png", this);
        addEventTypeBtn_ = new JButton("Add", addEventTypeIcon_);
        addEventTypeBtn_.addActionListener(new AddEventTypeAction(this));
        removeEventTypeBtn_ = new JButton("Remove", removeEventTypeIcon_);
        removeEventTypeBtn_.addActionListener(new RemoveEventTypeAction(this));
        removeEventTypeBtn_.setEnabled(false);
        JPanel btnPnl = new JPanel();
        btnPnl.add(addEventTypeBtn_);
        btnPnl.add(removeEventTypeBtn_);
        askConfirmationDisabled_ = false;
        add(eventTypesPnl, "Center");
        add(btnPnl, "South");
    }

    /**
     * Disable the confirmation for global event types.
     */
    public void disableConfirmation() {
        askConfirmationDisabled_ = true;
	}

    /**
     * Query the added event types.
     *
     * @return the added event types.
     */
    public EventType[] getAddedEventTypes() {
        return eventTypesTblMdl_.getAddedEventTypes();
    }

    /**
     * Query the desired event types.
     *
     * @return the desired event types.
     */
    public EventType[] getEventTypes() {
        return eventTypesTblMdl_.getEventTypes();
    }

    /**
     * Query the removed event types.
     *
     * @return the removed event types.
     */
    public EventType[] getRemovedEventTypes() {
        return eventTypesTblMdl_.getRemovedEventTypes();
    }

    /**
     * Ask if the values entered by the user in the dialog box are valid or not.
     * Returns true if the values are valid, false otherwise.
     *
     * @return true if the values are valid, false otherwise
     */
    public boolean isInputValid() {
        // A cell still being edited holds a value the model has not yet seen, so editing is
        // stopped first so that validation reads the committed text. The selected row and column
        // are taken to name the cell being edited.
        if (eventTypesTbl_.getSelectedRowCount() != 0) {
            TableCellEditor editor = eventTypesTbl_.
            getCellEditor(eventTypesTbl_.getSelectedRow(),
                eventTypesTbl_.getSelectedColumn());
            editor.stopCellEditing();
        }
        // The warning is shown at most once. After the user accepts, askConfirmation_ stays true
        // until setEventTypes resets it, and disableConfirmation suppresses it for good.
        if (!askConfirmation_ && !askConfirmationDisabled_) {
            EventType[] eventTypes = eventTypesTblMdl_.getEventTypes();
            // A single wildcard entry discards nothing, so the check runs only when there are at
            // least two event types.
            if (eventTypes.length > 1) {
                for (int i = 0; i < eventTypes.length; i++) {
                    // A domain of "", "*" or "%ALL" counts as a wildcard. The entry triggers the
                    // warning only when its type name is a wildcard as well.
                    if (
                        (eventTypes[i].domain_name.equals(""))
                        || (eventTypes[i].domain_name.equals("*"))
                        || (eventTypes[i].domain_name.equals("%ALL"))
                    ) {
                        if (
                            (eventTypes[i].type_name.equals(""))
                            || (eventTypes[i].type_name.equals("*"))
                            || (eventTypes[i].type_name.equals("%ALL"))
                        ) {
                            Message msg = Message.getInstance();
                            boolean result =
                                msg.showConfirm("Event Types", "The event type {\"" +
                                eventTypes[i].domain_name + "\" ,\"" +
                                eventTypes[i].type_name + "\"} will discard\n" +
                                "all the other event types.\n\n" +
                                "Do you still want to continue?");
                            // Only the first all-wildcard entry is reported, and the user's answer
                            // becomes the validation result.
                            askConfirmation_ = result;
                            return result;
                        }
                    }
                }

                return true;
            }
        }

        return true;
    }

    /**
     * Set the event types displayed in this editor.
     *
     * @param eventTypes the event types to be set.
     */
    public void setEventTypes(EventType[] eventTypes) {
        // The model is cleared before the new types are loaded, and the confirmation flag is reset
        // so that a new set of types is checked again.
        eventTypesTblMdl_.clear();
        eventTypesTblMdl_.setEventTypes(eventTypes);
        askConfirmation_ = false;
    }

    // Inner classes
    static class AddEventTypeAction extends AbstractAction {
        // Members
        private final EventTypesEditor editor;

        // Instance methods
        AddEventTypeAction(EventTypesEditor editor) {
            this.editor = editor;
        }

        public void actionPerformed(ActionEvent e) {
            // Editing is stopped before the row is added so that a pending edit is committed to
            // its own row. Clearing the selection also disables the remove button.
            editor.eventTypesTbl_.stopEditing();
            editor.eventTypesTbl_.clearSelection();
            editor.eventTypesTblMdl_.addDefaultEventType();
        }
    }

    static class RemoveEventTypeAction extends AbstractAction {
        // Members
        private final EventTypesEditor editor;

        // Instance methods
        RemoveEventTypeAction(EventTypesEditor editor) {
            this.editor = editor;
        }

        public void actionPerformed(ActionEvent e) {
            // The edit is committed before the row is removed, since a pending edit applied
            // afterwards would target an index that has shifted. With no selection, getSelectedRow
            // returns -1 and the model's elementAt fails.
            editor.eventTypesTbl_.stopEditing();
            editor.eventTypesTblMdl_.removeEventType(editor.eventTypesTbl_.getSelectedRow());
            editor.eventTypesTbl_.clearSelection();
        }
    }

    /**
     * Keeps the remove button enabled only while at least one row is selected.
     */
    class EventTypeSelectionListener implements ListSelectionListener {
        // Instance methods
        public void valueChanged(ListSelectionEvent e) {
            if (eventTypesTbl_.getSelectedRowCount() == 0) {
                removeEventTypeBtn_.setEnabled(false);
            } else {
                removeEventTypeBtn_.setEnabled(true);
            }
        }
    }

}
