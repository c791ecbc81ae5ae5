/**
 * Base node for a singly linked list of timed items; subclasses set type and override the empty
 * print.
 */
public class Body
{
	long Time;
	byte type;
	Body next;

	Body()
	{
		Time = -1;
	}

  public void print()
  {
  }
}
