/*
 * Text field that holds a number of one of four kinds (short, float, long, double) together with
 * optional bounds kept as strings. The typed constructors format the value and bounds with the
 * matching toString, while the String constructors take text as given and may omit bounds, in
 * which case the type's own extremes apply. isInputValid parses the text for its type and checks
 * it against the bounds, reporting a bad value through Message. The typed getters return the
 * parsed text only when the field's type matches and 0 otherwise, and getRange rebuilds the range
 * text from the bounds on each call.
 */
package com.gallerel.corba.notify.console;

import javax.swing.JTextField;

/**
 * A class for formatted number input.
 */

public class NumberField extends JTextField {

    /**
     * Type codes stored in type_; getType maps each to a display name and any other code to
     * "(unknown)".
     */
    public static final int SHORT   = 0;
    public static final int FLOAT   = 1;
    public static final int LONG    = 2;
    public static final int DOUBLE  = 3;

    /**
     * The bound strings must parse with the parser for type_, since getRange and validateRange
     * parse them with it; hiVal_ null means unbounded, and lowVal_ is only read when hiVal_ is
     * set.
     */
    protected int       type_;
    protected String    name_;
    protected String    hiVal_;
    protected String    lowVal_;
    /**
     * Text of the form "(low, high)"; getRange overwrites it from the parsed bounds.
     */
    protected String    range_;

    /**
     * Constructs a NumberField with the given inputs.
     */
    
    public NumberField(String name, double value, double hiVal, double lowVal) {
        try {
            // Arguments come as (value, hiVal, lowVal), but the range text lists low first: hiVal
            // 10.0 and lowVal 0.0 give "(0.0, 10.0)".
            hiVal_       = Double.toString(hiVal);
            lowVal_      = Double.toString(lowVal);
            setText(Double.toString(value));
        }
        catch (NumberFormatException e) {}
        type_       = DOUBLE;
        name_       = name;
        range_      = new StringBuffer().append("(").append(lowVal_).append(", ").append(hiVal_).
                          append(")").toString();
    }

    
    /**
     * Constructs a NumberField with the given inputs.
     */
    
    public NumberField(String name, float value, float hiVal, float lowVal) {
        try {
            hiVal_       = Float.toString(hiVal);
            lowVal_      = Float.toString(lowVal);
            setText(Float.toString(value));
        }
        catch (NumberFormatException e) {}
        type_       = FLOAT;
        name_       = name;
        range_      = new StringBuffer().append("(").append(lowVal_).append(", ").append(hiVal_).
                          append(")").toString();
    }

    
    /**
     * Constructs a NumberField with the given inputs.
     */
    
    public NumberField(String name, int value, int hiVal, int lowVal) {
        try {
            hiVal_       = Integer.toString(hiVal);
            lowVal_      = Integer.toString(lowVal);
            setText(Integer.toString(value));
        }
        catch (NumberFormatException e) {}
        // An int field is typed LONG, so it is read back with longValue and validated against long
        // limits; value 5 with hiVal 10 and lowVal 1 gives text "5" and range "(1, 10)".
        type_       = LONG;
        name_       = name;
        range_      = new StringBuffer().append("(").append(lowVal_).append(", ").append(hiVal_).
                          append(")").toString();
    }

    
    /**
     * Constructs a NumberField with the given inputs.
     */
    
    public NumberField(String name, String value, int type) {
        // With no bounds, validation falls back to the full range of the type, and range_ stays
        // "(unknown)" until getRange replaces it.
        super(value);
        type_   = type;
        name_   = name;
        hiVal_  = null;
        lowVal_ = null;
        range_  = "(unknown)";
    }


    /**
     * Constructs a NumberField with the given inputs.
     */
    
    public NumberField(String name, String value, int type, String hiVal, String lowVal) {
        // Bounds are stored unparsed; a bound that does not parse for the type makes validateRange
        // return false for every value.
        super(value);
        type_       = type;
        name_       = name;
        hiVal_      = hiVal;
        lowVal_     = lowVal;
        range_      = new StringBuffer().append("(").append(lowVal_).append(", ").append(hiVal_).
                          append(")").toString();
    }

