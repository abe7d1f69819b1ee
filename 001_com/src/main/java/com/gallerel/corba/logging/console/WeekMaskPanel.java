/*
 * Shows and edits a list of week-mask entries, each row pairing one weekday bit with one
 * start/stop time interval. The table model keeps two parallel vectors, days and intervals, that
 * always share indexes, and the JTable and the add/remove handlers read and change them through
 * that model. setWeekMask expands incoming mask items into single-day rows, and getWeekMask turns
 * each row back into a one-day, one-interval item. In editable mode the Add button opens a modal
 * dialog built from shared input widgets, and times are converted between 12-hour input and
 * 24-hour Time24 values.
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

class WeekMaskPanel extends JPanel implements ActionListener,FocusListener
{
    /**
     * Row i of the table is days_[i] with intervals_[i], so every insert or remove must touch both
     * vectors at the same index and then fire the matching table event.
     */
    static class WeekMaskTableModel extends AbstractTableModel
    {
    	WeekMaskTableModel(WeekMaskPanel panel)
        {
            panel_ = panel;
            days_ = new Vector();
    	    intervals_ = new Vector();
        }

    	/**
    	 * Finds the insert position in three forward scans that share one index: first past rows
    	 * whose day value is smaller, then past rows with an earlier start, then past rows with an
    	 * earlier stop. It returns the row the item landed on, which the caller then selects; with
    	 * an empty model all scans end at once and the item goes to row 0.
    	 */
    	public int addWeekMaskItem(short day, Time24Interval interval)
        {
    	    int index;
    	    for(index = 0; index < days_.size(); index++)
    	    {
                Short value = (Short) days_.elementAt(index);
                short d = value.shortValue();
    	    	if (d >= day)
                {
    	    	    break;
                }
    	    }
    	    
    	    // This scan starts where the day scan stopped, so it compares start times only from
    	    // that row onward.
    	    for(; index < intervals_.size(); index++)
    	    {
    	    	Time24Interval i = (Time24Interval) intervals_.elementAt(index);
    	    	if (i.start.hour > interval.start.hour)
                {
                    break;
                }
    	    	else if ((i.start.hour == interval.start.hour)
                    && (i.start.minute >= interval.start.minute))
                {
                    break;    	    	
                }
    	    }
    	    
    	    // Continues from the start-time position; a row whose stop hour is larger, or equal
    	    // with a minute not smaller, ends the scan.
    	    for(; index < intervals_.size(); index++)
    	    {
    	    	Time24Interval i = (Time24Interval) intervals_.elementAt(index);
                if (i.stop.hour > interval.stop.hour)
                {
    	    	    break;
                }
    	    	else if ((i.stop.hour == interval.stop.hour)
                    && (i.stop.minute >= interval.stop.minute))
                {
    	    	    break;    	    	
                }
    	    }
    	    
    	    // Both vectors get the element at the same index so the pairing by row stays intact.
    	    days_.insertElementAt(new Short(day), index);
    	    intervals_.insertElementAt(interval, index);
            fireTableRowsInserted(index,index);
            return index;
        }

    	/**
    	 * Replaces both vectors rather than emptying them; when the model is already empty no
    	 * event is fired, which avoids a deleted range of 0..-1.
    	 */
    	public void clear()
        {
	        int numRows = days_.size();
	        if (numRows > 0)
            {
    		    days_ = new Vector();
	    	    intervals_ = new Vector();
		        fireTableRowsDeleted(0,numRows-1);
	        }
        }

    	public int getColumnCount()
        {
    	    return 3;
        }

    	public String getColumnName(int column)
        {
    	    if (column == 0)
            {
        	    return "Day";
            }
    	    if (column == 1)
            {
        	    return "Start";
            }
    	    return "Stop";
        }
 	    
    	/**
    	 * The days vector sets the row count; the intervals vector has the same size by the
    	 * paired-insert rule.
    	 */
    	public int getRowCount()
        {
    	    return days_.size();
        }

    	/**
    	 * Column 0 maps the single-bit day value back to a name (1 is Sunday through 64 is
    	 * Saturday); any other value, such as a combined mask, shows as "Unknown".
    	 */
    	public Object getValueAt(int row, int col)
        {
    	    if (col == 0)
            {
		        Short value = (Short) days_.elementAt(row);
    	    	switch (value.shortValue())
                {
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
        	   } 
    		   return "Unknown";
    	    }
    	    
            // Converts a 24-hour start to 12-hour text: hour 0 minute 5 gives "12:05 AM", hour 12
            // gives "12:.. PM", and hour 13 minute 30 gives "1:30 PM".
            if (col == 1)
            {
    	    	Time24Interval interval = (Time24Interval) intervals_.elementAt(row);
    			String start = "";
    			short hour;
		        if (interval.start.hour == 0)
                {
    		        hour = 12;
                }
                else if (interval.start.hour < 12)
                {
    	    	    hour = interval.start.hour;
                }
                else if (interval.start.hour == 12)
                {
    		        hour = 12;
                }
                else
                {
    		        hour = (short) (interval.start.hour - 12);
                }
                start += hour + ":";
                // Pads minutes below 10 with a leading zero so 7 shows as "07".
                if (interval.start.minute < 10)
                {
                    start += "0";
                }
                start += interval.start.minute;
                if (interval.start.hour < 12)
                {
                    start += " AM";
                }
                else 
                {
                    start += " PM";
                }
                return start;
    	    }
            
    	    // Any column other than 0 and 1 falls through to the stop time, formatted by the same
    	    // 12-hour rules as the start.
    	    Time24Interval interval = (Time24Interval) intervals_.elementAt(row);
    		String stop = "";
    		short hour;
		    if (interval.stop.hour == 0)
            {
    	    	hour = 12;
            }
    	    else if (interval.stop.hour < 12)
            {
    	    	hour = interval.stop.hour;
            }
    	    else if (interval.stop.hour == 12)
            {
    	    	hour = 12;
            }
    	    else
            {
    	    	hour = (short) (interval.stop.hour - 12);
            }
            stop += hour + ":";
    	    if (interval.stop.minute < 10)
            {
        		stop += "0";
            }
    	    stop += interval.stop.minute;
    	    if (interval.stop.hour < 12)
            {
    		    stop += " AM";
            }
    	    else
            {
    	    	stop += " PM";
            }
    	    return stop;
        }

    	/**
    	 * Returns null for an index past the end; otherwise builds an item holding this row's
    	 * single day bit and a one-element interval array.
    	 */
    	WeekMaskItem getWeekMaskItem(int index)
        {
    	    if (index >= days_.size())
            {
        		return null;
            }
    	    WeekMaskItem weekMask = new WeekMaskItem();
    	    Short day = (Short) days_.elementAt(index);
    	    weekMask.days = day.shortValue();
    	    weekMask.intervals = new Time24Interval[1];
    	    weekMask.intervals[0] = (Time24Interval) intervals_.elementAt(index);
    	    return weekMask;
        }

    	/**
    	 * Expects a valid row index; an index outside the vectors makes removeElementAt throw
    	 * before any event is fired.
    	 */
    	public void removeWeekMaskItem(int index)
        {   	    
    	    days_.removeElementAt(index);
    	    intervals_.removeElementAt(index);
            fireTableRowsDeleted(index,index);
        }
        
        private final WeekMaskPanel panel_;
        Vector days_;
        Vector intervals_;
    }
    
    /**
     * Limits the hour fields by checking the text that would result from each insertion and
     * beeping instead of inserting when it is not a whole number from 0 to 12.
     */
    static class HourFieldDocument extends PlainDocument
    {
        HourFieldDocument(WeekMaskPanel panel)
        {
            panel_ = panel;
        }
        
        public void insertString(int offset, String str, AttributeSet a)
            throws BadLocationException
        {
            // Splices the new text into the current content at the offset; for example, "1" plus
            // "3" inserted at offset 1 gives "13", which is rejected.
            String beforeOffset = getText(0, getLength());
            String afterOffset = beforeOffset.substring(offset, beforeOffset.length());
            String result = beforeOffset.substring(0, offset) + str + afterOffset;

            try
            {
                // A lone "-" or any non-digit fails to parse, so signs and letters cannot be
                // typed; only insertions are checked, not deletions.
                int num = Integer.parseInt(result);
                if (num < 0 || num > 12)
                {
                    Toolkit.getDefaultToolkit().beep();
                    return;
                }
            }
            catch (NumberFormatException e)
            {
                Toolkit.getDefaultToolkit().beep();
                return;
            }
            super.insertString(offset, str, a);
        }
        
        private final WeekMaskPanel panel_;
    }

    /**
     * Same insert-time check as the hour document, but the resulting number must lie between 0 and
     * 59.
     */
    static class MinuteFieldDocument extends PlainDocument
    {
        MinuteFieldDocument(WeekMaskPanel panel)
        {
            panel_ = panel;
        }
        
        public void insertString(int offset, String str, AttributeSet a)
            throws BadLocationException
        {
            // Builds the would-be content exactly as the hour document does, so pasted
            // multi-character text is judged as a whole.
            String beforeOffset = getText(0, getLength());
            String afterOffset = beforeOffset.substring(offset, beforeOffset.length());
            String result = beforeOffset.substring(0, offset) + str + afterOffset;

            try
            {
                int num = Integer.parseInt(result);
                if (num < 0 || num > 59)
                {
                    Toolkit.getDefaultToolkit().beep();
                    return;
                }
            }
            catch (NumberFormatException e)
            {
                Toolkit.getDefaultToolkit().beep();
                return;
            }
            super.insertString(offset, str, a);
        }
        
        private final WeekMaskPanel panel_;
    }


