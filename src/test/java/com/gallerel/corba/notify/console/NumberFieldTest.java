package com.gallerel.corba.notify.console;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * The number fields of the notification and logging consoles.
 */
public class NumberFieldTest
{
    @Test
    public void longFieldReadsBackAValueBeyondTheIntRange()
    {
        NumberField field = new NumberField("Max Size", "3000000000", NumberField.LONG);

        assertEquals(3000000000L, field.longValue());
    }
}
