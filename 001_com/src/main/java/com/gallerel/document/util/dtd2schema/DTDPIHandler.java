package com.gallerel.document.util.dtd2schema;

import com.wutka.dtd.DTDProcessingInstruction;

import java.util.StringTokenizer;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.ProcessingInstruction;

/**
 * Turns a DTD processing instruction into a DOM one appended to the given element.
 */
public class DTDPIHandler extends DTDObjectHandler 
{
	void process (Element element, DTDProcessingInstruction processingInstruction)
	{
		printProgress (processingInstruction);
		
		Document document = element.getOwnerDocument();		

		// Need to compose a ProcessingInstruction that contains with a Target string and Data String
		String targetString = "";
		String dataString = "";
		StringTokenizer strTokenizer 
			= new StringTokenizer(processingInstruction.getText()); 
		// The first whitespace-separated token is the target; nextToken with an empty delimiter
		// set returns the rest of the text, leading whitespace included. Empty text yields an
		// empty target.
		if (strTokenizer.countTokens() == 1)
		{
			// This is only target string. therefore data string will be empty.
			targetString = strTokenizer.nextToken();
		}
		else if (strTokenizer.countTokens() > 1)
		{
			// Get target string first	
			targetString = strTokenizer.nextToken();
			// The rest of the text is the data
			dataString = strTokenizer.nextToken("");
		}
		
		ProcessingInstruction xmlPI = document.createProcessingInstruction(targetString, dataString);
		element.appendChild (xmlPI);
		
	}
}
