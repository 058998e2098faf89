package app.sim;

import app.sim.Apdu.ApduResponse;

import java.io.IOException;

import org.simalliance.openmobileapi.Channel;

/**
 * The Class ChannelState.
 */
public class ChannelState {

	/** The channel. */
	private Channel channel;
	/** The title. */
	private String title;
	/** The index. */
	private int index, slot;

	/** The code. */
	private String number, owner, type, status, serial, code;

	/**
	 * Instantiates a new channel state.
	 *
	 * @param channel
	 *            the channel
	 */
	public ChannelState(Channel channel) {
		this.channel = channel;
	}

	/**
	 * Gets the channel.
	 *
	 * @return the channel
	 */
	public Channel getChannel() {
		return channel;
	}

	/**
	 * Sets the slot.
	 *
	 * @param slot
	 *            the new slot
	 */
	public void setSlot(int slot) {
		this.slot = slot;
	}

	/**
	 * Sets the title.
	 *
	 * @param title
	 *            the new title
	 */
	public void setTitle(String title) {
		this.title = title;
	}

	/**
	 * Sets the channel.
	 *
	 * @param channel
	 *            the new channel
	 */
	public void setChannel(Channel channel) {
		this.channel = channel;
	}

	/**
	 * Select and read.
	 *
	 * @param type
	 *            the type
	 * @param pin
	 *            the pin
	 * @return true, if successful
	 * @throws IOException
	 *             Signals that an I/O exception has occurred.
	 */
	public boolean selectAndRead(int type, String pin) throws IOException {
		boolean result = false;
		ApduResponse rootA = SimUtil.sendEmptyCommand(channel);
		if (rootA.isSuccess()) {
			
			if (CardDecoder.parseRootResponse(rootA, this)) {
				ApduResponse rootB = SimUtil.sendStringCommand(channel, 2, type, pin);
				if (rootB.isSuccess()) {
					result = CardDecoder.parseVerifyResponse(rootB, this);
				}
				
			}
		}
		return result;
	}

	/**
	 * Select file.
	 *
	 * @param df
	 *            the df
	 * @param file
	 *            the file
	 * @return true, if successful
	 * @throws IOException
	 *             Signals that an I/O exception has occurred.
	 */
	public boolean selectFile(String df, String file) throws IOException {
		boolean result = false;
		ApduResponse selectFile = SimUtil.sendPairWithFlag(channel, df, file);
		if (selectFile.isSuccess()) {
			result = CardDecoder.parseFileResponse(selectFile, this);
		}
		return result;
	}

	/**
	 * Gets the title.
	 *
	 * @return the title
	 */
	public String getTitle() {
		return title;
	}

	/**
	 * @param index
	 *            the index to set
	 */
	public void setIndex(int index) {
		this.index = index;
	}

	/**
	 * @param number
	 *            the number to set
	 */
	public void setNumber(String number) {
		this.number = number;
	}

	/**
	 * @return the number
	 */
	public String getNumber() {
		return number;
	}

	/**
	 * @param owner
	 *            the owner to set
	 */
	public void setOwner(String owner) {
		this.owner = owner;
	}

	/**
	 * @return the owner
	 */
	public String getOwner() {
		return owner;
	}

	/**
	 * @param type
	 *            the type to set
	 */
	public void setType(String type) {
		this.type = type;
	}

	/**
	 * @return the type
	 */
	public String getType() {
		return type;
	}

	/**
	 * @param status
	 *            the status to set
	 */
	public void setStatus(String status) {
		this.status = status;
	}

	/**
	 * @return the status
	 */
	public String getStatus() {
		return status;
	}

	/**
	 * @param serial
	 *            the serial to set
	 */
	public void setSerial(String serial) {
		this.serial = serial;
	}

	/**
	 * @return the serial
	 */
	public String getSerial() {
		return serial;
	}

	/**
	 * @param code
	 *            the code to set
	 */
	public void setCode(String code) {
		this.code = code;
	}

	/**
	 * @return the code
	 */
	public String getCode() {
		return code;
	}

	/**
	 * Gets the slot.
	 *
	 * @return the slot
	 */
	public int getSlot() {
		return slot;
	}

	/**
	 * @return the index
	 */
	public int getIndex() {
		return index;
	}
}
