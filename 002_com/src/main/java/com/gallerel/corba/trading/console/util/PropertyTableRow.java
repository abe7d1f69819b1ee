package com.gallerel.corba.trading.console.util;

import com.gallerel.util.Sortable;
import com.gallerel.util.gui.AppStandards;

import org.omg.CORBA.Any;

/**
    A row in the property table representing a service type property.
 */
public class PropertyTableRow implements Sortable
{
    private Prop prop_;
    private String value_;
    private boolean include_;

    public PropertyTableRow(Prop prop, boolean edit)
    {
        prop_ = prop;

        // when editing, props without a value start out excluded
        if (edit && prop_.getValue() == null) {
            include_ = false;
        }
        else {
            include_ = true;
        }

        initPropertyValue();
    }

    /**
        Compare this property table row to the other, using the type
        of sort specified.
     */
    public int compareTo(Sortable other, Object rock)
    {
        PropertyTableRow otherRow = (PropertyTableRow)other;
        return prop_.compareTo(otherRow.prop_, rock);
    }

    /**
        Get the checked Any value for the property.

        @exception ParseException if the value could not be parsed.
     */
    public Any parsePropertyValue() throws ParseException
    {
        Any result = null;

        try {
            // The raw text is parsed against the property's TypeCode; a failure is raised again
            // with the property name in front.
            result = Parse.parseValue(prop_.getTypeCode(), value_);

            // also set the value of the property object
            prop_.setValue(result);
        }
        catch (ParseException e) {
            throw new ParseException(prop_.getName() + ": " + e.getMessage());
        }

        return result;
    }

    public boolean getInclude()
    {
        return include_;
    }

    public void setInclude(boolean inc)
    {
        include_ = inc;
    }

    public Prop getProperty()
    {
        return prop_;
    }

    public String getValue()
    {
        return value_;
    }

    public void setValue(String value)
    {
        value_ = value;
    }

    public void reset()
    {
        // Clearing the value then rebuilding the text makes the cell show empty, or the dynamic
        // marker for a dynamic property.
        prop_.setValue(null);
        propertyChanged();
    }

    /**
        The property's value has changed.
     */
    public void propertyChanged()
    {
        initPropertyValue();
    }

    protected void initPropertyValue()
    {
        // Dynamic properties show a fixed marker text instead of their value.
        if (prop_.isDynamic()) {
            value_ = AppStandards.getString("DynamicValueKey");
        }
        else if (prop_.getValue() == null) {
            value_ = "";
        }
        else {
            value_ = prop_.getValueAsString();
        }
    }
}
