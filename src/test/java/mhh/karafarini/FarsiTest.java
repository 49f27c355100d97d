package mhh.karafarini;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class FarsiTest {

	@Test
	public void joinsLettersByTheirNeighbours() {
		// beh (initial) teh (medial) meem (final)
		assertEquals("\uFE91\uFE98\uFEE2", Farsi.Convert("\u0628\u062A\u0645"));
		// a lone letter stays isolated
		assertEquals("\uFEE1", Farsi.Convert("\u0645"));
	}

	@Test
	public void shapesPersianOnlyLetters() {
		// peh (initial) gaf (medial) farsi yeh (final)
		assertEquals("\uFB58\uFB95\uFBFD", Farsi.Convert("\u067E\u06AF\u06CC"));
	}

	/**
	 * Dal joins only back, so the following beh starts a new word and stays isolated.
	 */
	@Test
	public void rightJoiningLetterBreaksTheJoin() {
		// beh (initial) dal (final, joins only back) beh (isolated again)
		assertEquals("\uFE91\uFEAA\uFE8F", Farsi.Convert("\u0628\u062F\u0628"));
	}

	@Test
	public void lamAlefBecomesOneLigature() {
		// With nothing joining before it, the ligature keeps its isolated form.
		assertEquals("\uFEFB", Farsi.Convert("\u0644\u0627"));
		// after a joining letter the ligature takes its final form
		assertEquals("\uFE97\uFEFC", Farsi.Convert("\u062A\u0644\u0627"));
	}

	@Test
	public void leavesOtherTextUnchanged() {
		// Latin letters, digits and punctuation pass through unchanged.
		assertEquals("Karafarini 2024!", Farsi.Convert("Karafarini 2024!"));
		// The space breaks the join, so each meem stays isolated.
		assertEquals("\uFEE1 \uFEE1", Farsi.Convert("\u0645 \u0645"));
	}
}
