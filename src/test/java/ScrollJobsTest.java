import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Component;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.io.File;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import javax.swing.AbstractButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JMenuItem;
import javax.swing.JTextField;

import org.junit.Rule;
import org.junit.Test;

// the jobs of the scroll view as a user does them: the mouse on the pipe, the keys and
// scroll bars paging through long files, and the per-pipe menus of the scroll view
public class ScrollJobsTest
{
	@Rule
	public TestPipe.Folder dir = new TestPipe.Folder();

	ScrollPipeViewer spv;
	PipeWindow pw;

	// ---- a long trace: tag i (inst, or a load when i%3 == 2) is created at cycle i,
	// fetched at i, executed at i+2 and ends at i+3: 1800 rows (1200 insts, 600 loads)
	// over 1803 cycles
	static final int ROWS = 1800;

	/**
	 * Per cycle i, in this order: tag i is created and fetched, tag i-2 is executed, tag i-3 ends.
	 * The loop runs to ROWS + 3 so that the last tag, 1799, can execute at 1801 and end at 1802.
	 */
	File big() throws Exception
	{
		TestPipe t = new TestPipe();
		for(int i = 0; i < ROWS + 3; i++)
		{
			// The guards keep every tag in 0..ROWS-1, so the first and last cycles write only some
			// of the three steps.
			if(i < ROWS)
				t.create(i,TestPipe.type(i),i).event(i,TestPipe.type(i),i,0);
			if(i >= 2 && i - 2 < ROWS)
				t.event(i,TestPipe.type(i - 2),i - 2,2);
			if(i >= 3 && i - 3 < ROWS)
				t.destroy(i,TestPipe.type(i - 3),i - 3);
		}
		return t.write(dir.getRoot(),"big","scroll");
	}

	// the tag shown on row k when only the insts are shown
	static long inst(int k)
	{
		// Every tag with i%3 != 2 is an inst, so the insts come in pairs: 0,1, 3,4, 6,7, ... For
		// example, row 5 is tag 2*3 + 1 = 7, and row 1199 is tag 599*3 + 1 = 1798.
		return (k/2)*3 + k%2;
	}

	void open(File pipe)
	{
		spv = TestPipe.open(pipe);
		pw = spv.pw[0];
	}

	// ---- helpers

	void move(int x,int y) throws Exception
	{
		TestPipe.mouse(pw,MouseEvent.MOUSE_MOVED,x,y,0,0);
	}

	void click(int x,int y,int mods) throws Exception
	{
		TestPipe.mouse(pw,MouseEvent.MOUSE_CLICKED,x,y,mods,1);
	}

	void drag(int x,int y) throws Exception
	{
		TestPipe.mouse(pw,MouseEvent.MOUSE_DRAGGED,x,y,InputEvent.BUTTON1_DOWN_MASK,0);
	}

	// the cell (row, column) of the view, from the top left of the canvas
	int x(int col)
	{
		// The +1 puts the point just inside the cell rather than on its left edge. The point is in
		// canvas pixels, so a scrolled view has to subtract the scroll bar value.
		return col*pw.canvas.StgWid + 1;
	}

	int y(int row)
	{
		return row*pw.canvas.LineToPix + 1;
	}

	static void select(final AbstractButton b,final boolean on) throws Exception
	{
		TestPipe.edt(() -> b.setSelected(on));
	}

	static void choose(Window w,String text) throws Exception
	{
		select(TestPipe.button(w,text),true);
	}

	String cell(int r,int c)
	{
		// The indices are relative to the loaded page, which starts at row currentLine*(Length/2)
		// and cycle currentTime*(Width/2).
		return String.valueOf(pw.DMatrix.Pipe[r][c]);
	}

	// the head of the loaded list on the absolute row
	Head rowHead(int row)
	{
		// The list starts at the first row of the loaded page. A row past its end gives null, and
		// a row before the page start gives the first loaded head.
		Head h = pw.headPtr.next;
		for(int i = row - pw.currentLine*(DisplayMatrix.Length/2); i > 0 && h != null; i--)
			h = h.next;
		return h;
	}

