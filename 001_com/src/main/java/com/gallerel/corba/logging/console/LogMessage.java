/*
 * Gathers the console's modal dialogs as static methods: errors for bad dates, times, thresholds
 * and constraint expressions, confirmations for an empty query and a service shutdown, a warning
 * when the service can't be reached, and an About box. Every dialog is placed over the container
 * stored by initialize, so initialize should run before any dialog is shown. Until then the parent
 * is null, and JOptionPane falls back to its default frame. The confirmation methods turn the
 * user's choice into a boolean.
 */
package com.gallerel.corba.logging.console;

import com.gallerel.corba.notify.console.AbstractObject;

import java.awt.Container;

import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JOptionPane;

public final class LogMessage extends JDialog
{

    /**
     * The texts use \n line breaks, which the option pane shows as separate lines.
     */
    private static final String SHUTDOWN_TITLE =
         "Confirm Shutdown";

    private static final String SHUTDOWN_BASIC_TEXT =
         "Shutdown the Basic Logging Service?";

    private static final String SHUTDOWN_EVENT_TEXT =
         "Shutdown the Event Logging Service?";

    private static final String SHUTDOWN_NOTIFY_TEXT =
         "Shutdown the Notify Logging Service?";

    private static final String SHUTDOWN_SERVICE_TITLE =
         "Service Shutdown";

    private static final String SHUTDOWN_SERVICE_TEXT =
         "Couldn't connect to the logging service.\nPlease try again later.";

    private static final String INVALID_DATE_TITLE =
         "Invalid Date";

    private static final String INVALID_DATE_TEXT =
         "The specified date is invalid.\n\nPlease re-enter a valid date.";

    private static final String EMPTY_QUERY_TITLE =
         "Empty Query";

    private static final String EMPTY_QUERY_TEXT =
         "An empty query retrieves all the log records\nfrom the log. Are you sure you want to continue?";

    private static final String INVALID_START_TIME_TITLE =
         "Invalid Start Time";

    private static final String INVALID_START_TIME_TEXT =
         "The specified start time is invalid.\n\nPlease re-enter a suitable value.";

    private static final String INVALID_STOP_TIME_TITLE =
         "Invalid Stop Time";

    private static final String INVALID_STOP_TIME_TEXT =
         "The specified stop time is invalid.\n\nPlease re-enter a suitable value.";

    private static final String INVALID_TIME_INTERVAL_TITLE =
         "Invalid Time Interval";

    private static final String INVALID_TIME_INTERVAL_TEXT =
         "The specified time interval is invalid.\nStop time must be greater than start time.\n\nPlease re-enter a suitable time interval.";

    private static final String INVALID_THRESHOLDS_TITLE =
         "Invalid Capacity Alarm Threholds";

    private static final String INVALID_THRESHOLDS_TEXT =
         "The specified capacity alarm threshold\nlist is invalid.\n\nPlease re-enter a suitable value.";

    private static final String INVALID_CONSTRAINT_TITLE =
        "Invalid Constrain Expression";

    private static final String INVALID_CONSTRAINT_TEXT =
        "The specified constraint expression is invalid.\nIt must conform to the EXTENDED_TCL language\ngrammar.\n\nPlease re-enter a suitable value.";


    /**
     * Shared by every dialog and set only by initialize; because it is static, the last call wins.
     */
    private static Container parent_;

    static void initialize(Container p)
    {
        parent_ = p;
    }

    public static void showAbout(ImageIcon aboutIcon)
    {
        String title = "About Orbix E2A Telecom Logging Console";

        String msg =
            Version.product +
            "\n\n" +
            "For more information refer to:\n" +
            "http://www.vendor.example\n" +
            "Copyright (c) " + Version.cdate +"\n" +
            "Example Software Ltd.\n" +
            "All Rights Reserved\n";

        JOptionPane.showMessageDialog(
            parent_,
            msg,
            title,
            JOptionPane.INFORMATION_MESSAGE,
            aboutIcon);
    }

