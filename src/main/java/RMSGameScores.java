import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;

public class RMSGameScores {
	// The hi-score table in the phone's record store: one record a game, the score and the name.
	private static final String STORE = "scores";

	/**
	 * Adds one record; a store that cannot be opened or written is ignored.
	 */
	public void addScore(int score, String name) {
		try {
			ByteArrayOutputStream bout = new ByteArrayOutputStream();
			DataOutputStream dout = new DataOutputStream(bout);
			dout.writeInt(score);
			dout.writeUTF(name);
			byte[] rec = bout.toByteArray();
			RecordStore rs = RecordStore.openRecordStore(STORE, true);
			rs.addRecord(rec, 0, rec.length);
			rs.closeRecordStore();
		} catch (Exception e) {
		}
	}

	/**
	 * Fills both arrays with the best scores, highest first; rows without a score stay blank,
	 * and so do all of them when the store cannot be read.
	 */
	public void printScores(String[] winners, String[] scores) {
		int[] best = new int[winners.length];
		for (int i = 0; i < winners.length; i++) {
			winners[i] = "";
			scores[i] = "";
			best[i] = -1;
		}
		try {
			RecordStore rs = RecordStore.openRecordStore(STORE, true);
			RecordEnumeration re = rs.enumerateRecords(null, null, false);
			while (re.hasNextElement()) {
				DataInputStream din = new DataInputStream(new ByteArrayInputStream(re.nextRecord()));
				int score = din.readInt();
				String name = din.readUTF();
				// The row below every score that is not lower.
				int p = best.length;
				while (p > 0 && score > best[p - 1])
					p--;
				if (p < best.length) {
					for (int i = best.length - 1; i > p; i--) {
						best[i] = best[i - 1];
						winners[i] = winners[i - 1];
						scores[i] = scores[i - 1];
					}
					best[p] = score;
					winners[p] = name;
					scores[p] = "" + score;
				}
			}
			re.destroy();
			rs.closeRecordStore();
		} catch (Exception e) {
		}
	}
}
