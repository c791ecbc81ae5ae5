import java.awt.Color;
import java.util.Vector;

/**
 * Record for an event type with a display symbol, colors, a visibility flag and a Vector of
 * machines.
 */
public class EventType
{
	public String description;
	public String name;
	public Character symbol;
	public Long id;
	public boolean show;
	public Color color;
	public Color defaultColor;
	public Vector machines = new Vector(0);

	EventType()
	{
		color = null;
		show = false;
		symbol = new Character('\0');
		id = new Long(-1);
	}
}
