/*
 * Adapts a SAXResult by copying its system id, content handler and lexical handler into the
 * inherited forwarding handler.
 */
package com.gallerel.document.transform.xml;

import com.gallerel.common.transform.SAXResult;

class SAXResultHandler extends ResultHandler {

    SAXResultHandler (SAXResult result) {

	setSystemId            ( result.getSystemId() );
	setContentHandler      ( result.getContentHandler() );
	setLexicalHandler      ( result.getLexicalHandler() );				
    }

}
