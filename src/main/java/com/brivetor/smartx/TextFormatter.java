/*
 * Replaces Arabic base letters in a string with the contextual presentation forms listed in
 * shapeTable, then reverses the order of its Arabic and Latin runs. format walks the input once
 * and looks each letter up in the table. It picks the end, initial, medial or isolated form
 * depending on whether the neighbouring original characters join to it, as decided by
 * connectsToNext and isNonJoining. It then turns zero-width non-joiners into spaces, swaps
 * lam-alef pairs for single ligature characters and passes the result to reorderLatinRuns. All
 * state is static, and the public enabled flag switches the whole conversion off.
 */
package com.brivetor.smartx;

public final class TextFormatter
{
	/**
	 * Holds the shape formations of Arabic characters
	 */
	private static final class ShapeForms
	{
		/**
		 * baseChar is the letter as it appears in the input; the other four fields hold what
		 * format writes in its place.
		 */
		public char baseChar ;
		public char endForm ;
		public char medialForm ;
		public char initialForm ;
		public char isolatedForm ;

		/**
		 * The arguments are base, end, initial, medial, isolated, which is not the order of the
		 * field declarations; every shapeTable row follows this constructor order.
		 */
		public ShapeForms(char baseChar , char endForm , char initialForm , char medialForm , char isolatedForm)
		{
			this.baseChar = baseChar ;
			this.endForm = endForm ;
			this.initialForm = initialForm ;
			this.medialForm = medialForm ;
			this.isolatedForm = isolatedForm ;
		}
	}

	/**
	 * When false, format returns its input unchanged.
	 */
	public static boolean enabled = true ;

	// Lam followed by alef (initial and medial lam) and the lam-alef ligatures
	// that replace them.
	private static final String ligatureFormA = Character.toString((char) 0xFEDF) + Character.toString((char) 0xFE8E) ;
	private static final String ligatureFormB = Character.toString((char) 0xFEE0) + Character.toString((char) 0xFE8E) ;
	private static final String ligatureReplacementA = Character.toString((char) 0xFEFB) ;
	private static final String ligatureReplacementB = Character.toString((char) 0xFEFC) ;