    /**
     * Constructs a NumberField with the given inputs.
     */
    
    public NumberField(String name, short value, short hiVal, short lowVal) {
        try {
            hiVal_       = Short.toString(hiVal);
            lowVal_      = Short.toString(lowVal);
            setText(Short.toString(value));
        }
        catch (NumberFormatException e) {}
        type_       = SHORT;
        name_       = name;
        range_      = new StringBuffer().append("(").append(lowVal_).append(", ").append(hiVal_).
                          append(")").toString();
    }

    
    /**
     * Returns the value in this text field.
     */
    
    public double doubleValue() {
        try {
            // A field of another type returns 0 rather than converting, as does text that fails to
            // parse.
            if (type_ == DOUBLE) {
                return Double.valueOf(getText()).doubleValue();
            }
        }
        catch (NumberFormatException e) {}
        return 0;
    }

    
    /**
     * Returns the value in this text field.
     */
    
    public float floatValue() {
        try {
            if (type_ == FLOAT) {
                return Float.valueOf(getText()).floatValue();
            }
        }
        catch (NumberFormatException e) {}
        return 0;
    }

   
    /**
     * Return the number range as a string.
     */
    
    public String getRange() {

        // Each branch starts from the type's full range and narrows it to the stored bounds, so a
        // SHORT field with no bounds reports "(-32768, 32767)".
        if (type_ == SHORT) {
            short hi        = Short.MAX_VALUE;
            short low       = Short.MIN_VALUE;
            if (hiVal_ != null) {
                hi      = Short.parseShort(hiVal_);
                low     = Short.parseShort(lowVal_);
            }
            range_ = new StringBuffer().append("(").append(low).append(", ").append(hi).
                                append(")").toString();
        }
        else if (type_ == FLOAT) {
            float hi        = Float.MAX_VALUE;
            // The lower default is -MAX_VALUE, not MIN_VALUE, because Float.MIN_VALUE is the
            // smallest positive float.
            float low       = -Float.MAX_VALUE;
            if (hiVal_ != null) {
                hi      = (new Float(hiVal_).floatValue());
                low     = (new Float(lowVal_)).floatValue();
            }
            range_ = new StringBuffer().append("(").append(low).append(", ").append(hi).
                                append(")").toString();  
        }
        else if (type_ == LONG) {
            long hi         = Long.MAX_VALUE;
            long low        = Long.MIN_VALUE;
            if (hiVal_ != null) {
                hi      = Long.parseLong(hiVal_);
                low     = Long.parseLong(lowVal_);
            }
            range_ = new StringBuffer().append("(").append(low).append(", ").append(hi).
                                append(")").toString();
        }
        else if (type_ == DOUBLE) {
            double hi        = Double.MAX_VALUE;
            double low       = -Double.MAX_VALUE;
            if (hiVal_ != null) {
                hi      = Double.valueOf(hiVal_).doubleValue();
                low     = Double.valueOf(lowVal_).doubleValue();
            }
            range_ = new StringBuffer().append("(").append(low).append(", ").append(hi).
                                append(")").toString();  
        }
        // A type code outside the four leaves range_ as it was.
        return range_;
    }
    
    
    /**
     * Return the number type as a string.
     */
    
    public String getType() {
        switch (type_) {
        case SHORT:
            return "Short";
        case FLOAT:
            return "Float";
        case LONG:
            return "Long";
        case DOUBLE:
            return "Double";
        default:
            return "(unknown)";
        }
    }
    
    
    /**
     * Returns true if the number in the text field is in range;
     * otherwise reports the bad value and returns false.
     */
    
    public boolean isInputValid() {
        String value = getText();
        // The type check runs first and short-circuits the range check, and either failure leads
        // to the same report; for a SHORT field bounded (1, 10), "abc" fails the type check and
        // "11" fails the range check.
        if (validateType(value)
         && validateRange(value)) {
            return true;
        }
        // The report goes through the shared Message instance, given this field and its name.
        Message msg = Message.getInstance();
        msg.showBadValue(this, name_);
        return false; 
    }

    
    /**
     * Returns the value in this text field.
     */
    
