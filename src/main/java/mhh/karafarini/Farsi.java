package mhh.karafarini;

/**
 * Turns Persian/Arabic text into presentation forms, each letter in its isolated, final, initial
 * or medial shape from its neighbours, with lam followed by alef as one ligature.
 */
public class Farsi {

	// Each letter, its isolated presentation form and how many forms it has: 4 joins both sides,
	// 2 joins only the letter before it, 1 joins nothing. The forms follow the isolated one in the
	// order final, initial, medial.
	private static final String LETTERS =
			"\u0621\u0622\u0623\u0624\u0625\u0626\u0627\u0628\u0629\u062A\u062B\u062C\u062D\u062E\u062F"
			+ "\u0630\u0631\u0632\u0633\u0634\u0635\u0636\u0637\u0638\u0639\u063A\u0641\u0642\u0643\u0644"
			+ "\u0645\u0646\u0647\u0648\u0649\u064A\u067E\u0686\u0698\u06A9\u06AF\u06CC";
	private static final char[] ISOLATED = {
			0xFE80, 0xFE81, 0xFE83, 0xFE85, 0xFE87, 0xFE89, 0xFE8D, 0xFE8F, 0xFE93, 0xFE95, 0xFE99, 0xFE9D, 0xFEA1, 0xFEA5, 0xFEA9,
			0xFEAB, 0xFEAD, 0xFEAF, 0xFEB1, 0xFEB5, 0xFEB9, 0xFEBD, 0xFEC1, 0xFEC5, 0xFEC9, 0xFECD, 0xFED1, 0xFED5, 0xFED9, 0xFEDD,
			0xFEE1, 0xFEE5, 0xFEE9, 0xFEED, 0xFEEF, 0xFEF1, 0xFB56, 0xFB7A, 0xFB8A, 0xFB8E, 0xFB92, 0xFBFC };
	/**
	 * One digit per LETTERS character, at the same index as ISOLATED; a letter added to one must
	 * be added to all three.
	 */
	private static final String FORMS = "122224242444442222444444444444444224442444";

	// Lam followed by one of these alefs becomes the ligature at the same index (isolated; final
	// is the next code point).
	private static final String ALEFS = "\u0622\u0623\u0625\u0627";
	private static final char[] LAM_ALEF = { 0xFEF5, 0xFEF7, 0xFEF9, 0xFEFB };
	private static final char LAM = '\u0644';
	private static final char TATWEEL = '\u0640';

	private static int forms(char c) {
		// Tatweel is not in LETTERS, so it is copied unchanged, but it joins both sides so its
		// neighbours take joined forms.
		if (c == TATWEEL)
			return 4;
		int i = LETTERS.indexOf(c);
		// Spaces, Latin letters, digits and anything else outside LETTERS count as 0 and break the
		// join on both sides.
		return i < 0 ? 0 : FORMS.charAt(i) - '0';
	}

	/**
	 * Each letter's shape depends on its neighbours in the input, not in the output, so a ligature
	 * or unshaped character never changes how the next letter is shaped.
	 */
	public static String Convert(String text) {
		if (text == null)
			return null;
		StringBuilder out = new StringBuilder(text.length());
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			int index = LETTERS.indexOf(c);
			if (index < 0) {
				out.append(c);
				continue;
			}
			// Only a four-form letter carries the join forward; a two-form letter such as dal ends
			// it.
			boolean joinsBefore = i > 0 && forms(text.charAt(i - 1)) == 4;
			int alef = c == LAM && i + 1 < text.length() ? ALEFS.indexOf(text.charAt(i + 1)) : -1;
			if (alef >= 0) {
				// The ligature has only isolated and final forms, and the alef is consumed here so
				// it is not shaped a second time.
				out.append((char) (LAM_ALEF[alef] + (joinsBefore ? 1 : 0)));
				i++;
				continue;
			}
			// The next letter joins back if it has two or four forms.
			boolean joinsAfter = i + 1 < text.length() && forms(text.charAt(i + 1)) > 1;
			int form = 0;
			// The offset from ISOLATED is 0 isolated, 1 final, 2 initial, 3 medial; beh between
			// nothing and teh is FE8F + 2 = FE91.
			if (FORMS.charAt(index) == '4')
				form = joinsBefore ? (joinsAfter ? 3 : 1) : (joinsAfter ? 2 : 0);
			else if (FORMS.charAt(index) == '2' && joinsBefore)
				form = 1;
			out.append((char) (ISOLATED[index] + form));
		}
		return out.toString();
	}
}
