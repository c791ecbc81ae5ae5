/**
 * Named state machine with its TagType and a display flag; position defaults to -1.
 */
public class StateMachine
{
	public String name;
	public int posistion;
	public boolean show;
	public TagType TT;

	StateMachine()
	{
		posistion = -1;
		show = false;
	}
}