	// picks the shown tag types of the Switch Display Type dialog by their descriptions
	void switchTypes(String... shown) throws Exception
	{
		TestPipe.menu(spv,"Switch Display Type");
		JDialog d = TestPipe.dialog("Switch Display Type");
		// Any type not named is unchecked, so switchTypes() with no arguments unchecks both types.
		for(String text : new String[]{"instruction","load"})
			select(TestPipe.box(d,text),java.util.Arrays.asList(shown).contains(text));
		TestPipe.press(d,"OK");
	}

	// ---- the mouse

	@Test(timeout=60000)
	public void movingTheMouseTellsTheSymbolAndTheTimes() throws Exception
	{
		open(TestPipe.small(dir.getRoot()));
		move(x(2),y(1));
		assertEquals("E : executed",spv.Info.getText());
		assertEquals("2",spv.mouseTime.getText());
		assertEquals("0",spv.sliderTime.getText());
		// The diff is the gap between the mouse and slider times: 2 - 0 = 2.
		assertEquals("2",spv.diffTime.getText());

		move(x(4),y(1));
		assertEquals(".",cell(1,4));
		// A dot cell has no event, so Info is cleared but the mouse time still updates.
		assertEquals("",spv.Info.getText());
		assertEquals("4",spv.mouseTime.getText());
	}

	@Test(timeout=60000)
	public void clickShowsTheAnnotationsOfTheRow() throws Exception
	{
		open(TestPipe.small(dir.getRoot()));
		click(x(1),y(0),0);
		assertTrue(pw.canvas.popup);
		assertFalse(pw.canvas.square);
		assertEquals("Here is the complete annotate information for this instruction.",spv.Info.getText());
		// the pop-up opens below and right of the cell, a line each
		PipeCanvas c = pw.canvas;
		// There is one pop-up line per side bar, drawn from one row below the clicked cell; +2
		// lands inside the line.
		assertTrue(TestPipe.drawn(c,y(1) + 2,c.StgWid,c.LineToPix).contains("PC: 0x10000100"));
		assertTrue(TestPipe.drawn(c,y(2) + 2,c.StgWid,c.LineToPix).contains("Opcode: addi    R1,R1,16"));
		assertTrue(TestPipe.drawn(c,y(3) + 2,c.StgWid,c.LineToPix).contains("Count: 5 -2"));
		// the pointer on it keeps it
		move(x(10),y(1) + 2);
		assertTrue(pw.canvas.popup);
		assertEquals("Here is the complete annotate information for this instruction.",spv.Info.getText());
		// Moving the pointer away from both the cell and the pop-up closes it.
		move(x(60),y(20));
		assertFalse(pw.canvas.popup);
	}

	@Test(timeout=60000)
	public void clickOnStackedEventsListsThemAndTheMouseNamesEach() throws Exception
	{
		open(TestPipe.small(dir.getRoot()));
		// E and R of inst 7 are both at cycle 3, E is drawn
		assertEquals("E",cell(0,3));
		click(x(3),y(0),0);
		assertTrue(pw.canvas.square);
		assertEquals("Here are all the events that happened to this instruction at this time.",spv.Info.getText());

		PipeCanvas c = pw.canvas;
		// The event list opens one column right of the clicked cell (column 3) and one row below
		// it. Its first line repeats the heading, then E, then R, one line each.
		int bx = 4*c.StgWid + 3;
		int by = c.LineToPix + 2;
		move(bx,by + c.LineToPix/2);
		assertEquals("Here are all the events that happened to this instruction at this time.",spv.Info.getText());
		move(bx,by + c.LineToPix + c.LineToPix/2);
		assertEquals("E : executed",spv.Info.getText());
		move(bx,by + 2*c.LineToPix + c.LineToPix/2);
		assertEquals("R : retired",spv.Info.getText());
		move(x(60),y(20));
		assertFalse(c.square);
	}

