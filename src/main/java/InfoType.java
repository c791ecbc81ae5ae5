public class InfoType
{
    public String description;
    public String name;
    public boolean scroll_column;
    public boolean show;
    public Long id;
    public String format;
    public int posistion;
    public boolean concat;
    public int sideWidth;
    //show is used for 2 things in the widget :
    //1 scroll : column on or not
    //2 preference : set as column

	InfoType()
	{
		// Defaults: no column, hidden, position and sideWidth -1, format empty rather than null.
		scroll_column = false;
		show = false;
		id = new Long(-1);
		posistion = -1;
		format = new String("");
		concat = false;
		sideWidth = -1;
	}
}
