package app.sim;

import app.sim.Apdu.ApduResponse;

import bl.HexUtil;

import bp.ResponseParser.Result;

import bs.Log;
import bs.LogUtil;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.NoSuchElementException;

import org.simalliance.openmobileapi.Channel;
import org.simalliance.openmobileapi.Reader;
import org.simalliance.openmobileapi.SEService;
import org.simalliance.openmobileapi.Session;

/**
 * The Class SimUtil.
 */
public class SimUtil {

	/** The tag. */
	private static String tag = LogUtil.getTag(SimUtil.class);

	/**
	 * Send read binary.
	 *
	 * @param channel
	 *            the channel
	 * @param fileId
	 *            the file id
	 * @return the apdu response
	 * @throws IOException
	 *             Signals that an I/O exception has occurred.
	 */
	public static ApduResponse sendReadBinary(Channel channel, int fileId) throws IOException {
		byte[] readBinary = {0x00, (byte) 0xB0, (byte) (0x80 | fileId), 0x00, 0x00};
		return new ApduResponse(transmit(channel, readBinary));
	}

	/**
	 * Send read record.
	 *
	 * @param channel
	 *            the channel
	 * @param fileId
	 *            the file id
	 * @param record
	 *            the record
	 * @return the apdu response
	 * @throws IOException
	 *             Signals that an I/O exception has occurred.
	 */
	public static ApduResponse sendReadRecord(Channel channel, int fileId, int record) throws IOException {
		byte[] readRecord = {0x00, (byte) 0xB2, (byte) record, (byte) ((fileId << 3) | 0x04), 0x00};
		return new ApduResponse(transmit(channel, readRecord));
	}

	/**
	 * Send string command.
	 *
	 * @param channel
	 *            the channel
	 * @param parameter
	 *            the parameter
	 * @param code1
	 *            the code 1
	 * @param code2
	 *            the code 2
	 * @return the apdu response
	 * @throws IOException
	 *             Signals that an I/O exception has occurred.
	 */
	public static ApduResponse sendStringCommand(Channel channel, int parameter, int code1, String code2) throws IOException {
		ByteBuffer bb = ByteBuffer.allocate(17);
		bb.put(new byte[]{})
				.put((byte) parameter)
				.put((byte) 0x0B)
				.put((byte) 0x01)
				.put(HexUtil.hexToBytes(String.format("", code1))).put(HexUtil.hexToBytes(code2)).put((byte) 0x10);
		return new ApduResponse(transmit(channel, bb.array()));
	}

	/**
	 * Send pair command.
	 *
	 * @param channel
	 *            the channel
	 * @param spliter1
	 *            the spliter 1
	 * @param spliter2
	 *            the spliter 2
	 * @return the apdu response
	 * @throws IOException
	 *             Signals that an I/O exception has occurred.
	 */
	public static ApduResponse sendPairCommand(Channel channel, String spliter1, String spliter2) throws IOException {
		ByteBuffer bb = ByteBuffer.allocate(36);
		bb.put(new byte[]{}).put(HexUtil.hexToBytes(spliter1))
				.put(HexUtil.hexToBytes(spliter2));
		return new ApduResponse(transmit(channel, bb.array()));
	}

	/**
	 * Send pair command long.
	 *
	 * @param channel
	 *            the channel
	 * @param spliter1
	 *            the spliter 1
	 * @param spliter2
	 *            the spliter 2
	 * @return the apdu response
	 * @throws IOException
	 *             Signals that an I/O exception has occurred.
	 */
	public static ApduResponse sendPairCommandLong(Channel channel, String spliter1, String spliter2) throws IOException {
		ByteBuffer bb = ByteBuffer.allocate(40);
		bb.put(new byte[]{}).put(HexUtil.hexToBytes(spliter1))
				.put(HexUtil.hexToBytes(spliter2));
		return new ApduResponse(transmit(channel, bb.array()));
	}

