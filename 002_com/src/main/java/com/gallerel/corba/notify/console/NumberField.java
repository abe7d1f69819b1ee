/*
 * Swing text field that holds one number of a chosen kind (short, float, long or double) and
 * checks its text against that kind and an optional inclusive range. Bounds are stored as strings
 * and parsed again each time validateRange or getRange runs; with no bounds, the limits of the
 * kind apply. isInputValid runs the type check and then the range check. The typed getters return
 * 0 when the field's kind differs or its text does not parse.
 */
package com.gallerel.corba.notify.console;

import javax.swing.JTextField;

/**
 * UI component to hold a number.
 */
public class NumberField extends JTextField {
  // class data
  public final static int SHORT = 0;   
  public final static int FLOAT = 1;   
  public final static int LONG = 2;   
  public final static int DOUBLE = 3;
  
  // instance data
  protected int type_;
  protected String name_;
  /**
   * Both bounds are null when no range was given; validateRange and getRange test only hiVal_ for
   * null before parsing both.
   */
  protected String hiVal_;
  protected String lowVal_;
  protected String range_;
  
  public NumberField (String name, String value, int type) {
    super(value);

    type_ = type;
    name_ = name;
    hiVal_ = null;
    lowVal_ = null;
    range_ = "(unknown)";
  }

  /**
   * The high bound comes before the low bound here, while range_ prints the low bound first: hiVal
   * "10" and lowVal "1" give "(1, 10)".
   */
  public NumberField (String name, String value, int type, String hiVal, String lowVal) {
    super(value);

    type_ = type;
    name_ = name;
    hiVal_ = hiVal;
    lowVal_ = lowVal;
    range_ = "(" + lowVal_ + ", " + hiVal_ + ")";
  }

  /**
   * These constructors set the initial text through setText instead of the superclass constructor,
   * and again take the value, then the high bound, then the low bound.
   */
  public NumberField (String name, short value, short hiVal, short lowVal) {
    try {
      hiVal_ = Short.toString(hiVal);
      lowVal_ = Short.toString(lowVal);
      setText(Short.toString(value));
    }
    catch (NumberFormatException ex) {}

    type_ = SHORT;
    name_ = name;
    range_ = "(" + lowVal_ + ", " + hiVal_ + ")";
  }

  /**
   * An int field is stored as LONG, so validation and longValue parse it as a long; new
   * NumberField("n", 5, 10, 1) gets text "5" and range "(1, 10)".
   */
  public NumberField (String name, int value, int hiVal, int lowVal) {
    try {
      hiVal_ = Integer.toString(hiVal);
      lowVal_ = Integer.toString(lowVal);
      setText(Integer.toString(value));
    }
    catch (NumberFormatException ex) {}

    type_ = LONG;
    name_ = name;
    range_ = "(" + lowVal_ + ", " + hiVal_ + ")";
  }

  public NumberField (String name, float value, float hiVal, float lowVal) {
    try {
      hiVal_ = Float.toString(hiVal);
      lowVal_ = Float.toString(lowVal);
      setText(Float.toString(value));
    }
    catch (NumberFormatException ex) {}

    type_ = FLOAT;
    name_ = name;
    range_ = "(" + lowVal_ + ", " + hiVal_ + ")";
  }

  public NumberField (String name, double value, double hiVal, double lowVal) {
    try {
      hiVal_ = Double.toString(hiVal);
      lowVal_ = Double.toString(lowVal);
      setText(Double.toString(value));
    }
    catch (NumberFormatException ex) {}

    type_ = DOUBLE;
    name_ = name;
    range_ = "(" + lowVal_ + ", " + hiVal_ + ")";
  }

  /**
   * Returns 0 both for a field that is not SHORT and for unparsable text, so a 0 result does not
   * show that the text was valid.
   */
  public short shortValue()
  {
    try {
      if (type_ != SHORT) {
        return 0;
      }
      else {
        return Short.parseShort(getText());
      }
    }
    catch (NumberFormatException ex) {
      return 0;
    }
  }

  /**
   * LONG fields are read as long here, as they are validated, so text above Integer.MAX_VALUE that
   * passes isInputValid reads back as it is.
   */
  public long longValue()
  {
    try {
      if (type_ != LONG) {
        return 0;
      }
      else {
        return Long.parseLong(getText());
      }
    }
    catch (NumberFormatException ex) {
      return 0;
    }
  }

  public float floatValue()
  {
    try {
      if (type_ != FLOAT) {
        return 0f;
      }
      else {
        return Float.valueOf(getText()).floatValue();
      }
    }
    catch (NumberFormatException ex) {
      return 0f;
    }
  }

  public double doubleValue()
  {
    try {
      if (type_ != DOUBLE) {
        return 0.0;
      }
      else {
        return Double.valueOf(getText()).doubleValue();
      }
    }
    catch (NumberFormatException ex) {
      return 0.0;
    }
  }

  public void setValue(short value) {
    try {
      setText(Short.toString(value));
    }
    catch (NumberFormatException ex) {}
  }
  
  public void setValue(int value) {
    try {
      setText(Integer.toString(value));
    }
    catch (NumberFormatException ex) {}
  }
  
  public void setValue(float value) {
    try {
      setText(Float.toString(value));
    }
    catch (NumberFormatException ex) {}
  }
  
