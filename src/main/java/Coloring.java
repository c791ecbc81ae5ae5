/**
 * Record of a coloring's name and description, with an id that starts at -1.
 */
public class Coloring
{
	public String description;
	public String name;
	public Long id;

	Coloring()
	{
		id = new Long(-1);
	}
}