	@Test(timeout=60000)
	public void doubleClickTracksTheSymbolAndABlankCellStopsIt() throws Exception
	{
		open(TestPipe.small(dir.getRoot()));
		// A click count of 2 makes this a double click. The offset is the column clicked, here 2.
		TestPipe.mouse(pw,MouseEvent.MOUSE_CLICKED,x(2),y(1),0,2);
		assertTrue(pw.Track);
		assertEquals('E',pw.TrackOn);
		assertEquals(2,pw.Offset);
		assertTrue(spv.pc[0].tracking.isSelected());
		assertEquals("E",spv.pc[0].trackon.getText());
		assertEquals("Tracking set to char: E with offset: 2",spv.Info.getText());

		// a blank cell is no symbol to track (tracking has moved the view to show
		// the E of the top row 2 cycles from the left)
		assertEquals(pw.canvas.StgWid,pw.horiz.getValue());
		assertEquals(" ",cell(1,20));
		// The cell is at column 20 of the page, but the canvas is scrolled by one column, so the
		// scroll is taken off.
		TestPipe.mouse(pw,MouseEvent.MOUSE_CLICKED,x(20) - pw.horiz.getValue(),y(1),0,2);
		assertFalse(pw.Track);
		assertEquals("Tracking disabled.",spv.Info.getText());
	}

	@Test(timeout=60000)
	public void ctrlAndShiftClickZoomTheFontBetween10And16() throws Exception
	{
		open(TestPipe.small(dir.getRoot()));
		assertEquals(12,pw.canvas.pipeFont.getSize());
		int last = pw.canvas.pipeFont.getSize();
		// Each ctrl-click may grow the font but never shrinks it and never passes 16. Eight clicks
		// from 12 are enough to reach the cap.
		for(int i = 0; i < 8; i++)
		{
			click(50,50,InputEvent.CTRL_DOWN_MASK);
			int size = pw.canvas.pipeFont.getSize();
			assertTrue(size >= last && size <= 16);
			last = size;
		}
		assertEquals(16,last);
		assertEquals("E",cell(1,2));

		// (shift-click at 10 asks to switch to the ultra zoomed out view: StatsViewTest)
		for(int i = 0; i < 8 && pw.canvas.pipeFont.getSize() > 10; i++)
			click(50,50,InputEvent.SHIFT_DOWN_MASK);
		assertEquals(10,pw.canvas.pipeFont.getSize());
		assertEquals(0,pw.config.view_mode);
	}

	@Test(timeout=60000)
	public void zoomKeepsColoursAndTheSliderSetting() throws Exception
	{
		open(TestPipe.small(dir.getRoot()));
		// The menu item toggles, and the starting state depends on the config.
		if(!pw.canvas.colorOn)
			TestPipe.menu(spv,"Enable Colors");
		assertTrue(pw.canvas.colorOn);
		TestPipe.menu(spv,"Enable Sliders");
		assertFalse(pw.canvas.drawLine);

		click(50,50,InputEvent.CTRL_DOWN_MASK);
		assertTrue(pw.canvas.colorOn);
		assertFalse(pw.canvas.drawLine);

		TestPipe.menu(spv,"Enable Colors");
		assertFalse(pw.canvas.colorOn);
		// One ctrl-click was taken here, so Out brings the font back to 12.
		TestPipe.menu(spv,"Out");
		assertEquals(12,pw.canvas.pipeFont.getSize());
		assertFalse(pw.canvas.colorOn);

		// Show Cycles builds the panels anew too
		TestPipe.menu(spv,"Enable Colors");
		TestPipe.menu(spv,"Show Cycles");
		assertFalse(pw.showTop);
		assertTrue(pw.canvas.colorOn);
		TestPipe.menu(spv,"Show Cycles");
		assertTrue(pw.showTop);
		assertTrue(pw.canvas.colorOn);
	}

	@Test(timeout=60000)
	public void dragDrawsTheSliderOfTheChosenColour() throws Exception
	{
		open(TestPipe.small(dir.getRoot()));
		PipeCanvas c = pw.canvas;
		// The move sets the mouse time to 3, which the diff is taken from: 10 - 3 = 7.
		move(x(3),y(0));
		drag(x(10),y(1));
		assertEquals("10",spv.sliderTime.getText());
		assertEquals("7",spv.diffTime.getText());
		assertEquals(10,pw.slider);
		assertEquals(x(10),c.linex_abs[0]);
		assertEquals(y(1),c.liney_abs[0]);
		assertEquals(x(10),pw.canvasTop.linex_abs[0]);

		// After choosing Blue, the next drag sets slider 1 and leaves slider 0, the first colour,
		// where it was.
		TestPipe.menu(spv,"Blue");
		drag(x(20),y(2));
		assertEquals(x(10),c.linex_abs[0]);
		assertEquals(x(20),c.linex_abs[1]);
		move(x(25),y(0));
		assertEquals("20",spv.sliderTime.getText());
		// The diff uses the latest slider: 25 - 20 = 5.
		assertEquals("5",spv.diffTime.getText());

		TestPipe.menu(spv,"Clear Sliders");
		// A position of -1 means no slider is drawn.
		assertEquals(-1,c.linex_abs[0]);
		assertEquals(-1,c.linex_abs[1]);

		TestPipe.menu(spv,"Enable Sliders");
		assertFalse(c.drawLine);
		TestPipe.menu(spv,"Enable Sliders");
		assertTrue(c.drawLine);
	}

