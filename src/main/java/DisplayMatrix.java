/**
 * Holds character grids and matching PipeInfo cells, all sized from static dimensions.
 */
public class DisplayMatrix
{
	DisplayMatrix()
	{}

	public char[][] Pipe = new char[Length][Width];//really number of machines and longest line
	public PipeInfo[][] PipeInfo = new PipeInfo[Length][Width];
	public char[][][] Side = new char[10][Length][SideWidth];
	public char Top[][] = new char[2][Width];
	/**
	 * Instance arrays read these statics when each object is built, so a change affects only
	 * objects made later.
	 */
	public static int Length = 1000;
	public static int Width = 1000;
	public static int SideWidth = 40;
	
}