	/**
	 * Presentation forms for each Arabic base letter.
	 */
	static ShapeForms shapeTable[] = {
			new ShapeForms((char) 0x0630, (char) 0xFEAC, (char) 0xFEAB, (char) 0xFEAC, (char) 0xFEAB) ,

			new ShapeForms((char) 0x062F, (char) 0xFEAA, (char) 0xFEA9, (char) 0xFEAA, (char) 0xFEA9) ,

			new ShapeForms((char) 0x062C, (char) 0xFE9E, (char) 0xFE9F, (char) 0xFEA0, (char) 0xFE9D) ,

			new ShapeForms((char) 0x062D, (char) 0xFEA2, (char) 0xFEA3, (char) 0xFEA4, (char) 0xFEA1) ,

			new ShapeForms((char) 0x062E, (char) 0xFEA6, (char) 0xFEA7, (char) 0xFEA8, (char) 0xFEA5) ,

			new ShapeForms((char) 0x0647, (char) 0xFEEA, (char) 0xFEEB, (char) 0xFEEC, (char) 0xFEE9) ,

			new ShapeForms((char) 0x0639, (char) 0xFECA, (char) 0xFECB, (char) 0xFECC, (char) 0xFEC9) ,

			new ShapeForms((char) 0x063A, (char) 0xFECE, (char) 0xFECF, (char) 0xFED0, (char) 0xFECD) ,

			new ShapeForms((char) 0x0641, (char) 0xFED2, (char) 0xFED3, (char) 0xFED4, (char) 0xFED1) ,

			new ShapeForms((char) 0x0642, (char) 0xFED6, (char) 0xFED7, (char) 0xFED8, (char) 0xFED5) ,

			new ShapeForms((char) 0x062B, (char) 0xFE9A, (char) 0xFE9B, (char) 0xFE9C, (char) 0xFE99) ,

			new ShapeForms((char) 0x0635, (char) 0xFEBA, (char) 0xFEBB, (char) 0xFEBC, (char) 0xFEB9) ,

			new ShapeForms((char) 0x0636, (char) 0xFEBE, (char) 0xFEBF, (char) 0xFEC0, (char) 0xFEBD) ,

			new ShapeForms((char) 0x0637, (char) 0xFEC2, (char) 0xFEC3, (char) 0xFEC4, (char) 0xFEC1) ,

			new ShapeForms((char) 0x0643, (char) 0xFEDA, (char) 0xFEDB, (char) 0xFEDC, (char) 0xFED9) ,

			new ShapeForms((char) 0x0645, (char) 0xFEE2, (char) 0xFEE3, (char) 0xFEE4, (char) 0xFEE1) ,

			new ShapeForms((char) 0x0646, (char) 0xFEE6, (char) 0xFEE7, (char) 0xFEE8, (char) 0xFEE5) ,

			new ShapeForms((char) 0x062A, (char) 0xFE96, (char) 0xFE97, (char) 0xFE98, (char) 0xFE95) ,

			new ShapeForms((char) 0x0627, (char) 0xFE8E, (char) 0xFE8D, (char) 0xFE8E, (char) 0xFE8D) ,

			new ShapeForms((char) 0x0644, (char) 0xFEDE, (char) 0xFEDF, (char) 0xFEE0, (char) 0xFEDD) ,

			new ShapeForms((char) 0x0628, (char) 0xFE90, (char) 0xFE91, (char) 0xFE92, (char) 0xFE8F) ,

			new ShapeForms((char) 0x064A, (char) 0xFEF2, (char) 0xFEF3, (char) 0xFEF4, (char) 0xFEF1) ,

			new ShapeForms((char) 0x0633, (char) 0xFEB2, (char) 0xFEB3, (char) 0xFEB4, (char) 0xFEB1) ,

			new ShapeForms((char) 0x0634, (char) 0xFEB6, (char) 0xFEB7, (char) 0xFEB8, (char) 0xFEB5) ,

			new ShapeForms((char) 0x0638, (char) 0xFEC6, (char) 0xFEC7, (char) 0xFEC8, (char) 0xFEC5) ,

			new ShapeForms((char) 0x0632, (char) 0xFEB0, (char) 0xFEAF, (char) 0xFEB0, (char) 0xFEAF) ,

			new ShapeForms((char) 0x0648, (char) 0xFEEE, (char) 0xFEED, (char) 0xFEEE, (char) 0xFEED) ,

			new ShapeForms((char) 0x0629, (char) 0xFE94, (char) 0xFE93, (char) 0xFE94, (char) 0xFE93) ,

			new ShapeForms((char) 0x0649, (char) 0xFEF0, (char) 0xFEEF, (char) 0xFEF0, (char) 0xFEEF) ,

			new ShapeForms((char) 0x0631, (char) 0xFEAE, (char) 0xFEAD, (char) 0xFEAE, (char) 0xFEAD) ,

			new ShapeForms((char) 0x0624, (char) 0xFE86, (char) 0xFE85, (char) 0xFE86, (char) 0xFE85) ,

			new ShapeForms((char) 0x0621, (char) 0xFE80, (char) 0xFE80, (char) 0xFE80, (char) 0xFE80) ,

			new ShapeForms((char) 0x0626, (char) 0xFE8A, (char) 0xFE8B, (char) 0xFE8C, (char) 0xFE89) ,

			new ShapeForms((char) 0x0623, (char) 0xFE84, (char) 0xFE83, (char) 0xFE84, (char) 0xFE83) ,

			new ShapeForms((char) 0x0622, (char) 0xFE82, (char) 0xFE81, (char) 0xFE82, (char) 0xFE81) ,

			new ShapeForms((char) 0x0625, (char) 0xFE88, (char) 0xFE87, (char) 0xFE88, (char) 0xFE87) ,

			new ShapeForms((char) 0x067E, (char) 0xFB57, (char) 0xFB58, (char) 0xFB59, (char) 0xFB56) ,

			new ShapeForms((char) 0x0686, (char) 0xFB7B, (char) 0xFB7C, (char) 0xFB7D, (char) 0xFB7A) ,

			new ShapeForms((char) 0x0698, (char) 0xFB8B, (char) 0xFB8A, (char) 0xFB8B, (char) 0xFB8A) ,

			new ShapeForms((char) 0x06A9, (char) 0xFB8F, (char) 0xFB90, (char) 0xFB91, (char) 0xFB8E) ,

			new ShapeForms((char) 0x06AF, (char) 0xFB93, (char) 0xFB94, (char) 0xFB95, (char) 0xFB92) ,

			new ShapeForms((char) 0x06CC, (char) 0xFBFD, (char) 0xFEF3, (char) 0xFEF4, (char) 0xFBFC) ,

			new ShapeForms((char) 0x06C0, (char) 0xFBA5, (char) 0xFBA4, (char) 0xFBA5, (char) 0xFBA4)

	} ;

