/*
 * Holds one tag's type, id, colour and highlight flag, along with its PipeSymbol.
 */
import java.awt.Color;

public class PipeInfo
{
	public int tag_type;
	public long id;
	public PipeSymbol pipeSymbol;
	public Color color;
	public boolean highlight;

	PipeInfo(int tag_type,long id,Color color)
	{
		this.tag_type = tag_type;
		this.id = id;
		this.color = color;
	}
}