	// ---- keys and scroll bars

	@Test(timeout=60000)
	public void arrowKeysMoveOneRowOrOneCycleAtEveryFont() throws Exception
	{
		open(big());
		// The first pass runs at font 12. The six ctrl-clicks at its end take the second pass to
		// font 16, where a row is taller than the font size.
		for(int zoom = 0; zoom < 2; zoom++)
		{
			int l = pw.canvas.LineToPix;
			int w = pw.canvas.StgWid;
			TestPipe.key(pw,KeyEvent.VK_DOWN,false);
			assertEquals(l,pw.vert1.getValue());
			TestPipe.key(pw,KeyEvent.VK_DOWN,false);
			assertEquals(2*l,pw.vert1.getValue());
			TestPipe.key(pw,KeyEvent.VK_UP,false);
			assertEquals(l,pw.vert1.getValue());
			TestPipe.key(pw,KeyEvent.VK_UP,false);
			assertEquals(0,pw.vert1.getValue());
			TestPipe.key(pw,KeyEvent.VK_RIGHT,false);
			TestPipe.key(pw,KeyEvent.VK_RIGHT,false);
			assertEquals(2*w,pw.horiz.getValue());
			TestPipe.key(pw,KeyEvent.VK_LEFT,false);
			assertEquals(w,pw.horiz.getValue());
			TestPipe.key(pw,KeyEvent.VK_LEFT,false);
			assertEquals(0,pw.horiz.getValue());
			// at font 16 a row is more than 16 pixels high
			for(int i = 0; i < 6; i++)
				click(50,50,InputEvent.CTRL_DOWN_MASK);
			assertEquals(16,pw.canvas.pipeFont.getSize());
			assertTrue(pw.canvas.LineToPix > 16);
		}
	}

	@Test(timeout=60000)
	public void keysPagePastTheFirst1000RowsAndCycles() throws Exception
	{
		open(big());
		assertEquals(ROWS,pw.fs.length);
		assertEquals(ROWS + 3,pw.fs.width);

		TestPipe.key(pw,KeyEvent.VK_END,false);
		TestPipe.key(pw,KeyEvent.VK_END,true);
		assertEquals(pw.vert1.getMaximum(),pw.vert1.getValue());
		assertEquals(pw.horiz.getMaximum(),pw.horiz.getValue());
		// These are the first row and the first cycle of the loaded page.
		int line = pw.currentLine*(DisplayMatrix.Length/2);
		int time = pw.currentTime*(DisplayMatrix.Width/2);
		int last = ROWS - 1;
		// The page has to start past 1000 and still hold the last row.
		assertTrue(line >= 1000 && line <= last && last < line + DisplayMatrix.Length);
		// The last symbol is the E of the last row, at cycle last + 2 = 1801.
		assertTrue(time >= 1000 && time <= last + 2 && last + 2 < time + DisplayMatrix.Width);
		// the last row is fetched at cycle 1799 and executed at 1801
		assertEquals((long) last,rowHead(last).Tag_Value);
		assertEquals("F",cell(last - line,last - time));
		assertEquals("E",cell(last - line,last + 2 - time));
		// The top row holds the cycle numbers as text, four characters starting at the cycle's
		// column.
		assertEquals("1800",new String(pw.DMatrix.Top[0],1800 - time,4));

		TestPipe.key(pw,KeyEvent.VK_HOME,false);
		TestPipe.key(pw,KeyEvent.VK_HOME,true);
		assertEquals(0,pw.currentLine);
		assertEquals(0,pw.currentTime);
		assertEquals("F",cell(0,0));
		assertEquals("F",cell(2,2));

		// page down row by row through the pages
		for(int i = 0; i < 400 && pw.vert1.getValue() < 1100*pw.canvas.LineToPix; i++)
			TestPipe.key(pw,KeyEvent.VK_PAGE_DOWN,false);
		int row = pw.vert1.getValue()/pw.canvas.LineToPix;
		assertTrue(row >= 1100);
		assertEquals((long) row,rowHead(row).Tag_Value);
		// One page up, which may cross back to the earlier page, must still pair every row with
		// its own tag.
		TestPipe.key(pw,KeyEvent.VK_PAGE_UP,false);
		row = pw.vert1.getValue()/pw.canvas.LineToPix;
		assertEquals((long) row,rowHead(row).Tag_Value);
	}

