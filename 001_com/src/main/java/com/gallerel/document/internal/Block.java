/*
 * Holds one fixed-size page of a stored document in memory, with big-endian readers and writers
 * for shorts, ints and length-prefixed UTF-8 strings. Every write marks the page dirty, and the
 * page is read and flushed through a PersistenceIsolator at its physical offset. The block and
 * blocklet sizes come from system properties, are checked at class load, and determine the bit
 * widths and the root blocklet geometry. A reentrant per-thread lock guards each block.
 */
package com.gallerel.document.internal;

/**
 * Block is the representation of a block of stowed objects.
 */

class Block {

	static final int BLOCK_SIZE = Integer.getInteger(
			"com.gallerel.document.internal.blockSize", 1024 << 3).intValue();
	static final int BLOCKLET_SIZE = Integer.getInteger(
			"com.gallerel.document.internal.blockletSize", 1024).intValue();
	static final int BLOCK_BITS;
	static final int BLOCKLET_BITS;
	static final int BLOCKLETS_PER_BLOCK;
	static final int BLOCKLET_ENTRY_SIZE = 4;
	static final int BLOCKLET_ENTRY_BITS;
	static final int BLOCKLET_ENTRIES;
	static final int BLOCKLET_ENTRIES_BITS;
	static final int ROOT_BLOCKLET_ENTRIES;
	static final int ROOT_BLOCKLET_SIZE;
	static final int ROOT_BLOCKLET_BITS;

	static {
		// make sure values are in range
		if ((BLOCK_SIZE < (1024 << 3))
				|| ((BLOCK_SIZE & (BLOCK_SIZE - 1 << 1 | 1)) != BLOCK_SIZE)) {
			throw new ExceptionInInitializerError(
					"Bad value for com.gallerel.document.internal.blockSize, must be power of 2 >= "
							+ (1024 << 3));
		}
		if ((BLOCKLET_SIZE < 1024)
				|| (BLOCKLET_SIZE >= BLOCK_SIZE)
				|| ((BLOCKLET_SIZE & (BLOCKLET_SIZE - 1 << 1 | 1)) != BLOCKLET_SIZE)) {
			throw new ExceptionInInitializerError(
					"Bad value for com.gallerel.document.internal.blockletSize, must be power of 2 >= 1024"
							+ " and < blockSize");
		}
		// With the defaults (8192-byte blocks, 1024-byte blocklets): 13 block bits, 10 blocklet
		// bits, 8 blocklets per block, 2 entry bits, 256 four-byte entries and 8 entry-index bits.
		BLOCK_BITS = bitsFor(BLOCK_SIZE - 1);
		BLOCKLET_BITS = bitsFor(BLOCKLET_SIZE - 1);
		BLOCKLETS_PER_BLOCK = BLOCK_SIZE / BLOCKLET_SIZE;
		BLOCKLET_ENTRY_BITS = bitsFor(3);
		BLOCKLET_ENTRIES = BLOCKLET_SIZE / BLOCKLET_ENTRY_SIZE;
		BLOCKLET_ENTRIES_BITS = bitsFor(BLOCKLET_ENTRIES - 1);
		// Divides 2^28 by the entry count until less than one blocklet's worth remains, then
		// doubles it: with 256 entries, 2^28 to 2^20 to 2^12 to 16, giving 32 root entries, a
		// 128-byte root blocklet and 7 root bits.
		int tmp = 1 << 28;
		while (tmp >= BLOCKLET_ENTRIES) {
			tmp /= BLOCKLET_ENTRIES;
		}
		ROOT_BLOCKLET_ENTRIES = tmp << 1;
		ROOT_BLOCKLET_SIZE = ROOT_BLOCKLET_ENTRIES * BLOCKLET_ENTRY_SIZE;
		ROOT_BLOCKLET_BITS = bitsFor(ROOT_BLOCKLET_SIZE - 1);

	}

	protected byte buffer[] = new byte[Block.BLOCK_SIZE];
	protected BlockID blockId;
	/**
	 * Set by every write method; cleared by read and by flush.
	 */
	protected boolean dirty;
	/**
	 * Owner thread and hold count of the reentrant lock, both guarded by this block's monitor.
	 */
	protected Thread currentOwner = null;
	protected int lockCount = 0;

	public Block(BlockID theBlockID) {
		blockId = theBlockID;
	}

	public void setBlockID(BlockID newBlockID) {
		blockId = newBlockID;
	}

	public BlockID getBlockID() {
		return blockId;
	}

	public BlockDoc getBlockDoc() {
		return blockId.getDoc();
	}

	public void setDirty(boolean isDirty) {
		dirty = isDirty;
	}

	public boolean getDirty() {
		return dirty;
	}

	public byte[] getBuffer() {
		return buffer;
	}

