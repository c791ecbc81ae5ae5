/**
 * Maps a numeric register code to a printable register name.
 */
public class M1RegDecode
{
	M1RegDecode()
	{}

	/**
	 * Tests the ranges in turn and falls back to the number itself: 5 gives gpr5, 103 gives fpr3,
	 * 202 gives cr2, and 250 gives 250.
	 */
	public  static String decode(int reg)
	{
		if(reg>=0 && reg<32) 				return new String("gpr" + reg);
		if(reg==32) 						return new String("tmp0");
		if(reg==33) 						return new String("tmp1");
		if(reg==34) 						return new String("tmp2");
		if(reg==35) 						return new String("tmp3");
		if(reg>=100 && reg<200) 			return new String("fpr" + (reg-100));
		if(reg>=200 && reg<208)	            return new String("cr" + (reg-200));
		if(reg==208) 			            return new String("tmpcr");
		if(reg==300)			            return new String("lr");
		if(reg==301)			            return new String("ctr");
		if(reg>=400 && reg<404) 			return new String("xer" + (reg-400));
		if(reg==500) 			            return new String("fpscr");
		if(reg==501) 			            return new String("fpscr1");
		if(reg==510) 			            return new String("vscr");
		// Every code from 600 to 699 maps to the same name, with no offset appended.
		if(reg>=600 && reg<700) 			return new String("spr");
		return Integer.toString(reg);
	}
}
