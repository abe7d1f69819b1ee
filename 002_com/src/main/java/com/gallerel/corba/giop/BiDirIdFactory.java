package com.gallerel.corba.giop;

import com.gallerel.common.flyweight.FlyweightFactory;
import com.gallerel.common.flyweight.FlyweightMap;
import com.gallerel.corba.IT_BiDirPolicy.BiDirIdGenerationPolicy;
import com.gallerel.corba.IT_BiDirPolicy.BiDirIdGenerationPolicyHelper;
import com.gallerel.corba.IT_Policy.EffectivePolicySet;

/**
 * Implementation of the bi-directional GIOP Gen3 id factory
 * 
 */
public class BiDirIdFactory implements FlyweightFactory
{
	/**
	 * Construct an instance
	 */
	public BiDirIdFactory()
	{
		m_key = new BiDirIdKey();
		m_bidir_id_map = new FlyweightMap(this);
	}

	/**
	 * Get a string representation of the object
	 * 
	 * @return String representation of this object
	 */
	public String toString()
	{
		return "BiDirIdFactory";
	}

	/**
	 * Get shared bi-directional id which is dependent upon the
	 * bi-directional id generation policy.
	 * 
	 * @param source
	 *            bidirectional id
	 * @param policy_set
	 *            Policy data associated with object reference.
	 *            
	 */
	public byte[] get_bidir_id(byte[] source, EffectivePolicySet policy_set)
	{
		// Generate the bi-directional Id
		byte bidir_id[] = new byte[BI_DIR_ID_LENGTH];
		BiDirIdGenerationPolicy bidir_id_gen_policy = BiDirIdGenerationPolicyHelper
				.narrow(policy_set
						.get_policy(1230266239));
		if (bidir_id_gen_policy != null
				&& bidir_id_gen_policy.value() == 1) // Use only the source for the bidir id 
		{
			// compute digest based on offset 0 and the full length
			compute_digest(source, bidir_id, 0, BI_DIR_ID_LENGTH);
		} else // Use the current time as part of the digest
		{
			long now = System.currentTimeMillis();
			// Without the repeatable policy, the low 32 bits of the current time fill bytes 0-3,
			// and the source is folded only into bytes 4-19.
			bidir_id[0] = (byte) ((now >> 24) & 0xff);
			bidir_id[1] = (byte) ((now >> 16) & 0xff);
			bidir_id[2] = (byte) ((now >> 8) & 0xff);
			bidir_id[3] = (byte) ((now) & 0xff);
			// compute digest based on offet 4 and length 16
			compute_digest(source, bidir_id, 4, BI_DIR_ID_LENGTH - 4);
		}

		// Return the shared object
		byte[] result = null;
		// The shared key is used under the map lock; the array returned is the shared instance for
		// equal ids.
		synchronized (m_bidir_id_map) {
			m_key.set(bidir_id);
			result = (byte[]) m_bidir_id_map.get(m_key);
		}

		// Return the new id
		return result;
	}

	/**
	 * Create a new byte array
	 * 
	 * @param object The key holding the id
	 * @return A new byte array
	 */
	public Object create(Object object)
	{
		BiDirIdKey key = (BiDirIdKey) object;
		// Returns the key's own array as the flyweight, so that array must not be modified
		// afterwards.
		return key.bidir_id();
	}

	/**
	 * Compute the digest representing the bi-directionl id by folding the
	 * source bytes into it with a multiplier of 31.
	 * 
	 * @param source The source/bi_directional id
	 * @param digest Digest
	 * @param offset Offset added to the source position to get the digest index
	 * @param length Number of digest positions the source is folded into
	 */
	private void compute_digest(byte[] source, byte[] digest, int offset,
			int length)
	{
		for(int count = 0; count < source.length; count++) 
		{
			// Source bytes wrap around the range, e.g. with offset 4 and length 16, source byte 17
			// goes to index (17+4)%16 = 5. The index is not shifted by offset, so with offset 4
			// wrapped bytes can land on indexes 0-3 as well.
			int index = (count + offset) % length;
			// Each step folds in the byte as digest*31+source, truncated to 8 bits; an empty
			// source leaves the digest unchanged.
			digest[index] = (byte) (31 * digest[index] + source[count]);
		}
	}

	/**
	 * The bi-directional id length
	 */
	protected final static int BI_DIR_ID_LENGTH = 20;

	// The bi-directional id key 
	private BiDirIdKey m_key;

	// The bi-directional id map
	private FlyweightMap m_bidir_id_map;
}
