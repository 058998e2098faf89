/*
 * Loads a properties file of command hex to answer hex into a card table, puts that table in a
 * reader named SIM1 and asks SimUtil.openSimChannel for a channel. That call returns an Object:
 * only a Channel lets the run go on, and anything else is printed as the reason. With a channel,
 * the record count and then the card info are read through the same channel and printed.
 */
import app.sim.CardInfo;
import app.sim.RecordInfo;
import app.sim.SimUtil;

import java.io.FileReader;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import org.simalliance.openmobileapi.Channel;
import org.simalliance.openmobileapi.Reader;
import org.simalliance.openmobileapi.SEService;

/**
 * The Class ReadCard: reads the record count and the card info of a card table
 * through the stand-in service under stubs/.
 */
public class ReadCard {

	/**
	 * The main method.
	 *
	 * @param args
	 *            the card table's properties file, command hex = answer hex
	 * @throws IOException
	 *             Signals that an I/O exception has occurred.
	 */
	public static void main(String[] args) throws IOException {
		Properties table = new Properties();
		try (FileReader in = new FileReader(args[0])) {
			table.load(in);
		}
		Map<String, String> card = new HashMap<>();
		// The table is copied into a plain map because Reader takes a Map<String, String>. Keys
		// must be upper-case hex, because Channel looks commands up that way.
		table.stringPropertyNames().forEach(command -> card.put(command, table.getProperty(command)));

		Object opened = SimUtil.openSimChannel(new SEService(new Reader("SIM1", card)));
		if (!(opened instanceof Channel)) {
			System.out.println("no channel: " + opened);
			return;
		}
		Channel channel = (Channel) opened;
		System.out.println("record count: " + SimUtil.readRecordCount(channel));
		CardInfo info = SimUtil.readCardInfo(channel);
		if (info == null) {
			System.out.println("no card info");
			return;
		}
		System.out.println("file 5: " + info.getFile5());
		System.out.println("file 10: " + info.getFile10());
		System.out.println("file 21: " + info.getFile21());
		System.out.println("style: " + info.getStyle());
		for (RecordInfo record : info.getRecords()) {
			System.out.println("record: " + record.getData());
		}
	}
}
