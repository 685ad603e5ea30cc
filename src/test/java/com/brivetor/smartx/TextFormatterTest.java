package com.brivetor.smartx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

/** TextFormatter's rules: joining forms, lam-alef, the run order, off when disabled. */
public class TextFormatterTest {

	@Test
	public void joinsLettersAtStartMiddleAndEnd() {
		// ba ya ta: initial, medial, final
		assertEquals("\uFE91\uFEF4\uFE96", TextFormatter.format("\u0628\u064A\u062A"));
		// a lone letter is isolated
		assertEquals("\uFE8F", TextFormatter.format("\u0628"));
		// alef takes the join from ba but gives none to the next ba, which starts over isolated
		assertEquals("\uFE91\uFE8E\uFE8F", TextFormatter.format("\u0628\u0627\u0628"));
		// dal never joins the next letter
		assertEquals("\uFEA9\uFE8F", TextFormatter.format("\u062F\u0628"));
		// a zero-width non-joiner breaks the join and becomes a space
		assertEquals("\uFE8F \uFE95", TextFormatter.format("\u0628\u200C\u062A"));
		// null gives an empty string while enabled, but stays null when disabled.
		assertEquals("", TextFormatter.format(null));
	}

	@Test
	public void mergesLamAlef() {
		assertEquals("\uFEFB", TextFormatter.format("\u0644\u0627"));
		// seen lam alef meem: the medial lam and alef give the final ligature
		assertEquals("\uFEB3\uFEFC\uFEE1", TextFormatter.format("\u0633\u0644\u0627\u0645"));
		// an alef with hamza is not merged
		assertEquals("\uFEDF\uFE84", TextFormatter.format("\u0644\u0623"));
	}

	@Test
	public void reversesTheOrderOfLatinAndArabicRuns() {
		// The Arabic run is placed before the Latin run, while the letters inside the Latin run
		// keep their order.
		assertEquals("\uFE91\uFEF4\uFE96TV ", TextFormatter.format("TV \u0628\u064A\u062A"));
		// Digits and spaces count as their own run.
		assertEquals("\uFE951 \uFE8F ", TextFormatter.format("\u0628 1 \u062A"));
		assertEquals("2 Film", TextFormatter.format("2 Film"));
	}

	@Test
	public void leavesTextAloneWhenDisabled() {
		// `enabled` is static, so it is restored in finally for the tests that run after this one.
		TextFormatter.enabled = false;
		try {
			assertEquals("\u0644\u0627 TV", TextFormatter.format("\u0644\u0627 TV"));
			assertNull(TextFormatter.format(null));
		} finally {
			TextFormatter.enabled = true;
		}
	}
}
