/**
 * Groups Fsize records in named fields and two arrays of SIZE entries, with last as a running
 * index counter.
 */
public class AllFsize 
{
	public Fsize scroll_all;
	public Fsize scroll_stats_all;
	public Fsize[] scroll_ = new Fsize[SIZE];
	public Fsize[] scroll_stats_ = new Fsize[SIZE];
	public Fsize scroll;
	public Fsize scroll_stats;
	public Fsize state;
	public Fsize resource;
	public int last = 0;
	public static final int SIZE = 10;
	
	AllFsize()
	{}
	
	public int addTT()
	{
		// Returns the value from before the increment: with last at 0, the call returns 0 and
		// leaves last at 1.
		last++;
		return last-1;
	}
}