/**
 * Prevent instantiation outside of package
 */
    WeekMaskPanel(boolean editable)
    {
        // When editable is false, only the table is built and the dialog widgets and buttons stay
        // null, which is why later code checks editable_ before touching them.
        editable_ = editable;

        weekMaskItems_ = new WeekMaskTableModel(this);

        // The table reads its rows straight from the model, so the model's fired events are what
        // refresh the view.
        weekMaskItemsTable_ = new JTable(weekMaskItems_);
        weekMaskItemsTable_.setColumnSelectionAllowed(false);
        weekMaskItemsTable_.setCellSelectionEnabled(false);            
        if (editable_)
            weekMaskItemsTable_.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        else
        	weekMaskItemsTable_.setRowSelectionAllowed(false);

        setLayout(new BorderLayout());
        setBackground(Color.white);

        // Table of week mask items
        JScrollPane scrollPane = new JScrollPane(weekMaskItemsTable_,
                                                 JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,
                                                 JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
        add(scrollPane, BorderLayout.CENTER);
        
        // Remove starts disabled because no row is selected yet; it is enabled again when a row is
        // added or loaded.
        if (editable_)
        {
            addBtn_ = new JButton("Add");
            addBtn_.addActionListener(this);
            removeBtn_ = new JButton("Remove");
            removeBtn_.addActionListener(this);
            JPanel p = new JPanel();
            p.add(addBtn_);
            p.add(removeBtn_);
            add(p, BorderLayout.SOUTH);
            removeBtn_.setEnabled(false);
            setMinimumSize(new Dimension(250, 170));
            setPreferredSize(new Dimension(250, 250));

            // weekday selection combo box
            dayCb_ = new JComboBox();
            dayCb_.addItem("Sunday");
            dayCb_.addItem("Monday");
            dayCb_.addItem("Tuesday");
            dayCb_.addItem("Wednesday");
            dayCb_.addItem("Thursday");
            dayCb_.addItem("Friday");
            dayCb_.addItem("Saturday");
            
            String amPm[] = { "AM", "PM" };

            startPanel_ = new JPanel();
            stopPanel_ = new JPanel();
        	    
            // Each text field gets a focus listener that selects its whole content, and a document
            // that filters what can be typed.
            startHour_ = new JTextField( 2);
            startHour_.addFocusListener(this);
            startHour_.setDocument(new HourFieldDocument(this));
            startMinute_ = new JTextField( 2);
            startMinute_.addFocusListener(this);
            startMinute_.setDocument(new MinuteFieldDocument(this));
            startAmPm_ = new JComboBox(amPm);
            // The AM/PM boxes do not take focus when clicked, so focus stays in the text fields.
            startAmPm_.setRequestFocusEnabled(false);
    
    	    stopHour_ = new JTextField( 2);
    	    stopHour_.setDocument(new HourFieldDocument(this));
            stopHour_.addFocusListener(this);
            stopMinute_ = new JTextField( 2);
            stopMinute_.setDocument(new MinuteFieldDocument(this));
            stopMinute_.addFocusListener(this);
            stopAmPm_ = new JComboBox(amPm);
            stopAmPm_.setRequestFocusEnabled(false);
    	
	        startPanel_.add(new JLabel("Start time (HH:MM):"));
            startPanel_.add(startHour_);
            startPanel_.add(new JLabel(":"));
            startPanel_.add(startMinute_);
            startPanel_.add(startAmPm_);
            stopPanel_.add(new JLabel("Stop time (HH:MM): "));
            stopPanel_.add(stopHour_);
            stopPanel_.add(new JLabel(":"));
            stopPanel_.add(stopMinute_);
            stopPanel_.add(stopAmPm_);
            // This array is the message passed to the option dialog, so the same widgets, and the
            // values last typed into them, are shown each time Add is pressed.
            contents_ = new Object[4];
            contents_[0] = "Enter the day and time interval:";
            contents_[1] = dayCb_;
            contents_[2] = startPanel_;
            contents_[3] = stopPanel_;
        }
    }
    
/**
 * Executes a control's action events
 */
    public void actionPerformed(ActionEvent evt)
    {
        // Only the Add and Remove buttons register this listener, so any source other than Remove
        // is treated as Add.
        if (evt.getSource() != removeBtn_)
        {
    	    boolean invalid = false;
            String options[] = { "Ok", "Cancel" };
            int choice;
            // Reopens the dialog while the user presses Ok with bad input; Cancel returns 1 and
            // closing the window returns -1, and both end the loop.
            do
            {
                choice = JOptionPane.showOptionDialog(this,
                                                      contents_,
                                                      "Interval",
                                                      JOptionPane.DEFAULT_OPTION,
                                                      JOptionPane.INFORMATION_MESSAGE,
                                                      null,
                                                      options,
                                                      options[0]);
                if (choice == 0)
                {
        		    short day = getDay();
                    Time24 start = getStartTime();
                    Time24 stop = getStopTime();
        	        if (start == null)
                    {
                        invalid = true;
                        LogMessage.showInvalidStartTimeMessage();
                    }
                    else if (stop == null)
                    {
                        invalid = true;
                        LogMessage.showInvalidStopTimeMessage();
                    }
                    else if ((start.hour > stop.hour)
                                || ((start.hour == stop.hour) && (start.minute >= stop.minute)))
                    {
                        invalid = true;
                        LogMessage.showInvalidTimeIntervalMessage();
                    }
                    else
                    {
                        invalid = false;
                        org.omg.DsLogAdmin.Time24Interval interval = 
                                            new org.omg.DsLogAdmin.Time24Interval(start, stop);
                	    // The new row is selected at the index the model chose, so Remove acts on
                	    // the item just added.
                	    int rowIndex = weekMaskItems_.addWeekMaskItem(day, interval);
                        weekMaskItemsTable_.setRowSelectionInterval(rowIndex, rowIndex);
                        removeBtn_.setEnabled(true);
                        changed_ = true;
                    }
                }
            }
            while ((choice == 0) && invalid);
        }
        else
        {
            // With no selected row there is nothing to remove and the handler returns without
            // marking a change.
            int index = weekMaskItemsTable_.getSelectedRow();
            if (index < 0)
            {
                return;
            }
    	    weekMaskItems_.removeWeekMaskItem(index);
            changed_ = true;

            // After removal the selection stays at the same index when a row still exists there,
            // else it moves to the new last row; for example, removing row 2 of 3 selects row 1.
            if (weekMaskItems_.getRowCount() == 0)
            {
                removeBtn_.setEnabled(false);
            }
            else if (index < weekMaskItems_.getRowCount())
            {
                weekMaskItemsTable_.setRowSelectionInterval(index, index);
                removeBtn_.setEnabled(true);
            }
            else
            {
                weekMaskItemsTable_.setRowSelectionInterval(weekMaskItems_.getRowCount() - 1,
                                                             weekMaskItems_.getRowCount() - 1);
                removeBtn_.setEnabled(true);
            }
        }
    }
    
    /**
     * The cast holds because only the four time text fields register this listener; moving the
     * caret from 0 to the end selects all text so typing replaces it.
     */
    public void focusGained(FocusEvent evt)
    {
    	JTextField source = (JTextField) evt.getSource();

        // Select the entire content when the field gains focus
        source.setCaretPosition(0);
        source.moveCaretPosition(source.getText().length());
    }


    public void focusLost(FocusEvent evt)
    {
    }

    
    /**
     * Turns combo index n into the day bit 1 << n (Sunday 1 through Saturday 64), the same values
     * the table model names; any other index gives -1.
     */
    short getDay()
    {
        switch (dayCb_.getSelectedIndex())
        {
            case 0: return 1;
            case 1: return 2;
            case 2: return 4;
            case 3: return 8;
            case 4: return 16;
            case 5: return 32;
            case 6: return 64;
            default: return -1;
        }
    }

    /**
     * Returns null when either field is empty or not a number, or out of range, so the caller can
     * show the start-time error. Converts 12-hour input to 24 hours: "12" AM gives 0, "12" PM
     * gives 12, and "3" PM gives 15.
     */
    Time24 getStartTime()
    {
        short hour;
        short minute;
        try
        {
            hour = Short.parseShort(startHour_.getText());
            minute = Short.parseShort(startMinute_.getText());
        }
        catch (NumberFormatException e)
        {
            return null;
        }
        if ((hour < 1) || (hour > 12) || (minute < 0) || (minute > 60))
        {
            return null;
        }
        // 12 is mapped to 0 first so that adding 12 for PM yields 12 for noon rather than 24.
        if (hour == 12)
        {
            hour = 0;
        }
        if (startAmPm_.getSelectedIndex() == 1)
        {
            hour += 12;
        }
        return new Time24(hour, minute);
    }

    /**
     * Same parsing and 12-to-24-hour conversion as getStartTime, read from the stop widgets.
     */
    Time24 getStopTime()
    {
        short hour;
        short minute;
        try
        {
            hour = Short.parseShort(stopHour_.getText());
            minute = Short.parseShort(stopMinute_.getText());
        }
        catch (NumberFormatException e)
        {
            return null;
        }
        if ((hour < 1) || (hour > 12) || (minute < 0) || (minute > 60))
        {
            return null;
        }
        if (hour == 12)
        {
            hour = 0;
        }
        if (stopAmPm_.getSelectedIndex() == 1)
        {
            hour += 12;
        }
        return new Time24(hour, minute);
    }

    /**
     * Produces one item per table row, each holding a single day bit and one interval, in table
     * order.
     */
    WeekMaskItem[] getWeekMask()
    {
        WeekMaskItem[] weekMaskItems = new WeekMaskItem[weekMaskItems_.getRowCount()];
        for(int i = 0; i < weekMaskItems_.getRowCount(); i++)
        {
        	weekMaskItems[i] = weekMaskItems_.getWeekMaskItem(i);
        }
        return weekMaskItems;
    }

    public boolean hasChanged()
    {
        return changed_;
    }

    /**
     * Loads a mask by splitting each item into one row per set day bit and per interval; an item
     * with days 3 (Sunday and Monday) and two intervals yields four rows. It clears changed_ so
     * only later user edits count as changes.
     */
    void setWeekMask(WeekMaskItem[] weekMask)
    {
        weekMaskItems_.clear();

        changed_ = false;
        for(int index = 0; index < weekMask.length; index++)
        {
            for(int interval = 0; interval < weekMask[index].intervals.length; interval++)
            {
        	    for(int day = 0; day < 7; day++)
                {
        	        // Checks bits 0 to 6 only, so higher bits in the days value add no rows.
        	        if ((weekMask[index].days & (1 << day)) != 0)
                    {
        		        weekMaskItems_.addWeekMaskItem((short) (1 << day),
        					                           weekMask[index].intervals[interval]);
        	        }
                }
            }
        }

        // Dialog widgets exist only in editable mode; here the first row is selected and the
        // inputs reset to Sunday, 12:00 AM to 1:00 AM.
        if (editable_)
        {
	        if (weekMaskItems_.getRowCount() > 0)
            {
        	    removeBtn_.setEnabled(true);
            	weekMaskItemsTable_.setRowSelectionInterval(0, 0);
	        }
    	    
	        dayCb_.setSelectedIndex(0);
	        startHour_.setText("12");
	        startMinute_.setText("00");
	        startAmPm_.setSelectedIndex(0);
	        stopHour_.setText("1");
	        stopMinute_.setText("00");
	        stopAmPm_.setSelectedIndex(0);
        }
    }
    
    /**
     * Message array for the Add dialog: a prompt, the day box and the start and stop panels.
     */
    private Object[] contents_;

    private JComboBox dayCb_;
    private JPanel startPanel_;
    private JPanel stopPanel_;
    private JTextField startHour_;
    private JTextField startMinute_;
    private JComboBox startAmPm_;
    private JTextField stopHour_;
    private JTextField stopMinute_;
    private JComboBox stopAmPm_;

    private JButton addBtn_;
    private JButton removeBtn_;
    private JTable weekMaskItemsTable_;
    /**
     * The model holds the paired day and interval vectors behind the table.
     */
    private WeekMaskTableModel weekMaskItems_;

    boolean editable_;
    /**
     * Set when the user adds or removes a row and cleared by setWeekMask; hasChanged reports it.
     */
    boolean changed_;
}
