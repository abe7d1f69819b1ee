package com.gallerel.corba.notify.console;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import org.junit.Test;
import org.omg.CORBA.Any;
import org.omg.CORBA.ORB;
import org.omg.TimeBase.TimeTHelper;

/**
 * The result a mapping constraint sets, as the constraint dialog edits it.
 */
public class ResultToSetFieldTest
{
    @Test
    public void timeTValueComesBackFromTheField()
    {
        Any value = ORB.init().create_any();
        TimeTHelper.insert(value, 12345670000L);

        ResultToSetField field = new ResultToSetField();
        field.setValue(value);
        Any back = field.getValue();

        assertNotNull(back);
        assertEquals(12345670000L, back.extract_ulonglong());
    }
}
