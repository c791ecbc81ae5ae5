/**
 * Timed Body record carrying a resource id; the constructor sets type to 2.
 */
public class Resource extends Body
{
  int 	Resource_Id;

  Resource(int R,long T)
	{
		Time = T;
		Resource_Id = R;
		type = 2;
	}
}
