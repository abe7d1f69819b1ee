/*
 * Validity-change callbacks; XMLWizard answers both by refreshing its buttons.
 */
package com.gallerel.webservices.common.swing.xmlwizard;

public interface XMLWizardComponentListener
{
	public void valid();
	public void invalid();
}
