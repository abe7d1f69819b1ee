/*
 * Shares one LRU cache of Block objects among all documents, keyed by document and block-aligned
 * offset. lockBlocklet returns the block holding an offset, already locked; it loads the block if
 * needed and reuses the least recently used block once the list is full. Each successful
 * lockBlocklet is paired with an unlockBlocklet for the same document and offset. The map and the
 * list change only under the lruList monitor, while block locks are acquired outside it.
 */
package com.gallerel.document.internal;

import com.gallerel.document.schemautil.LRUEntry;
import com.gallerel.document.schemautil.LRUList;

import java.util.HashMap;

/**
 * Caches the blocks of documents in a shared LRU list.
 */

class BlockCache {

	protected static final int CacheSize = Integer.getInteger(
			"com.gallerel.document.internal.blockCacheSize", 256).intValue();

	protected static HashMap blocks = new HashMap(CacheSize);
	protected static LRUList lruList = new LRUList(CacheSize);

	static Block lockBlocklet(BlockDoc blockDoc, int offset, boolean newBlock)
			throws java.io.IOException, InternalDocumentFormatException {
		Block block = null;
		boolean blockCreated = false;
		boolean locked = false;
		// Rounds down to the start of the block: with 8192-byte blocks, offset 10000 becomes 8192.
		offset &= ~(Block.BLOCK_SIZE - 1);
		BlockID blockId = new BlockID(blockDoc, offset);
		try {
			while (block == null) {
				boolean found;
				LRUEntry entry;
				synchronized (lruList) {
					entry = (LRUEntry) blocks.get(blockId);
					found = (entry != null);
					if (found) {
						lruList.moveToHead(entry);
						block = (Block) entry.getValue();
					} else {
						entry = lruList.getTailIfFull();
						blockCreated = (entry == null);
						if (!blockCreated) {
							block = (Block) entry.getValue();
						} else {
							block = new Block(blockId);
						}
					}
				}
				// The lock is taken outside the cache monitor so other threads can use the cache
				// while this one waits; the checks below catch changes made in the meantime.
				block.lock();
				locked = true;
				if (found && !block.getBlockID().equals(blockId)) {
					// block's contents were changed by another thread while
					// waiting
					block.unlock();
					locked = false;
					block = null;
				} else if (!found) {
					// Another thread may have cached this ID while this one waited; if that thread
					// used a different block, this one is released and the search restarts.
					synchronized (lruList) {
						entry = (LRUEntry) blocks.get(blockId);
						if (entry != null) {
							lruList.moveToHead(entry);
							if ((Block) entry.getValue() != block) {
								block.unlock();
								locked = false;
								block = null;
								continue;
							}
						} else {
							if (!blockCreated) {
								// the reused block is still keyed by its old ID
								blocks.remove(block.getBlockID());
							}
							blocks.put(blockId, lruList.add(blockId, block));
						}
					}
					// A reused block is detached from its previous document and flushed through it
					// before it takes the new ID.
					if (!blockCreated) {
						BlockDoc prevBlockDoc = block.getBlockDoc();
						prevBlockDoc.removeBlock(block);
						prevBlockDoc.flushBlock(block);
						block.setBlockID(blockId);
					}
					if (!newBlock) {
						int len = blockDoc.readBlock(block);
						if (len <= 0) {
							throw new InternalDocumentFormatException(
									"Read of block beyond end of document");
						}
					}
					// A new block starts dirty so it is written out even if it is never changed; a
					// block read from the document starts clean.
					block.setDirty(newBlock);
					if (blockDoc.addBlock(block) != block) {
						throw new InternalDocumentFormatException(
								"two blocks with same block ID in list of "
										+ "document's blocks");
					}
				}
			}
		} catch (java.io.IOException | InternalDocumentFormatException | Error ex) {
			if (locked && (block != null)) {
				block.unlock();
			}
			throw ex;
		}
		return block;
	}

	/**
	 * Throws if the block is not cached; Block.unlock also throws unless the calling thread holds
	 * the block.
	 */
	static void unlockBlocklet(BlockDoc blockDoc, int offset)
			throws InternalDocumentFormatException {
		synchronized (lruList) {
			offset &= ~(Block.BLOCK_SIZE - 1);
			LRUEntry entry = (LRUEntry) blocks.get(new BlockID(blockDoc, offset));
			if (entry == null) {
				throw new InternalDocumentFormatException(
						"could not find key:  " + blockDoc.docName() + ":"
								+ Integer.toString(offset));
			}
			Block block = (Block) entry.getValue();
			if (block == null) {
				throw new InternalDocumentFormatException(
						"null block in hash map of blocks");
			}
			block.unlock();
		}
	}

}
