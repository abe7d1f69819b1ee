package com.gallerel.corba.notify.console;

import javax.swing.JTable;

/*
 *
 * SubscriberTable is part of the UI to display information about event subscriptions.
 * This part of the UI is based on the real structure of the filter objects.
 * It is meant to be a supplement to the event list to provide filter subscription info.
 *
 */

public final class SubscriberTable extends JTable {

    /**
     * Kept alongside the JTable's own model reference so clear and refresh can use the typed
     * SubscriberTableModel methods.
     */
    private SubscriberTableModel model_;

    public SubscriberTable(SubscriberTableModel model) {

        super(model);

        model_ = model;

        setAutoCreateColumnsFromModel(true);
        setRowSelectionAllowed(false);
        setColumnSelectionAllowed(false);
        setCellSelectionEnabled(false);

    }

    public void clear() {

        model_.clear();

    }

    /**
     * Rebuilds all rows from scratch; rows are added without per-row events and one table-changed
     * event is fired at the end.
     */
    public void refresh(AbstractObject[] subscribers) {

        clear();

        for (int i = 0; i < subscribers.length; i++) {
            model_.addRow(subscribers[i], false);
        }
        model_.refresh();

    }
}
