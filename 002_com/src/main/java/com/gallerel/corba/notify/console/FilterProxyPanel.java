/*
 * A wizard page that asks whether a proxy or a forwarding filter should be attached to an admin,
 * holding two radio buttons whose selection the caller reads back once the page has been shown.
 */
package com.gallerel.corba.notify.console;

import javax.swing.ButtonGroup;
import javax.swing.JRadioButton;

/** The Filter/Proxy Panel*/
public final class FilterProxyPanel  extends DefaultWizardPanel 
{
    /** Constructor*/
    public FilterProxyPanel()
    {
        super("Both Proxies and Forwarding Filters can be" + 
          " attached to Admins. Which would you like to create?");

          proxyBtn_  = new JRadioButton("Proxy");
          filterBtn_ = new JRadioButton("Forwarding Filter");

          // Grouping makes the two buttons mutually exclusive; a new group starts with nothing
          // selected, so until setDefaults runs both query methods return false.
          ButtonGroup buttonGrp = new ButtonGroup();
          buttonGrp.add(proxyBtn_);
          buttonGrp.add(filterBtn_);

          super.addHSpace(this);
          super.addHeader(this,"Proxy or Filter?");
          addDescription(this,description_);

          super.addHeader(this,"Please choose:");
          super.addParameter(this,proxyBtn_);
          super.addParameter(this,filterBtn_);
          super.addHSpace(this);
    }

    /** 
     * Return true if the FilterBtn is selected
     */
    public boolean isFilterSelected()
    {
        return filterBtn_.isSelected();
    }

    /** 
     * Return true if the ProxyBtn is selected
     */
    public boolean isProxySelected()
    {
        return proxyBtn_.isSelected();
    }

    /** Set the default values*/
    public void setDefaults()
    {
        // Selecting the proxy button through its group also clears the filter button, so after
        // this isProxySelected is true and isFilterSelected is false.
        proxyBtn_.setSelected(true);
    }

    /** Return the HTML Help Page*/
    public String getHelp()
    {
        return Help.FILTER_PROXY;   
    }


    private JRadioButton proxyBtn_;
    private JRadioButton filterBtn_;
}