	@Test(timeout=60000)
	public void scrollBarsPageTheRowsAndCycles() throws Exception
	{
		open(big());
		final int l = pw.canvas.LineToPix;
		final int w = pw.canvas.StgWid;
		TestPipe.edt(() -> pw.vert1.setValue(1150*l));
		TestPipe.edt(() -> pw.horiz.setValue(1140*w));
		assertEquals(1150*l,pw.vert1.getValue());
		// Pages start every 500 rows and every 500 cycles, so r and c index into the loaded page.
		int r = 1150 - pw.currentLine*500;
		int c = 1150 - pw.currentTime*500;
		assertEquals(1150L,rowHead(1150).Tag_Value);
		assertEquals("F",cell(r,c));
		assertEquals("E",cell(r,c + 2));

		// what the mouse reads there
		move(10*w + 1,1);
		assertEquals("F : fetched",spv.Info.getText());
		assertEquals("1150",spv.mouseTime.getText());

		TestPipe.edt(() -> pw.vert1.setValue(10*l));
		TestPipe.edt(() -> pw.horiz.setValue(0));
		// Scrolling back to row 10 and cycle 0 reloads the first page. Tag 10 is fetched at cycle
		// 10.
		assertEquals(0,pw.currentLine);
		assertEquals(0,pw.currentTime);
		assertEquals("F",cell(10,10));
	}

	// ---- the menus of the scroll view

	@Test(timeout=60000)
	public void switchDisplayTypePagesTheRowsOfTheChosenType() throws Exception
	{
		open(big());
		int l = pw.canvas.LineToPix;
		switchTypes("instruction");
		// 1200 insts, every third tag (i%3 == 2) is a load
		assertEquals(1200,pw.fs.length);
		assertEquals(1200*l,pw.vert1.getMaximum());
		// The type names shown appear in the window title.
		assertTrue(spv.pf[0].getTitle(),spv.pf[0].getTitle().contains(" - insts - "));
		assertEquals(0,pw.vert1.getValue());
		assertEquals(0L,rowHead(0).Tag_Value);
		assertEquals(1L,rowHead(1).Tag_Value);
		// Tag 2 is a load, so row 2 jumps to tag 3.
		assertEquals(3L,rowHead(2).Tag_Value);

		// the inst shown on row k is the k-th inst, also on the later pages
		for(int i = 0; i < 400 && pw.vert1.getValue() < 1100*l; i++)
			TestPipe.key(pw,KeyEvent.VK_PAGE_DOWN,false);
		assertTrue(pw.currentLine >= 1);
		int row = pw.vert1.getValue()/l;
		assertTrue(row >= 1100);
		assertEquals(inst(row),rowHead(row).Tag_Value);
		assertEquals(0,rowHead(row).Tag_Type);
		assertEquals(inst(1199),rowHead(1199).Tag_Value);
		// The list ends after the last inst, tag 1798.
		assertEquals(null,rowHead(1200));

		switchTypes("load");
		assertEquals(600,pw.fs.length);
		// Changing the shown types goes back to the first page and the top row.
		assertEquals(0,pw.currentLine);
		assertEquals(0,pw.vert1.getValue());
		assertEquals(2L,rowHead(0).Tag_Value);
		// Load 2 is fetched at cycle 2.
		assertEquals("F",cell(0,2));

		switchTypes("instruction","load");
		assertEquals(ROWS,pw.fs.length);
		assertEquals(ROWS*l,pw.vert1.getMaximum());
		assertEquals(2L,rowHead(2).Tag_Value);

		// with no type checked the title names none
		switchTypes();
		assertEquals("big.pipe - Pipe 1",spv.pf[0].getTitle());
	}

