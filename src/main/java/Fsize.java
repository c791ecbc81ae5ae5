/**
 * Size counters for one view; every field starts at zero.
 */
public class Fsize
{
	long full_length;//total length of highest node with children

	long length;//current length for viewing

	long width;//number nodes across

	int lastLine;//last line in the pipeview

	public long[][] lookup = new long[2][500];
	//1 is tt
	//2 is place in the local to the tt

	Fsize()
	{}
}