	/**
	 * Send pair with flag.
	 *
	 * @param channel
	 *            the channel
	 * @param df
	 *            the df
	 * @param file
	 *            the file
	 * @return the apdu response
	 * @throws IOException
	 *             Signals that an I/O exception has occurred.
	 */
	public static ApduResponse sendPairWithFlag(Channel channel, String df, String file) throws IOException {
		ByteBuffer bb = ByteBuffer.allocate(17);
		bb.put(new byte[]{}).put(HexUtil.hexToBytes(df))
				.put(HexUtil.hexToBytes(file))
				.put((byte) 0x04);
		return new ApduResponse(transmit(channel, bb.array()));
	}

	/**
	 * Send empty command.
	 *
	 * @param channel
	 *            the channel
	 * @return the apdu response
	 * @throws IOException
	 *             Signals that an I/O exception has occurred.
	 */
	public static ApduResponse sendEmptyCommand(Channel channel) throws IOException {
		ByteBuffer bb = ByteBuffer.allocate(17);
		bb.put(new byte[]{});
		return new ApduResponse(transmit(channel, bb.array()));
	}

	/**
	 * Send checked.
	 *
	 * @param channel
	 *            the channel
	 * @param data
	 *            the data
	 * @return true, if successful
	 * @throws IOException
	 *             Signals that an I/O exception has occurred.
	 */
	public static boolean sendChecked(Channel channel, byte[] data) throws IOException {
		ByteBuffer bb = ByteBuffer.allocate(7 + data.length);
		byte[] dataLength = HexUtil.intToBytes(data.length);
		byte[] blockLength = HexUtil.intToBytes(data.length + 2);
		// lengths take the lowest byte of each int; 0x4F tags the data block
		bb.put(new byte[]{}).put(blockLength[3]).put((byte) 0x4F).put(dataLength[3]).put(data);
		ApduResponse response = new ApduResponse(transmit(channel, bb.array()));
		if (response.isSuccess()) {
			Log.warn(tag, "");
			return true;
		}
		Log.warn(tag, "" + HexUtil.bytesToHex(response.getBytes()));
		return false;
	}

	/**
	 * Send and read int.
	 *
	 * @param channel
	 *            the channel
	 * @param data
	 *            the data
	 * @return the int
	 * @throws IOException
	 *             Signals that an I/O exception has occurred.
	 */
	public static int sendAndReadInt(Channel channel, byte[] data) throws IOException {
		ByteBuffer bb = ByteBuffer.allocate(7 + data.length);
		byte[] dataLength = HexUtil.intToBytes(data.length);
		byte[] blockLength = HexUtil.intToBytes(data.length + 2);
		bb.put(new byte[]{}).put(blockLength[3]).put((byte) 0x4F).put(dataLength[3]).put(data);
		ApduResponse response = new ApduResponse(transmit(channel, bb.array()));
		if (response.isSuccess()) {
			byte[] container = response.getBytes();
			if (container.length >= data.length + 10) {
				return HexUtil.bytesToInt(container, data.length + 8, 1);
			}
		}
		return -1;
	}

	/**
	 * Resolve mode.
	 *
	 * @param modePin
	 *            the mode pin
	 * @param modeCode
	 *            the mode code
	 * @return the int
	 */
	public static int resolveMode(int modePin, int modeCode) {
		if (modePin == 2) {
			return 0x01;
		} else {
			return 0x07;
		}
	}

	/**
	 * Send wrapped.
	 *
	 * @param channel
	 *            the channel
	 * @param buffer
	 *            the buffer
	 * @return the apdu response
	 * @throws IOException
	 *             Signals that an I/O exception has occurred.
	 */
	public static ApduResponse sendWrapped(Channel channel, byte... buffer) throws IOException {
		ByteBuffer bb = ByteBuffer.allocate(6 + buffer.length);
		bb.put((byte) 0x00)
				.put((byte) 0xA4)
				.put((byte) 0x00)
				.put((byte) 0x00)
				.put((byte) buffer.length)
				.put(buffer)
				.put((byte) 0x00);
		return new ApduResponse(transmit(channel, bb.array()));
	}

	/**
	 * Send verify command.
	 *
	 * @param channel
	 *            the channel
	 * @return the apdu response
	 * @throws IOException
	 *             Signals that an I/O exception has occurred.
	 */
	public static ApduResponse sendVerifyCommand(Channel channel) throws IOException {
		return new ApduResponse(transmit(channel, new byte[]{0x00, 0x20, 0x00, 0x00, 0x03, 0x12, 0x34, 0x56}));
	}

