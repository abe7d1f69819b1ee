package com.gallerel.corba.logging.console;

import com.gallerel.corba.notify.console.AbstractObject;

import java.awt.Container;

import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JOptionPane;

// Posts the logging specific message dialogs.
//
public final class LogMessage extends JDialog
{
    // Messages associated with shutting down various logging factories.
    //
    private final static String SHUTDOWN_TITLE      =
        "Confirm Shutdown";
    private final static String SHUTDOWN_BASIC_TEXT =
        "Shutdown the Basic Logging Service?";
    private final static String SHUTDOWN_EVENT_TEXT =
        "Shutdown the Event Logging Service?";
    private final static String SHUTDOWN_NOTIFY_TEXT =
        "Shutdown the Notify Logging Service?";

    // Message related to shutting down the Logging Service Factory
    // if it can't be found
    //
    private final static String SHUTDOWN_SERVICE_TITLE =
        "Service Shutdown";
    private final static String SHUTDOWN_SERVICE_TEXT  =
        "Couldn't connect to the logging service.\n" +
        "Please try again later.";

    // Message related to an invalid date retrieved from a Date Field.
    //
    private final static String INVALID_DATE_TITLE = "Invalid Date";
    private final static String INVALID_DATE_TEXT  =
        "The specified date is invalid.\n\n" +
        "Please re-enter a valid date.";

    // Messages related to querying for logs with an empty constraint
    // expression.
    //
    private final static String EMPTY_QUERY_TITLE = "Empty Query";
    private final static String EMPTY_QUERY_TEXT  =
        "An empty query retrieves all the log records\n" +
        "from the log. Are you sure you want to continue?";

    // Messages related to an invalid start time
    //
    private final static String INVALID_START_TIME_TITLE =
        "Invalid Start Time";
    private final static String INVALID_START_TIME_TEXT  =
        "The specified start time is invalid.\n\n" +
        "Please re-enter a suitable value.";

    // Messages related to an invalid stop time
    //
    private final static String INVALID_STOP_TIME_TITLE =
        "Invalid Stop Time";
    private final static String INVALID_STOP_TIME_TEXT  =
        "The specified stop time is invalid.\n\n" +
        "Please re-enter a suitable value.";

    // Messages related to an invalid time interval
    //
    private final static String INVALID_TIME_INTERVAL_TITLE =
        "Invalid Time Interval";
    private final static String INVALID_TIME_INTERVAL_TEXT  =
        "The specified time interval is invalid.\n" +
        "Stop time must be greater than start time.\n\n" +
        "Please re-enter a suitable time interval.";

    // Messages related to an invalid capacity alarm threshold list.
    //
    private final static String INVALID_THRESHOLDS_TITLE =
        "Invalid Capacity Alarm Threholds";
    private final static String INVALID_THRESHOLDS_TEXT  =
        "The specified capacity alarm threshold\n" +
        "list is invalid.\n\n" +
        "Please re-enter a suitable value.";

    // Messages related to an invalid constraint expression
    //
    private final static String INVALID_CONSTRAINT_TITLE =
        "Invalid Constrain Expression";
    private final static String INVALID_CONSTRAINT_TEXT  =
        "The specified constraint expression is invalid.\n" +
        "It must conform to the EXTENDED_TCL language\n" +
        "grammar.\n\n" +
        "Please re-enter a suitable value.";

    // A reference to the root window which the dialogs must be
    // centered over.
    //
    private static Container parent_;

    // Sets the parent window used for the dialogs
    //
    static void initialize(Container parent) {
        // Every dialog in this class uses this as its owner. Until this is called the owner is
        // null, and Swing then centers the dialog on the screen.
        parent_ = parent;
    }

    // Posts a confirmation dialog indicating that the selected log
    // factory is about to be shut down. Returns true if Ok was
    // clicked, or false if Cancel was clicked.
    //
    public static boolean showShutdown(AbstractObject selectedObj) {
        // With no matching factory type the dialog is still posted, but with an empty question
        // text.
        String text = "";
        if (selectedObj instanceof BasicLogFactoryObject) {
            text = SHUTDOWN_BASIC_TEXT;
        } else if (selectedObj instanceof EventLogFactoryObject) {
            text = SHUTDOWN_EVENT_TEXT;
        } else if (selectedObj instanceof NotifyLogFactoryObject) {
            text = SHUTDOWN_NOTIFY_TEXT;
        }
        // Custom option labels make the dialog return the index of the clicked button, so Ok is 0
        // and Cancel is 1.
        Object options[] = { "Ok", "Cancel" };
        // The last argument makes Cancel the default button, so pressing Enter straight away does
        // not confirm the shutdown.
        int res = JOptionPane.showOptionDialog
            (parent_,
             text,
             SHUTDOWN_TITLE,
             JOptionPane.YES_NO_OPTION,
             JOptionPane.QUESTION_MESSAGE,
             null,
             options,
             options[1]);
        // OK_OPTION is 0, which is the index of "Ok". Cancel (1) and closing the window
        // (CLOSED_OPTION, -1) both give false.
        if (res == JOptionPane.OK_OPTION) {
            return true;
        } else {
            return false;
        }
    }

