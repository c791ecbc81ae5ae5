/**
 * A Body node carrying an info type and a value at a time, with type set to 3; -1 marks fields the
 * no-argument constructor leaves unset.
 */
public class Annotate extends Body
{
  int 		Info_Type;
  long		Value;

  Annotate()
	{
		Time = -1;
		Info_Type = -1;
		Value = -1;
		type = 3;
	}
  Annotate(int It,long V,long T)
	{
		Time = T;
		Info_Type = It;
		Value = V;
		type = 3;
	}
  public void print()
  {
  	System.out.println("--ANNOTATE--");
  	System.out.println("Info Type = " + Info_Type);
  	System.out.println("Value = " + Value);
  	System.out.println("Time = " + Time);
  	// Printing recurses along next, so one call prints the rest of the chain.
  	if(next != null)
	next.print();
  }
}
