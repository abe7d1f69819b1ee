package com.gallerel.corba.logging.console;

/**
 * Holds what the log wizard produced: the requested action code, the collected attributes, an
 * optional global filter and the generic wizard results.
 */
public final class LogWizardResults
{
    // When the action required of the wizard is to set the
    // notifylog's new filter.
    public static final int SET_NOTIFYLOG_NEW_FILTER = 1;
    // When the action required from the wizard is to set the
    // notifylog's filter from one of the global filter created earlier
    public static final int SET_NOTIFYLOG_USE_EXISTING_FILTER = 2;
    // When the action required of the wizard is to create a Basic
    // log
    public static final int CREATE_BASIC_LOG = 3;
    // When the action required of the wizard is to create an Event
    // log
    public static final int CREATE_EVENT_LOG = 4;
    // When the action required of the wizard is to create a Notification
    // log
    public static final int CREATE_NOTIFY_LOG = 5;

    /**
     * Holds one of the action constants above; it stays 0 (none of them) until setAction is
     * called.
     */
    private int action_;
    private com.gallerel.corba.notify.console.GlobalFilterObject filter_;
    /**
     * Created eagerly so wizard pages can write into it before any results exist.
     */
    private LogAttributes attributes_ = new LogAttributes();
    private com.gallerel.corba.notify.console.WizardResults results_;

    /** Return the action required from the wizard */
    int getAction()
    {
        return action_;
    }

    /**
     * Return the log attributes set from the wizard
     */
    public LogAttributes getAttributes()
    {
        return attributes_;
    }

    /**
     * Return the global filter object set from the wizard
     */
    public com.gallerel.corba.notify.console.GlobalFilterObject  getGlobalFilter()
    {
        return filter_;
    }

    /**
     * Return the results of the wizard
     */
    public com.gallerel.corba.notify.console.WizardResults getResults()
    {
        return results_;
    }

    /**
     * Set the expected action from the wizard.
     */
    public void setAction(int action)
    {
        action_ = action;
    }

    /**
     * Set the global filter object
     */
    public void setGlobalFilter(com.gallerel.corba.notify.console.GlobalFilterObject  filter)
    {
        filter_ = filter;
    }

    /**
     * Set the results of the wizard
     */
    public void setResults(com.gallerel.corba.notify.console.WizardResults res)
    {
        results_ = res;
    }
}
