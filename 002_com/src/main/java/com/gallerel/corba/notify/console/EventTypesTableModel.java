/*
 * Table model that shows event types as domain and type columns and tracks changes since the last
 * load. Two hashtables keyed by the EventType objects record additions and removals, and adding,
 * removing and editing cells update them. getAddedEventTypes and getRemovedEventTypes first cancel
 * entries that appear in both, then return the rest. setEventTypes and clear reset both records,
 * so the current list becomes the new baseline.
 */
package com.gallerel.corba.notify.console;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.table.AbstractTableModel;

import org.omg.CosNotification.EventType;

public final class EventTypesTableModel extends AbstractTableModel
{
  private final static String DEFAULT_DOMAIN = "*";
  private final static String DEFAULT_TYPE   = "*";

  /**
   * Column titles only; getColumnCount returns a fixed 2 to match them.
   */
  private Vector    columnIdentifiers_;
  private Vector    eventTypes_;
  /**
   * Package-visible, and it applies to every cell alike.
   */
  boolean           editable_;

  /**
   * Each value is also its own key, so lookups follow EventType's equals and hashCode.
   */
  private Hashtable addEventTypes_;
  private Hashtable remEventTypes_;

  public
  EventTypesTableModel (boolean editable)
  {
    editable_           = editable;
    columnIdentifiers_  = new Vector ();
    columnIdentifiers_.addElement ("Domain Name");
    columnIdentifiers_.addElement ("Type Name");

    eventTypes_ = new Vector ();

    addEventTypes_ = new Hashtable ();
    remEventTypes_ = new Hashtable ();
  }

  public EventType[]
  getEventTypes ()
  {
    // A new array on each call, in row order.
    EventType[] eventTypes = new EventType [ eventTypes_.size () ];

    for (int i = 0; i < eventTypes.length; ++i)
    {
      eventTypes [i] = (EventType) eventTypes_.elementAt (i);
    }

    return eventTypes;
  }

  public EventType[]
  getAddedEventTypes ()
  {
    Enumeration enumeration = addEventTypes_.keys ();
    Object key = null;

    // types that were both added and removed cancel out
    while (enumeration.hasMoreElements ())
    {
      key = enumeration.nextElement ();

      // Example: a type added with Add and then removed is in both tables, so it is dropped from
      // both and appears in neither result.
      if (remEventTypes_.containsKey (key))
      {
        addEventTypes_.remove (key);
        remEventTypes_.remove (key);
      }
    }

    // The order follows the Hashtable's enumeration, not the row order.
    EventType[] eventTypes = new EventType [ addEventTypes_.size ()];

    enumeration  = addEventTypes_.elements ();

    int i = 0;


    while (enumeration.hasMoreElements ())
    {
      eventTypes [i++] = (EventType) enumeration.nextElement ();
    }

    return eventTypes;
  }

  public EventType[]
  getRemovedEventTypes ()
  {
    Enumeration enumeration = addEventTypes_.keys ();
    Object key = null;

    // types that were both added and removed cancel out
    while (enumeration.hasMoreElements ())
    {
      // This is the same pruning as in getAddedEventTypes, so either method can be called first
      // and both results stay consistent.
      key = enumeration.nextElement ();

      if (remEventTypes_.containsKey (key))
      {
        addEventTypes_.remove (key);
        remEventTypes_.remove (key);
      }
    }

    EventType[] eventTypes = new EventType [remEventTypes_.size ()];

    enumeration  = remEventTypes_.elements ();

    int i = 0;

    while (enumeration.hasMoreElements ())
    {
      eventTypes [i++] = (EventType) enumeration.nextElement ();
    }

    return eventTypes;
  }

  public void
  setEventTypes (EventType[] eventTypes)
  {
    eventTypes_    = new Vector ();
    addEventTypes_ = new Hashtable ();
    remEventTypes_ = new Hashtable ();

    // The rows are filled from the array one element at a time, so the model keeps its own list of
    // rows.
    for( int i = 0; i < eventTypes.length; ++i )
    {
      eventTypes_.addElement (eventTypes [i]);
    }

    fireTableDataChanged ();
  }

  public void
  addDefaultEventType ()
  {
    EventType eventType = new EventType (DEFAULT_DOMAIN, DEFAULT_TYPE);

    // The default row is ("*", "*"), which isInputValid in the editor treats as a wildcard.
    eventTypes_.addElement (eventType);

    addEventTypes_.put (eventType, eventType);

    fireTableDataChanged ();
  }

  public void
  removeEventType (int index)
  {
    // An index outside the rows makes elementAt throw ArrayIndexOutOfBoundsException.
    EventType eventType = (EventType) eventTypes_.elementAt (index);

    eventTypes_.removeElementAt (index);

    // Recorded as removed even if it was added after the load; the getters cancel such pairs.
    remEventTypes_.put (eventType, eventType);

    fireTableDataChanged ();
  }

  public boolean
  isCellEditable(int row, int column)
  {
    // Gives the same answer for every cell, so row and column are ignored.
    return editable_;
  }

  public String
  getColumnName(int column)
  {
    return (String)columnIdentifiers_.elementAt (column);
  }

  public int
  getRowCount ()
  {
    return eventTypes_.size ();
  }

  public int
  getColumnCount ()
  {
    return 2;
  }

  public Object
  getValueAt (int row, int column)
  {
    EventType eventType = (EventType) eventTypes_.elementAt (row);

    // Column 0 holds the domain name; any other column index returns the type name.
    if (column == 0)
    {
      return eventType.domain_name;
    }
    else
    {
      return eventType.type_name;
    }
  }

  public void
  setValueAt (Object value, int row, int column)
  {
    EventType eventType = (EventType) eventTypes_.elementAt (row);
    // A new EventType replaces the row instead of changing the old one, so the old object stays
    // intact as a key in the records.
    EventType newEventType        = new EventType ();

    if (column == 0)
    {
      newEventType.type_name   = eventType.type_name;
      newEventType.domain_name = (String) value;
    }
    else
    {
      newEventType.type_name   = (String) value;
      newEventType.domain_name = eventType.domain_name;
    }

    // Example: a loaded ("A", "B") edited to domain "C" records ("A", "B") as removed and ("C",
    // "B") as added. Editing it again to "D" finds ("C", "B") among the additions and swaps it for
    // ("D", "B"), so the original stays the only removal.
    if (!addEventTypes_.containsKey (eventType))
    {
      remEventTypes_.put (eventType,    eventType);
      addEventTypes_.put (newEventType, newEventType);
    }
    else
    {
      addEventTypes_.remove (eventType);
      addEventTypes_.put (newEventType, newEventType);
    }

    eventTypes_.setElementAt (newEventType, row);
  }

  public void
  clear ()
  {
    eventTypes_ = new Vector ();
    addEventTypes_ = new Hashtable ();
    remEventTypes_ = new Hashtable ();

    fireTableDataChanged ();
  }
}