	static
	{
		// Alternate ligature strings and shape codes; built here but never read.
		String alternateLigatureA = Character.toString((char) 0xE1) + Character.toString((char) 0xBB) ;
		String alternateLigatureB = Character.toString((char) 0x90) + Character.toString((char) 0xBB) ;
		Character.toString((char) 0xD9) ;
		Character.toString((char) 0xD9) ;

		ShapeForms alternateShapeTable[] = {
				new ShapeForms((char) 0x0630, (char) 0xB5, (char) 0x82, (char) 0xB5, (char) 0x82) ,
				new ShapeForms((char) 0x062F, (char) 0xB4, (char) 0x81, (char) 0xB4, (char) 0x81) ,
				new ShapeForms((char) 0x062C, (char) 0x9B, (char) 0xB1, (char) 0xF9, (char) 0xBF) ,
				new ShapeForms((char) 0x062D, (char) 0x9C, (char) 0xB2, (char) 0xFA, (char) 0xC0) ,
				new ShapeForms((char) 0x062E, (char) 0x9D, (char) 0xB3, (char) 0xFE, (char) 0xC1) ,
				new ShapeForms((char) 0x0647, (char) 0xAC, (char) 0xE4, (char) 0x93, (char) 0xD5) ,
				new ShapeForms((char) 0x0639, (char) 0xC9, (char) 0xD3, (char) 0x8B, (char) 0xA4) ,
				new ShapeForms((char) 0x063A, (char) 0xCA, (char) 0xDD, (char) 0x8C, (char) 0xA5) ,
				new ShapeForms((char) 0x0641, (char) 0xA6, (char) 0xDE, (char) 0x8D, (char) 0xCC) ,
				new ShapeForms((char) 0x0642, (char) 0xA7, (char) 0xDF, (char) 0x8E, (char) 0xCE) ,
				new ShapeForms((char) 0x062B, (char) 0xBD, (char) 0xAF, (char) 0xEA, (char) 0x99) ,
				new ShapeForms((char) 0x0635, (char) 0xC4, (char) 0xC8, (char) 0x87, (char) 0xA0) ,
				new ShapeForms((char) 0x0636, (char) 0xC5, (char) 0xCB, (char) 0x88, (char) 0xA1) ,
				new ShapeForms((char) 0x0637, (char) 0xC6, (char) 0xCD, (char) 0xCD, (char) 0xA2) ,
				new ShapeForms((char) 0x0643, (char) 0xCF, (char) 0xE0, (char) 0x8F, (char) 0xA8) ,
				new ShapeForms((char) 0x0645, (char) 0xD2, (char) 0xE2, (char) 0x91, (char) 0xAA) ,
				new ShapeForms((char) 0x0646, (char) 0xD4, (char) 0xE3, (char) 0x92, (char) 0xAB) ,
				new ShapeForms((char) 0x062A, (char) 0xBD, (char) 0xAF, (char) 0xEA, (char) 0x99) ,
				new ShapeForms((char) 0x0627, (char) 0xBB, (char) 0x80, (char) 0xBB, (char) 0x80) ,
				new ShapeForms((char) 0x0644, (char) 0xD1, (char) 0xE1, (char) 0x90, (char) 0xA9) ,
				new ShapeForms((char) 0x0628, (char) 0xBC, (char) 0xAE, (char) 0xE9, (char) 0x98) ,
				new ShapeForms((char) 0x064A, (char) 0xDC, (char) 0xE6, (char) 0x95, (char) 0xDC) ,
				new ShapeForms((char) 0x0633, (char) 0xC2, (char) 0xB8, (char) 0xB8, (char) 0x9E) ,
				new ShapeForms((char) 0x0634, (char) 0xC3, (char) 0xB9, (char) 0xB9, (char) 0x9F) ,
				new ShapeForms((char) 0x0638, (char) 0xC7, (char) 0xCD, (char) 0xCD, (char) 0xC7) ,
				new ShapeForms((char) 0x0632, (char) 0xB7, (char) 0xB7, (char) 0xB7, (char) 0xB7) ,
				new ShapeForms((char) 0x0648, (char) 0x94, (char) 0x94, (char) 0x94, (char) 0x94) ,
				new ShapeForms((char) 0x0629, (char) 0xDA, (char) 0xDA, (char) 0xDA, (char) 0xDA) ,
				new ShapeForms((char) 0x0649, (char) 0xDC, (char) 0xE6, (char) 0x95, (char) 0xDC) ,
				new ShapeForms((char) 0x0631, (char) 0xB6, (char) 0xB6, (char) 0xB6, (char) 0xB6) ,
				new ShapeForms((char) 0x0624, (char) 0xE7, (char) 0xE7, (char) 0xE7, (char) 0xE7) ,
				new ShapeForms((char) 0x0621, (char) 0xBA, (char) 0xBA, (char) 0xBA, (char) 0xBA) ,
				new ShapeForms((char) 0x0626, (char) 0xD7, (char) 0xE8, (char) 0x97, (char) 0xD7) ,
				new ShapeForms((char) 0x0623, (char) 0x80, (char) 0x80, (char) 0x80, (char) 0x80) ,
				new ShapeForms((char) 0x0622, (char) 0x80, (char) 0x80, (char) 0x80, (char) 0x80) ,
				new ShapeForms((char) 0x0625, (char) 0x80, (char) 0x80, (char) 0x80, (char) 0x80) ,
				new ShapeForms((char) 0x067E, (char) 0xBC, (char) 0xAE, (char) 0xE9, (char) 0x98) ,
				new ShapeForms((char) 0x0686, (char) 0x9B, (char) 0xB1, (char) 0xF9, (char) 0xBF) ,
				new ShapeForms((char) 0x0698, (char) 0xB7, (char) 0xB7, (char) 0xB7, (char) 0xB7) ,
				new ShapeForms((char) 0x06A9, (char) 0xCF, (char) 0xE0, (char) 0x8F, (char) 0xA8) ,
				new ShapeForms((char) 0x06AF, (char) 0xCF, (char) 0xE0, (char) 0x8F, (char) 0xA8) ,
				new ShapeForms((char) 0x06CC, (char) 0xDC, (char) 0xE6, (char) 0x95, (char) 0xDC) ,
				new ShapeForms((char) 0x06C0, (char) 0xAC, (char) 0xE4, (char) 0x93, (char) 0xD5)
		} ;
	}