    public long longValue() {
        try {
            if (type_ == LONG) {
                // A LONG field is read through Long.parseLong, the same parse that validation uses,
                // so every value that passes validation reads back as it is.
                return Long.parseLong(getText());
            }
        }
        catch (NumberFormatException e) {}
        return 0;
    }

    
    /**
     * Sets the text in the text field.
     */
    
    public void setValue(double value) {
        try {
            // The setters format by the argument's Java type, not by type_, so setValue(2.5) on a
            // SHORT field leaves text that shortValue reads as 0.
            setText(Double.toString(value));
        }
        catch (NumberFormatException e) {}
    }
    

    /**
     * Sets the text in the text field.
     */
    
    public void setValue(float value) {
        try {
            setText(Float.toString(value));
        }
        catch (NumberFormatException e) {}
    }
    

    /**
     * Sets the text in the text field.
     */
    
    public void setValue(int value) {
        try {
            setText(Integer.toString(value));
        }
        catch (NumberFormatException e) {}
    }
    

    /**
     * Sets the text in the text field.
     */
    
    public void setValue(short value) {
        try {
            setText(Short.toString(value));
        }
        catch (NumberFormatException e) {}
    }
    

    /**
     * Returns the value in this text field.
     */
    
    public short shortValue() {
        try {
            if (type_ == SHORT) {
                // Text outside the short range, such as "40000", throws NumberFormatException and
                // yields 0.
                return Short.parseShort(getText());
            }
        }
        catch (NumberFormatException e) {}
        return 0;
    }

    
    /**
     * Returns true only if value parses for type_ and lies within the bounds; a parse failure of
     * the value or of a bound gives false.
     */
    private boolean validateRange(String value) {
        try {
            if (type_ == SHORT) {
                short val = Short.parseShort(value);
                short hi  = Short.MAX_VALUE;
                short low = Short.MIN_VALUE;
                if (hiVal_ != null) {
                    hi      = Short.parseShort(hiVal_);
                    low     = Short.parseShort(lowVal_);
                }
                // Both ends are inclusive: with bounds 1 and 10, the values 1 and 10 pass while 0
                // and 11 fail.
                if (val <= hi
                 && val >= low) {
                    return true;
                }
            }
            else if (type_ == FLOAT) {
                // Float parsing accepts forms such as "1e3" and "NaN"; NaN fails both comparisons
                // and so is rejected.
                float val   = ((new Float(value)).floatValue());
                float hi    = Float.MAX_VALUE;
                float low   = -Float.MAX_VALUE;
                if (hiVal_ != null) {
                    hi      = ((new Float(hiVal_)).floatValue());
                    low     = ((new Float(lowVal_)).floatValue());
                }
                if (val <= hi
                 && val >= low) {
                    return true;
                }
            }
            else if (type_ == LONG) {
                long val = Long.parseLong(value);
                long hi  = Long.MAX_VALUE;
                long low = Long.MIN_VALUE;
                if (hiVal_ != null) {
                    hi      = Long.parseLong(hiVal_);
                    low     = Long.parseLong(lowVal_);
                }
                if (val <= hi
                 && val >= low) {
                    return true;
                }
            }
            else if (type_ == DOUBLE) {
                double val = (Double.valueOf(value)).doubleValue();
                double hi  = Double.MAX_VALUE;
                double low = -Double.MAX_VALUE;
                if (hiVal_ != null) {
                    hi      = Double.valueOf(hiVal_).doubleValue();
                    low     = Double.valueOf(lowVal_).doubleValue();
                }
                if (val <= hi
                 && val >= low) {
                    return true;
                }
            }
        }
        catch (NumberFormatException e) {}
        return false;
    }
    
    /**
     * Only checks that value parses for type_; any other type code accepts all text.
     */
    private boolean validateType(String value) { 
        try {
            if (type_ == SHORT) {
                Short.parseShort(value);
            }
            else if (type_ == FLOAT) {
                Float.valueOf(value).floatValue();
            }
            else if (type_ == LONG) {
                Long.parseLong(value);
            }
            else if (type_ == DOUBLE) {
                Double.valueOf(value).doubleValue();
            }
        }
        catch (NumberFormatException e) { return false; }
        return true;
    }
}