    /**
     * Called by LogIntervalPanel for either of its date fields.
     */
    public static void showBadDate() {
        JOptionPane.showMessageDialog(
            parent_,
            INVALID_DATE_TEXT,
            INVALID_DATE_TITLE,
            JOptionPane.ERROR_MESSAGE);
    }

    public static boolean showEmptyQueryConfirm()
    {
        int res = JOptionPane.showConfirmDialog(
            parent_,
            EMPTY_QUERY_TEXT,
            EMPTY_QUERY_TITLE,
            JOptionPane.YES_NO_OPTION);

        // The value returned is an integer that indicates which method
        // the user chose. Possible values: YES_OPTION, NO_OPTION,
        // CANCEL_OPTION,
        if (res==JOptionPane.NO_OPTION) {
            // Only an explicit No returns false. Closing the dialog gives CLOSED_OPTION, which
            // falls to the true branch, so the query goes ahead.
            return false;
        } else {
            return true;
        }
    }

    public static void showInvalidConstraintMessage()
    {
        JOptionPane.showMessageDialog(
            parent_,
            INVALID_CONSTRAINT_TEXT,
            INVALID_CONSTRAINT_TITLE,
            JOptionPane.ERROR_MESSAGE);
    }

    public static void showInvalidStartTimeMessage()
    {
        JOptionPane.showMessageDialog(
            parent_,
            INVALID_START_TIME_TEXT,
            INVALID_START_TIME_TITLE,
            JOptionPane.ERROR_MESSAGE);
    }

    public static void showInvalidStopTimeMessage()
    {
        JOptionPane.showMessageDialog(
            parent_,
            INVALID_STOP_TIME_TEXT,
            INVALID_STOP_TIME_TITLE,
            JOptionPane.ERROR_MESSAGE);
    }

    public static void showInvalidThresholdsMessage()
    {
        JOptionPane.showMessageDialog(
            parent_,
            INVALID_THRESHOLDS_TEXT,
            INVALID_THRESHOLDS_TITLE,
            JOptionPane.ERROR_MESSAGE);
    }


    public static void showInvalidTimeIntervalMessage()
    {
        JOptionPane.showMessageDialog(
            parent_,
            INVALID_TIME_INTERVAL_TEXT,
            INVALID_TIME_INTERVAL_TITLE,
            JOptionPane.ERROR_MESSAGE);
    }


    public static boolean showShutdown(AbstractObject selectedObj)
    {
        // For any other object the question text stays empty, but the dialog is still shown.
        String text = "";

        if(selectedObj instanceof BasicLogFactoryObject) {
            text = SHUTDOWN_BASIC_TEXT;
        }else  if(selectedObj instanceof EventLogFactoryObject) {
            text = SHUTDOWN_EVENT_TEXT;
        }else  if(selectedObj instanceof NotifyLogFactoryObject) {
            text = SHUTDOWN_NOTIFY_TEXT;
        }

        Object[] options = { "Ok", "Cancel" };


        // The initial choice is options[1], Cancel, so that button has focus when the dialog
        // opens.
        int res = JOptionPane.showOptionDialog(
            parent_,
            text,
            SHUTDOWN_TITLE,
            JOptionPane.YES_NO_OPTION,
            JOptionPane.QUESTION_MESSAGE,
            null,
            options,
            options[1]);

        // The value returned is the index of the chosen option,
        // so 0 means "Ok".

        if (res == JOptionPane.OK_OPTION) {
            return true;
        }else {
            // Both Cancel, at index 1, and closing the window, which gives CLOSED_OPTION or -1,
            // end up here.
            return false;
        }
    }

    /**
     * Unlike the confirmations, it returns nothing, so callers carry on once the user dismisses
     * it.
     */
    public static void showShutdownServiceWarning()
    {
        JOptionPane.showMessageDialog(
            parent_,
            SHUTDOWN_SERVICE_TEXT,
            SHUTDOWN_SERVICE_TITLE,
            JOptionPane.WARNING_MESSAGE);
    }
}
