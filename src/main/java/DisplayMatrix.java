public class DisplayMatrix
{
	DisplayMatrix()
	{}

	public char[][] Pipe = new char[1000][1000];//really number of machines and longest line
	public PipeInfo[][] PipeInfo = new PipeInfo[1000][1000];
	public char[][][] Side = new char[10][1000][40];
	public char Top[][] = new char[2][1000];
	public static int Length = 1000;
	public static int Width = 1000;
	public static int SideWidth = 40;
	
}
