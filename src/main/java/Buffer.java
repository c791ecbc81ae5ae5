/**
 * Wraps a char array whose fixed size is chosen at construction.
 */
public class Buffer
{
	public char[] buffer;

	Buffer(int size)
	{
		this.buffer = new char[size];
	}
}
