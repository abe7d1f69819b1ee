/*
 * A Properties table whose lookups expand ${name} references to other properties, recursively.
 * getProperty splits a value into literal and macro-name fragments, and each macro fragment
 * resolves itself by calling getProperty again. A set of keys under resolution turns a reference
 * cycle into an error.
 */
package com.gallerel.imedic.engine.definition;

import com.gallerel.imedic.exception.MedicRuntimeError;

import java.util.HashSet;
import java.util.Properties;
import java.util.Set;
import java.util.Vector;

public class TestProperties extends Properties
{
	public TestProperties()
	{
	}

	public TestProperties(Properties defaults)
	{
		super(defaults);
	}

	/**
	 * Keys on the current resolution path; meeting one again means a cycle, such as a=${b} with
	 * b=${a}.
	 */
	private Set loopDetect = new HashSet();

	private static final String opening   = "${";
	private static final String closing   = "}";


	private synchronized String parse(String key, String value)
	{
		if( loopDetect.contains(key) )
			throw new MedicRuntimeError("Loop in property references while resolving: "+key+"="+value );

		try
		{
			loopDetect.add(key);
			return value != null ? getParseValue(value) : null;
		}
		finally
		{
			// Removed in finally so that both a finished lookup and a thrown error leave the key
			// free for later lookups.
			loopDetect.remove(key);
		}
	}

	public String getProperty(String key)
	{
		String value = super.getProperty(key);
		return parse(key, value);
	}

	public String getProperty(String key, String defaultValue)
	{
		String value = super.getProperty(key, defaultValue);
		return parse(key, value);
	}

	private String getParseValue(String value)
	{
		int index=0;
		// Values with no ${ are returned unchanged.
		if( (index=value.indexOf(opening, index)) >=0 )
		{
			Vector fragments = parse(index, 0, value);
			StringBuffer buffer = new StringBuffer();
			for( int i=0; i<fragments.size(); i++ )
			{
				Fragment fragment = (Fragment)fragments.elementAt(i);
				buffer.append(fragment.getFragment());
			}
			return buffer.toString();
		}
		else
			return value;
	}

	/**
	 * Alternates literal and macro fragments: "x${b}y" gives "x", macro "b", "y", and with b=2 the
	 * joined result is "x2y". index must already point at a found ${.
	 */
	private Vector parse(int index, int startIndex, String value)
	{
		Vector fragments = new Vector();
		while( index >=0  )
		{
			fragments.add(new Fragment(value.substring(startIndex, index)));
			index += opening.length();
			startIndex = index;
			if( (index=value.indexOf(closing, startIndex)) < 0 )
				throw new MedicRuntimeError("Incorrectly formatted property substitution. No closing \"}\"");

			fragments.add(new MacroNameFragment(value.substring(startIndex, index)));
			index += closing.length();
			startIndex = index;

			index=value.indexOf(opening, startIndex);
		}
		fragments.add(new Fragment(value.substring(startIndex)));
		return fragments;
	}

	private class Fragment
	{
		protected String fragment;

		public Fragment(String fragment)
		{
			this.fragment = fragment;
		}
		
		public String getFragment()
		{
			return fragment;
		}
	}

	private class MacroNameFragment extends Fragment
	{
		public MacroNameFragment(String macroName)
		{
			super(macroName);
		}

		public String getFragment()
		{
			String value = getProperty(fragment);
			// An undefined name is put back as written, so "${missing}" stays in the output
			// instead of becoming null.
			if( value == null )
			{
				value = opening + fragment + closing;
			}
			return value;
		}
	}
}
