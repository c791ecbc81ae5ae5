/**
 * A Body node recording an event type at a time, with type set to 1; print recurses along next.
 */
public class Milestone extends Body
{
  int 	Event_Type;

  Milestone(int E,long T)
	{
		Time = T;
		Event_Type = E;
		type = 1;
	}
  public void print()
  {
  	System.out.println("--MILESTONE--");
  	System.out.println("Event Type = " + Event_Type);
  	System.out.println("Time = " + Time);
  	if(next != null)
	next.print();
  }
}
