/**
 * Pairs a display character with a tag type and id; next links symbols into a chain.
 */
public class PipeSymbol
{
	public char symbol;
	public int tag_type;
	public long id;
	public PipeSymbol next;

	PipeSymbol(char symbol,int tag_type,long id)
	{
		this.symbol = symbol;
		this.tag_type = tag_type;
		this.id = id;
	}
}
