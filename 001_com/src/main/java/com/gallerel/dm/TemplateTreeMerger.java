/*
 * Combines a template list with a second one, both ordered by Template.compare, into a single
 * enumeration. The second list is first copied into a Vector while each template's isShared flag
 * is set to true. Both lists are then walked in step, emitting the smaller head each time and, on
 * a tie, the first list's template. When one side runs out, the other side's remaining templates
 * are appended.
 */
package com.gallerel.dm;

import java.util.Enumeration;
import java.util.Vector;

public class TemplateTreeMerger
{
	// Merges two sorted template enumerations; templates from the second one are
	// marked shared, and where both hold an equal template only the first one's is kept.
	public static Enumeration merge( Enumeration enum1, Enumeration enum2 )
	{
		Vector result = new Vector();
		boolean keepGoing = true;
		Template templ1 = null;
		Template templ2 = null;
		int comp;

		// This runs before the emptiness checks because enum2 is replaced by the marked copy. An
		// empty enum1 therefore returns that fully marked copy, while an empty enum2 returns enum1
		// untouched.
		enum2 = setShared( enum2, true );

		if ( !enum1.hasMoreElements() )
			return( enum2 );

		if ( !enum2.hasMoreElements() )
			return( enum1 );

		templ1 = (Template) enum1.nextElement();
		templ2 = (Template) enum2.nextElement();

		while ( keepGoing )
		{
			// Example, with compare ranking A<B<C: enum1 A,C and enum2 B,C give A (A<B), then B
			// (C>B), then C from enum1 on the tie, and the loop stops because enum1 is empty.
			if ( ( comp = templ1.compare( templ2 ) ) == 0 )
			{
				result.addElement( templ1 );

				if ( enum1.hasMoreElements() )
				{
					templ1 = (Template)enum1.nextElement();
				}
				else
				{
					keepGoing = false;

					continue;
				}

				if ( enum2.hasMoreElements() )
				{
					templ2 = (Template) enum2.nextElement();
				}
				else
				{
					result.addElement( templ1 );

					keepGoing = false;

					continue;
				}
			}
			else if ( comp < 0 )
			{
				result.addElement( templ1 );

				if ( enum1.hasMoreElements() )
				{
					templ1 = (Template)enum1.nextElement();
				}
				else
				{
					result.addElement( templ2 );

					keepGoing = false;
				}
			}
			else if ( comp > 0 )
			{
				result.addElement( templ2 );

				if ( enum2.hasMoreElements() )
				{
					templ2 = (Template)enum2.nextElement();
				}
				else
				{
					result.addElement( templ1 );

					keepGoing = false;
				}
			}
		}

		// At most one side still has elements here, since every exit from the loop follows one
		// side running dry.
		if ( !enum1.hasMoreElements() && enum2.hasMoreElements() )
		{
			addRemainEnum( result, enum2 );

		}
		else if ( enum1.hasMoreElements() && !enum2.hasMoreElements() )
		{
			addRemainEnum( result, enum1 );
		}

		return( result.elements() );
	}

	private static Enumeration setShared( Enumeration enumeration, boolean shared )
	{
		Template templ;
		Vector holder;

		holder = new Vector();

		while ( enumeration.hasMoreElements() )
		{
			templ = (Template)enumeration.nextElement();

			templ.isShared = shared;
			
			holder.addElement( templ );
		}

		return( holder.elements() );
	}

	private static void addRemainEnum( Vector result, Enumeration enumeration )
	{
		while ( enumeration.hasMoreElements() )
		{
			result.addElement( enumeration.nextElement() );
		}
	}
}