	/**
	 * Apart from the ligature step, which shortens each matched pair to one character, the output
	 * has the same length as the input. An empty input comes back as an empty string.
	 */
	public static final String format(final String input)
	{
		// The enabled check runs before the null check, so a disabled formatter returns null for
		// null input, while an enabled one returns an empty string.
		if (!enabled)
		{
			return input ;
		}

		String retValue = "" ;

		if (input == null)
		{
			return "" ;
		}

		// retval receives the shaped output while shapes keeps the original characters. Neighbour
		// tests therefore always see unshaped letters, never forms written earlier in the loop.
		char retval[] = new char[input.length()] ;

		char rewrittenText[] = input.toCharArray() ;

		char shapes[] = new char[input.length()] ;

		shapes = input.toCharArray() ;

		// Pick the contextual form of each Arabic letter

		for (int loop = 0 ; loop < input.length() ; loop++)
		{
			// Any character outside the first range and not equal to one of the seven extra code
			// points, such as digits, Latin letters or spaces, is copied unchanged.
			if (!(((shapes[loop] >= 0x0621) && (shapes[loop] <= 0x064A)) || (shapes[loop] == 0x067E) || (shapes[loop] == 0x0686)
					|| (shapes[loop] == 0x0698) || (shapes[loop] == 0x06A9) || (shapes[loop] == 0x06AF) || (shapes[loop] == 0x06CC) || (shapes[loop] == 0x06C0)))
			{
				retval[loop] = rewrittenText[loop] ;
				continue ;
			}

			int index = 0 ;

			// Linear search: index ends equal to shapeTable.length when the letter has no row,
			// which the branch below treats as copy-through. If a base letter were listed twice,
			// the first row would win.
			while (index < shapeTable.length)
			{
				if (shapeTable[index].baseChar == shapes[loop])
				{
					break ;
				}
				index++ ;
			}

			boolean followingCharacterConnectsToNext = false ;
			boolean precedingCharacterConnectsToNext = false ;

			// Same as loop == length - 1. A one-character string is both first and last, so its
			// letter takes the isolated form.
			boolean isLastCharacter = !(loop != input.length() - 1) ;
			boolean isFirstCharacter = !(loop != 0) ;

			if (!isLastCharacter)
			{
				// If the current character is not the last character in a
				// string,
				// check if the upcoming character joins to the character and
				// set
				// the boolean value accordingly
				if (connectsToNext(shapes[loop + 1]) || isNonJoining(shapes[loop + 1]))
				{
					// Characters from either list count as joining back to this letter from the
					// following side.
					followingCharacterConnectsToNext = true ;
				}
			}

			if (!isFirstCharacter)
			{
				// If the current characters is not the first character in a
				// string
				// check if the previous character joins with the particular
				// character
				if (connectsToNext(shapes[loop - 1]))
				{
					// Only connectsToNext is checked for the previous character. After a letter
					// from the isNonJoining list, this letter therefore starts over with its
					// initial or isolated form.
					precedingCharacterConnectsToNext = true ;
				}
			}

			if (index < shapeTable.length)
			{
				// Exactly one of the four conditions holds. Example: three letters that are all in
				// connectsToNext come out as initial, medial and end forms. If the middle one is
				// from the isNonJoining list instead, the results are initial, medial and
				// isolated, because the middle letter does not connect forward.
				if (precedingCharacterConnectsToNext && followingCharacterConnectsToNext)
				{
					retval[loop] = shapeTable[index].medialForm ;
				}
				if (precedingCharacterConnectsToNext && !followingCharacterConnectsToNext)
				{
					retval[loop] = shapeTable[index].endForm ;
				}

				if (!precedingCharacterConnectsToNext && followingCharacterConnectsToNext)
				{
					retval[loop] = shapeTable[index].initialForm ;
				}
				if (!precedingCharacterConnectsToNext && !followingCharacterConnectsToNext)
				{
					retval[loop] = shapeTable[index].isolatedForm ;
				}
			}
			else
			{
				// Letters within the tested ranges that have no table row are copied unchanged.
				retval[loop] = rewrittenText[loop] ;
			}
		}
		// Builds the string one char at a time; for an empty input the loop does nothing and the
		// result stays empty.
		for (int i = 0 ; i < retval.length ; i++)
		{
			retValue += retval[i] ;
		}

		// Zero-width non-joiners become spaces before the ligatures are
		// substituted and the runs are reordered.
		retValue = retValue.replace((char) 0x200C, ' ') ;

		// These replacements must run after shaping, because the patterns are made of presentation
		// forms rather than base letters. Each match shortens the string by one character.
		retValue = retValue.replace(ligatureFormA, ligatureReplacementA) ;
		retValue = retValue.replace(ligatureFormB, ligatureReplacementB) ;

		return reorderLatinRuns(retValue) ;
	}

