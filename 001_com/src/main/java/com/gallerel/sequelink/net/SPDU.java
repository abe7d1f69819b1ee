package com.gallerel.sequelink.net;

import java.io.OutputStream;

/**
 * The Session Protocol Data Unit (SPDU) is the smallest communication packet
 * in a message exchange between a client and a server.
 *
 */
public class SPDU 
{
	/** A connection request token */
	public static final int kCONNECT     =  1;
	/** A connection accept token */
	public static final int kACCEPT      =  2;
	/** A connection refuse token */
	public static final int kREFUSE      =  3;
	/** A single SPDU */
	public static final int kSINGLE      =  4;
	/** The first SPDU of a series */
	public static final int kBEGIN       =  5;
	/** A middle SPDU of a series */
	public static final int kMIDDLE      =  6;
	/** The last SPDU of a series */
	public static final int kEND         =  7;
	/** A GT token */
	public static final int kGT          =  8;
	/** An ND token */
	public static final int kND          =  9;
	/** A single GDT SPDU */
	public static final int kSINGLE_GDT = 10;
	/** End of a GDT series */
	public static final int kEND_GDT    = 11;
	/** A user abort token */
	public static final int kUABORT     = 12;
	/** A protocol abort token */
	public static final int kPABORT     = 13;
	/** An abort accept token */
	public static final int kABORTACC   = 14;
	/** A finish token */
	public static final int kFINISH     = 15;
	/** A disconnect token */
	public static final int kDISC       = 16;
	/** A not-finished token */
	public static final int kNOTFIN     = 17;
	/** A PT token */
	public static final int kPT         = 18;
	/** An expedited data token */
	public static final int kEXPDATA    = 19;
	/** A type data token */
	public static final int kTYPEDATA   = 20;
	/** An exception data token */
	public static final int kEXCDATA    = 21;
	/** An exception report token */
	public static final int kEXCRPT     = 22;

	/** Half-duplex mode */
	public static final int kFUREQ_HALFDUPLEX  =  1;
	/** Full-duplex mode */
	public static final int kFUREQ_FULLDUPLEX  =  2;
	/** Expedited data transmission requested */
	public static final int kFUREQ_EXPEDITED   =  4;
	/** Negotiated release requested */
	public static final int kFUREQ_NEGOTIATED  =  8;
	/** Exception reporting requested */
	public static final int kFUREQ_EXCEPTION   = 16;
	/** Type data transmission requested */
	public static final int kFUREQ_TYPEDATA    = 32;
	/** Default functional units requested */
	public static final int kFUREQ_DEFAULT     = kFUREQ_HALFDUPLEX
														 | kFUREQ_EXPEDITED
														 | kFUREQ_EXCEPTION
														 | kFUREQ_TYPEDATA;

	/** Protocol option: none */
	public static final int kPROTO_NOOPT     = 0;
	/** Protocol option: transport */
	public static final int kPROTO_TRANSPORT = 2;
	/** Protocol option: interrupt */
	public static final int kPROTO_INTERRUPT = 4;
	/** Protocol option: dead */
	public static final int kPROTO_DEAD      = 8;
	/** Default protocol option */
	public static final int kPROTO_DEFAULT   = kPROTO_INTERRUPT
														 | kPROTO_TRANSPORT
														 | kPROTO_DEAD;


	/**
	 * A selector is either absent (length 0) or exactly this many bytes; validateSelector rejects
	 * any other length.
	 */
	private static final int kSELECTORLEN = 6;
	private byte[]           sessionKey;
	private int              sessionKeyLen;
	private int              spduType;

	/**
	 * Creates an SPDU with no session key, encoded as a single zero length byte. Throws if the
	 * type is not one of the token constants.
	 */
	SPDU (int spduType) throws NetworkException
	{
		validateSpduType (spduType);
		this.spduType      = spduType;
		this.sessionKey    = new byte[0];
		this.sessionKeyLen = 0;
	}