	/**
	 * Send mode command.
	 *
	 * @param channel
	 *            the channel
	 * @param pinMode
	 *            the pin mode
	 * @return the apdu response
	 * @throws IOException
	 *             Signals that an I/O exception has occurred.
	 */
	public static ApduResponse sendModeCommand(Channel channel, boolean pinMode) throws IOException {
		byte[] SELECT_STYLE = {(byte) 0x80, 0x5C, 0x00, (byte) (pinMode ? 0x02 : 0x01), 0x04};
		return new ApduResponse(transmit(channel, SELECT_STYLE));
	}

	/**
	 * Send and convert.
	 *
	 * @param channel
	 *            the channel
	 * @param data
	 *            the data
	 * @param hasSWC
	 *            the has swc
	 * @return the result
	 */
	public static Result readDecoded(Channel channel, byte[] data, boolean hasSWC) {
		Result result = null;
		ApduResponse response = null;
		try {
			response = new ApduResponse(transmit(channel, data));
		} catch (IOException e) {
			e.printStackTrace();
		}
		if (response != null) {
			if (hasSWC) {
				String res = HexUtil.bytesToHex(response.bytes);
				res = res.substring(0, res.length() - 4);
				result = new Result(res, HexUtil.bytesToHex(response.getStatusWord()));
			} else {
				result = new Result("", HexUtil.bytesToHex(response.getStatusWord()));
			}
		}
		return result;
	}

	/**
	 * Read four chars.
	 *
	 * @param channel
	 *            the channel
	 * @return the string
	 */
	public static String readFourChars(Channel channel) {
		ApduResponse response = null;
		try {
			response = new ApduResponse(transmit(channel, new byte[]{0x00, (byte) 0x84, 0x00, 0x00, 0x04}));
		} catch (IOException e) {
			e.printStackTrace();
		}
		if (response != null && response.isSuccess()) {
			return HexUtil.rangeToHex(response.bytes, 0, 4);
		}
		return null;
	}

	/**
	 * Read record count.
	 *
	 * @param channel
	 *            the channel
	 * @return the integer
	 */
	public static Integer readRecordCount(Channel channel) {
		Integer value = null;
		if (channel == null) {
			Log.warn(tag, "\u5361\u7247\u903b\u8f91\u901a\u9053\u6253\u5f00\u5931\u8d25.");
		} else {
			CardReader cardReader = new CardReader(channel);
			try {
				value = cardReader.readRecordCount();
			} catch (IOException e1) {
				Log.warn(tag, "" );
			}
		}
		return value;
	}

	/**
	 * Read card info.
	 *
	 * @param channel
	 *            the channel
	 * @return the card info
	 */
	public static CardInfo readCardInfo(Channel channel) {
		CardInfo info = null;
		if (channel == null) {
			Log.warn(tag, "\u5361\u7247\u903b\u8f91\u901a\u9053\u6253\u5f00\u5931\u8d25.");
		} else {
			CardReader cardReader = new CardReader(channel);
			try {
				info = cardReader.readCardInfo();
				if(info==null){
					Log.warn(tag, "");
				}
			} catch (IOException e1) {
				Log.warn(tag, "" );
			}
		}
		return info;
	}

	/**
	 * Transmit.
	 *
	 * @param channel
	 *            the channel
	 * @param bytes
	 *            the bytes
	 * @return the byte[]
	 * @throws IOException
	 *             Signals that an I/O exception has occurred.
	 */
	public static byte[] transmit(Channel channel, byte... bytes) throws IOException {
		Log.debug(tag, "--> : " + HexUtil.bytesToHex(bytes));
		byte[] result = null;
		try {
			result = channel.transmit(bytes);
		} catch (Exception e) {
			Log.error(tag, e.getLocalizedMessage());
			throw new IOException(e.getLocalizedMessage(), e);
		}
		Log.debug(tag, "<-- : " + HexUtil.bytesToHex(result));
		return result;
	}