	/**
	 * True for anything Character.isDigit accepts, or for any char from 'A' to 'z' inclusive. &
	 * binds tighter than |, so this reads isDigit OR (at most 'z' AND at least 'A').
	 */
	private static final boolean isLatinOrDigit(char character)
	{
		return Character.isDigit(character) | character <= 'z' & character >= 'A' ;
	}

	/**
	 * Reverses the order of the runs while keeping each run's characters in order. returnValue
	 * collects the open run and temporaryString the runs already closed, newest first. Example: X
	 * a Y, with X and Y as Arabic letters, becomes Y a X, while an all-Latin or all-Arabic string
	 * comes back unchanged.
	 */
	private static final String reorderLatinRuns(String input)
	{
		char input_char[] = input.toCharArray() ;

		String returnValue = "" ;
		String temporaryString = "" ;

		// ON marks a non-Latin run and is the starting state, so leading Arabic letters, spaces or
		// punctuation open the first run without closing anything.
		int ON = 0 ;
		int LATIN = 1 ;

		int lastCharacterFormat = ON ;

		for (int loop = 0 ; loop < input_char.length ; loop++)
		{
			if (isLatinOrDigit(input_char[loop]) && lastCharacterFormat != LATIN)
			{
				temporaryString = returnValue + temporaryString ;
				returnValue = "" + input_char[loop] ;
				lastCharacterFormat = LATIN ;
			}
			else if (isArabicLetter(input_char[loop]) && lastCharacterFormat != ON)
			{
				// A character isArabicLetter accepts, arriving after a Latin run, closes that run
				// by prepending it to the closed runs.
				temporaryString = returnValue + temporaryString ;
				returnValue = "" + input_char[loop] ;
				lastCharacterFormat = ON ;
			}
			else
			{
				// Characters that start no new run, spaces and punctuation included, join the open
				// run: "ab X" becomes "Xab " with the space kept after b.
				returnValue += input_char[loop] ;
			}
		}

		// The closed runs, newest first, follow the last open run.
		returnValue += temporaryString ;

		return returnValue ;
	}

