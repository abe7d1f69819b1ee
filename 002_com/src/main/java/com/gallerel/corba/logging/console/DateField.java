/*
 * Edits a date and time as month, day, year, hour, minute and second text fields plus an AM/PM
 * combo box, laid out in one row. Each text field has its own DateFieldDocument, and all six
 * documents share one non-lenient Calendar. Every keystroke is checked against the date the fields
 * form together, and a keystroke that is not a number, is out of range or gives an impossible date
 * is refused with a beep. setDate fills the fields through that same check, and getDate reads the
 * text back into a fresh Calendar.
 */
package com.gallerel.corba.logging.console;

import com.gallerel.util.corba.TimeHelper;

import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.util.Calendar;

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

public final class DateField extends JPanel implements FocusListener {
  static class DateFieldDocument extends PlainDocument {
    public DateFieldDocument(DateField owner, JComponent parent, int field, Calendar calendar) {
      this.owner = owner;
      parent_ = parent;
      field_ = field;
      calendar_ = calendar;
    }

    public void insertString (int offs, String str, AttributeSet a) throws BadLocationException {
      int value;
      String currentText = getText(0, getLength());
      // Builds the whole text the field would hold after the insert, not just the typed piece; for
      // example, typing 3 after "1" in the month field gives "13".
      String beforeOffset = currentText.substring(0, offs);
      String afterOffset = currentText.substring(offs, currentText.length());
      String proposedResult = beforeOffset + str + afterOffset;

      try {
        // Empty or non-digit text throws NumberFormatException here, and the insert is refused
        // with a beep.
        value = Integer.parseInt(proposedResult);

        // Calendar months are 0-based
        if(field_ == Calendar.MONTH) {
          value--;
        }

        // Calendar hours are 0-11
        if(field_ == Calendar.HOUR && (value == 12)) {
          value = 0;
        }
      } catch (NumberFormatException e) {
        Toolkit.getDefaultToolkit().beep();
        return;
      }

      // Checks the value against the field's widest calendar bounds: month text "13" becomes 12,
      // which is over the maximum of 11, so it is refused, while hour text "12" has already been
      // mapped to 0 and passes.
      if(calendar_.getMinimum(field_) > value || calendar_.getMaximum(field_) < value) {
        Toolkit.getDefaultToolkit().beep();
        return;
      }

      // A year shorter than four digits goes into the text without touching the calendar, so
      // partial years such as 2 or 20 can be typed; only a full year is set and checked.
      if(field_ == Calendar.YEAR) {
        if(proposedResult.length() < 4) {
          super.insertString(offs, str, a);
          return;
        }
      }

      int oldValue = calendar_.get(field_);
      try {
        calendar_.set(field_, value);
        // getTime makes the non-lenient calendar recompute its fields, and it throws
        // IllegalArgumentException for a combination such as day 31 while the month field holds 4;
        // the old value is then put back.
        calendar_.getTime();
      } catch (IllegalArgumentException e) {
        calendar_.set(field_, oldValue);
        Toolkit.getDefaultToolkit().beep();
        LogMessage.showBadDate();
        return;
      }
      super.insertString(offs, str, a);  
    }

    private int field_;
    private Calendar calendar_;
    private JComponent parent_;
    private final DateField owner;
  }

  public DateField() {
    Calendar cal = Calendar.getInstance();

    // Non-lenient, so getTime in DateFieldDocument throws on an impossible date instead of rolling
    // it over.
    cal.setLenient(false);
    month_ = new JTextField(2);
    month_.setDocument(new DateFieldDocument(this, this, Calendar.MONTH, cal));
    month_.addFocusListener(this);

    day_ = new JTextField(2);
    day_.setDocument(new DateFieldDocument(this, this, Calendar.DATE, cal));
    day_.addFocusListener(this);

    year_ = new JTextField(4);
    year_.setDocument(new DateFieldDocument(this, this, Calendar.YEAR, cal));
    year_.addFocusListener(this);

    hour_ = new JTextField(2);
    hour_.setDocument(new DateFieldDocument(this, this, Calendar.HOUR, cal));
    hour_.addFocusListener(this);

    minute_ = new JTextField(2);
    minute_.setDocument(new DateFieldDocument(this, this, Calendar.MINUTE, cal));
    minute_.addFocusListener(this);

    second_ = new JTextField(2);
    second_.setDocument(new DateFieldDocument(this, this, Calendar.SECOND, cal));
    second_.addFocusListener(this);

    String[] options = { "AM", "PM" };
    ampm_ = new JComboBox(options);

    add(month_);
    add(new JLabel("/"));
    add(day_);
    add(new JLabel("/"));
    add(year_);
    add(Box.createRigidArea(new Dimension(20, 0)));
    add(hour_);
    add(new JLabel(":"));
    add(minute_);
    add(new JLabel(":"));
    add(second_);
    add(new JLabel(" "));
    add(ampm_);
  }

