/*
 * Table-driven check of the disassembler. Each 32-bit word must turn into exactly the text
 * DissIt.DissThis returns, spacing included.
 */
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class DissItTest
{
	/**
	 * Each entry pairs a word with its expected text. One entry expects "????" followed by the
	 * word in hex.
	 */
	private static final Object[][] CASES = {
		{0x4C221982, "crxor   1,2,3"},
		{0xFFE0004C, "mtfsb1  31"},
		{0x41820102, "bca    12,2,0x100"},
		{0x41820103, "bcla    12,2,0x100"},
		{0x4C221A02, "crand   1,2,3"},
		{0x4C853242, "creqv   4,5,6"},
		{0x4CE84B42, "crorc   7,8,9"},
		{0x4D4B6382, "cror    10,11,12"},
		{0x60831234, "ori     R3,R4,0x1234"},
		{0x64831234, "oris    R3,R4,0x1234"},
		{0x68831234, "xori    R3,R4,0x1234"},
		{0x6C831234, "xoris   R3,R4,0x1234"},
		{0x70831234, "andi.   R3,R4,0x1234"},
		{0x74831234, "andis.  R3,R4,0x1234"},
		{0x10221CC4, "vxor        V1,V2,V3"},
		{0x10A00604, "mfvscr      V5"},
		{0x10221C06, "vcmpequb.   V1,V2,V3"},
		{0x10221E06, "vcmpgtub.   V1,V2,V3"},
		{0x10000001, "????    0x10000001"},
		{0x7C22188E, "lvewx   V1,R2,R3"},
		{0x7C642812, "mulhdu  R3,R4,R5"},
		{0x7C642813, "mulhdu. R3,R4,R5"},
		{0x7C642C10, "subfco  R3,R4,R5"},
		{0x7C032040, "cmpl    CR0,0x0,R3,R4"},
		{0x7C032080, "cmpla   CR0,R3,R4"},
		{0x7C6504A6, "mfsr    R3,0x5"},
		{0x7C6405D4, "addmeo  R3,R4,R0"},
		{0xE861FFF8, "ld      R3,-8,(R1)"},
		{0xE861FFFE, "lwa     R3,-4,(R1)"},
		{0xFBE1FFF8, "std     R31,-8,(R1)"},
		{0xFC2220EF, "fsel.   F1,F2,F3,F4"},
		{0xFC2200F3, "fmul.   F1,F2,F3"},
		{0xFF811000, "fcmpu   CR7,F1,F2"},
		{0xFC811040, "fcmpo   CR1,F1,F2"},
		{0x7C60066C, "dss     3"},
	};

	@Test
	public void decodesRealWords()
	{
		for (Object[] c : CASES)
		{
			// Hex literals above 0x7FFFFFFF are negative int values in Java; they are boxed as
			// Integer and unboxed here.
			int word = (Integer) c[0];
			// The failure message shows the word as eight hex digits, so a failing case is named.
			assertEquals(String.format("0x%08X", word), c[1], DissIt.DissThis(word));
		}
	}
}