	@Test(timeout=60000)
	public void switchDisplayTypePagesTheRowsOfAMixOfTypes() throws Exception
	{
		// tag i is an inst, a load or a store by i%3
		TestPipe t = new TestPipe();
		// This adds a third tag type, 2, with its own shown event type S.
		t.ids = TestPipe.IDS.replace("1 load\n","1 load\n2 store\n");
		for(int i = 0; i < ROWS; i++)
			t.create(i,i%3,i).event(i,i%3,i,0).destroy(i + 1,i%3,i);
		open(t.writeConfig(dir.getRoot(),"mix",String.format(TestPipe.SETUP,"scroll") + TestPipe.ENTRIES.replace(".event_type",
			"store; name \"stores\"; description \"store\"; show true; color green; symbol S\n.event_type")));
		int l = pw.canvas.LineToPix;
		TestPipe.menu(spv,"Switch Display Type");
		JDialog d = TestPipe.dialog("Switch Display Type");
		select(TestPipe.box(d,"load"),false);
		TestPipe.press(d,"OK");
		assertEquals(1200,pw.fs.length);
		assertEquals(1200*l,pw.vert1.getMaximum());

		// row k shows the k-th inst or store, also on the later pages
		for(int i = 0; i < 400 && pw.vert1.getValue() < 1100*l; i++)
			TestPipe.key(pw,KeyEvent.VK_PAGE_DOWN,false);
		int row = pw.vert1.getValue()/l;
		assertTrue(row >= 1100);
		// The inst and store tags are 0,2, 3,5, 6,8, ... For example, row 3 is 1*3 + 2 = 5, and
		// row 1199 is 599*3 + 2 = 1799.
		assertEquals((row/2)*3 + (row%2)*2,rowHead(row).Tag_Value);
		assertEquals(1799L,rowHead(1199).Tag_Value);
		assertEquals(null,rowHead(1200));
	}

	@Test(timeout=60000)
	public void showDotsAndHideShowEvents() throws Exception
	{
		open(TestPipe.small(dir.getRoot()));
		TestPipe.menu(spv,"Show Dots");
		// Dots mark the cycles a tag is alive without an event. Turned off, those cells are blank.
		assertEquals("  E   ",new String(pw.DMatrix.Pipe[1],0,6));
		TestPipe.menu(spv,"Show Dots");
		assertEquals(" .E...",new String(pw.DMatrix.Pipe[1],0,6));

		TestPipe.menu(spv,"Hide/Show Events");
		JDialog d = TestPipe.dialog("Show/Hide Events");
		List<Component> l = TestPipe.all(d,Component.class);
		// The show box of an event type is the first check box after its "E = " label in component
		// order.
		for(int i = 0; i < l.size(); i++)
			if(l.get(i) instanceof javax.swing.JLabel && ((javax.swing.JLabel) l.get(i)).getText().startsWith("E = "))
				for(int j = i + 1; j < l.size(); j++)
					if(l.get(j) instanceof JCheckBox)
					{
						select((JCheckBox) l.get(j),false);
						break;
					}
		TestPipe.press(d,"OK");
		assertEquals(" ....",new String(pw.DMatrix.Pipe[1],0,5));
		// E was drawn at cycle 3 of inst 7: R, stacked under it, is drawn now
		assertEquals("FD.R",new String(pw.DMatrix.Pipe[0],0,4));
	}