	/**
	 * The owner only bumps the count. Other threads wait until unlock clears the owner and then
	 * retry; interrupts are swallowed, so the call returns only once the lock is held.
	 */
	public void lock() {
		boolean locked = false;
		while (!locked) {
			synchronized (this) {
				if (currentOwner == null) {
					currentOwner = Thread.currentThread();
					lockCount = 1;
					locked = true;
				} else if (currentOwner == Thread.currentThread()) {
					lockCount++;
					locked = true;
				}
			}
			// The waiter checks ownership again under this monitor before waiting on it, so an
			// unlock cannot slip in between the check and the wait.
			if (!locked) {
				try {
					synchronized (this) {
						if (currentOwner != null) {
							wait();
						}
					}
				} catch (InterruptedException ex) {
				}
			}
		}
	}

	/**
	 * Each lock call needs one unlock from the same thread. The last unlock clears the owner and
	 * wakes one waiter, which checks again in lock's loop.
	 */
	public synchronized void unlock()
			throws InternalDocumentFormatException {
		if (currentOwner != Thread.currentThread()) {
			throw new InternalDocumentFormatException(
					"thread not owner of block lock");
		}
		if (lockCount < 1) {
			throw new InternalDocumentFormatException("block not locked");
		}
		lockCount--;
		if (lockCount < 1) {
			currentOwner = null;
			notify();
		}
	}

	/**
	 * Loads a whole block and marks it clean, returning the byte count for the caller to check.
	 */
	int read(PersistenceIsolator isolator)
			throws java.io.IOException {
		int len = isolator.readBytes(buffer, blockId.getPhysicalOffset(),
				BLOCK_SIZE);
		dirty = false;
		return len;

	}

	void flush(PersistenceIsolator isolator)
			throws java.io.IOException {
		if (dirty) {
			isolator.writeBytes(buffer, blockId.getPhysicalOffset(), BLOCK_SIZE);
			dirty = false;
		}
	}

	public void writeUnsignedShort(int offset, int val) throws java.io.IOException {
		if (offset + 2 > BLOCK_SIZE) {
			throw new java.io.IOException("Past end of block");
		}

		// Stores the low 16 bits big-endian, so 0x1234 becomes the bytes 0x12, 0x34.
		buffer[offset++] = (byte) (0xFF & (val >> 8));
		buffer[offset++] = (byte) (0xFF & val);
		dirty = true;
	}

	public int readUnsignedShort(int offset) throws java.io.IOException {
		int val = 0;
		if (offset + 2 > BLOCK_SIZE) {
			throw new java.io.IOException("Past end of block");
		}
		byte b1, b2;
		b1 = buffer[offset++];
		b2 = buffer[offset++];

		// Masking with 0xFF stops sign extension, so the result lies in 0..65535.
		val = ((b1 & 0xFF) << 8) | (b2 & 0xFF);
		return val;
	}
	
	public void writeInt(int offset, int val) throws java.io.IOException {
		if (offset + 4 > BLOCK_SIZE) {
			throw new java.io.IOException("Past end of block");
		}

		buffer[offset++] = (byte) (0xFF & (val >> 24));
		buffer[offset++] = (byte) (0xFF & (val >> 16));
		buffer[offset++] = (byte) (0xFF & (val >> 8));
		buffer[offset++] = (byte) (0xFF & val);
		dirty = true;
	}

	public int readInt(int offset) throws java.io.IOException {
		int val = 0;
		if (offset + 4 > BLOCK_SIZE) {
			throw new java.io.IOException("Past end of block");
		}
		byte b1, b2, b3, b4;
		b1 = buffer[offset++];
		b2 = buffer[offset++];
		b3 = buffer[offset++];
		b4 = buffer[offset++];

		val = ((b1 & 0xFF) << 24) | ((b2 & 0xFF) << 16) | ((b3 & 0xFF) << 8)
				| ((b4 & 0xFF));
		return val;
	}
	
	/**
	 * Writes a two-byte length followed by the UTF-8 bytes, and checks that the whole record fits
	 * before writing anything.
	 */
	public void writeUTF(int offset, String str) throws java.io.IOException {
		byte[] buff = str.getBytes("UTF8");
		int size = buff.length;

		if (offset + 2 + size > BLOCK_SIZE) {
			throw new java.io.IOException("Past end of block");
		}

		writeUnsignedShort(offset, size);

		System.arraycopy(buff, 0, buffer, offset + 2, size);
		dirty = true;
	}

	public String readUTF(int offset) throws java.io.IOException {
		int size = readUnsignedShort(offset);

		if (offset + 2 + size > BLOCK_SIZE) {
			throw new java.io.IOException("Past end of block");
		}

		return new String(buffer, offset + 2, size, "UTF8");
	}

	/**
	 * Counts the bits needed to hold x, at least 1: bitsFor(0) is 1, bitsFor(1023) is 10 and
	 * bitsFor(8191) is 13; a negative x gives 32 because the shift is unsigned.
	 */
	static final int bitsFor(int x) {
		int cnt = 0;
		do {
			x >>>= 1;
			cnt++;
		} while (x > 0);
		return cnt;
	}

}
