/*
 * Holds the settings for one pipe view: the chosen files, the display mode and colouring flags, a
 * lifetime colour table, up to 30 side ids and twelve lookup tables keyed by number, name or
 * position. addSide and setSide raise total_sides when they fill an empty slot, and resetSides
 * clears the slots and the count. lifeColor and getScrollColumnSize derive their values from this
 * state.
 */
import java.awt.Color;
import java.io.File;
import java.util.Enumeration;
import java.util.Hashtable;

public class PipeConfig
{
	public File config;
	public File pipe;
	public int mode = 30;//0 scroll, 1 resource, 2 state machine, 30 no modes set
	public int view_mode;//0 normal, 1 ultra zoomed out
	public boolean scroll;
	public boolean resource;
	public boolean state;
	public boolean useValue;
	public boolean colorOn;
	public boolean minus_one;
	public boolean cpiColor;
	public boolean ttColor;
	public long id_offset;
	public TagType mainTT;
	public Color[] cpiColors;
	public int cpiMax;
	public int cpiHigh;
	public int cpiLow;
	public Long[] side_ids = new Long[30];
	public int total_sides;

	public Hashtable tag_type_num_to_all;
	public Hashtable tag_type_name_to_all;
	public Hashtable event_type_num_to_all;
	public Hashtable event_type_name_to_all;
	public Hashtable info_type_num_to_all;
	public Hashtable info_type_name_to_all;
	public Hashtable resource_id_num_to_all;
	public Hashtable resource_id_name_to_all;
	public Hashtable resource_id_posistion_to_all;
	public Hashtable coloring_num_to_all;
	public Hashtable coloring_name_to_all;
	public Hashtable state_machine_name_to_all;

	PipeConfig()
	{
		tag_type_num_to_all = new Hashtable();
		tag_type_name_to_all = new Hashtable();
		event_type_num_to_all = new Hashtable();
		event_type_name_to_all = new Hashtable();
		info_type_num_to_all = new Hashtable();
		info_type_name_to_all = new Hashtable();
		resource_id_num_to_all = new Hashtable();
		resource_id_name_to_all = new Hashtable();
		resource_id_posistion_to_all = new Hashtable();
		coloring_num_to_all = new Hashtable();
		coloring_name_to_all = new Hashtable();
		state_machine_name_to_all = new Hashtable();
	}

	public void resetSides()
	{
		for(int i = 0;i < side_ids.length;i++)
			side_ids[i] = null;
		total_sides = 0;
	}

	public void addSide(Long id)
	{
		// Fills the first empty slot; when all 30 are taken the id is not stored and the count
		// stays the same.
		for(int i = 0;i < side_ids.length;i++) {
			if(side_ids[i] == null) {
				side_ids[i] = id;
				total_sides++;
				return;
			}
		}
	}

	public void setSide(Long id,int posistion)
	{
		// Counts only when the slot was empty, so overwriting an id leaves total_sides unchanged;
		// a position outside 0 to 29 throws.
		if(side_ids[posistion] == null)
			total_sides++;
		side_ids[posistion] = id;
	}

	//the instruction lifetime colour of a tag, null when those colours are off
	public Color lifeColor(Head h)
	{
		if(!cpiColor || cpiColors.length == 0)
			return null;
		// Lifetime minus cpiLow, clamped to the table: with Time 100, DestoryTime 112, cpiLow 5
		// and four colours, life is 7, so index 3 is used.
		long life = h.DestoryTime - h.Time - cpiLow;
		return cpiColors[(int)Math.max(0,Math.min(cpiColors.length - 1,life))];
	}

	public int getScrollColumnSize()
	{
		int size = 0;
		// Every value in this table is cast to InfoType, and only those flagged as scroll columns
		// are counted.
		for(Enumeration e = info_type_num_to_all.elements();e.hasMoreElements();) {
			if(((InfoType) e.nextElement()).scroll_column)
				size++;
		}
		return size;
	}
}