	/**
	 * The key array is kept as given, not copied; a null key fails on its length. The encoder
	 * writes the length as one byte, so keys over 127 bytes would not round-trip.
	 */
	SPDU (int spduType, byte[] sessionKey) throws NetworkException
	{
		validateSpduType (spduType);
		this.spduType      = spduType;
		this.sessionKey    = sessionKey;
		this.sessionKeyLen = sessionKey.length;
	}

	/**
	 * Encode itself and write the SPDU on the specified stream
	 * @param os the output stream to write the SPDU to
	 * @return the length written
	 * @throws NetworkException
	 */
	public int encode (OutputStream os) throws NetworkException
	{
		// Building the encoder writes the SPDU; subclasses with parameters override this to use
		// their own encoder.
		SPDUEncoder enc = new SPDUEncoder (os, this);
		return enc.size ();
	}

	/**
	 * Retrieve a <code>NetworkException</code> object for the specified
	 * error code
	 * @param id the error code
	 * @return the corresponding exception object
	 */
	public static NetworkException getException (int id)
	{
		return NetMessage.Message.getNetworkException (id);
	}

	/**
	 * Retrieve a <code>NetworkException</code> object for the specified
	 * error code with the specified explanation
	 * @param id the error code
	 * @param explanation possibly a lower-level exception that resulted in this error
	 * @return the corresponding exception object
	 */
	public static NetworkException getException (int id, String explanation)
	{
		return NetMessage.Message.getNetworkException (id, explanation);
	}

	public byte[] getSessionKey ()
	{
		return sessionKey;
	}

	public int getSpduType ()
	{
		return spduType;
	}

	/**
	 * Returns a readable name for logging; unknown values give "UNKNOWN TOKEN" instead of
	 * throwing.
	 */
	public String getTokenString ()
	{
		switch (spduType)
		{
		case kCONNECT:
			return "CONNECT";

		case kACCEPT:
			return "ACCEPT";

		case kREFUSE:
			return "REFUSE";

		case kSINGLE:
			return "SINGLE";

		case kBEGIN:
			return "BEGIN";

		case kMIDDLE:
			return "MIDDLE";

		case kEND:
			return "END";

		case kGT:
			return "GT";

		case kND:
			return "ND";

		case kSINGLE_GDT:
			return "SINGLE_GDT";

		case kEND_GDT:
			return "END_GDT";

		case kUABORT:
			return "UABORT";

		case kPABORT:
			return "PABORT";

		case kABORTACC:
			return "ABORTACC";

		case kFINISH:
			return "FINISH";

		case kDISC:
			return "DISC";

		case kNOTFIN:
			return "NOTFIN";

		case kPT:
			return "PT";

		case kEXPDATA:
			return "EXPDATA";

		case kTYPEDATA:
			return "TYPEDATA";

		case kEXCDATA:
			return "EXCDATA";

		case kEXCRPT:
			return "EXCRPT";

		default:
			return "UNKNOWN TOKEN";
		}
	}

	/**
	 * A null selector fails on its length rather than with a NetworkException.
	 */
	protected void validateSelector (byte[] selector) throws NetworkException
	{
		if (selector.length != kSELECTORLEN && selector.length != 0)
			throw getException (7572);
	}

	/**
	 * Accepts exactly the token constants 1 to 22; anything else raises error 7571.
	 */
	private void validateSpduType (int type) throws NetworkException
	{
		switch (type)
		{
		case kCONNECT:
		case kACCEPT:
		case kREFUSE:
		case kSINGLE:
		case kBEGIN:
		case kMIDDLE:
		case kEND:
		case kGT:
		case kND:
		case kSINGLE_GDT:
		case kEND_GDT:
		case kUABORT:
		case kPABORT:
		case kABORTACC:
		case kFINISH:
		case kDISC:
		case kNOTFIN:
		case kPT:
		case kEXPDATA:
		case kTYPEDATA:
		case kEXCDATA:
		case kEXCRPT:
			break;

		default:
			throw getException (7571);
		}
	}

}
