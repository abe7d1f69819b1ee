package com.gallerel.management.common.util;

//one place to convert between HTML safe strings and user friendly strings
public class HtmlConverter
{

	/**
	 * Replaces only double quote, < and > with entities; & and ' pass through unchanged, so
	 * html_unescaped_string is not a full inverse.
	 */
	public static String html_escaped_string(String val)
	{
		//null string case
		if ((val == null) || (val.length() == 0))
		{
			return val;
		}else 
		{
			// Returns the same instance when no character needs escaping, avoiding a copy.
			if (		(val.indexOf('\"') == -1)
					&& (val.indexOf('<') == -1)
					&& (val.indexOf('>') == -1))
			{
				//already no bad characters
				return val;	
			}	
		}
		char[] val_arr = val.toCharArray();
		StringBuffer sb = new StringBuffer();
		// Example: a<b"c becomes a&lt;b&quot;c.
		for (int index = 0; index < val_arr.length; index++)
		{
			char ch = val_arr[index];
			switch (ch)
			{
				case '\"':
					{
						sb.append("&quot;");
						break;
					}
				case '<':
					{
						sb.append("&lt;");
						break;
					}
				case '>':
					{
						sb.append("&gt;");
						break;
					}
				default:
					{
						sb.append(ch);
						break;
					}
			}
		}
		return sb.toString();
	}


	/**
	 * Recognises only &quot;, &lt; and &gt;; any other & sequence, such as &amp;, is copied
	 * unchanged.
	 */
	public static String html_unescaped_string(String val)
	{
		//null string case
		if ((val == null) || (val.length() == 0))
		{
			return val;
		}
		else 
		{
			if (val.indexOf('&') == -1)
			{
				//already no bad characters
				return val;	
			}	
		}
		int index = 0;
		StringBuffer sb = new StringBuffer();
		while (index < val.length())
		{

			int next_esc = val.indexOf("&", index);
			if (next_esc != -1)
			{
				//append current subtring
				if (next_esc > index)
				{
					sb.append(val.substring(index,next_esc));
				}
				// Each branch advances index past the whole entity: 6 chars for &quot;, 4 for &lt;
				// and &gt;.
				if (val.startsWith("&quot;", next_esc))
				{
					sb.append("\"");
					index = next_esc + 6;
				} 
				else if (val.startsWith("&lt;", next_esc))
				{
					sb.append("<");
					index = next_esc + 4;
				} 
				else if (val.startsWith("&gt;", next_esc))
				{
					sb.append(">");
					index = next_esc + 4;
				} 
				else 
				{
					//didnt find a good format string
					sb.append('&');
					// Skips only the lone & so scanning resumes on the next character, keeping
					// unknown entities intact.
					index = next_esc +1;
				}					
			}
			else 
			{
				//it was no more unhtml safe strings
				//append the rest of the string
				if (index < val.length())
				{
					sb.append(val.substring(index,val.length()));
				}
				break;
			}    
		}
		return sb.toString();			
	}

}