	@Test(timeout=60000)
	public void manageColoursDefaultUserDefinedAndLifetime() throws Exception
	{
		open(TestPipe.small(dir.getRoot()));
		if(!pw.canvas.colorOn)
			TestPipe.menu(spv,"Enable Colors");
		// In the default colours, E is red and F is green.
		assertEquals(Collections.singleton(Color.red),drawnColours(1,2));

		TestPipe.menu(spv,"Manage Colors");
		JDialog d = TestPipe.dialog("Manage Colors");
		choose(d,"User Defined Colors");
		TestPipe.press(d,"Ok");
		d = TestPipe.dialog("User Defined Color Setup");
		// Every combo box is set to orange, so all symbols draw in orange.
		for(final JComboBox b : TestPipe.all(d,JComboBox.class))
			TestPipe.edt(() -> b.setSelectedItem("orange"));
		TestPipe.press(d,"OK");
		assertEquals(Collections.singleton(Color.orange),drawnColours(1,2));
		assertEquals(Collections.singleton(Color.orange),drawnColours(0,0));

		TestPipe.menu(spv,"Manage Colors");
		d = TestPipe.dialog("Manage Colors");
		choose(d,"Default Colors");
		TestPipe.press(d,"Ok");
		assertEquals(Collections.singleton(Color.red),drawnColours(1,2));
		assertEquals(Collections.singleton(Color.green),drawnColours(0,0));

		// both tags live 4 cycles: the third of the 4 colours from green to red
		TestPipe.lifetimeColours(spv,2,6);
		assertEquals(Collections.singleton(new Color(0.5f,0.25f,0f)),drawnColours(1,2));
		assertEquals(Collections.singleton(new Color(0.5f,0.25f,0f)),drawnColours(0,0));
	}

	Set<Color> drawnColours(int row,int col) throws Exception
	{
		// These are the pixel colours inside the cell, measured from the canvas's top left with no
		// scroll.
		return TestPipe.colours(pw.canvas,col*pw.canvas.StgWid,row*pw.canvas.LineToPix,pw.canvas.StgWid,pw.canvas.LineToPix);
	}

	@Test(timeout=60000)
	public void manageSideBarsHidesAndPlacesTheBars() throws Exception
	{
		open(TestPipe.small(dir.getRoot()));
		assertEquals(3,pw.config.total_sides);
		TestPipe.menu(spv,"Manage Side Bars");
		JDialog d = TestPipe.dialog("Manage Side Bars");
		for(JCheckBox b : TestPipe.all(d,JCheckBox.class))
			if(b.getText().equals("Count"))
				select(b,false);
		TestPipe.press(d,"OK");
		assertEquals(2,pw.config.total_sides);

		// a typed position puts that bar there
		TestPipe.menu(spv,"Manage Side Bars");
		d = TestPipe.dialog("Manage Side Bars");
		List<JCheckBox> boxes = TestPipe.all(d,JCheckBox.class);
		List<JTextField> fields = TestPipe.all(d,JTextField.class);
		// The check boxes and text fields come in the same order, so box i goes with field i.
		for(int i = 0; i < boxes.size(); i++)
			if(boxes.get(i).getText().equals("Opcode"))
			{
				final JTextField f = fields.get(i);
				TestPipe.edt(() -> f.setText("0"));
			}
			else if(boxes.get(i).getText().equals("PC"))
			{
				final JTextField f = fields.get(i);
				TestPipe.edt(() -> f.setText("1"));
			}
		TestPipe.press(d,"OK");
		// With Count off, Opcode at 0 and PC at 1 reverse the order of the first two side bars.
		assertEquals("addi    R1,R1,16",new String(pw.DMatrix.Side[0][0]).trim());
		assertEquals("0x10000100",new String(pw.DMatrix.Side[1][0]).trim());

		// positions with a gap are refused and not used
		TestPipe.menu(spv,"Manage Side Bars");
		d = TestPipe.dialog("Manage Side Bars");
		fields = TestPipe.all(d,JTextField.class);
		final JTextField f = fields.get(TestPipe.all(d,JCheckBox.class).indexOf(TestPipe.button(d,"PC")));
		// With two bars, position 2 leaves position 1 empty.
		TestPipe.edt(() -> f.setText("2"));
		TestPipe.press(d,"OK");
		TestPipe.press(TestPipe.dialog("Error"),"OK");
		TestPipe.menu(spv,"Manage Side Bars");
		TestPipe.press(TestPipe.dialog("Manage Side Bars"),"Cancel");
		// The zoom rebuilds the panels from the kept config, which shows the refused positions
		// were never stored.
		click(50,50,InputEvent.CTRL_DOWN_MASK);
		assertEquals("addi    R1,R1,16",new String(pw.DMatrix.Side[0][0]).trim());
		assertEquals("0x10000100",new String(pw.DMatrix.Side[1][0]).trim());
	}

