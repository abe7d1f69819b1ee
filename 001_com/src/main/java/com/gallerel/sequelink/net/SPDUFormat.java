/*
 * Translates between the one-byte tokens that lead an SPDU and the numeric SPDU types used by SPDU
 * and its decoders, and checks parameter tags. Both directions search the single gTokIn table, so
 * adding a row there makes a token known to getSpduType and getToken at once. Each token and each
 * type appears in exactly one row, so the mapping is one-to-one and the row order does not change
 * any result.
 */
package com.gallerel.sequelink.net;

public class SPDUFormat
{
	//-------------------
	// tokens and constants
	//-------------------
	private static final int kSI_CONNECT	= 0x0d;
	private static final int kSI_ACCEPT 	= 0x0e;
	private static final int kSI_REFUSE 	= 0x0c;
	private static final int kSI_SINGLE 	= 0xf6;
	private static final int kSI_BEGIN  	= 0xf4;
	private static final int kSI_MIDDLE 	= 0xf0;
	private static final int kSI_END		= 0xf2;
	private static final int kSI_GT 		= 0x01;
	private static final int kSI_ND 		= 0x01;
	private static final int kSI_SINGLE_GDT	= 0xf7;
	private static final int kSI_END_GDT	= 0xf3;
	private static final int kSI_PABORT 	= 0x19;
	private static final int kSI_UABORT 	= 0x20;
	private static final int kSI_ABORTACC 	= 0x1a;
	private static final int kSI_FINISH 	= 0x09;
	private static final int kSI_DISC		= 0x0a;
	private static final int kSI_NOTFIN 	= 0x08;
	private static final int kSI_PT 		= 0x02;
	private static final int kSI_EXPDATA	= 0x05;
	private static final int kSI_TYPEDATA	= 0x21;
	private static final int kSI_EXCDATA	= 0x30;
	private static final int kSI_EXCRPT 	= 0x00;

	// each row: { token, SPDU type }
	private static final  int [] [] gTokIn = 
	{
		{ kSI_SINGLE_GDT, 10 },
		{ kSI_CONNECT,	1 },
		{ kSI_ACCEPT,	2 },
		{ kSI_FINISH,	15 },
		{ kSI_DISC,		16 },
		{ kSI_REFUSE,	3 },
		{ kSI_TYPEDATA,	20 },
		{ kSI_EXPDATA,	19 },
		{ kSI_ND, 9 },
		{ kSI_PT, 18 },
		{ kSI_NOTFIN, 17 },
		{ kSI_BEGIN, 5 },
		{ kSI_MIDDLE, 6 },
		{ kSI_END, 7 },
		{kSI_EXCDATA, 21 },
		{ kSI_EXCRPT, 22 },
		{ kSI_PABORT, 13 },
		{ kSI_UABORT, 12 }
	};

	protected static final int	kTag_DisCon		 	= 0x01;
	protected static final int	kTag_ProtocolOptions= 0x02;
	protected static final int	kTag_Requirements	= 0x03;
	protected static final int	kTag_MaxTduSize		= 0x04;
	protected static final int	kTag_Version		= 0x05;
	protected static final int	kTag_Reflect		= 0x06;
	protected static final int	kTag_CallingSelector= 0x07;
	protected static final int	kTag_CalledSelector	= 0x08;
	protected static final int	kTag_UserData		= 0x09;

	protected static final int	kPAR_CONNECT_LEN 	= 33;
	protected static final int	kPAR_ACCEPT_LEN  	= 59;
	protected static final int	kPAR_REFUSE_LEN  	= 4;
	protected static final int	kPAR_PABORT_LEN		= 7;
	protected static final int	kPAR_UABORT_LEN		= 7;
	protected static final int	kPAR_EXCRPT_LEN		= 4;
	protected static final int	kPAR_EXCDATA_LEN	= 6;
	protected static final int	kPAR_SINGLE_GDT_LEN	= 0;
	protected static final int	kPAR_FINISH_LEN		= 0;
	protected static final int	kPAR_DISC_LEN		= 0;
	protected static final int	kPAR_TYPEDATA_LEN	= 0;
	protected static final int	kPAR_EXPDATA_LEN	= 14;
	protected static final int	kPAR_ND_LEN			= 0;
	protected static final int	kPAR_PT_LEN			= 0;
	protected static final int	kPAR_NOTFIN_LEN		= 0;
	protected static final int	kPAR_BEGIN_LEN		= 0;
	protected static final int	kPAR_MIDDLE_LEN		= 0;
	protected static final int	kPAR_END_LEN		= 0;

	protected static int getLen(byte[] aUserData)
	{
		// Adds 2 to the payload length, so 5 bytes of user data give 7.
		return 2 + aUserData.length;
	}

	protected static int getSpduType(byte aThisToken) throws NetworkException
	{
		for (int i=0; i < gTokIn.length; i++)
		{
			// The mask turns the signed byte into 0..255 so high tokens can match, e.g. byte -9
			// becomes 0xf7 and yields type 10.
			if (gTokIn[i][0] == (aThisToken & 0xff))
				return gTokIn[i][1];
		}
		
		// Any byte not listed in gTokIn ends here, including 0x1a, which has a constant but no
		// row.
		throw SPDU.getException(7573);
	}
	
	protected static byte getToken(int aThisSPDUType) throws NetworkException
	{
		for (int i=0; i < gTokIn.length; i++)
		{
			// The cast back to byte wraps tokens above 0x7f, e.g. type 10 returns (byte)0xf7,
			// which is -9.
			if (gTokIn[i][1] == aThisSPDUType)
				return (byte)gTokIn[i][0];
		}
		
		throw SPDU.getException(7571);
	}
	
	protected static void validateTag(byte aTag) throws NetworkException
	{
		// Accepts only tags 0x01 through 0x09; the int constants are compile-time values that fit
		// in a byte, so they are legal case labels for a byte switch.
		switch(aTag)
		{
			case kTag_DisCon:
			case kTag_ProtocolOptions:
			case kTag_Requirements:
			case kTag_MaxTduSize:
			case kTag_Version:
			case kTag_Reflect:
			case kTag_CallingSelector:
			case kTag_CalledSelector:
			case kTag_UserData:
				break;
			default:
				throw SPDU.getException(7574);
		}
	}
}