	/**
	 * Accepts every char from 0x0621 upward, which includes the presentation forms that format
	 * writes, so shaped text still counts as Arabic here.
	 */
	private static final boolean isArabicLetter(char character)
	{
		return character >= 0x0621 ;
	}

	/**
	 * format treats these as joining back to the preceding letter but, since connectsToNext does
	 * not list them, as not joining forward.
	 */
	private static final boolean isNonJoining(char character)
	{
		// A new array is built on every call, and the lookup is a linear scan of its fourteen
		// entries.
		char array[] = new char[] { 0x0627, 0x0623, 0x0625, 0x0622, 0x062F, 0x0630, 0x0631, 0x0632, 0x0648, 0x0624, 0x0629, 0x0649, 0x0698, 0x06C0 } ;

		for (char candidate : array)
		{
			if (character == candidate)
			{
				return true ;
			}
		}
		return false ;
	}

	/**
	 * Characters listed here connect forward. format checks this list for the previous character
	 * and, together with isNonJoining, for the next one; a character in neither list stops joining
	 * on both sides.
	 */
	private static final boolean connectsToNext(char character)
	{
		char array[] = new char[] {
				0x062C, 0x062D, 0x062E, 0x0647, 0x0639, 0x063A, 0x0641, 0x0642, 0x062B, 0x0635, 0x0636, 0x0637, 0x0643, 0x0645, 0x0646, 0x062A, 0x0644,
				0x0628, 0x064A, 0x0633, 0x0634, 0x0638, 0x067E, 0x0686, 0x06A9, 0x06AF, 0x06CC, 0x0626
		} ;

		for (char candidate : array)
		{
			if (character == candidate)
			{
				return true ;
			}
		}
		return false ;
	}
}
