package com.gallerel.webservices.common.swing.xmlwizard;

import java.io.IOException;
import java.util.Properties;

/**
 * Description of XMLWizardProcessor
 *
 * XMLWizardProcessor is an interface that any processor must implement.
 * There is only one method, setProperties(), that hands the wizard's
 * properties to the processor.
 *
 */
public interface XMLWizardProcessor
{
	/**
	 * Receives the wizard's properties for processing.
	 */
//------------------------------------------------------------------------------
	public void setProperties(Properties p_props)

		throws IOException;
//------------------------------------------------------------------------------
}
