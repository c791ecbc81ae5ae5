/**
 * Counts calls to next, which increments before comparing: with max 3, the third call is the first
 * to return true.
 */
public class Count
{
	public int max;
	public int count;

	Count(int max)
	{
		this.max = max;
		this.count = 0;
	}

	public boolean next()
	{
		count++;
		if(count >= max)
			return true;
		return false;
	}
}