	@Test(timeout=60000)
	public void symbolTrackingDialogScrollsToTheSymbol() throws Exception
	{
		open(big());
		TestPipe.menu(spv,"Symbol Tracking");
		JDialog d = TestPipe.dialog("Symbol Tracking");
		TestPipe.edt(() -> {
			spv.pc[0].tracking.setSelected(true);
			spv.pc[0].trackon.setText("E");
			spv.pc[0].offset.setText("3");
		});
		TestPipe.press(d,"OK");
		assertTrue(pw.Track);
		final int l = pw.canvas.LineToPix;
		TestPipe.edt(() -> pw.vert1.setValue(40*l));
		// the top row, tag 40, is executed at cycle 42: shown 3 cycles from the left
		assertEquals((42 - 3)*pw.canvas.StgWid,pw.horiz.getValue());
	}

	// ---- the search of the main pipe

	// searches the main pipe from the search dialog (the Search menu item is disabled, so its
	// action is called); fails on what the search throws
	void find(final String text,boolean up) throws Exception
	{
		final Throwable[] thrown = new Throwable[1];
		// The handler is set before the search starts, so an exception thrown on any thread during
		// the search, the event thread included, is caught.
		Thread.setDefaultUncaughtExceptionHandler((t,e) -> thrown[0] = e);
		final JMenuItem m = TestPipe.item(spv.pc[0].pipeMenuBar,"Search");
		TestPipe.edt(() -> m.getActionListeners()[0].actionPerformed(new ActionEvent(m,0,"Search")));
		final JDialog d = TestPipe.dialog("Search - find.pipe");
		TestPipe.edt(() -> TestPipe.all(d,JTextField.class).get(0).setText(text));
		choose(d,up ? "Up" : "Down");
		TestPipe.edt(() -> TestPipe.button(d,"Find Next").doClick());
		// The search may load other pages. The empty edt run then lets the events the search
		// queued finish.
		while(ScrollPipeViewer.loading)
			Thread.sleep(20);
		TestPipe.edt(() -> {});
		// The handler is reset so that later tests do not report into this array.
		Thread.setDefaultUncaughtExceptionHandler(null);
		assertNull(thrown[0]);
	}

	@Test(timeout=60000)
	public void searchUpStepsBackOverPagesAndStopsAtTheFirstLine() throws Exception
	{
		// tag i is fetched at cycle i and ends at i+2; tag 499 alone is decoded, at 500
		TestPipe t = new TestPipe();
		for(int i = 0; i < 1200; i++)
		{
			t.create(i,0,i).event(i,0,i,0);
			if(i == 500)
				t.event(i,0,499,1);
			if(i >= 2)
				t.destroy(i,0,i - 2);
		}
		open(t.write(dir.getRoot(),"find","scroll"));
		// up from the first line: nothing lies above it
		find("D",true);
		// Nothing was found, so no slider is set and the slider time stays empty.
		assertEquals("",spv.sliderTime.getText());

		// up from row 970, with rows 500 to 1499 loaded: row 499 is on the page before
		final int l = pw.canvas.LineToPix;
		TestPipe.edt(() -> pw.vert1.setValue(970*l));
		// Page 1 holds rows 500 to 1499.
		assertEquals(1,pw.currentLine);
		find("D",true);
		assertEquals("500",spv.sliderTime.getText());
		// The slider marks the decoded row, 499, on the page before, at cycle 500.
		assertEquals(499,pw.canvas.liney_abs[pw.current_slider]/l);
	}

	@Test(timeout=10000)
	public void searchMatchesLiteralsAFixedWidthApart() throws Exception
	{
		open(TestPipe.small(dir.getRoot()));
		// F, any one character, E: from a near miss on, and with F at the end of the text
		String[] lit = {"F","E"};
		int[] fixed = {1,0,0,0,0};
		// 103 is 100 + 3. The F at index 0 is followed by D rather than E, so the match starts at
		// the second F.
		assertEquals(103,spv.pc[0].searchThis(lit,2,fixed,100,0,"F.DF.E"));
		assertEquals(-1,spv.pc[0].searchThis(lit,2,fixed,100,0,"DF."));
	}
}
