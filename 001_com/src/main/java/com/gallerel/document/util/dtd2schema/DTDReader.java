package com.gallerel.document.util.dtd2schema;

import com.wutka.dtd.DTD;
import com.wutka.dtd.DTDParser;
import com.wutka.dtd.DTDProcessingInstruction;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.util.NoSuchElementException;
import java.util.StringTokenizer;

import org.apache.xerces.readers.MIME2Java;

/**
 * Parses a DTD stream and records the encoding used to read it.
 */
class DTDReader 
{
	private static final String defaultEncoding = "UTF-8";

	private DTD dtd = null;
	private String encoding = null;

	// Extract DTD nodes
	// If no inpEncoding is given, scan for '<?xml' and stop when
	// encountering '?>' and use the encoding declared between them
	// to read the file, falling back to the default encoding.
	DTDReader (InputStream inp, String inpEncoding) 
		throws UnsupportedEncodingException, IOException, DTD2SchemaException
	{
		// Save the position for the inp file
		// using the maximum integer value for the number
		// of bytes to be read.
		inp.mark(Integer.MAX_VALUE);
		
		// Parse and extract encoding
		DTDParser parser = null;

		// Check encoding value
		if (inpEncoding == null)
		{
			// check attribute
			String embeddedEncoding = extractEncodingInfo(inp, defaultEncoding);
			// Anything matching UTF-8 case-insensitively, or no declaration at all, leaves the
			// default encoding.
			if ( embeddedEncoding != null 
				 && !embeddedEncoding.equalsIgnoreCase(defaultEncoding))
			{
				// use the embedded encoding instead
				this.encoding = embeddedEncoding;
			}
			else 
			{
				// use the default encoding
				this.encoding = defaultEncoding; 
			}
		}
		else // the encoding is set by the caller
		{
			this.encoding = inpEncoding;
		}
		
		inp.reset();
		
		// Parse the DTD file
		parser = new DTDParser
			(new InputStreamReader(inp, MIME2Java.convert(this.encoding)));
		this.dtd = parser.parse();
		
		// Remove the '<?xml' declaration if it is the first item in the DTD
		try
		{
			// On an empty item list elementAt throws, which the empty catch below absorbs.
			if (this.dtd.items.elementAt(0) instanceof DTDProcessingInstruction)
			{
				String pi = 
				((DTDProcessingInstruction)this.dtd.items.elementAt(0)).getText();
				// The text starts with "xml " for an XML declaration, which has no counterpart in
				// a schema.
				if (pi.startsWith("xml "))
					this.dtd.items.remove(0);
			}
		}
		catch (ArrayIndexOutOfBoundsException aioobE) {}
	}
	
	// Returns DTD object
	DTD getDtd() 
	{ 
		return this.dtd; 
	}
	
	// Returns encoding
	String getEncoding() 
	{ 
		return this.encoding; 
	}
	
	// Extract the encoding property from <?xml ? definition
	// using given encoding
	private String extractEncodingInfo(InputStream inp, String encoding)
	{
		// Check the first five characters for '<?xml'
		String extractedEncoding = null;
		try
		{

			// The sniff reads with UTF-8; the reader may buffer ahead, which is harmless since the
			// stream is reset afterwards.
			Reader reader = new InputStreamReader(inp, encoding);
			char[] start = new char[5];
			// One read may return fewer than five chars, in which case no declaration is detected.
			reader.read(start);
			String startStr = new String(start);
			if (startStr.equals("<?xml"))
			{
				StringBuffer buf = new StringBuffer();
				int c = -1;
				int cPrev = -1;
				
				while ((c = reader.read()) != -1)
				{
					if (cPrev == '?' && c =='>')
					{
						extractedEncoding =
							parseStringForEncoding
								(buf.substring(0, buf.length() - 1));
						return extractedEncoding;
					}
					buf.append((char)c);
					cPrev = c;
				}
			}
		}
		catch (IOException ioE) 
		{ 
			ioE.printStackTrace(); 
		}
		
		return extractedEncoding;	
	}
	
	// Parse for encoding value
	private String parseStringForEncoding(String text)
	{
		String token = null;
		StringTokenizer tokenizer = 
			new StringTokenizer(text, " \t\n\r\f=");	
		while (tokenizer.hasMoreTokens())
		{
			token = tokenizer.nextToken();
			if (token.equals("encoding"))
			{
				try
				{
					token = tokenizer.nextToken();
					if ( (token.startsWith("\"") && token.endsWith("\"")) ||
						 (token.startsWith("'") && token.endsWith("'")) )
							this.encoding = token.substring(1, token.length() - 1);
				}
				catch (NoSuchElementException nseE)
				{}
			}
		}
		return this.encoding;
	}
}
