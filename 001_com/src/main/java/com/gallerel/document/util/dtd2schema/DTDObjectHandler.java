/*
 * Gives the handlers printProgress, which renders a DTD item as text through its own write method
 * and logs it through DTD2Schema.log; each handler calls it first.
 */
package com.gallerel.document.util.dtd2schema;

import com.wutka.dtd.DTDOutput;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;

abstract class DTDObjectHandler 
{
	static void printProgress(DTDOutput dtd)
	{
		StringWriter writer = new StringWriter (); 
		try
		{	
			dtd.write (new PrintWriter (writer));
		}
		catch (IOException ioE)
		{
			// After a write failure the stack trace is printed and whatever text was written so
			// far is still logged.
			ioE.printStackTrace();
		}
		
		DTD2Schema.log ("Processing ----\n" + writer.toString());
	}
}
