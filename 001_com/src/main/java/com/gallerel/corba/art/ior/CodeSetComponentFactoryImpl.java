/*
 * Builds and shares code set components for object references, looking equal code set descriptions
 * up in a flyweight map. This class is handed to the map as its factory, and create builds a
 * component from a key. Encoded data enters through demarshal_component or get_component, is
 * decoded as CodeSetComponentInfo, checked for leftover bytes and then looked up.
 * get_codeset_component is also the entry point for info that is already decoded.
 */
package com.gallerel.corba.art.ior;

import com.gallerel.common.flyweight.FlyweightFactory;
import com.gallerel.common.flyweight.FlyweightMap;
import com.gallerel.corba.IT_CORBA.InStream;
import com.gallerel.corba.IT_IOR.CodeSetComponentFactory;
import com.gallerel.corba.art.CoreExceptionMessages;
import com.gallerel.corba.art.cdr.InStreamImpl;

import org.omg.CONV_FRAME.CodeSetComponentInfo;
import org.omg.CONV_FRAME.CodeSetComponentInfoHelper;
import org.omg.CORBA.CompletionStatus;
import org.omg.CORBA.INV_OBJREF;
import org.omg.CORBA.LocalObject;
import org.omg.CORBA.ORB;

public class CodeSetComponentFactoryImpl
	extends LocalObject
	implements CodeSetComponentFactory, FlyweightFactory
{
	private ORB m_orb;
	/**
	 * Shared by all lookups, so it must be set and passed to the map only inside the synchronized
	 * block; otherwise concurrent callers would overwrite each other's key.
	 */
	private CodeSetComponentKey m_key;
	private FlyweightMap m_component_table;

	public CodeSetComponentFactoryImpl(ORB orb)
	{
		m_orb             = orb;
		m_key             = new CodeSetComponentKey();
		m_component_table = new FlyweightMap(this);
	}

	public String toString()
	{
		return "CodeSetComponentFactoryImpl";
	}

	public com.gallerel.corba.IT_IOR.Component demarshal_component(
		int          tag,
		InStream     instream
		)
	{
		return read_component_data(new InStreamImpl(instream));
	}

	public com.gallerel.corba.IT_IOR.Component get_component(int tag, byte[] data)
	{
		InStreamImpl instream =
			new InStreamImpl(m_orb, data);

		return read_component_data(instream);
	}

	private final com.gallerel.corba.IT_IOR.CodeSetComponent read_component_data(
		InStreamImpl instream
		)
	{
		CodeSetComponentInfo codesets =
			CodeSetComponentInfoHelper.read(instream);

		// Bytes left after the info is read are rejected with INV_OBJREF and completion status NO,
		// before finished is called.
		if( !instream.empty() ){
			throw new INV_OBJREF(
				CoreExceptionMessages.TRAILING_DATA_IN_TAG_CODE_SETS_MSG,
				1230242049,
				CompletionStatus.COMPLETED_NO
				);
		}

		instream.finished();

		return get_codeset_component(codesets);
	}

	public com.gallerel.corba.IT_IOR.CodeSetComponent get_codeset_component(
		CodeSetComponentInfo codesets
		)
	{
		CodeSetComponentImpl component = null;

		synchronized( m_component_table ){

			m_key.set(codesets);
			component = (CodeSetComponentImpl)m_component_table.get(m_key);
		}

		return component;
	}

	public Object create(java.lang.Object key)
	{
		CodeSetComponentKey ckey = (CodeSetComponentKey)key;

		// The key's hash is passed on, so the component is built with the same hash the key
		// reports.
		return new CodeSetComponentImpl(
			ckey.codesets(),
			ckey.hashCode(),
			m_orb
			);
	}

	private static class CodeSetComponentKey
	{
		public void set(CodeSetComponentInfo codesets)
		{
			m_codesets = codesets;

			m_hash += codesets.ForCharData.native_code_set;
			m_hash <<= 4;

			for(int i = 0; i < codesets.ForCharData.conversion_code_sets.length; ++i ){

				m_hash += codesets.ForCharData.conversion_code_sets[i];
				m_hash <<= 4;
			}

			// From here the hash is reset to the wchar native set and then folded: native 2 with
			// one conversion set 3 gives 32, then 35, then 560.
			m_hash = codesets.ForWcharData.native_code_set;
			m_hash <<= 4;

			for(int i = 0; i < codesets.ForWcharData.conversion_code_sets.length; ++i ){

				m_hash += codesets.ForWcharData.conversion_code_sets[i];
				m_hash <<= 4;
			}
		}

		public CodeSetComponentKey()
		{
		}

		public int hashCode()
		{
			return m_hash;
		}

		/**
		 * A key equals only a CodeSetComponentImpl whose char and wchar code sets match its own,
		 * never another key.
		 */
		public boolean equals(java.lang.Object target)
		{
			boolean eq = false;

			if( target instanceof CodeSetComponentImpl ){

				CodeSetComponentImpl other = (CodeSetComponentImpl)target;

				eq = compare_codesets(m_codesets.ForCharData, other.codesets().ForCharData)
					&& compare_codesets(m_codesets.ForWcharData, other.codesets().ForWcharData);
			}

			return eq;
		}

		final CodeSetComponentInfo codesets()
		{
			return m_codesets;
		}

		/**
		 * Matches when the native sets are equal and the conversion arrays hold the same values in
		 * the same order; two empty arrays with equal native sets match.
		 */
		private final boolean compare_codesets(
			org.omg.CONV_FRAME.CodeSetComponent source,
			org.omg.CONV_FRAME.CodeSetComponent target
			)
		{
			boolean eq = false;

			if( source.native_code_set == target.native_code_set ){

				if( source.conversion_code_sets.length == target.conversion_code_sets.length ){

					int i;

					for( i = 0; i < source.conversion_code_sets.length; ++i ){

						if( source.conversion_code_sets[i] != target.conversion_code_sets[i] ){

							break;
						}
					}

					if( i == source.conversion_code_sets.length ){

						eq = true;
					}
				}
			}

			return eq;
		}

		private int m_hash;

		private CodeSetComponentInfo m_codesets;
	}
}
