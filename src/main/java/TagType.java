/*
 * Describes a tag kind: its name, unit, colours, display flag, position and the symbol characters
 * drawn for it; id and position start at -1.
 */
import java.awt.Color;

public class TagType
{
	public String description;
	public String name;
	public String unit;
	public Long id;
	public boolean show;
	public Color color;
	public Color defaultColor;
	public int position;
	public char[] symbols = new char[0];

	TagType()
	{
		unit = null;
		show = false;
		color = null;
		id = new Long(-1);
		position = -1;
	}

	public void add_insts_array(String insts)
	{
		symbols = insts.toCharArray();
	}
}
