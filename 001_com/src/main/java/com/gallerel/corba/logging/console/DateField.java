/*
 * A panel of six text fields and an AM/PM combo box for entering a date and time. Each field's
 * DateFieldDocument checks every insertion against one shared, non-lenient Calendar and rejects
 * bad input with a beep. getDate reads the fields back into a fresh Calendar and converts the
 * result with TimeHelper.toTimeT, and isInputValid judges the fields by whether getDate succeeds.
 * setDate and setDefaults fill the fields and move the shared Calendar to the same date first.
 */
package com.gallerel.corba.logging.console;

import com.gallerel.util.corba.TimeHelper;

import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.util.Calendar;
import java.util.Date;

import javax.swing.Box;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

import org.omg.TimeBase.UtcT;

/**
 * Composite component for specifying a date, time, and AM or PM.
 */
public final class DateField extends JPanel implements FocusListener {
   private JTextField month_;
   private JTextField day_;
   private JTextField year_;
   private JTextField hour_;
   private JTextField minute_;
   private JTextField second_;
   private JComboBox ampm_;

   class DateFieldDocument extends PlainDocument {
      private int field_; // calendar field being edited
      /**
       * The constructor gives all six documents one Calendar, so a value accepted in one field
       * constrains the checks in the others; for example, a month of 2 makes a day of 30 fail.
       */
      private Calendar calendar_;
      private JComponent parent_;

      public DateFieldDocument(JComponent parent,
                               int fld, Calendar cal) {
         super();
         parent_ = parent;
         field_ = fld;
         calendar_ = cal;
      }
      public void insertString(int offset,
                               String str,
			       AttributeSet a) throws BadLocationException {

         // The candidate text is the current text with str spliced in at offset. Because
         // focusGained selects the whole field, typing usually replaces everything and the
         // candidate is just the new keystroke.
         String text = getText(0,getLength());
         String before = text.substring(0, offset);
         String after = text.substring(offset, text.length());
         String newString = new StringBuffer(before).
	                                    append(str).
					    append(after).toString();
	 int i;
	 try {
            i = Integer.parseInt(newString);
	    // Months are typed 1 to 12 but the Calendar counts 0 to 11, and a typed 12 o'clock maps to
	    // HOUR 0. So "12" in the month field becomes 11 and passes, "13" becomes 12 and fails the
	    // range check, and "0" becomes -1 and fails.
	    if (field_ == Calendar.MONTH) i--;
	    if (field_ == Calendar.HOUR &&
	        i == 12) i = 0;
	 } catch (NumberFormatException ex) {
	    Toolkit.getDefaultToolkit().beep();
	    return;
         }
	 if (calendar_.getMinimum(field_) > i ||
	     calendar_.getMaximum(field_) < i) {
	    Toolkit.getDefaultToolkit().beep();
	    return;
	 }
	 // A year shorter than four digits is only range-checked and inserted without touching the
	 // Calendar. The value is committed when the fourth digit arrives, so "202" is accepted as
	 // typed and "2024" sets YEAR.
	 if (field_ == Calendar.YEAR && newString.length() < 4) {
	    super.insertString(offset, str, a);
	    return;
	 }

	 // The old value is kept so that a rejected change can be undone. Without restoring it, the
	 // shared Calendar would keep the bad field, and every later getTime, from any field, would
	 // throw.
	 int x = calendar_.get(field_);
	 try {
	    calendar_.set(field_, i);
            // non-lenient calendar rejects an invalid date here
            calendar_.getTime();
	 }
	 catch (IllegalArgumentException ex)
	 {
	    calendar_.set(field_, x);
	    Toolkit.getDefaultToolkit().beep();
	    LogMessage.showBadDate();
	    return;
	 }
         super.insertString(offset, str, a);

      }
   }

   public DateField() {

      Calendar calendar = Calendar.getInstance();
      calendar.setLenient(false);

      month_ = new JTextField(2);
      month_.setDocument
        (new DateFieldDocument(this, Calendar.MONTH, calendar));
      month_.addFocusListener(this);

      day_ = new JTextField(2);
      day_.setDocument
        (new DateFieldDocument(this, Calendar.DAY_OF_MONTH, calendar));
      day_.addFocusListener(this);

      year_ = new JTextField(4);
      year_.setDocument
        (new DateFieldDocument(this, Calendar.YEAR, calendar));
      year_.addFocusListener(this);
      
      hour_ = new JTextField(2);
      hour_.setDocument
        (new DateFieldDocument(this, Calendar.HOUR, calendar));
      hour_.addFocusListener(this);

      minute_ = new JTextField(2);
      minute_.setDocument
        (new DateFieldDocument(this, Calendar.MINUTE, calendar));
      minute_.addFocusListener(this);

      second_ = new JTextField(2);
      second_.setDocument
        (new DateFieldDocument(this, Calendar.SECOND, calendar));
      second_.addFocusListener(this);

      String[] items = {"AM", "PM"};
      ampm_ = new JComboBox(items);

      this.add(month_);
      this.add(new JLabel("/"));
      this.add(day_);
      this.add(new JLabel("/"));
      this.add(year_);
      this.add(Box.createRigidArea(new Dimension(20, 0)));
      this.add(hour_);
      this.add(new JLabel(":"));
      this.add(minute_);
      this.add(new JLabel(":"));
      this.add(second_);
      this.add(new JLabel(" "));
      this.add(ampm_);
   }