	/**
	 * Open sim basic channel.
	 *
	 * @param service
	 *            the service
	 * @return the channel
	 */
	public static Channel openSimBasicChannel(SEService service) {
		Channel result = null;
		Log.info(tag, "Retrieve available readers...");
		// Iterate through readers to find the SIM reader, can be the UICC
		// as well.
		Reader reader = null;
		Reader[] readers = service.getReaders();
		if (readers.length < 1) {
			Log.error(tag, "Not found any available readers");
			return result;
		}
		for (Reader r : readers) {
			if (r.getName().indexOf("SIM") != -1) {
				reader = r;
				break;
			}
		}
		if (reader == null) {
			Log.info(tag, "not found SIM reader");
		} else {
			// Open a session
			Log.info(tag, "Create Session from the SIM reader...");
			Session session = null;
			try {
				session = reader.openSession();
			} catch (IOException e) {
				Log.error(tag, "Create Session from the SIM reader : " + e.getMessage());
			} catch (Exception e) {
				Log.error(tag, "Create Session from the SIM reader : " + e.getMessage());
			}

			// Then open a channel characterized by the AID
			if (session != null) {
				Log.info(tag, "Create basic channel within the session...");
				try {
					Log.debug(tag, "open basic channel aid : " + HexUtil.bytesToHex(ApduConstants.SIM_AID));
					result = session.openBasicChannel(ApduConstants.SIM_AID);
				} catch (IOException exception) {
					result = null;
					Log.error(tag, "Create basic channel within the session failure : " + exception.getMessage());
				} catch (SecurityException exception) {
					result = null;
					Log.error(tag, "Create basic channel within the session failure : " + exception.getMessage());
				} catch (NoSuchElementException exception) {
					result = null;
					Log.error(tag, "Create basic channel within the session failure : " + exception.getMessage());
				} catch (Exception exception) {
					result = null;
					Log.error(tag, "Create basic channel within the session failure : " + exception.getMessage());
				}
				if (result == null) {
					session.close();
				}
			}
		}
		return result;
	}

	/**
	 * Open sim session.
	 *
	 * @param service
	 *            the service
	 * @return the session
	 */
	public static Session openSimSession(SEService service) {
		Session session = null;
		Log.info(tag, "Retrieve available readers...");
		// Iterate through readers to find the SIM reader, can be the UICC
		// as well.
		Reader reader = null;
		Reader[] readers = service.getReaders();
		if (readers.length < 1) {
			Log.error(tag, "Not found any available readers");
			return session;
		}
		for (Reader r : readers) {
			if (r.getName().indexOf("SIM") != -1) {
				reader = r;
				break;
			}
		}
		if (reader == null) {
			Log.info(tag, "not found SIM reader");
		} else {
			// Open a session
			Log.info(tag, "Create Session from the SIM reader...");
			try {
				session = reader.openSession();
			} catch (IOException e) {
				Log.error(tag, "Create Session from the SIM reader : " + e.getMessage());
			} catch (Exception e) {
				Log.error(tag, "Create Session from the SIM reader : " + e.getMessage());
			}

		}
		return session;
	}

	/**
	 * Open a logical channel within the session.
	 *
	 * @param session
	 *            the session
	 * @param aid
	 *            the AID of the applet
	 * @return the channel, or null on failure
	 */
	public static Channel openLogicalChannel(Session session, byte[] aid) {
		Channel channel = null;
		Log.info(tag, "Create logical channel within the session...");
		try {
			Log.debug(tag, "open logical channel aid : " + HexUtil.bytesToHex(aid));
			channel = session.openLogicalChannel(aid);
		} catch (IOException e) {
			Log.error(tag, "Create logical channel within the session failure : " + e.getMessage());
		} catch (SecurityException e1) {
			Log.error(tag, "Create logical channel within the session failure : " + e1.getMessage());
		} catch (NoSuchElementException e2) {
			Log.error(tag, "Create logical channel within the session failure : " + e2.getMessage());
		} catch (Exception e2) {
			Log.error(tag, "Create logical channel within the session failure : " + e2.getMessage());
		}
		return channel;
	}

