/*
 * Two-column table model that lists admin properties as name and value pairs.
 */
package com.gallerel.corba.notify.console;

import java.util.Vector;

import org.omg.CORBA.BAD_OPERATION;
import org.omg.CosNotification.Property;

public final class AdminPropsTableModel extends OBNotifyTableModel
{
    public AdminPropsTableModel()
    {
        super(false);
        addColumn("Admin Property");
        addColumn("Value");
    }

    /**
     * Flattens the array into name, value, name, value, so 3 properties give 6 elements. Each
     * value is first read as a CORBA long; if that throws BAD_OPERATION it is read as a boolean,
     * and a value of any other type lets that second BAD_OPERATION escape.
     */
    public void setData(Property[] props)
    {
        Vector data = new Vector(props.length * 2);

        for (int i = 0; i < props.length; i++)
        {
            data.addElement(props[i].name);

            try
            {
                data.addElement(new Long(props[i].value.extract_long()));
            }
            catch (BAD_OPERATION ex)
            {
                data.addElement(new Boolean(props[i].value.extract_boolean()));
            }
        }

        super.setData(data);
    }
}
