package com.gallerel.corba.notify.console;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.table.AbstractTableModel;

import org.omg.CosNotification.EventType;

/**
 * Table model for a list of event types.
 */
public final class EventTypesTableModel extends AbstractTableModel {
    // Constants
    private static final String DEFAULT_DOMAIN = "*";
    private static final String DEFAULT_TYPE = "*";

    // Members
    private Vector columnIdentifiers_;
    private Vector eventTypes_;
    boolean editable_;
    /**
     * These track changes against the types last loaded by setEventTypes or clear. Both tables use
     * the EventType as its own key, so lookups depend on EventType's equals and hashCode.
     */
    private Hashtable addEventTypes_;
    private Hashtable remEventTypes_;

    // Instance methods
    /**
     * Create a new table model that is editable or not.
     *
     * @param editable if this table is editable or not.
     */
    public EventTypesTableModel(boolean editable) {
        editable_ = editable;

        columnIdentifiers_ = new Vector();
        columnIdentifiers_.addElement("Domain Name");
        columnIdentifiers_.addElement("Type Name");

        eventTypes_ = new Vector();
        addEventTypes_ = new Hashtable();
        remEventTypes_ = new Hashtable();
	}

    /**
     * Add a default event type.
     */
    public void addDefaultEventType() {
        EventType eventType = new EventType(DEFAULT_DOMAIN, DEFAULT_TYPE);
        eventTypes_.addElement(eventType);
        // New rows are recorded as added and never as removed. If such a row is later deleted, it
        // lands in both tables and the getters cancel the pair out.
        addEventTypes_.put(eventType, eventType);
        fireTableDataChanged();
    }

    /**
     * Clear the model.
     */
    public void clear() {
        eventTypes_ = new Vector();
        addEventTypes_ = new Hashtable();
        remEventTypes_ = new Hashtable();
        fireTableDataChanged();
    }

    /**
     * Gets the event types added to this model.
     *
     * @return the event types added to this model
     */
    public EventType[] getAddedEventTypes() {
        // An entry present in both tables was added and then removed, so it is dropped from both
        // before the result is built. The loop removes keys while Hashtable's keys enumeration is
        // still running.
        Enumeration enumeration = addEventTypes_.keys();
        Object key;

        while (enumeration.hasMoreElements()) {
            key = enumeration.nextElement();
            if (remEventTypes_.containsKey(key)) {
                addEventTypes_.remove(key);
                remEventTypes_.remove(key);
            }
        }

        // The order of the result follows Hashtable enumeration, not the row order in the table.
        EventType[] eventTypes = new EventType[addEventTypes_.size()];
        int i = 0;
        enumeration = addEventTypes_.elements();
        while (enumeration.hasMoreElements()) {
            eventTypes[i++] = (EventType)enumeration.nextElement();
        }

        return eventTypes;
    }

    /**
     * Get the number of columns in the model.
     *
     * @return the number of columns in the model
     */
    public int getColumnCount() {
        // This is fixed at 2 to match the two column identifiers set in the constructor.
        return 2;
    }

   /**
     * Get the name for the specified column.
     *
     * @param column the column to query
     * @return the name of the column
     */
    public String getColumnName(int column) {
       return (String)columnIdentifiers_.elementAt(column);
    }

    /**
     * Get the current event types in this model.
     *
     * @return the current event types
     */
    public EventType[] getEventTypes() {
        EventType[] eventTypes = new EventType[eventTypes_.size()];
        for (int i = 0; i < eventTypes.length; i++) {
            eventTypes[i] = (EventType)eventTypes_.elementAt(i);
        }
        return eventTypes;
    }

    /**
     * Gets the event types removed from this model.
     *
     * @return the event types removed from this model
     */
    public EventType[] getRemovedEventTypes() {
        // This performs the same added-and-removed cancellation as getAddedEventTypes, so either
        // getter may be called first.
        Enumeration enumeration = addEventTypes_.keys();
        Object key;
        while (enumeration.hasMoreElements()) {
            key = enumeration.nextElement();
            if (remEventTypes_.containsKey(key)) {
                addEventTypes_.remove(key);
                remEventTypes_.remove(key);
            }
        }

        EventType[] eventTypes = new EventType[remEventTypes_.size()];
        int i = 0;
        enumeration = remEventTypes_.elements();
        while (enumeration.hasMoreElements()) {
            eventTypes[i++] = (EventType)enumeration.nextElement();
        }

        return eventTypes;
    }

    /**
     * Get the number of rows in the model.
     *
     * @return the number of rows in the model
     */
    public int getRowCount() {
        return eventTypes_.size();
    }

    /**
     * Get the value at the specified row and column.
     *
     * @param row the desired row in the table
     * @param column the desired column in the table
     * @return the value at the specified row and column
     */
    public Object getValueAt(int row, int column) {
        EventType eventType = (EventType)eventTypes_.elementAt(row);
        if (column == 0) {
            return eventType.domain_name;
        } else {
            return eventType.type_name;
        }
    }

    /**
    * Is this cell editable?
    *
    * @param row the row in question
    * @param column the column in question
    * @return true if this cell is editable
    */
    public boolean isCellEditable(int row, int column) {
        return editable_;
    }

    /**
     * Remove the specified event type.
     *
     * @param index the index of the event type to be removed.
     */
    public void removeEventType(int index) {
       // Remove the row from the model
       EventType eventType = (EventType)eventTypes_.elementAt(index);
       eventTypes_.removeElementAt(index);
       // Every removed row is recorded, including ones added in this session; the getters
       // reconcile those.
       remEventTypes_.put(eventType, eventType);
       fireTableDataChanged();
    }

    /**
     * Set event types for this model.
     *
     * @param eventTypes the event types to be set.
     */
    public void setEventTypes(EventType[] eventTypes) {
        eventTypes_ = new Vector();
        addEventTypes_ = new Hashtable();
        remEventTypes_ = new Hashtable();

        for (int i = 0; i < eventTypes.length; i++) {
            eventTypes_.addElement(eventTypes[i]);
        }
        fireTableDataChanged();
    }

    /**
     * Set the value at the specified row and column.
     *
     * @param value the value to be set
     * @param row the row desired row
     * @param column the column desired column
     */
    public void setValueAt(Object value, int row, int column) {
        EventType eventType = (EventType)eventTypes_.elementAt(row);
        // EventType is replaced rather than mutated, so the hash keys of existing table entries
        // stay valid.
        EventType newEventType = new EventType();
        if (column == 0) {
            newEventType.type_name = eventType.type_name;
            newEventType.domain_name = (String)value;
        } else {
            newEventType.type_name = (String)value;
            newEventType.domain_name = eventType.domain_name;
        }

        // An original row being edited counts as removing the old type and adding the new one. A
        // row already in the added table just has its entry replaced by the edited version.
        if (!addEventTypes_.containsKey(eventType)) {
            remEventTypes_.put(eventType, eventType);
            addEventTypes_.put(newEventType, newEventType);
        } else {
            addEventTypes_.remove(eventType);
            addEventTypes_.put(newEventType, newEventType);
        }

        // No table event is fired here.
        eventTypes_.setElementAt(newEventType, row);
    }
}
