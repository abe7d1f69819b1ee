/*
 * Contract for a wizard field: it is configured with a name, validation rules, a default and a
 * prefix, given the shared Properties, asked to save and to report validity, and observed through
 * listeners.
 */
package com.gallerel.webservices.common.swing.xmlwizard;

import java.io.IOException;
import java.util.Properties;

public interface XMLWizardComponent
{
	public void addRule( XMLWizardComponentRule p_rule);
	public void setName( String p_strName);
	public void addXMLWizardComponentListener( XMLWizardComponentListener p_listener );
	public void removeXMLWizardComponentListener( XMLWizardComponentListener p_listener );
	public void setProperties( Properties p_props ) throws IOException;
	public void save() throws Exception;
	public boolean isComponentValid();
	public void setDefault( String p_strDefault );
	public void setPrefix( String p_strPrefix );
}