  /**
   * Empty or non-numeric text makes Integer.parseInt throw NumberFormatException, which is a
   * subclass of IllegalArgumentException and is caught here; a pre-epoch date comes back as -1 and
   * also fails.
   */
  public boolean isInputValid() {
    try {
      long d = getDate();
      if (d >= 0) {
        return true;
      } else {
        return false;
      }
    } catch (IllegalArgumentException e) {
      return false;
    }
  }

  public void setDate(long d) {
    java.util.Date date = new java.util.Date(TimeHelper.toJavaMillis(d));
    Calendar cal = Calendar.getInstance();
    cal.setTime(date);
    ((DateFieldDocument)day_.getDocument()).calendar_.setTime(date);

    // Each setText inserts through DateFieldDocument, and the shared calendar already holds this
    // date, so each value agrees with it; otherwise setting month 2 while the calendar held day 31
    // would be refused.
    year_.setText(Integer.toString(cal.get(Calendar.YEAR)));
    month_.setText(Integer.toString(cal.get(Calendar.MONTH) + 1));
    day_.setText(Integer.toString(cal.get(Calendar.DATE)));
    minute_.setText(Integer.toString(cal.get(Calendar.MINUTE)));
    second_.setText(Integer.toString(cal.get(Calendar.SECOND)));

    // Calendar.HOUR runs from 0 to 11, so hour 0 is shown as 12; DateFieldDocument and getDate
    // both map 12 back to 0.
    if (cal.get(Calendar.HOUR) == 0) {
      hour_.setText("12");
    } else {
      hour_.setText(Integer.toString(cal.get(Calendar.HOUR)));
    }

    switch(cal.get(Calendar.AM_PM)) {
    case Calendar.AM:
      ampm_.setSelectedIndex(0);
      break;
    case Calendar.PM:
      ampm_.setSelectedIndex(1);
      break;
    }
  }

  public long getDate() {
    // A fresh calendar, lenient by default, so a combination that is out of range rolls over here
    // instead of throwing.
    Calendar cal = Calendar.getInstance();  
    cal.set(Calendar.YEAR, Integer.parseInt(year_.getText()));
    cal.set(Calendar.MONTH, Integer.parseInt(month_.getText()) - 1);
    cal.set(Calendar.DATE, Integer.parseInt(day_.getText()));
    cal.set(Calendar.MINUTE, Integer.parseInt(minute_.getText()));
    cal.set(Calendar.SECOND, Integer.parseInt(second_.getText()));
    
    // For example, 12 with PM becomes HOUR 0 with PM, which is noon, and 12 with AM is midnight.
    if(Integer.parseInt(hour_.getText()) == 12) {
      // 'Magic' hack for hour
      cal.set(Calendar.HOUR, 0);
    } else {
      cal.set(Calendar.HOUR, Integer.parseInt(hour_.getText()));
    }

    switch(ampm_.getSelectedIndex()) {
    case 0: cal.set(Calendar.AM_PM, Calendar.AM); break;
    case 1: cal.set(Calendar.AM_PM, Calendar.PM); break;
    }
    
    java.util.Date date = cal.getTime();
    if (date.getTime() < 0) {
      return -1;
    } else {
      return TimeHelper.toTimeT(date.getTime());
    }
  }
  
  /**
   * JPanel.setEnabled does not pass the state down to child components, so each field and the
   * combo box is set explicitly.
   */
  public void setEnabled(boolean enabled) {
    super.setEnabled(enabled);
    month_.setEnabled(enabled);
    day_.setEnabled(enabled);
    year_.setEnabled(enabled);
    minute_.setEnabled(enabled);
    hour_.setEnabled(enabled);
    second_.setEnabled(enabled);
    ampm_.setEnabled(enabled);
  }

  public void setDefaults() {
    UtcT now = TimeHelper.utcNow(0);
    setDate(now.time);
  }

  /**
   * Selects all of the text, so the next keystroke replaces the value and is checked on its own.
   */
  public void focusGained(FocusEvent e) {
    JTextField field = (JTextField)e.getSource();
    field.setCaretPosition(0);
    field.moveCaretPosition(field.getText().length());
  }
  
  public void focusLost(FocusEvent e) {
    ;
  }

  private JTextField month_;
  private JTextField day_;
  private JTextField year_;
  private JTextField hour_;
  private JTextField minute_;
  private JTextField second_;
  private JComboBox ampm_;
}
