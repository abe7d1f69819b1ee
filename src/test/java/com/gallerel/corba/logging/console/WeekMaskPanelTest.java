package com.gallerel.corba.logging.console;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.awt.Container;
import java.awt.event.ActionEvent;

import javax.swing.JButton;
import javax.swing.JScrollPane;
import javax.swing.JTable;

import org.junit.Test;
import org.omg.DsLogAdmin.Time24;
import org.omg.DsLogAdmin.Time24Interval;
import org.omg.DsLogAdmin.WeekMaskItem;

/**
 * The week mask editor of the log properties dialog.
 */
public class WeekMaskPanelTest
{
    @Test
    public void removeWithNoRowSelectedKeepsTheRows()
    {
        WeekMaskPanel panel = new WeekMaskPanel(true);
        // One interval, 08:00 to 09:00, on day mask 2.
        Time24Interval interval = new Time24Interval(new Time24((short)8, (short)0), new Time24((short)9, (short)0));
        panel.setWeekMask(new WeekMaskItem[] { new WeekMaskItem((short)2, new Time24Interval[] { interval }) });

        // The user clears the selection with a control-click; Remove stays enabled.
        JTable table = (JTable)((JScrollPane)panel.getComponent(0)).getViewport().getView();
        // With no selection there is no row for Remove to act on.
        table.clearSelection();
        // These casts rely on the layout: child 0 is the scroll pane holding the table, and child
        // 1 holds the buttons with Remove second.
        JButton remove = (JButton)((Container)panel.getComponent(1)).getComponent(1);
        panel.actionPerformed(new ActionEvent(remove, ActionEvent.ACTION_PERFORMED, "Remove"));

        assertEquals(1, panel.getWeekMask().length);
        // The row stays and the panel does not count as changed.
        assertFalse(panel.hasChanged());
    }
}
