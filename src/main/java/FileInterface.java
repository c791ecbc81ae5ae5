/*
 * Reads a binary trace of fixed-size records and turns it into paging tables, linked lists of tags
 * with their events, and the text grid of a DisplayMatrix. getLenghtWidth makes one pass to size
 * every view and to store, for each page, the file offset and time where it starts; setViewSize
 * redoes the scroll tables for the viewed tag types only. LoadLinkedList and LoadLinkedListState
 * seek to a page offset and build a Head list, which FillDMList then draws into the Pipe,
 * PipeInfo, Side and Top arrays. config and setupFile must come first, and every pass shares one
 * reader and the rec fields that hold the last record read, so passes must run one at a time.
 * Highlight and on-top settings decide how cells shared by several items are drawn and marked.
 */
import java.awt.Color;
import java.io.EOFException;
import java.io.File;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public class FileInterface
{
	/**
	 * Must be set before any pass: its tag, event, info, resource and state machine tables drive
	 * every filter, symbol, color and row count below.
	 */
	public PipeConfig config;
	public DissIt ds;
	/**
	 * When true, tagChar picks a tag's symbol from its value, so different tags of one type can
	 * draw with different characters.
	 */
	public boolean useValue;
	public boolean showDots = true;
	/**
	 * enableOnTop gates isOnTop; while onTopType stays -1 the on-top rule matches the symbol
	 * onTop, otherwise it matches the tag stored by setOnTop.
	 */
	public boolean enableOnTop = false;
	public char onTop = ' ';
	public int onTopType = -1;
	public long onTopId = -1;

	//record kinds of the .pipe file
	private static final byte EVENT = 1;
	private static final byte RESOURCE = 2;
	private static final byte ANNOTATE = 3;
	private static final byte CREATE = 4;
	private static final byte DESTROY = 5;

	private DisplayMatrix DMatrix;
	private BufferedFileReader reader;
	private Hashtable viewTT = new Hashtable();
	/**
	 * Each element is a two-long array {tag type, tag value} added by addToHighlight.
	 */
	private Vector highTags = new Vector();
	private char[] highChars = new char[0];
	/**
	 * Largest record time seen by getLenghtWidth, -1 until it runs; loadScroll uses it to end tags
	 * still alive at end of file.
	 */
	private long lastTime = -1;

	//the record last read
	private long filePos;
	/**
	 * filePos is the absolute offset of the next record, kept in step by readRecord from the fixed
	 * record sizes rather than asked of the reader; recOffset is where the current record starts.
	 */
	private long recOffset;
	private byte recKind;
	private long recTime;
	private int recTagType;
	private long recTagValue;
	private int recItem;
	private long recValue;

	FileInterface(ScrollPipeViewer spv)
	{
	}

	/**
	 * Each pass seeks this one reader with openAt and calls close when done, so passes must not
	 * interleave.
	 */
	public void setupFile(DisplayMatrix DMatrix, File pipeFile)
	{
		this.DMatrix = DMatrix;
		reader = new BufferedFileReader(pipeFile);
	}

	//the tag types shown in the scroll view, none set = all
	public void setViewTT(Long id)
	{
		viewTT.put(id,id);
	}

	public void resetViewTT()
	{
		viewTT.clear();
	}

	private boolean isViewed(int tag_type)
	{
		if(viewTT.isEmpty())
			return true;
		// The table is keyed by Long, so the tag type is boxed as Long; an Integer key would never
		// match.
		return viewTT.containsKey(new Long(tag_type));
	}

	private String key(int tag_type, long value)
	{
		// Tag type and value joined into one hash key, e.g. type 3 and value 17 give "3,17".
		return tag_type + "," + value;
	}

	private void openAt(long off)
	{
		reader.seek(off);
		// filePos must match the seek so the recOffset values stored in paging tables are absolute
		// file offsets.
		filePos = off;
	}

	//reads the next record, false at the end of the file
	private boolean readRecord()
	{
		try
		{
			// Every record starts with 21 bytes: 1 kind, 8 time, 4 tag type, 8 tag value.
			recOffset = filePos;
			recKind = reader.readByte();
			recTime = reader.readLong();
			recTagType = reader.readInt();
			recTagValue = reader.readLong();
			switch(recKind)
			{
				case EVENT:
				case RESOURCE:
					recItem = reader.readInt();
					// EVENT and RESOURCE add a 4-byte item for 25 bytes; ANNOTATE adds a 4-byte
					// item and an 8-byte value for 33; CREATE and DESTROY have nothing more.
					filePos = recOffset + 25;
					break;
				case ANNOTATE:
					recItem = reader.readInt();
					recValue = reader.readLong();
					filePos = recOffset + 33;
					break;
				case CREATE:
				case DESTROY:
					filePos = recOffset + 21;
					break;
				default:
					// An unknown kind ends the pass as if the file had ended, since the record's
					// length depends on its kind; a record cut short by end of file is dropped the
					// same way.
					return false;
			}
		}
		catch(EOFException eof)
		{
			return false;
		}
		return true;
	}

	private void addBody(Head h, Body b, Hashtable ends)
	{
		// ends holds each Head's last Body so appends cost O(1); a Head not yet in ends gets the
		// body as its first item, replacing whatever dataItem held.
		Body last = (Body) ends.get(h);
		if(last == null)
			h.dataItem = b;
		else
			last.next = b;
		ends.put(h,b);
	}

	private void setPage(Fsize f, int page, long off, long time)
	{
		// lookup[0] holds the file offset and lookup[1] the start time of each page; the table
		// grows by doubling until the page fits, e.g. length 4 and page 9 give 16, with old
		// entries copied.
		if(page >= f.lookup[0].length)
		{
			int size = f.lookup[0].length * 2;
			while(page >= size)
				size = size * 2;
			long[][] bigger = new long[2][size];
			for(int i = 0; i < f.lookup[0].length; i++)
			{
				bigger[0][i] = f.lookup[0][i];
				bigger[1][i] = f.lookup[1][i];
			}
			f.lookup = bigger;
		}
		f.lookup[0][page] = off;
		f.lookup[1][page] = time;
	}

	private void setSize(Fsize f, long rows, int pageRows, long width)
	{
		f.full_length = rows;
		f.length = rows;
		f.width = width;
		// lastLine is the index of the last page: 1000 rows at 500 per page give 999 / 500 = 1, so
		// pages 0 and 1; no rows still give page 0.
		if(rows > 0)
			f.lastLine = (int)((rows - 1) / pageRows);
		else
			f.lastLine = 0;
	}

	//one pass over the file: sizes and the paging tables of every view
	public AllFsize getLenghtWidth(long idOffset)
	{
		AllFsize allfs = new AllFsize();
		// page is the rows per scroll page and timePage the cycles per time page, both half the
		// display; loads cover a full display from a page start, so neighbouring pages overlap by
		// half.
		int page = DisplayMatrix.Length / 2;
		int timePage = DisplayMatrix.Width / 2;

		Vector types = new Vector();
		for(Enumeration e = config.tag_type_num_to_all.elements(); e.hasMoreElements();)
		{
			TagType tt = (TagType) e.nextElement();
			int i = 0;
			// Insertion sort by id, so tag types receive their positions in ascending id order.
			while(i < types.size() && ((TagType) types.elementAt(i)).id.longValue() < tt.id.longValue())
				i++;
			types.insertElementAt(tt,i);
		}
		allfs.scroll_all = new Fsize();
		allfs.scroll_stats_all = new Fsize();
		allfs.resource = new Fsize();
		allfs.state = new Fsize();
		// Every view's page 0 starts at idOffset and time 0, so a file with no records still has
		// one page.
		setPage(allfs.scroll_all,0,idOffset,0);
		setPage(allfs.scroll_stats_all,0,idOffset,0);
		setPage(allfs.resource,0,idOffset,0);
		setPage(allfs.state,0,idOffset,0);

		// Row counts per tag type, indexed by the position addTT gave it.
		long[] rows = new long[types.size()];
		for(int i = 0; i < types.size(); i++)
		{
			TagType tt = (TagType) types.elementAt(i);
			tt.position = allfs.addTT();
			allfs.scroll_[tt.position] = new Fsize();
			allfs.scroll_stats_[tt.position] = new Fsize();
			setPage(allfs.scroll_[tt.position],0,idOffset,0);
			setPage(allfs.scroll_stats_[tt.position],0,idOffset,0);
			rows[tt.position] = 0;
		}

		long allRows = 0;
		int pages = 0;
		long last = -1;

		openAt(idOffset);

		while(readRecord())
		{
			if(recTime > last)
				last = recTime;

			// Fills every time page whose start is at or before this record with this record's
			// offset: with timePage 100 and a first record at time 250, pages 0, 1 and 2 all start
			// there. Seeking to a page then only works if records come in time order.
			while((long) pages * timePage <= recTime)
			{
				setPage(allfs.resource,pages,recOffset,(long) pages * timePage);
				setPage(allfs.state,pages,recOffset,(long) pages * timePage);
				pages++;
			}

			if(recKind == CREATE)
			{
				// Every CREATE is one row in the all-tags view and, when its tag type has a
				// position, one row in that type's own view.
				addRow(allfs.scroll_all,allfs.scroll_stats_all,allRows++);

				TagType tt = (TagType) config.tag_type_num_to_all.get(new Long(recTagType));
				if(tt != null && tt.position >= 0)
				{
					int p = tt.position;
					addRow(allfs.scroll_[p],allfs.scroll_stats_[p],rows[p]++);
				}
			}
		}
		// filePos now points just past the last whole record read.
		long end = filePos;
		reader.close();

		lastTime = last;
		// The width in cycles counts cycle 0, so a last time of 249 gives 250; no records give 0.
		long width = last + 1;

		// Trailing pages point at the end offset so seeking to a page past the data reads nothing;
		// with last time 249 and timePage 100 the loop above stopped at 3, and page 3 is the one
		// added here.
		for(; pages <= width / timePage + 1; pages++)
		{
			setPage(allfs.resource,pages,end,(long) pages * timePage);
			setPage(allfs.state,pages,end,(long) pages * timePage);
		}

		setSize(allfs.scroll_all,allRows,page,width);
		// The stats views page every 3000 rows, matching addRow.
		setSize(allfs.scroll_stats_all,allRows,3000,width);
		for(int i = 0; i < types.size(); i++)
		{
			setSize(allfs.scroll_[i],rows[i],page,width);
			setSize(allfs.scroll_stats_[i],rows[i],3000,width);
		}
		// The resource and state views have one row per resource position and per state machine,
		// not per record.
		setSize(allfs.resource,config.resource_id_posistion_to_all.size(),page,width);
		setSize(allfs.state,config.state_machine_name_to_all.size(),page,width);

		// Until setViewSize runs, the scroll views shown are the all-tags ones.
		allfs.scroll = allfs.scroll_all;
		allfs.scroll_stats = allfs.scroll_stats_all;

		return allfs;
	}

	//the CREATE record just read is that row: every 500th and every 3000th row starts a page
	private void addRow(Fsize f, Fsize stats, long row)
	{
		// The page starts at this CREATE's offset and time, so loading that page begins with this
		// row's tag; row 0 replaces the idOffset entry with the first CREATE.
		if(row % (DisplayMatrix.Length / 2) == 0)
			setPage(f,(int)(row / (DisplayMatrix.Length / 2)),recOffset,recTime);
		if(row % 3000 == 0)
			setPage(stats,(int)(row / 3000),recOffset,recTime);
	}

	//the paging tables of the viewed tag types: allfs.scroll and allfs.scroll_stats
	public void setViewSize(AllFsize allfs)
	{
		// Reads the whole file again from config.id_offset; the width is copied from scroll_all,
		// so getLenghtWidth must have run first.
		long rows = 0;
		allfs.scroll = new Fsize();
		allfs.scroll_stats = new Fsize();
		setPage(allfs.scroll,0,config.id_offset,0);
		setPage(allfs.scroll_stats,0,config.id_offset,0);

		openAt(config.id_offset);
		while(readRecord())
			if(recKind == CREATE && isViewed(recTagType))
				addRow(allfs.scroll,allfs.scroll_stats,rows++);
		reader.close();

		setSize(allfs.scroll,rows,DisplayMatrix.Length / 2,allfs.scroll_all.width);
		setSize(allfs.scroll_stats,rows,3000,allfs.scroll_all.width);
	}

	/**
	 * config.mode 1 selects the resource view, loaded by time page; other modes load scroll rows
	 * from the file offset off, STATS_SIZE of them when view_mode is 1 and a full display
	 * otherwise.
	 */
	public Head LoadLinkedList(long off, long time, int timePage)
	{
		if(config.mode == 1)
			return loadResource(off,timePage);

		if(config.view_mode == 1)
			return loadScroll(off,ScrollPipeViewer.STATS_SIZE);
		return loadScroll(off,DisplayMatrix.Length);
	}

	//the next tags created from off, each with its whole life
	private Head loadScroll(long off, int max)
	{
		// list is an empty head; the loaded tags hang from list.next in creation order.
		Head list = new Head();
		Head tail = list;
		// live maps the key of each loaded tag not yet destroyed to its Head, so its later records
		// can find it.
		Hashtable live = new Hashtable();
		Hashtable ends = new Hashtable();
		int count = 0;
		long last = -1;

		openAt(off);

		// Reading goes on past the last CREATE taken, to gather the rest of those tags' lives.
		while(readRecord())
		{
			last = recTime;
			String k = key(recTagType,recTagValue);

			if(recKind == CREATE)
			{
				// A second CREATE of a live type and value ends the earlier tag at this time,
				// whether or not the new one is taken.
				Head old = (Head) live.remove(k);
				if(old != null)
					old.DestoryTime = recTime;

				// Tags of unviewed types and those past the limit are not loaded; their later
				// records find no Head below and are ignored.
				if(count < max && isViewed(recTagType))
				{
					Head h = new Head(recTagType,recTagValue,recTime,true);
					tail.next = h;
					tail = h;
					count++;
					live.put(k,h);
				}
				continue;
			}

			Head h = (Head) live.get(k);
			if(h != null)
			{
				switch(recKind)
				{
					case EVENT:
						addBody(h,new Milestone(recItem,recTime),ends);
						break;
					case RESOURCE:
						addBody(h,new Resource(recItem,recTime),ends);
						break;
					case ANNOTATE:
						addBody(h,new Annotate(recItem,recValue,recTime),ends);
						break;
					case DESTROY:
						// With minus_one a tag ends one cycle before its DESTROY unless that would
						// fall before its creation: created at 10 and destroyed at 11 ends at 10;
						// destroyed at 10 also ends at 10.
						if(config.minus_one && recTime - 1 >= h.Time)
							h.DestoryTime = recTime - 1;
						else
							h.DestoryTime = recTime;
						live.remove(k);
						break;
					default:
						break;
				}
			}

			// Stop once the limit is reached and every loaded tag has ended.
			if(count >= max && live.isEmpty())
				break;
		}
		reader.close();

		// Tags still alive at end of file live until the larger of the last time read here and the
		// file's last time from getLenghtWidth.
		if(lastTime > last)
			last = lastTime;
		for(Enumeration e = live.elements(); e.hasMoreElements();)
			((Head) e.nextElement()).DestoryTime = last;

		return list;
	}

	//the tags that use a resource in the cycles of the time page
	private Head loadResource(long off, int timePage)
	{
		Head list = new Head();
		Head tail = list;
		Hashtable found = new Hashtable();
		Hashtable ends = new Hashtable();
		// The window is a full display wide from the page start, so neighbouring time pages
		// overlap by half: were Width 200, page 3 would cover cycles 300 to 499.
		long start = (long) timePage * (DisplayMatrix.Width / 2);
		long end = start + DisplayMatrix.Width;

		openAt(off);

		while(readRecord())
		{
			// Records are taken as time ordered, so the first one past the window ends the read.
			if(recTime >= end)
				break;
			if(recTime < start)
				continue;

			// The key ties all RESOURCE records of a tag to one Head; a DESTROY drops the key so
			// the same type and value start a new Head on their next use.
			String k = key(recTagType,recTagValue);

			// A tag appears from its first resource use in the window, so Head.Time is that use,
			// and DestoryTime becomes its latest use rather than its real end.
			if(recKind == RESOURCE && isViewed(recTagType))
			{
				Head h = (Head) found.get(k);
				if(h == null)
				{
					h = new Head(recTagType,recTagValue,recTime,true);
					tail.next = h;
					tail = h;
					found.put(k,h);
				}
				addBody(h,new Resource(recItem,recTime),ends);
				h.DestoryTime = recTime;
			}
			else if(recKind == DESTROY)
				found.remove(k);
		}
		reader.close();

		return list;
	}

	//gives each state machine of the list the events of the time page
	public Head LoadLinkedListState(long off, long time, int timePage, Head list)
	{
		// Uses the same window as loadResource; the Heads come from the caller, each naming a
		// state machine through state_name.
		Hashtable ends = new Hashtable();
		long start = (long) timePage * (DisplayMatrix.Width / 2);
		long end = start + DisplayMatrix.Width;

		// Clearing first makes a reload replace the events instead of adding to those of the
		// previous page.
		for(Head h = list.next; h != null; h = h.next)
			h.dataItem = null;

		openAt(off);

		while(readRecord())
		{
			if(recTime >= end)
				break;
			if(recKind != EVENT || recTime < start)
				continue;

			EventType et = (EventType) config.event_type_num_to_all.get(new Long(recItem));
			// Events tied to no state machine are skipped before the list is scanned.
			if(et == null || et.machines.size() == 0)
				continue;

			for(Head h = list.next; h != null; h = h.next)
			{
				StateMachine sm = (StateMachine) config.state_machine_name_to_all.get(h.state_name);
				if(sm == null || sm.TT == null)
					continue;
				// Only the tag type is matched, not the tag value, so every tag of the machine's
				// type feeds its row; each event costs one walk of the list.
				if(sm.TT.id.intValue() != recTagType || !et.machines.contains(sm.name))
					continue;

				addBody(h,new Milestone(recItem,recTime),ends);
			}
		}
		reader.close();

		return list;
	}

	public void FillDMList(Head list, int timePage, int linePage, int mode)
	{
		// Pipe must have at least one row, since the width is read from row 0.
		int rows = DMatrix.Pipe.length;
		int cols = DMatrix.Pipe[0].length;
		// start is the first cycle shown, half a display per time page as in the loaders.
		long start = (long) timePage * (DisplayMatrix.Width / 2);

		for(int r = 0; r < rows; r++)
			for(int c = 0; c < cols; c++)
			{
				DMatrix.Pipe[r][c] = ' ';
				DMatrix.PipeInfo[r][c] = null;
			}

		// Side text is cleared only in mode 1, the only mode in which the fill methods write it.
		if(mode == 1)
			for(int k = 0; k < DMatrix.Side.length; k++)
				for(int r = 0; r < DMatrix.Side[k].length; r++)
					for(int c = 0; c < DMatrix.Side[k][r].length; c++)
						DMatrix.Side[k][r][c] = ' ';

		// The ruler is redrawn even when there is no list.
		fillTop(start);

		if(list == null)
			return;

		if(config.mode == 1)
			fillResource(list,start,linePage,mode);
		else if(config.mode == 2)
			fillState(list,start,linePage,mode);
		else
		{
			// Scroll view: one Head per row from the top; Heads beyond the last row are not drawn.
			int r = 0;
			for(Head h = list.next; h != null && r < rows; h = h.next)
			{
				FillLineScroll((int) start,(int) start + cols,h,DMatrix.Pipe[r],DMatrix.PipeInfo[r],mode,r,DMatrix.Side);
				r++;
			}
		}
	}

	//one scroll row: the shown events of the tag in [from,toExcl), dots while it lives, the side text
	public void FillLineScroll(int from, int toExcl, Head h, char[] text, PipeInfo[] info, int mode, int sideRow, char[][][] side)
	{
		if(h == null)
			return;
		// Clip the range to the row width so every column stays inside text.
		if(toExcl - from > text.length)
			toExcl = from + text.length;

		// used marks cells that already hold an event of this tag, so a second event in the same
		// cycle stacks instead of overwriting and dots never cover an event.
		boolean[] used = new boolean[toExcl > from ? toExcl - from : 0];
		boolean hlTag = isHighlightTag(h.Tag_Type,h.Tag_Value);
		// A non-null life color from config overrides each event's own color.
		Color life = config.lifeColor(h);

		for(Body b = h.dataItem; b != null; b = b.next)
		{
			// Only Milestone bodies, type 1, inside the range are drawn, at column time minus
			// from.
			if(b.type != 1 || b.Time < from || b.Time >= toExcl)
				continue;

			EventType et = (EventType) config.event_type_num_to_all.get(new Long(((Milestone) b).Event_Type));
			if(et == null || !et.show)
				continue;

			int c = (int)(b.Time - from);
			char sym = et.symbol.charValue();
			putItem(text,info,c,used[c],sym,h.Tag_Type,((Milestone) b).Event_Type,life != null ? life : et.color,false,
				hlTag || isHighlightChar(sym));
			used[c] = true;
		}

		// Dots span the tag's life clipped to the range, and a negative DestoryTime runs to the
		// right edge: with from 100, toExcl 200, Time 90 and DestoryTime 150, columns 0 to 50 get
		// dots wherever no event is; a tag created at or after toExcl gets none.
		if(showDots && h.Time >= 0)
		{
			long a = h.Time;
			long z = h.DestoryTime;
			if(a < from)
				a = from;
			if(z < 0 || z >= toExcl)
				z = toExcl - 1;
			for(long t = a; t <= z; t++)
				if(!used[(int)(t - from)])
					text[(int)(t - from)] = '.';
		}

		if(mode == 1)
			fillSide(h,sideRow,side);
	}

	private void fillSide(Head h, int sideRow, char[][][] side)
	{
		// Side column k shows the info type config.side_ids[k]; a null id or unknown type leaves
		// that column as FillDMList cleared it.
		for(int k = 0; k < side.length && k < config.side_ids.length; k++)
		{
			Long id = config.side_ids[k];
			if(id == null)
				continue;

			InfoType it = (InfoType) config.info_type_num_to_all.get(id);
			if(it == null)
				continue;

			String s = null;
			for(Body b = h.dataItem; b != null; b = b.next)
			{
				// Annotate bodies, type 3, come in record order: with concat set their formatted
				// values are joined by a space, otherwise the last one wins.
				if(b.type != 3 || ((Annotate) b).Info_Type != id.intValue())
					continue;

				String v = format(it,((Annotate) b).Value);
				if(it.concat && s != null)
					s = s + " " + v;
				else
					s = v;
			}

			// The row is blanked, then the text copied and cut to the column width.
			char[] row = side[k][sideRow];
			for(int c = 0; c < row.length; c++)
				row[c] = ' ';
			if(s != null)
				s.getChars(0,Math.min(s.length(),row.length),row,0);
		}
	}

	private String format(InfoType it, long value)
	{
		// dec_16 and hex_16 keep the low 16 bits, dec_32 and hex_32 the low 32: value 0xFFFF shows
		// as -1 in dec_16 and 0x12345 as 0x2345 in hex_16. A format matching none of these shows
		// the text set the format.
		if(it.format.compareTo("dec_16") == 0)
			return Integer.toString((short) value);
		else if(it.format.compareTo("dec_32") == 0)
			return Integer.toString((int) value);
		else if(it.format.compareTo("dec_64") == 0)
			return Long.toString(value);
		else if(it.format.compareTo("hex_16") == 0)
			return "0x" + Integer.toHexString((int) value & 0xFFFF);
		else if(it.format.compareTo("hex_32") == 0)
			return "0x" + Integer.toHexString((int) value);
		else if(it.format.compareTo("hex_64") == 0)
			return "0x" + Long.toHexString(value);
		else if(it.format.compareTo("diss") == 0)
		{
			if(ds == null)
				ds = new DissIt();
			return DissIt.DissThis((int) value);
		}
		else if(it.format.compareTo("M1RegDecode") == 0)
			return M1RegDecode.decode((int) value);
		return "set the format";
	}

	private void fillResource(Head list, long start, int linePage, int mode)
	{
		int rows = DMatrix.Pipe.length;
		int cols = DMatrix.Pipe[0].length;
		// base is the first resource position on this line page, half a display of rows per page.
		int base = linePage * (DisplayMatrix.Length / 2);
		Hashtable rowOf = new Hashtable();

		for(Enumeration e = config.resource_id_posistion_to_all.keys(); e.hasMoreElements();)
		{
			Long pos = (Long) e.nextElement();
			ResourceId ri = (ResourceId) config.resource_id_posistion_to_all.get(pos);
			// Negative positions are hidden resources: they get no row and no mapping, so their
			// records are dropped below.
			if(pos.longValue() < 0)
				continue;
			rowOf.put(ri.id,pos);

			int r = pos.intValue() - base;
			if(mode == 1 && r >= 0 && r < rows)
			{
				// The side label prefers the unit over the name.
				String s = ri.unit != null ? ri.unit : ri.name;
				if(s != null)
					s.getChars(0,Math.min(s.length(),DMatrix.Side[0][r].length),DMatrix.Side[0][r],0);
			}
		}

		for(Head h = list.next; h != null; h = h.next)
		{
			// Each tag draws as its tagChar in every cell where it uses a resource; tags of a
			// hidden type are skipped and unknown types get no color.
			char ch = tagChar(h.Tag_Type,h.Tag_Value);
			TagType tt = (TagType) config.tag_type_num_to_all.get(new Long(h.Tag_Type));
			if(tt != null && !tt.show)
				continue;
			Color color = tt != null ? tt.color : null;
			boolean hl = isHighlightTag(h.Tag_Type,h.Tag_Value) || isHighlightChar(ch);

			for(Body b = h.dataItem; b != null; b = b.next)
			{
				if(b.type != 2 || b.Time < start || b.Time >= start + cols)
					continue;

				Long pos = (Long) rowOf.get(new Long(((Resource) b).Resource_Id));
				if(pos == null)
					continue;
				int r = pos.intValue() - base;
				if(r < 0 || r >= rows)
					continue;

				int c = (int)(b.Time - start);
				// A cell counts as occupied once its PipeInfo is set; top is true here so an
				// on-top tag can come to the front of a shared cell, and the id stored is the tag
				// value.
				putItem(DMatrix.Pipe[r],DMatrix.PipeInfo[r],c,DMatrix.PipeInfo[r][c] != null,ch,h.Tag_Type,h.Tag_Value,color,true,hl);
			}
		}
	}

	private void fillState(Head list, long start, int linePage, int mode)
	{
		int rows = DMatrix.Pipe.length;
		int cols = DMatrix.Pipe[0].length;
		// List index i maps to row i - base, so the list is walked from its start on every line
		// page.
		int base = linePage * (DisplayMatrix.Length / 2);
		int i = 0;

		for(Head h = list.next; h != null; h = h.next, i++)
		{
			int r = i - base;
			if(r < 0)
				continue;
			if(r >= rows)
				break;

			if(mode == 1 && h.state_name != null)
				h.state_name.getChars(0,Math.min(h.state_name.length(),DMatrix.Side[0][r].length),DMatrix.Side[0][r],0);

			StateMachine sm = (StateMachine) config.state_machine_name_to_all.get(h.state_name);
			int tag_type = h.Tag_Type;
			// Events take the machine's tag type when it has one, else the Head's own.
			if(sm != null && sm.TT != null)
				tag_type = sm.TT.id.intValue();

			for(Body b = h.dataItem; b != null; b = b.next)
			{
				if(b.type != 1 || b.Time < start || b.Time >= start + cols)
					continue;

				EventType et = (EventType) config.event_type_num_to_all.get(new Long(((Milestone) b).Event_Type));
				if(et == null || !et.show)
					continue;

				int c = (int)(b.Time - start);
				char sym = et.symbol.charValue();
				putItem(DMatrix.Pipe[r],DMatrix.PipeInfo[r],c,DMatrix.PipeInfo[r][c] != null,sym,tag_type,
					((Milestone) b).Event_Type,et.color,false,isHighlightChar(sym));
			}
		}
	}

	//the first item of a cell is drawn, a second one starts the stack of all of them
	private void putItem(char[] text, PipeInfo[] info, int c, boolean occupied, char sym, int tag_type, long id,
			Color color, boolean top, boolean hl)
	{
		// occupied may only be true when info[c] is already set, as the code below reads it.
		if(!occupied)
		{
			text[c] = sym;
			info[c] = new PipeInfo(tag_type,id,color);
			info[c].highlight = hl;
			return;
		}

		PipeInfo pi = info[c];
		// On the first collision the cell's current symbol becomes the stack's first entry, so the
		// stack lists every item of the cell.
		if(pi.pipeSymbol == null)
			pi.pipeSymbol = new PipeSymbol(text[c],pi.tag_type,pi.id);

		PipeSymbol ps = new PipeSymbol(sym,tag_type,id);
		// A new item goes in front and takes over the shown symbol, tag, id and color only when
		// top is set, it is on top and the shown item is not; otherwise it joins the end and the
		// cell keeps what it shows.
		if(top && isOnTop(tag_type,id,sym) && !isOnTop(pi.tag_type,pi.id,text[c]))
		{
			ps.next = pi.pipeSymbol;
			pi.pipeSymbol = ps;
			text[c] = sym;
			pi.tag_type = tag_type;
			pi.id = id;
			pi.color = color;
		}
		else
		{
			PipeSymbol last = pi.pipeSymbol;
			while(last.next != null)
				last = last.next;
			last.next = ps;
		}

		// Highlight only ever turns on, so one highlighted item marks the whole cell.
		if(hl)
			pi.highlight = true;
	}

	private boolean isOnTop(int tag_type, long id, char sym)
	{
		if(!enableOnTop)
			return false;
		// A tag chosen by setOnTop takes precedence over the onTop symbol.
		if(onTopType != -1)
			return tag_type == onTopType && id == onTopId;
		return sym == onTop;
	}

	private boolean isHighlightTag(int tag_type, long id)
	{
		for(int i = 0; i < highTags.size(); i++)
		{
			long[] t = (long[]) highTags.elementAt(i);
			if(t[0] == tag_type && t[1] == id)
				return true;
		}
		return false;
	}

	private boolean isHighlightChar(char sym)
	{
		for(int i = 0; i < highChars.length; i++)
			if(highChars[i] == sym)
				return true;
		return false;
	}

	private void fillTop(long start)
	{
		// Row 1 gets the last digit of every cycle, row 0 the full cycle number from each multiple
		// of 10: with start 1200, row 0 shows 1200 from column 0 and 1210 from column 10, cut at
		// the right edge.
		char[] numbers = DMatrix.Top[0];
		char[] digits = DMatrix.Top[1];

		for(int c = 0; c < numbers.length; c++)
			numbers[c] = ' ';

		for(int c = 0; c < digits.length; c++)
		{
			long cycle = start + c;
			digits[c] = Character.forDigit((int)(cycle % 10),10);
			if(cycle % 10 == 0)
			{
				String s = Long.toString(cycle);
				for(int j = 0; j < s.length() && c + j < numbers.length; j++)
					numbers[c + j] = s.charAt(j);
			}
		}
	}

	//the character a tag shows in the resource view
	private char tagChar(int tag_type, long value)
	{
		TagType tt = (TagType) config.tag_type_num_to_all.get(new Long(tag_type));
		if(tt == null)
			return '?';
		if(tt.symbols.length == 0)
		{
			if(tt.name != null && tt.name.length() > 0)
				return tt.name.charAt(0);
			return '?';
		}
		// Negative values still pick a valid index: with 3 symbols, value -4 gives -4 % 3 = -1 and
		// abs 1; value 7 also gives 1.
		if(useValue)
			return tt.symbols[(int) Math.abs(value % tt.symbols.length)];
		return tt.symbols[0];
	}

	public char setOnTop(int type, long value)
	{
		// Returns the tag's symbol for the caller to show; from now on onTopType is not -1, so
		// isOnTop matches by tag.
		onTopType = type;
		onTopId = value;
		return tagChar(type,value);
	}

	public char addToHighlight(int type, long value)
	{
		// Tags add up until setHighlight or resetHighlight clears them.
		highTags.addElement(new long[] {type, value});
		return tagChar(type,value);
	}

	public void setHighlight(char[] chars, int n)
	{
		highTags.removeAllElements();
		// Replaces the symbol list with the first n of chars and drops every tag highlight; chars
		// must hold at least n.
		highChars = new char[n];
		for(int i = 0; i < n; i++)
			highChars[i] = chars[i];
	}

	public void resetHighlight()
	{
		highTags.removeAllElements();
		highChars = new char[0];
	}

	//numbers the resources in the order the tag first uses them, returns the next free position
	public int reOrderResourceIds(int type, long value)
	{
		// Each distinct resource of the given tag gets the next position at its first use; ids
		// unknown to config take no number, and other resources keep the positions they had.
		int next = 0;
		Hashtable seen = new Hashtable();

		openAt(config.id_offset);

		while(readRecord())
		{
			if(recKind != RESOURCE || recTagType != type || recTagValue != value)
				continue;

			Long id = new Long(recItem);
			if(seen.containsKey(id))
				continue;
			seen.put(id,id);

			ResourceId ri = (ResourceId) config.resource_id_num_to_all.get(id);
			if(ri == null)
				continue;
			ri.posistion = new Long(next);
			next++;
		}
		reader.close();

		return next;
	}

	//resources no record uses lose their position, the rest keep their order from 0
	public void hideUnvisited()
	{
		Hashtable visited = new Hashtable();

		openAt(config.id_offset);

		while(readRecord())
		{
			if(recKind == RESOURCE)
				visited.put(new Long(recItem),Boolean.TRUE);
		}
		reader.close();

		Vector order = new Vector();
		for(Enumeration e = config.resource_id_num_to_all.elements(); e.hasMoreElements();)
		{
			ResourceId ri = (ResourceId) e.nextElement();
			// Resources already at -1 stay hidden and are left out of the new order.
			if(ri.posistion.longValue() == -1)
				continue;

			int i = 0;
			// Insertion sort by position; an equal position goes after those already placed.
			while(i < order.size() && ((ResourceId) order.elementAt(i)).posistion.longValue() <= ri.posistion.longValue())
				i++;
			order.insertElementAt(ri,i);
		}

		// The position map is rebuilt from scratch: visited resources get 0, 1, 2 in their old
		// order and the rest -1, so positions 0, 2 and 5 with the one at 2 unused become 0, -1 and
		// 1.
		config.resource_id_posistion_to_all.clear();

		int next = 0;
		for(int i = 0; i < order.size(); i++)
		{
			ResourceId ri = (ResourceId) order.elementAt(i);
			if(visited.containsKey(ri.id))
			{
				ri.posistion = new Long(next);
				next++;
				config.resource_id_posistion_to_all.put(ri.posistion,ri);
			}
			else
				ri.posistion = new Long(-1);
		}
	}
}
