/*
 * Tests the resource view: each test writes a small trace with TestPipe, opens it in
 * ScrollPipeViewer, then drives mouse events, menus and dialogs and checks the display matrix,
 * side labels and info text. Rows are resources (alu, fpu, mem in file order) and columns are
 * cycles. open() stores the viewer and its first pipe window in spv and pw, and the helpers pipe,
 * longPipe, scrollTo, switchTo, find and sliderRow all read or reset those two fields. Every trace
 * file goes into the per-test folder of the dir rule.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.io.File;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.Rule;
import org.junit.Test;

public class ResourceViewTest
{
	/**
	 * A fresh temporary folder for each test, so the trace files written by one test never reach
	 * another.
	 */
	@Rule
	public TestPipe.Folder dir = new TestPipe.Folder();

	/**
	 * Set by open() and read by every assertion; switchTo() resets pw because a mode switch can
	 * change which window is current.
	 */
	ScrollPipeViewer spv;
	PipeWindow pw;

	// inst 1 uses alu at 2,3,7 and mem at 4; load 2 alu at 3 (stacked) and mem at 5; inst 3 alu at 7; fpu unused
	File pipe(String mode, String name) throws Exception
	{
		TestPipe t = new TestPipe();
		// Going by the comment above, resource takes cycle, tag type, tag value and resource
		// position; cycle 3 holds two alu uses (tags 1 and 2), the stacked cell the click and
		// on-top tests rely on.
		t.create(0,0,1).create(1,1,2).create(1,0,3).resource(2,0,1,0).resource(3,0,1,0).resource(3,1,2,0)
			.resource(4,0,1,2).resource(5,1,2,2).resource(7,0,1,0).resource(7,0,3,0)
			.destroy(8,0,1).destroy(8,1,2).destroy(8,0,3);
		// The mode is formatted into the setup text and picks the view the file opens in; the
		// hider test writes the same trace in both "resource" and "scroll".
		return t.write(dir.getRoot(),name,mode);
	}

	void open(File pipe)
	{
		spv = TestPipe.open(pipe);
		pw = spv.pw[0];
	}

	static void mouse(final Component c,final int id,final int x,final int y) throws Exception
	{
		// Only a click carries a click count of 1; moves and other events carry 0, and no modifier
		// keys are set.
		TestPipe.mouse(c,id,x,y,0,id == MouseEvent.MOUSE_CLICKED ? 1 : 0);
	}

	@Test(timeout=60000)
	public void showsTheTagCharacterOfEachResourceUse() throws Exception
	{
		open(pipe("resource","res"));
		assertEquals("  II   I ",TestPipe.row(pw,0,0,9));
		assertEquals("         ",TestPipe.row(pw,1,0,9));
		// The mem row: inst 1 at cycle 4 and load 2 at cycle 5.
		assertEquals("    IL   ",TestPipe.row(pw,2,0,9));
		assertEquals("alu",TestPipe.side(pw,0));
		assertEquals("fpu",TestPipe.side(pw,1));
		assertEquals("mem",TestPipe.side(pw,2));
		// The fpu row is kept even though no event uses it.
		assertEquals(3,pw.fs.length);
		// The ruler puts the label "0" at column 0 and "10" at column 10.
		assertEquals("0         10",new String(pw.DMatrix.Top[0],0,12));
	}

	@Test(timeout=60000)
	public void valueViewPicksTheCharacterByTagValue() throws Exception
	{
		TestPipe t = new TestPipe();
		t.create(0,0,1).create(0,0,5).resource(1,0,1,0).resource(2,0,5,0);
		// Replacing "=type" with "=value" makes the symbol depend on the tag value, and the
		// entry's symbol becomes the three characters abc.
		open(t.writeConfig(dir.getRoot(),"val",String.format(TestPipe.SETUP,"resource").replace("=type","=value")
			+ TestPipe.ENTRIES.replace("symbol I","symbol abc")));
		// Nothing is drawn at cycle 0; tag 1 at cycle 1 shows b and tag 5 at cycle 2 shows c.
		assertEquals(" bc",TestPipe.row(pw,0,0,3));
	}

	@Test(timeout=60000)
	public void mouseShowsTheTagAndClickShowsTheStack() throws Exception
	{
		open(pipe("resource","res"));
		PipeCanvas c = pw.canvas;
		// The +1 puts the point just inside the cell at row 2 (mem), cycle 5, which is load 2's
		// use.
		mouse(c,MouseEvent.MOUSE_MOVED,5*c.StgWid + 1,2*c.LineToPix + 1);
		assertEquals("L : Type = 1, Value = 2 (load) - mem",spv.Info.getText().trim());
		assertEquals("5",spv.mouseTime.getText());

		// A click on the stacked alu cell at cycle 3 opens the box that lists the events sharing
		// that cycle and resource.
		mouse(c,MouseEvent.MOUSE_CLICKED,3*c.StgWid + 1,1);
		assertTrue(c.square);
		assertEquals("Here are the other work events for this time and resource.",spv.Info.getText());
		// This point lies on an entry of the box opened below and right of the clicked cell; that
		// entry names the load without the resource suffix.
		mouse(c,MouseEvent.MOUSE_MOVED,4*c.StgWid + 4,3*c.LineToPix + c.LineToPix/2);
		assertEquals("L : Type = 1, Value = 2 (load)",spv.Info.getText());
	}

	@Test(timeout=60000)
	public void highlightCharactersOrATag() throws Exception
	{
		open(pipe("resource","res"));
		// PipeInfo is indexed by row, then cycle.
		PipeInfo[][] info = pw.DMatrix.PipeInfo;
		TestPipe.menu(spv,"Highlight Characters");
		JDialog d = TestPipe.dialog("Highlight Characters");
		spv.pc[0].enableHighlight.setSelected(true);
		spv.pc[0].highlightChars.setText("L");
		TestPipe.press(d,"OK");
		assertTrue(pw.canvas.highlight);
		// Only mem at cycle 5 holds an L.
		assertTrue(info[2][5].highlight);
		assertFalse(info[2][4].highlight);

		TestPipe.menu(spv,"Highlight Characters");
		d = TestPipe.dialog("Highlight Characters");
		spv.pc[0].highType.setText("0");
		spv.pc[0].highId.setText("3");
		TestPipe.press(d,"OK");
		assertTrue(info[0][7].highlight);
		assertFalse(info[0][2].highlight);
		// Once a tag is given, the earlier L highlight at mem cycle 5 is no longer set.
		assertFalse(info[2][5].highlight);
	}

	@Test(timeout=60000)
	public void showCharactersOrATagOnTop() throws Exception
	{
		open(pipe("resource","res"));
		TestPipe.menu(spv,"Show Characters on Top");
		JDialog d = TestPipe.dialog("Highlight Characters");
		spv.pc[0].enableOnTop.setSelected(true);
		spv.pc[0].onTopChar.setText("L");
		TestPipe.press(d,"OK");
		// The load's L is now drawn over the inst at the stacked alu cycle 3.
		assertEquals('L',pw.DMatrix.Pipe[0][3]);
		assertEquals('L',pw.DMatrix.PipeInfo[0][3].pipeSymbol.symbol);

		TestPipe.menu(spv,"Show Characters on Top");
		d = TestPipe.dialog("Highlight Characters");
		spv.pc[0].onTopType.setText("0");
		spv.pc[0].onTopId.setText("3");
		TestPipe.press(d,"OK");
		assertEquals(3,pw.DMatrix.PipeInfo[0][7].id);
		// Choosing a tag on top instead brings cycle 3 back to the inst's I.
		assertEquals('I',pw.DMatrix.Pipe[0][3]);
	}

	@Test(timeout=60000)
	public void manageColorsOkWithoutAChoiceKeepsTheDialog() throws Exception
	{
		open(pipe("resource","res"));
		TestPipe.menu(spv,"Manage Colors");
		final JDialog d = TestPipe.dialog("Manage Colors");
		// Ok with nothing chosen must leave the dialog open; Cancel then closes it so no dialog
		// outlives the test.
		TestPipe.edt(() -> TestPipe.button(d,"Ok").doClick());
		assertTrue(d.isShowing());
		TestPipe.press(d,"Cancel");
	}

	@Test(timeout=60000)
	public void reorderByTheBehaviourOfATag() throws Exception
	{
		open(pipe("resource","res"));
		TestPipe.menu(spv,"Reorder Resources");
		JDialog d = TestPipe.dialog("Reorder Resource Ids");
		final AbstractButton imp = TestPipe.button(d,"Click here to import above info from pipe");
		// The import button opens a modal message, so it is clicked later on the event thread,
		// which lets the test thread press that message's OK.
		SwingUtilities.invokeLater(() -> imp.doClick());
		TestPipe.press(TestPipe.dialog("To import information"),"OK");
		// This click on load 2's mem use at cycle 5 fills the fields with type 1 and value 2.
		mouse(pw.canvas,MouseEvent.MOUSE_CLICKED,5*pw.canvas.StgWid + 1,2*pw.canvas.LineToPix + 1);
		d = TestPipe.dialog("Reorder Resource Ids");
		List<JTextField> f = TestPipe.all(d,JTextField.class);
		assertEquals("1",f.get(0).getText());
		assertEquals("2",f.get(1).getText());
		// With the second option and tag 1/2, mem moves up to row 1 and the alu cell at cycle 3
		// now shows the load's L.
		TestPipe.all(d,JRadioButton.class).get(1).setSelected(true);
		TestPipe.press(d,"Reorder");
		assertEquals("alu",TestPipe.side(pw,0));
		assertEquals("mem",TestPipe.side(pw,1));
		assertEquals("fpu",TestPipe.side(pw,2));
		assertEquals("    IL   ",TestPipe.row(pw,1,0,9));
		assertEquals('L',pw.DMatrix.Pipe[0][3]);

		TestPipe.menu(spv,"Reorder Resources");
		d = TestPipe.dialog("Reorder Resource Ids");
		TestPipe.all(d,JRadioButton.class).get(1).setSelected(true);
		TestPipe.all(d,JTextField.class).get(0).setText("0");
		TestPipe.all(d,JTextField.class).get(1).setText("1");
		// With the check box set, the fpu row, unused by tag 0/1, is dropped, leaving two rows.
		TestPipe.all(d,JCheckBox.class).get(0).setSelected(true);
		TestPipe.press(d,"Reorder");
		assertEquals(2,pw.fs.length);
		assertEquals("mem",TestPipe.side(pw,1));
		assertEquals("",TestPipe.side(pw,2));
	}

	@Test(timeout=60000)
	public void reorderUserDefinedAndBackToTheOriginal() throws Exception
	{
		open(pipe("resource","res"));
		TestPipe.menu(spv,"Reorder Resources");
		JDialog d = TestPipe.dialog("Reorder Resource Ids");
		// The third option opens a list with one position field per resource; here alu gets 1 and
		// mem gets 0.
		TestPipe.all(d,JRadioButton.class).get(2).setSelected(true);
		TestPipe.press(d,"Reorder");
		d = TestPipe.dialog("Reorder Resource Ids");
		List<JTextField> f = TestPipe.all(d,JTextField.class);
		f.get(0).setText("1");
		f.get(2).setText("0");
		TestPipe.all(d,JRadioButton.class).get(1).setSelected(true);
		TestPipe.press(d,"Reorder");
		assertEquals(2,pw.fs.length);
		assertEquals("mem",TestPipe.side(pw,0));
		assertEquals("alu",TestPipe.side(pw,1));
		assertEquals("    IL   ",TestPipe.row(pw,0,0,9));

		TestPipe.menu(spv,"Reorder Resources");
		d = TestPipe.dialog("Reorder Resource Ids");
		// The first option restores the original order and all three rows.
		TestPipe.all(d,JRadioButton.class).get(0).setSelected(true);
		TestPipe.press(d,"Reorder");
		assertEquals(3,pw.fs.length);
		assertEquals("fpu",TestPipe.side(pw,1));
		assertEquals("    IL   ",TestPipe.row(pw,2,0,9));
	}

	@Test(timeout=60000)
	public void showAndHideTagTypes() throws Exception
	{
		open(pipe("resource","res"));
		TestPipe.menu(spv,"Show/Hide Event Types");
		JDialog d = TestPipe.dialog("Show/Hide Event Types");
		TestPipe.box(d,"instruction, Type = 0").setSelected(true);
		TestPipe.press(d,"OK");
		// Only the checked instruction type stays drawn, so the load's L at mem cycle 5 is gone.
		assertEquals("    I    ",TestPipe.row(pw,2,0,9));
		assertNull(pw.DMatrix.PipeInfo[0][3].pipeSymbol);

		TestPipe.menu(spv,"Show/Hide Event Types");
		d = TestPipe.dialog("Show/Hide Event Types");
		TestPipe.box(d,"Show All").setSelected(true);
		TestPipe.press(d,"OK");
		assertEquals("    IL   ",TestPipe.row(pw,2,0,9));
	}

	@Test(timeout=60000)
	public void hideUnvisitedResources() throws Exception
	{
		open(pipe("resource","res"));
		TestPipe.menu(spv,"Hide Unvisited Resources");
		// The unvisited fpu row goes and mem moves up to row 1.
		assertEquals(2,pw.fs.length);
		assertEquals("mem",TestPipe.side(pw,1));
		assertEquals("    IL   ",TestPipe.row(pw,1,0,9));
		// The loading flag is clear again once the menu's reload has finished.
		assertFalse(ScrollPipeViewer.loading);
	}

	@Test(timeout=60000)
	public void hiderOptionHidesOnlyInTheResourceView() throws Exception
	{
		String[] args = {"-wid","1200","-len","900","-hider","-pipe",pipe("resource","res").getPath()};
		ScrollPipeViewer.main(args);
		spv = (ScrollPipeViewer) ScrollPipeViewer.ViewFrame;
		assertEquals(2,spv.pw[0].fs.length);
		assertEquals("mem",new String(spv.pw[0].DMatrix.Side[0][1]).trim());
		spv.dispose();

		// args[6] is the path after -pipe; the scroll-mode file keeps all three resources, so
		// -hider only acts in the resource view.
		args[6] = pipe("scroll","scr").getPath();
		ScrollPipeViewer.main(args);
		spv = (ScrollPipeViewer) ScrollPipeViewer.ViewFrame;
		assertEquals(3,spv.pw[0].fs.length);
		assertEquals(3,spv.config[0].resource_id_posistion_to_all.size());
	}

	// inst 1 uses alu at 5 and 1100, mem at 600
	File longPipe(String mode) throws Exception
	{
		TestPipe t = new TestPipe();
		// The uses span more than 1000 cycles, so reaching 600 and 1100 needs paging in time.
		t.create(0,0,1).resource(5,0,1,0).resource(600,0,1,2).resource(1100,0,1,0).destroy(1101,0,1);
		return t.write(dir.getRoot(),"long",mode);
	}

	// scrolls as the scroll bar does, returns the matrix column of the cycle
	int scrollTo(final int cycle) throws Exception
	{
		// Setting the bar on the event thread runs the same handler a user drag does.
		TestPipe.edt(() -> pw.horiz.setValue(cycle*pw.canvas.StgWid));
		// The loaded window starts at cycle currentTime*(Width/2), so a window starting at p puts
		// cycle 1100 in column 1100 - p.
		return cycle - pw.currentTime*(DisplayMatrix.Width/2);
	}

	@Test(timeout=60000)
	public void pagesInTime() throws Exception
	{
		open(longPipe("resource"));
		int c = scrollTo(1100);
		assertEquals("1100",new String(pw.DMatrix.Top[0],c,4));
		assertEquals('I',pw.DMatrix.Pipe[0][c]);
		c = scrollTo(600);
		assertEquals('I',pw.DMatrix.Pipe[2][c]);
		assertEquals(' ',pw.DMatrix.Pipe[0][c]);
		c = scrollTo(0);
		assertEquals("     I",TestPipe.row(pw,0,0,6));

		// shift+End: the ruler drawn is that of the last cycles
		TestPipe.key(pw,KeyEvent.VK_END,true);
		// Shift+End moves the bar to its last value, the maximum less the visible amount.
		assertEquals(pw.horiz.getMaximum() - pw.horiz.getVisibleAmount(),pw.horiz.getValue());
		int w = pw.canvas.StgWid;
		int left = pw.horiz.getValue()/w;
		// The first multiple of ten at or after the left cycle: for left 1095, ten is "1100" and
		// at is 5 cells in.
		String ten = String.valueOf((left + 9)/10*10);
		int at = (left + 9)/10*10 - left;
		// drawn reads the text painted on the top canvas at y 1, one cell wide and one font high.
		assertEquals(ten,TestPipe.drawn(pw.canvasTop,1,w,pw.canvasTop.fh).substring(at,at + ten.length()));
	}

	void switchTo(String view,String time) throws Exception
	{
		TestPipe.menu(spv,"Switch Modes");
		JDialog d = TestPipe.dialog("Switch Modes");
		// The combo box picks the view, and the button named by time picks how the time setting
		// carries over.
		TestPipe.all(d,JComboBox.class).get(0).setSelectedItem(view);
		TestPipe.button(d,time).setSelected(true);
		TestPipe.press(d,"Ok");
		pw = spv.pw[0];
	}

	@Test(timeout=60000)
	public void switchModesKeepsTheMenusAndTheTime() throws Exception
	{
		open(longPipe("scroll"));
		PipeWindow scroll = pw;
		// Scrolls the scroll view to cycle 1100 on the event thread before the switch.
		TestPipe.edt(() -> pw.scrollChanged(1100*pw.canvas.StgWid,-1));

		switchTo("Resource Based View","Use current mode's time setting");
		assertEquals(1,spv.config[0].mode);
		assertSame(spv.pc[0].pipeMenuBar,spv.pf[0].getJMenuBar());
		assertEquals("Resource Mode",spv.pc[0].pipeMenuBar.getMenu(2).getText());
		assertEquals(1100*pw.canvas.StgWid,pw.horiz.getValue());
		// Column 100 is cycle 1100, so the resource view's loaded window starts at cycle 1000.
		assertEquals('I',pw.DMatrix.Pipe[0][100]);

		switchTo("Scroll Based View","Don't adjust time setting");
		// Going back reuses the same scroll window object.
		assertSame(scroll,pw);
		assertSame(spv.pc[0].pipeMenuBar,spv.pf[0].getJMenuBar());
		assertEquals("Scroll Mode",spv.pc[0].pipeMenuBar.getMenu(2).getText());
		assertEquals(1100*pw.canvas.StgWid,pw.horiz.getValue());
	}

	@Test(timeout=60000)
	public void switchModesAndBackKeepsTheSideColumnsOfTheScrollView() throws Exception
	{
		// tag i lives from cycle i to i+1, PC 4i, and uses the alu at i
		TestPipe t = new TestPipe();
		for(int i = 0; i < 1100; i++)
			t.create(i,0,i).annotate(i,0,i,1,4*i).resource(i,0,i,0).destroy(i + 1,0,i);
		open(t.write(dir.getRoot(),"sides","scroll"));
		switchTo("Resource Based View","Don't adjust time setting");
		switchTo("Scroll Based View","Don't adjust time setting");
		TestPipe.edt(() -> pw.vert1.setValue(1050*pw.canvas.LineToPix));
		// Row 1050 is tag 1050, whose PC is 4*1050 = 4200, shown as 0x1068.
		assertEquals("0x" + Integer.toHexString(4*1050),TestPipe.side(pw,1050 - pw.currentLine*500));

		// a zoom lays the side columns out anew: the PC is still the first
		TestPipe.mouse(pw,MouseEvent.MOUSE_CLICKED,50,50,InputEvent.CTRL_DOWN_MASK,1);
		assertEquals("0x" + Integer.toHexString(4*1050),TestPipe.side(pw,1050 - pw.currentLine*500));
	}

	void find(String text,boolean up) throws Exception
	{
		// The search reads these fields, so fresh components stand in for the dialog's own.
		spv.pc[0].searchField = new JTextField(text);
		spv.pc[0].searchUp = new JRadioButton("Up",up);
		// Set before the search starts so the wait below cannot end early; the search clears it
		// when it finishes.
		ScrollPipeViewer.loading = true;
		spv.pc[0].searchResource();
		while(ScrollPipeViewer.loading)
			Thread.sleep(20);
		// An empty task on the event thread lets the updates already queued there run first.
		TestPipe.edt(() -> {});
	}

	int sliderRow()
	{
		// The slider's absolute y in pixels divided by the row height gives its row.
		return pw.canvas.liney_abs[pw.current_slider]/pw.canvas.LineToPix;
	}

	@Test(timeout=60000)
	public void searchFindsResourceNames() throws Exception
	{
		TestPipe t = new TestPipe();
		t.create(0,0,1).resource(2,0,1,0);
		open(t.writeConfig(dir.getRoot(),"find",String.format(TestPipe.SETUP,"resource")
			+ TestPipe.ENTRIES.replace("mem; description \"Memory\"; position 2","mem; name \"Mem unit\"; description \"Memory\"; position 4")));
		find("u",false);
		assertEquals(0,sliderRow());
		find("u",false);
		assertEquals(1,sliderRow());
		find("u",false);
		assertEquals(4,sliderRow());
		// Searching up from row 4 steps back to fpu at row 1.
		find("u",true);
		assertEquals(1,sliderRow());
		find("mem",false);
		assertEquals(1,sliderRow());
	}
}