    // Posts a warning dialog indicating that the logging service
    // couldn't be contacted.
    //
    public static void showShutdownServiceWarning() {
        // This is a plain warning that returns nothing, so the caller decides what to do after the
        // user dismisses it.
        JOptionPane.showMessageDialog
            (parent_,
             SHUTDOWN_SERVICE_TEXT,
             SHUTDOWN_SERVICE_TITLE,
             JOptionPane.WARNING_MESSAGE);

    }

    // Posts an error dialog indicating an invalid date value.
    //
    public static void showBadDate() {
        JOptionPane.showMessageDialog
            (parent_,
             INVALID_DATE_TEXT,
             INVALID_DATE_TITLE,
             JOptionPane.ERROR_MESSAGE);
    }

    // Posts an error dialog indicating an invalid start time value.
    //
    public static void showInvalidStartTimeMessage() {
        JOptionPane.showMessageDialog
            (parent_,
             INVALID_START_TIME_TEXT,
             INVALID_START_TIME_TITLE,
             JOptionPane.ERROR_MESSAGE);
    }

    // Posts an error dialog indicating an invalid stop time value.
    //
    public static void showInvalidStopTimeMessage() {
        JOptionPane.showMessageDialog
            (parent_,
             INVALID_STOP_TIME_TEXT,
             INVALID_STOP_TIME_TITLE,
             JOptionPane.ERROR_MESSAGE);
    }

    // Posts an error dialog indicating an invalid time interval.
    //
    public static void showInvalidTimeIntervalMessage() {
        JOptionPane.showMessageDialog
            (parent_,
             INVALID_TIME_INTERVAL_TEXT,
             INVALID_TIME_INTERVAL_TITLE,
             JOptionPane.ERROR_MESSAGE);
    }

    // Posts a confirmation dialog prompting the user to be sure about
    // an empty constraint expression. Returns false if No is clicked,
    // true otherwise.
    //
    public static boolean showEmptyQueryConfirm() {
        // The dialog returns YES_OPTION, NO_OPTION, or CLOSED_OPTION if the window is closed.
        int res =
            JOptionPane.showConfirmDialog(parent_,
                                          EMPTY_QUERY_TEXT,
                                          EMPTY_QUERY_TITLE,
                                          JOptionPane.YES_NO_OPTION);
        // Only an explicit No cancels. Every other result lets the empty query run.
        if (res == JOptionPane.NO_OPTION) {
            return false;
        } else {
            return true;
        }
    }

    // Posts a dialog indicating an invalid threshold list.
    //
    public static void showInvalidThresholdsMessage() {
        JOptionPane.showMessageDialog
            (parent_,
             INVALID_THRESHOLDS_TEXT,
             INVALID_THRESHOLDS_TITLE,
             JOptionPane.ERROR_MESSAGE);
    }

    // Posts a dialog indicating an invalid constraint expression.
    //
    public static void showInvalidConstraintMessage() {
        JOptionPane.showMessageDialog
            (parent_,
             INVALID_CONSTRAINT_TEXT,
             INVALID_CONSTRAINT_TITLE,
             JOptionPane.ERROR_MESSAGE);
    }

    // Display the about info.
    //
    public static void showAbout(ImageIcon icon ) {
        final String title  = "About Orbix Telecom Logging Console";
        // The product name and date are read from Version when the dialog opens, so the text
        // follows whatever Version holds at that moment.
        final String msg = Version.product + "\n\n" +
                           "For more information refer to:\n" +
                           "http://www.vendor.example\n" +
                           "Copyright (c) " + Version.cdate + "\n" +
                           "Acme Systems Inc. and/or its affiliates or subsidiaries. All rights reserved.\n";
        // This variant takes a custom icon, which replaces the default information icon.
        JOptionPane.showMessageDialog(parent_, msg, title, JOptionPane.INFORMATION_MESSAGE, icon);
    }
}
