package com.gallerel.corba.logging.console;

import static org.junit.Assert.assertEquals;

import com.gallerel.corba.notify.console.Wizard;
import com.gallerel.corba.notify.console.WizardResults;

import java.lang.reflect.Proxy;
import java.util.Arrays;

import javax.swing.JTextField;

import org.junit.Test;
import org.omg.DsLogAdmin.Iterator;
import org.omg.DsLogAdmin.IteratorHolder;
import org.omg.DsLogAdmin.Log;
import org.omg.DsLogAdmin.LogRecord;

/**
 * The Records tab's query panel, run against a log whose query result is larger than one batch:
 * the log returns the first records and an iterator holding the rest.
 */
public class QueryPanelTest
{
    @Test
    public void resultLargerThanOneBatchShowsEveryRecord()
    {
        LogRecord[] all = { record(1), record(2), record(3) };
        Iterator rest = (Iterator)Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class<?>[] { Iterator.class }, (proxy, method, args) -> {
                if (method.getName().equals("get")) {
                    int from = Math.min(2 + (Integer)args[0], all.length);
                    return Arrays.copyOfRange(all, from, Math.min(from + (Integer)args[1], all.length));
                }
                return null;
            });
        Log log = (Log)Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class<?>[] { Log.class }, (proxy, method, args) -> {
                if (method.getName().equals("query")) {
                    ((IteratorHolder)args[2]).value = rest;
                    return Arrays.copyOfRange(all, 0, 2);
                }
                return null;
            });
        LogObject logObj = new LogObject(null, "Basic Log", null) {
            public void destroy() {}
            public void refresh() {}
            public void showWizard(Wizard wizard) {}
            public void createChild(WizardResults results) {}
        };
        logObj.log_ = log;

        LogRecordsTableModel records = new LogRecordsTableModel(null);
        QueryPanel panel = new QueryPanel(null, records);
        panel.setLog(logObj);
        ((JTextField)panel.getComponent(0)).setText("$.id > 0");
        panel.actionPerformed(null);

        assertEquals(3, records.getRowCount());
        assertEquals("1", records.getValueAt(0, 0));
        assertEquals("3", records.getValueAt(2, 0));
    }

    private static LogRecord record(long id)
    {
        return new LogRecord(id, 0L, null, null);
    }
}