   /**
    * Selecting the whole text on focus lets the next keystroke replace the field's value, which
    * insertString then validates on its own.
    */
   public void focusGained(FocusEvent e) {
      JTextField tf = (JTextField)e.getSource();
      tf.setCaretPosition(0);
      tf.moveCaretPosition(tf.getText().length());
   }

   public void focusLost(FocusEvent e) {
   }

   /**
    * This builds a new, lenient Calendar, so values are combined without rechecking them. HOUR 0
    * plus the combo's AM_PM gives midnight for "12" with AM and noon for "12" with PM.
    */
   public long getDate() {
      Calendar calendar = Calendar.getInstance();

      calendar.set(Calendar.YEAR,
        Integer.parseInt(year_.getText()));
      calendar.set(Calendar.MONTH,
        Integer.parseInt(month_.getText()) - 1);
      calendar.set(Calendar.DAY_OF_MONTH,
        Integer.parseInt(day_.getText()));
      calendar.set(Calendar.MINUTE,
        Integer.parseInt(minute_.getText()));
      calendar.set(Calendar.SECOND,
        Integer.parseInt(second_.getText()));

      if (Integer.parseInt(hour_.getText()) == 12) {
         calendar.set(Calendar.HOUR, 0);
      } else {
         calendar.set(Calendar.HOUR,
           Integer.parseInt(hour_.getText()));
      }
      switch(ampm_.getSelectedIndex()) {
         case 0: calendar.set(Calendar.AM_PM, Calendar.AM); break;
	 case 1: calendar.set(Calendar.AM_PM, Calendar.PM); break;
      }

      Date d = calendar.getTime();
      // Dates before 1970 return -1, which isInputValid treats as invalid.
      if (d.getTime() < 0) return (long)-1;
      
      return TimeHelper.toTimeT(d.getTime());
   }

   /**
    * An empty or non-numeric field makes parseInt throw NumberFormatException, a subclass of
    * IllegalArgumentException, so such input returns false here.
    */
   public boolean isInputValid() {
      try {
         long l = getDate();
	 if (l < 0) return false;
      } catch (IllegalArgumentException ex) {
         return false;
      }

      return true;
   }

   /**
    * The shared Calendar is moved to the new date before any setText. Each setText passes through
    * DateFieldDocument.insertString, which checks the incoming value against that Calendar.
    */
   public void setDate(long t) {
      Date date = new Date(TimeHelper.toJavaMillis(t));
      Calendar calendar = Calendar.getInstance();
      calendar.setTime(date);
      ((DateFieldDocument)day_.getDocument()).calendar_.setTime(date);

      year_.setText(Integer.toString(calendar.get(Calendar.YEAR)));
      month_.setText(Integer.toString(calendar.get(Calendar.MONTH) + 1));
      day_.setText(Integer.toString(calendar.get(Calendar.DAY_OF_MONTH)));
      minute_.setText(Integer.toString(calendar.get(Calendar.MINUTE)));
      second_.setText(Integer.toString(calendar.get(Calendar.SECOND)));

      // An HOUR of 0 is shown as "12", the inverse of the 12-to-0 mapping in insertString and
      // getDate.
      if (calendar.get(Calendar.HOUR) == 0) {
          hour_.setText("12");
      } else {
          hour_.setText(Integer.toString(calendar.get(Calendar.HOUR)));
      }
      switch(calendar.get(Calendar.AM_PM)) {
	 case Calendar.AM: ampm_.setSelectedIndex(0); break;
	 case Calendar.PM: ampm_.setSelectedIndex(1); break;
      }
   }

   /**
    * The fields are filled from the time field of the UtcT that TimeHelper.utcNow returns.
    */
   public void setDefaults() {
      UtcT utc = TimeHelper.utcNow(0L);
      setDate(utc.time);
   }
   
   /**
    * JPanel.setEnabled does not pass to child components, so each field and the combo box is
    * switched explicitly.
    */
   public void setEnabled(boolean state) {
      super.setEnabled(state);
      month_.setEnabled(state);
      day_.setEnabled(state);
      year_.setEnabled(state);
      minute_.setEnabled(state);
      hour_.setEnabled(state);
      second_.setEnabled(state);
      ampm_.setEnabled(state);
   }
}
