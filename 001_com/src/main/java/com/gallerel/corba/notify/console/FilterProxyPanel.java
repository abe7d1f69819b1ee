/*
 * Wizard step asking whether to attach a proxy or a forwarding filter to an admin. The two radio
 * buttons share one group, so once setDefaults has run exactly one is selected, and callers read
 * the choice through isProxySelected and isFilterSelected.
 */
package com.gallerel.corba.notify.console;

import javax.swing.ButtonGroup;
import javax.swing.JRadioButton;

/**
 * A wizard panel that allows the user to choose between creating
 * a proxy or a forwarding filter.
 */
public final class FilterProxyPanel extends DefaultWizardPanel {

    private JRadioButton        proxyBtn_ = new JRadioButton("Proxy");
    private JRadioButton        filterBtn_ = new JRadioButton("Forwarding Filter");

    public FilterProxyPanel() {
        super("Both Proxies and Forwarding Filters can be attached to Admins. Which would you like to create?");

        ButtonGroup buttonGrp = new ButtonGroup();

        buttonGrp.add(proxyBtn_);
        buttonGrp.add(filterBtn_);

        super.addHSpace(this);
        super.addHeader(this, "Proxy or Filter?");
        addDescription(this, description_);
        super.addHeader(this, "Please choose:");
        super.addParameter(this, proxyBtn_);
        super.addParameter(this, filterBtn_);
        super.addHSpace(this);
    }

    public String getHelp() {
        return "filter_proxy_html";
    }

    public boolean isFilterSelected() {
        return filterBtn_.isSelected();
    }

    public boolean isProxySelected() {
        return proxyBtn_.isSelected();
    }

    public void setDefaults() {
        // Proxy is the default, so isFilterSelected stays false until the user switches.
        proxyBtn_.setSelected(true);
    }
}
