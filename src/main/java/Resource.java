public class Resource extends Body
{
  int 	Resource_Id;

  Resource(int R,long T)
	{
		Time = T;
		Resource_Id = R;
		type = 2;
	}
  public void print()
  {
  	System.out.println("--RESOURCE--");
  	System.out.println("Resource Id = " + Resource_Id);
  	System.out.println("Time = " + Time);
  	if(next != null)
	next.print();
  }
}
