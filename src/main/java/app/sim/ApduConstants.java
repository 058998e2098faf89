package app.sim;

public class ApduConstants {
	public static final int CHECK_5 = 5;
	public static final int CHECK_10 = 10;
	public static final int CHECK_21 = 21;
	public static final int CHECK_24 = 24;

	public static final byte[] EMPTY = {};
	public static final byte[] SIM_AID = {};
	public static final byte[] MF_PATH = new byte[]{0x3F, 0x00};
	public static final byte[] EF_FILE_5 = new byte[]{0x00, 0x05};
	public static final byte[] EF_FILE_10 = new byte[]{0x00, 0x0A};
	public static final byte[] SELECT_CODE = new byte[]{0x10, 0x01};
	public static final byte[] FILE_21 = new byte[]{0, 21};
	public static final byte[] FILE_24 = new byte[]{0, 24};
}
