/*
 * Edits a list of day and time-interval rows and converts it to and from an array of DsLogAdmin
 * week mask items. setWeekMask loads items into the nested table model, splitting each item into
 * one row per day bit and interval, and getWeekMask turns every row back into its own single-day,
 * single-interval item. When built as editable, the panel adds Add and Remove buttons: Add shows
 * an option dialog with a day combo box and 12-hour time fields, converts the input to 24-hour
 * Time24 values and inserts a row. The changed_ flag is set by each add or remove and cleared by
 * setWeekMask.
 */
package com.gallerel.corba.logging.console;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.table.AbstractTableModel;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

import org.omg.DsLogAdmin.Time24;
import org.omg.DsLogAdmin.Time24Interval;
import org.omg.DsLogAdmin.WeekMaskItem;

class WeekMaskPanel
    extends    JPanel
    implements ActionListener,
               FocusListener
{

    /**
     * Fixed at construction; when false, no buttons or dialog widgets are created, so those fields
     * stay null.
     */
    boolean           editable_;
    /**
     * Set by a successful add or remove and cleared only by setWeekMask, so hasChanged reports
     * edits made since the last load.
     */
    boolean           changed_;

    private JButton     addBtn_;
    private JButton     removeBtn_;
    private JTable      weekMaskItemsTable_;
    private WeekMaskTableModel
                        weekMaskItems_;
    /**
     * Message array for the Add dialog: a prompt string, the day combo box and the start and stop
     * panels, shown top to bottom.
     */
    private Object []   contents_;
    private JComboBox   dayCb_;
    private JPanel      startPanel_;
    private JPanel      stopPanel_;
    private JTextField  startHour_;
    private JTextField  startMinute_;
    private JComboBox   startAmPm_;
    private JTextField  stopHour_;
    private JTextField  stopMinute_;
    private JComboBox   stopAmPm_;

    /**
     * Builds the table first, then the dialog widgets only if editable is true.
     */
    WeekMaskPanel(boolean editable)
    {
	super();

        editable_ = editable;

	weekMaskItems_ = new WeekMaskTableModel(this);
	weekMaskItemsTable_ = new JTable(weekMaskItems_);
	weekMaskItemsTable_.setColumnSelectionAllowed(false);
	weekMaskItemsTable_.setCellSelectionEnabled(false);
	// A read-only panel allows no row selection, which is consistent with it having no Remove
	// button.
	if(editable_) {
	  weekMaskItemsTable_.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        } else {
	  weekMaskItemsTable_.setRowSelectionAllowed(false);
        }
	setLayout(new BorderLayout());
        setBackground(Color.white);

	JScrollPane scrollPane = new JScrollPane(weekMaskItemsTable_,
		JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,
		JScrollPane.HORIZONTAL_SCROLLBAR_NEVER
		);
	add(scrollPane, BorderLayout.CENTER);

        if(editable_) {

            //
            // Add the button panel
            //
            addBtn_ = new JButton("Add");
            addBtn_.addActionListener(this);
            removeBtn_ = new JButton("Remove");
            removeBtn_.addActionListener(this);

            JPanel p = new JPanel();
            p.add(addBtn_);
            p.add(removeBtn_);

            add(p, BorderLayout.SOUTH);

            // Remove starts disabled because the table starts empty; it is enabled once a row
            // exists and is selected.
            removeBtn_.setEnabled(false);
            setMinimumSize(new Dimension(250, 170));
            setPreferredSize(new Dimension(250, 250));

            //
            // Prepare the dialog box
            //
            dayCb_ = new JComboBox();
            dayCb_.addItem("Sunday");
            dayCb_.addItem("Monday");
            dayCb_.addItem("Tuesday");
            dayCb_.addItem("Wednesday");
            dayCb_.addItem("Thursday");
            dayCb_.addItem("Friday");
            dayCb_.addItem("Saturday");
            String [] amPm = { "AM", "PM" };

            startPanel_ = new JPanel();
            stopPanel_  = new JPanel();

            startHour_ = new JTextField(2);
            startHour_.addFocusListener(this);
            // Each time field gets a document that rejects keystrokes producing an out-of-range
            // number, so the text can only be empty or a number in range.
            startHour_.setDocument(new HourFieldDocument(this));
            startMinute_ = new JTextField(2);
            startMinute_.addFocusListener(this);
            startMinute_.setDocument(new MinuteFieldDocument(this));
            startAmPm_ = new JComboBox(amPm);
            // Keeps the AM/PM combos out of focus requests, so the focus listener, which casts its
            // source to JTextField, is only reached by the four text fields.
            startAmPm_.setRequestFocusEnabled(false);

            stopHour_ = new JTextField(2);
            stopHour_.setDocument(new HourFieldDocument(this));
            stopHour_.addFocusListener(this);
            stopMinute_ = new JTextField(2);
            stopMinute_.setDocument(new MinuteFieldDocument(this));
            stopMinute_.addFocusListener(this);
            stopAmPm_ = new JComboBox(amPm);
            stopAmPm_.setRequestFocusEnabled(false);


            startPanel_.add(new JLabel("Start time (HH:MM):"));
            startPanel_.add(startHour_);
            startPanel_.add(new JLabel(":"));
            startPanel_.add(startMinute_);
            startPanel_.add(startAmPm_);

            stopPanel_.add( new JLabel("Stop time (HH:MM): "));
            stopPanel_.add(stopHour_);
            stopPanel_.add(new JLabel(":"));
            stopPanel_.add(stopMinute_);
            stopPanel_.add(stopAmPm_);

            contents_ = new Object[4];
            contents_[0] = "Enter the day and time interval:";
            contents_[1] = dayCb_;
            contents_[2] = startPanel_;
            contents_[3] = stopPanel_;
        }
    }

    /**
     * Any event not coming from the Remove button is treated as Add, since the panel registers
     * itself only on these two buttons.
     */
    public void actionPerformed(ActionEvent e)
    {
	if(e.getSource() != removeBtn_) {

            String [] options = { "Ok", "Cancel" };
            boolean invalid;
            int choice;
            // Reopens the dialog while OK is pressed on invalid input; the same widgets are
            // reused, so the user's entries remain for correction. Cancel or closing the dialog
            // ends the loop without changes.
            do {

                invalid = false;
	        choice = JOptionPane.showOptionDialog
                    ( this,
	              contents_,
                      "Interval",
                      JOptionPane.DEFAULT_OPTION,
                      JOptionPane.INFORMATION_MESSAGE,
                      null,
                      options,
                      options[0]
                      );
                if(choice == 0) {
                    short day = getDay();
                    Time24 start = getStartTime();
                    Time24 stop = getStopTime();
                    if(start == null) {
                        invalid = true;
                        LogMessage.showInvalidStartTimeMessage();
                    } else if(stop == null) {
                        invalid = true;
                        LogMessage.showInvalidStopTimeMessage();
                    } else if((start.hour > stop.hour)
                        || ((start.hour == stop.hour)
                            && (start.minute >= stop.minute))) {
                        // Reached when start is not strictly before stop, for example 9:30 PM to
                        // 9:30 PM (21:30 to 21:30) or 11 PM to 1 AM (23:00 to 1:00); an interval
                        // cannot wrap past midnight.
                        invalid = true;
                        LogMessage.showInvalidTimeIntervalMessage();
                    } else {
                        invalid = false;
                        Time24Interval interval = new Time24Interval(start, stop);
                        // The model picks the insertion position, so the returned index is used to
                        // select the new row rather than the last one.
                        int index = weekMaskItems_.addWeekMaskItem(day, interval);
                        weekMaskItemsTable_.setRowSelectionInterval(index, index);
                        removeBtn_.setEnabled(true);

                        // Update the flag
                        changed_ = true;
                    }
                }
            } while((choice == 0) && invalid);
	} else {
	    // Remove may stay enabled after the selection is cleared, so index may be -1 here.
	    int index = weekMaskItemsTable_.getSelectedRow();
	    if(index < 0) {
		return;
	    }
	    // After a removal, the row that moved up into the same index is selected; if the removed
	    // row was the last, the new last row is selected instead, e.g. removing row 2 of 3 selects
	    // row 2, which is now the last.
	    weekMaskItems_.removeWeekMaskItem(index);
	    changed_ = true;

	    // Select the next item, if any
	    if(weekMaskItems_.getRowCount() == 0) {
		removeBtn_.setEnabled(false);
	    } else if(index < (weekMaskItems_.getRowCount())) {
		weekMaskItemsTable_.setRowSelectionInterval(index, index);
		removeBtn_.setEnabled(true);
	    } else {
		weekMaskItemsTable_.setRowSelectionInterval((weekMaskItems_.getRowCount()-1), (weekMaskItems_.getRowCount()-1));
		removeBtn_.setEnabled(true);
	    }
	}
    }

    /**
     * Lets the owner of the panel tell whether the week mask needs saving.
     */
    public boolean hasChanged()
    {
	return changed_;
    }

    public void focusGained(
            FocusEvent e
        )
    {
        // Selects the field's whole text on focus, so typing replaces the old value instead of
        // being appended and rejected by the range check.
        JTextField field = (JTextField)e.getSource();
        field.setCaretPosition(0);
        field.moveCaretPosition(field.getText().length());
    }

    public void focusLost(
            FocusEvent e
        )
    {
    }

    short getDay()
    {
        // Stays -1 when the combo box has no selection, which the table model displays as
        // "Unknown".
        short day = -1;
        // Each day is one bit of the week mask, Sunday being the lowest
        switch(dayCb_.getSelectedIndex()) {
        case 0:
            day = 1;
            break;
        case 1:
            day = 2;
            break;
        case 2:
            day = 4;
            break;
        case 3:
            day = 8;
            break;
        case 4:
            day = 16;
            break;
        case 5:
            day = 32;
            break;
        case 6:
            day = 64;
            break;
        }
        return day;
    }

    Time24 getStartTime()
    {
        // Converts the 12-hour start fields to a 24-hour Time24, or returns null when a field is
        // empty or out of range.
        short startHour = 0;
        short startMinute = 0;
        try {
            startHour = Short.parseShort(startHour_.getText());
            startMinute = Short.parseShort(startMinute_.getText());
        } catch(NumberFormatException ex) {
            return null;
        }

        // The hour document accepts 0, but 0 is refused here, so "0" in the hour field leads to
        // the invalid start time message.
        if((startHour < 1) || (startHour > 12)
            || (startMinute < 0) || (startMinute > 60)) {
            return null;
        }
        // 12 maps to 0 before the PM offset: 12 AM becomes 0, 12 PM becomes 0 + 12 = 12, and 3 PM
        // becomes 3 + 12 = 15.
        if(startHour == 12) {
            startHour = 0;
        }
        if(startAmPm_.getSelectedIndex() == 1) {
            startHour += 12;
        }
        return new Time24(startHour, startMinute);
    }

    /**
     * Same conversion as getStartTime, applied to the stop fields.
     */
    Time24 getStopTime()
    {
        short stopHour = 0;
        short stopMinute = 0;
        try {
            stopHour = Short.parseShort(stopHour_.getText());
            stopMinute = Short.parseShort(stopMinute_.getText());
        } catch(NumberFormatException ex) {
            return null;
        }

        if((stopHour < 1) || (stopHour > 12)
            || (stopMinute < 0) || (stopMinute > 60)) {
            return null;
        }
        if(stopHour == 12) {
            stopHour = 0;
        }
        if(stopAmPm_.getSelectedIndex() == 1) {
            stopHour += 12;
        }
        return new Time24(stopHour, stopMinute);
    }


    WeekMaskItem [] getWeekMask()
    {
	// Produces one item per table row, so an item loaded with several days or intervals comes back
	// split, e.g. days 5 with two intervals gives four items.
	WeekMaskItem [] weekMaskItems = new WeekMaskItem[weekMaskItems_.getRowCount()];
	for(int i = 0; i < weekMaskItems_.getRowCount(); i++) {
	    weekMaskItems[i] = weekMaskItems_.getWeekMaskItem(i);
	}
	return weekMaskItems;
    }


    void setWeekMask(WeekMaskItem [] weekMaskItems)
    {
	weekMaskItems_.clear();
	changed_ = false;

	// Expands each item into rows by testing bits 0 to 6 of its day mask; days 5 (binary 101) adds
	// a Sunday row and a Tuesday row for every interval of that item.
	for(int i = 0; i < weekMaskItems.length; i++) {
	    for(int j = 0; j < weekMaskItems[i].intervals.length; j++) {
		for(int d = 0; d < 7; d++) {
		    if(((1 << d) & weekMaskItems[i].days) != 0) {
			weekMaskItems_.addWeekMaskItem((short)(1 << d), weekMaskItems[i].intervals[j]);
		    }
		}
	    }
	}

        // Remove button and dialog fields exist only when editable, so this block must stay
        // guarded.
        if(editable_) {
	    if(weekMaskItems_.getRowCount() > 0) {
		removeBtn_.setEnabled(true);
		weekMaskItemsTable_.setRowSelectionInterval(0, 0);
	    }

            //
            // Now reset the fields
            //
            dayCb_.setSelectedIndex(0);
            // Resets the dialog to 12:00 AM to 1:00 AM on Sunday, which passes the
            // start-before-stop check if accepted as is.
            startHour_.setText("12");
            startMinute_.setText("00");
            startAmPm_.setSelectedIndex(0);
            stopHour_.setText("1");
            stopMinute_.setText("00");
            stopAmPm_.setSelectedIndex(0);
        }
    }

    /**
     * Restricts an hour field to whole numbers from 0 to 12 by checking the text that an insertion
     * would produce.
     */
    static class HourFieldDocument extends PlainDocument
    {
        private final WeekMaskPanel panel;

        HourFieldDocument(WeekMaskPanel panel)
        {
            super();
            this.panel = panel;
        }

        public void insertString(
                int offs,
                String str,
                AttributeSet a
            )
            throws BadLocationException
        {
            // Builds the text as it would be after the insertion, e.g. "1" with "3" typed at the
            // end gives "13", which is above 12, so the field beeps and stays "1".
            String currentText = getText(0, getLength());
            String beforeOffset = currentText.substring(0, offs);
            String afterOffset = currentText.substring(offs, currentText.length());
            String proposedResult = beforeOffset + str + afterOffset;

            int hour = 00;
	    try {
                hour = Integer.parseInt(proposedResult);
            } catch (NumberFormatException ex) {
                Toolkit.getDefaultToolkit().beep();
                return;
            }
            // Text that does not parse, such as a letter, beeps through the catch above; only a
            // parsed value outside 0 to 12 reaches this check.
            if((hour < 0) || (hour > 12)) {
                Toolkit.getDefaultToolkit().beep();
                return;
            }

            super.insertString(offs, str, a);
        }
    }

    /**
     * Same pattern as HourFieldDocument, limited to minutes from 0 to 59; typing "0" after "6"
     * would give 60 and is refused.
     */
    static class MinuteFieldDocument extends PlainDocument
    {
        private final WeekMaskPanel panel;

        MinuteFieldDocument(WeekMaskPanel panel)
        {
            super();
            this.panel = panel;
        }

        public void insertString(
                int offs,
                String str,
                AttributeSet a
            )
            throws BadLocationException
        {
            String currentText = getText(0, getLength());
            String beforeOffset = currentText.substring(0, offs);
            String afterOffset = currentText.substring(offs, currentText.length());
            String proposedResult = beforeOffset + str + afterOffset;

            int minute = 00;
	    try {
                minute = Integer.parseInt(proposedResult);
            } catch (NumberFormatException ex) {
                Toolkit.getDefaultToolkit().beep();
                return;
            }
            if((minute < 0) || (minute > 59)) {
                Toolkit.getDefaultToolkit().beep();
                return;
            }
            super.insertString(offs, str, a);
        }
    }

    /**
     * Holds rows as two parallel vectors, a Short day bit and a Time24Interval per row, which must
     * always be changed together and at the same index.
     */
    static class WeekMaskTableModel extends AbstractTableModel
    {
	Vector days_;
	Vector intervals_;

        private final WeekMaskPanel panel;

	WeekMaskTableModel(WeekMaskPanel panel)
	{
            super();

            this.panel = panel;

	    days_ = new Vector();
	    intervals_ = new Vector();
	}

	public int getRowCount()
	{
	    return days_.size();
	}

	public int getColumnCount()
	{
	    return 3;
	}

	public String getColumnName(int column)
	{
	    if (column == 0) {
		return "Day";
	    } else if (column == 1) {
		return "Start";
	    } else {
		return "Stop";
	    }
	}

	public Object getValueAt(int row, int col)
	{
	    // Column 0 maps a single day bit back to its name; any value that is not exactly one of
	    // the seven bits, such as -1, shows "Unknown".
	    if(col == 0) {
		Short value = (Short)(days_.elementAt(row));
		switch(value.shortValue()) {
		case 1:
		    return "Sunday";
		case 2:
		    return "Monday";
		case 4:
		    return "Tuesday";
		case 8:
		    return "Wednesday";
		case 16:
		    return "Thursday";
		case 32:
		    return "Friday";
		case 64:
		    return "Saturday";
		default:
		    return "Unknown";
		}
	    } else if(col == 1) {
		Time24Interval interval = (Time24Interval)(intervals_.elementAt(row));
		String start = "";
                /*
                 * Time24 hours run from 0 (12 AM) to 23 (11 PM).
                 */
                short hour;
                // Converts the stored 0 to 23 hour to 12-hour form: 0 shows 12, 12 shows 12 with
                // PM, and 13 shows 1 with PM.
                if(interval.start.hour == 0) {
                    hour = 12;
                } else if(interval.start.hour < 12) {
                    hour = interval.start.hour;
                } else if(interval.start.hour == 12) {
                    hour = 12;
                } else {
                    hour = (short)(interval.start.hour - 12);
                }
		start = start + (hour) + ":";
		// Pads minutes below 10 with a zero, so a start of 0:05 is displayed as "12:05 AM".
		if(interval.start.minute < 10) {
		    start = start + "0";
		}
		start = start + interval.start.minute;
                // AM or PM depends on the 24-hour value, not the converted one, so hour 12 is PM
                // and hour 0 is AM.
                if(interval.start.hour < 12) {
                    start = start + " AM";
                } else {
                    start = start + " PM";
                }

		return start;
	    } else {
		Time24Interval interval = (Time24Interval)(intervals_.elementAt(row));
		String stop = "";
                /*
                 * Time24 hours run from 0 (12 AM) to 23 (11 PM).
                 */
                short hour;
                if(interval.stop.hour == 0) {
                    hour = 12;
                } else if(interval.stop.hour < 12) {
                    hour = interval.stop.hour;
                } else if(interval.stop.hour == 12) {
                    hour = 12;
                } else {
                    hour = (short)(interval.stop.hour - 12);
                }
		// Same formatting as the start column, so 23:30 is shown as "11:30 PM".
		stop = stop + (hour) + ":";
		if(interval.stop.minute < 10) {
		    stop = stop + "0";
		}
		stop = stop + interval.stop.minute;
                if(interval.stop.hour < 12) {
                    stop = stop + " AM";
                } else {
                    stop = stop + " PM";
                }
		return stop;
	    }
	}

	/**
	 * Finds an insertion index by three scans that each continue from where the previous one
	 * stopped, then inserts into both vectors at that index and returns it.
	 */
	public int addWeekMaskItem(short day, Time24Interval interval)
	{
	    int i;
	    // Stops at the first row whose day bit is greater than or equal to the new day, or at the
	    // end.
	    for(i = 0; i < days_.size(); i++) {
		Short value = (Short)(days_.elementAt(i));
		if(value.shortValue() >= day) {
		    break;
		}
	    }
            // From there, moves past rows whose start time is earlier than the new start; a row
            // with the same or a later start ends the scan.
            for(; i < intervals_.size(); i++) {
                Time24Interval currentInterval = (Time24Interval)(intervals_.elementAt(i));
                if(currentInterval.start.hour > interval.start.hour) {
                    break;
                } else if(currentInterval.start.hour == interval.start.hour) {
                    if(currentInterval.start.minute >= interval.start.minute) {
                        break;
                    }
                }
            }
            // Then moves past rows whose stop time is earlier than the new stop, so among equal
            // starts the new row lands before the first row stopping at the same or a later time.
            for(; i < intervals_.size(); i++) {
                Time24Interval currentInterval = (Time24Interval)(intervals_.elementAt(i));
                if(currentInterval.stop.hour > interval.stop.hour) {
                    break;
                } else if(currentInterval.stop.hour == interval.stop.hour) {
                    if(currentInterval.stop.minute >= interval.stop.minute) {
                        break;
                    }
                }
            }

	    days_.insertElementAt(new Short(day),           i);
	    intervals_.insertElementAt(interval, i);

	    // Notifies the JTable so it repaints and keeps the index valid for the
	    // setRowSelectionInterval call that follows.
	    fireTableRowsInserted(i, i);
	    return i;
	}

	public void removeWeekMaskItem(int index)
	{
	    // The index must be between 0 and the row count minus 1; the caller returns early when no
	    // row is selected.
	    days_.removeElementAt(index);
	    intervals_.removeElementAt(index);

	    fireTableRowsDeleted(index, index);
	}

	WeekMaskItem getWeekMaskItem(int index)
	{
	    // An index past the end returns null rather than throwing.
	    if(index >= days_.size()) {
		return null;
	    }
	    WeekMaskItem weekMask = new WeekMaskItem();
	    Short day = (Short)(days_.elementAt(index));
	    // Each returned item carries one day bit and a one-element interval array, matching one
	    // table row.
	    weekMask.days = day;
	    weekMask.intervals = new Time24Interval[1];
	    weekMask.intervals[0] = (Time24Interval)(intervals_.elementAt(index));
	    return weekMask;
	}

	public void clear()
	{
	    // Swaps in new vectors and reports the old row range as deleted; with no rows, no event is
	    // fired because the range 0 to -1 would be empty.
	    int count = days_.size();
	    if(count > 0) {
		days_ = new Vector();
		intervals_ = new Vector();
		fireTableRowsDeleted(0, (count-1));
	    }
	}

    } // End of 'WeekMaskTableModel' class

}