	/**
	 * Open sim logical channel.
	 *
	 * @param service
	 *            the service
	 * @return the channel
	 */
	public static Channel openSimLogicalChannel(SEService service) {
		Channel channel = null;
		Log.info(tag, "Retrieve available readers...");
		// Iterate through readers to find the SIM reader, can be the UICC
		// as well.
		Reader reader = null;
		Reader[] readers = service.getReaders();
		if (readers.length < 1) {
			Log.error(tag, "Not found any available readers");
			return channel;
		}
		for (Reader r : readers) {
			if (r.getName().indexOf("SIM") != -1) {
				reader = r;
				break;
			}
		}
		if (reader == null) {
			Log.info(tag, "not found SIM reader");
		} else {
			// Open a session
			Log.info(tag, "Create Session from the SIM reader...");
			Session session = null;
			try {
				session = reader.openSession();
			} catch (IOException e) {
				Log.error(tag, "Create Session from the SIM reader : " + e.getMessage());
			} catch (Exception e) {
				Log.error(tag, "Create Session from the SIM reader : " + e.getMessage());
			}

			// Then open a channel characterized by the AID
			if (session != null) {
				Log.info(tag, "Create logical channel within the session...");
				try {
					Log.debug(tag, "open logical channel aid : " + HexUtil.bytesToHex(ApduConstants.SIM_AID));
					channel = session.openLogicalChannel(ApduConstants.SIM_AID);
				} catch (IOException e) {
					Log.error(tag, "Create logical channel within the session failure : " + e.getMessage());
				} catch (SecurityException e1) {
					Log.error(tag, "Create logical channel within the session failure : " + e1.getMessage());
				} catch (NoSuchElementException e2) {
					Log.error(tag, "Create logical channel within the session failure : " + e2.getMessage());
				} catch (Exception e2) {
					Log.error(tag, "Create logical channel within the session failure : " + e2.getMessage());
				}
				if (channel == null) {
					session.close();
				}
			}
		}
		return channel;
	}

	/**
	 * Open sim channel.
	 *
	 * @param service
	 *            the service
	 * @return the opened channel, or an error message, or null if no session could be created
	 */
	public static Object openSimChannel(SEService service) {
		Object result = null;
		Log.info(tag, "Retrieve available readers...");
		// Iterate through readers to find the SIM reader, can be the UICC
		// as well.
		Reader reader = null;
		Reader[] readers = service.getReaders();
		if (readers.length < 1) {
			Log.error(tag, "Not found any available readers");
			return "Not found any available readers";
		}
		for (Reader r : readers) {
			if (r.getName().indexOf("SIM") != -1) {
				reader = r;
				break;
			}
		}
		if (reader == null) {
			Log.info(tag, "not found SIM reader");
			result = "not found SIM reader";
		} else {
			// Open a session
			Log.info(tag, "Create Session from the SIM reader...");
			Session session = null;
			try {
				session = reader.openSession();
			} catch (IOException e) {
				Log.error(tag, "Create Session from the SIM reader : " + e.getMessage());
			}
			// Then open a channel characterized by the AID
			if (session != null) {
				Log.info(tag, "Create logical channel within the session...");
				try {
					Log.debug(tag, "open logical channel aid : " + HexUtil.bytesToHex(ApduConstants.SIM_AID));
					return session.openLogicalChannel(ApduConstants.SIM_AID);
				} catch (IOException e) {
					Log.error(tag, "Create logical channel within the session failure : " + e.getMessage());
					result = "Create logical channel within the session failure : " + e.getMessage();
				} catch (SecurityException e) {
					Log.error(tag, "Create logical channel within the session failure : " + e.getMessage());
					result = "Create logical channel within the session failure : " + e.getMessage();
				} catch (NoSuchElementException e) {
					Log.error(tag, "Create logical channel within the session failure : " + e.getMessage());
					result = "Create logical channel within the session failure : " + e.getMessage();
				} catch (Exception e) {
					Log.error(tag, "Create logical channel within the session failure : " + e.getMessage());
					result = "Create logical channel within the session failure : " + e.getMessage();
				}
				session.close();
			}
		}
		return result;
	}
}