  public void setValue(double value) {
    try {
      setText(Double.toString(value));
    }
    catch (NumberFormatException ex) {}
  }

  /**
   * The type check runs first, so validateRange only sees text of the right kind; on failure the
   * field and its name are passed to the Message instance's showBadValue before false is returned.
   */
  public boolean isInputValid()
  {
    String value = getText();
    if (validateType(value) && validateRange(value)) {
      return true;
    }
    else {
      Message msg = Message.getInstance();
      msg.showBadValue(this, name_);

      return false;
    }
  }

  /**
   * Parses only to see whether a NumberFormatException is thrown, and discards the value; an
   * unknown type code passes here and is then rejected by validateRange.
   */
  private boolean validateType(String value) {
    try {
      if (type_ == SHORT) {
        Short.parseShort(value);
      }
      else if (type_ == FLOAT) {
        Float.valueOf(value);
      }
      else if (type_ == LONG) {
        Long.parseLong(value);
      }
      else if (type_ == DOUBLE) {
        Double.valueOf(value);
      }
      
      return true;
    }
    catch (NumberFormatException ex) {
      return false;
    }
  }

  private boolean validateRange(String value)
  {
    try {
      if (type_ == SHORT) {
        short val = Short.parseShort(value);
        short hi = Short.MAX_VALUE;
        short low = Short.MIN_VALUE;
        // A non-null high bound is taken to mean that the low bound is set too, as every
        // constructor that takes bounds sets both.
        if (hiVal_ != null) {
          hi = Short.parseShort(hiVal_);
          low = Short.parseShort(lowVal_);
        }
        if (val <= hi && val >= low) {
          return true;
        }
        else {
          return false;
        }
      } 
      else if (type_ == FLOAT) {
        float val = (new Float(value)).floatValue();
        float hi = Float.MAX_VALUE;
        // Float.MIN_VALUE is the smallest positive float, so the negated maximum serves as the
        // lowest finite value.
        float low = -Float.MAX_VALUE;
        if (hiVal_ != null) {
          hi = (new Float(hiVal_)).floatValue();
          low = (new Float(lowVal_)).floatValue();
        }
        // Text "NaN" parses but fails both comparisons, so it is rejected; "Infinity" exceeds
        // Float.MAX_VALUE and fails as well.
        if (val <= hi && val >= low) {
          return true;
        }
        else {
          return false;
        }
      }
      else if (type_ == LONG) {
        long val = Long.parseLong(value);
        long hi = Long.MAX_VALUE;
        long low = Long.MIN_VALUE;
        if (hiVal_ != null) {
          hi = Long.parseLong(hiVal_);
          low = Long.parseLong(lowVal_);
        }
        // Both bounds are inclusive: for a field built with high 10 and low 1, text "10" passes
        // and "11" returns false.
        if (val <= hi && val >= low) {
          return true;
        }
        else {
          return false;
        }
      } 
      else if (type_ == DOUBLE) {
        double val = Double.valueOf(value).doubleValue();
        double hi = Double.MAX_VALUE;
        double low = -Double.MAX_VALUE;
        if (hiVal_ != null) {
          hi = Double.valueOf(hiVal_).doubleValue();
          low = Double.valueOf(lowVal_).doubleValue();
        }
        if (val <= hi && val >= low) {
          return true;
        }
        else {
          return false;
        }
      }
      else {
        return false;
      }
    }
    catch (NumberFormatException ex) {
      return false;
    }
  }

  public String getType() 
  {
    switch (type_) {
      case (SHORT):
        return "Short";
      case (FLOAT):
        return "Float";
      case (LONG):
        return "Long";
      case (DOUBLE):
        return "Double";
      default:
        return "(unknown)";
    }
  }

  /**
   * Rebuilds range_ from the parsed bounds, or from the type's limits when none were given, so the
   * text reflects the bounds actually in force; for an unknown type code the stored range_ is
   * returned unchanged.
   */
  public String getRange()
  {
    if (type_ == SHORT) {
      short hi = Short.MAX_VALUE;
      short low = Short.MIN_VALUE;
      if (hiVal_ != null) {
        hi = Short.parseShort(hiVal_);
        low = Short.parseShort(lowVal_);
      }
      range_ = "(" + low + ", " + hi + ")";
    }
    else if (type_ == FLOAT) {
      float hi = Float.MAX_VALUE;
      float low = -Float.MAX_VALUE;
      if (hiVal_ != null) {
        hi = (new Float(hiVal_)).floatValue();
        low = (new Float(lowVal_)).floatValue();
      }
      range_ = "(" + low + ", " + hi + ")";
    }
    else if (type_ == LONG) {
      long hi = Long.MAX_VALUE;
      long low = Long.MIN_VALUE;
      if (hiVal_ != null) {
        hi = Long.parseLong(hiVal_);
        low = Long.parseLong(lowVal_);
      }
      range_ = "(" + low + ", " + hi + ")";
    }
    else if (type_ == DOUBLE) {
      double hi = Double.MAX_VALUE;
      double low = -Double.MAX_VALUE;
      if (hiVal_ != null) {
        hi = Double.valueOf(hiVal_).doubleValue();
        low = Double.valueOf(lowVal_).doubleValue();
      }
      range_ = "(" + low + ", " + hi + ")";
    }

    return range_;
  }

}
