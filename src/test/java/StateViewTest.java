/*
 * Checks the state machine view, where each row is a machine that shows only the events tied to
 * it, and only for the tag type it is viewed with. Each test writes a trace and opens it through
 * open, with the config's machine positions and tag types rewritten. It then reads the display
 * matrix, the info line and the frame title, or drives the Switch Display Type dialog and the
 * horizontal bar. Position sets the row order, so back is row 0.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.event.MouseEvent;

import javax.swing.JDialog;
import javax.swing.SwingUtilities;

import org.junit.Rule;
import org.junit.Test;

public class StateViewTest
{
	@Rule
	public TestPipe.Folder dir = new TestPipe.Folder();

	ScrollPipeViewer spv;
	PipeWindow pw;

	// back (position 0) is viewed with loads, front (position 1) with insts
	void open(TestPipe t) throws Exception
	{
		// Rewrites the shared ENTRIES so back takes row 0 and is tied to loads, while SETUP
		// formatted with state_machine makes that the starting mode.
		String entries = TestPipe.ENTRIES.replace("front; position 0","front; position 1")
			.replace("back; position 1; show true; view_with inst","back; position 0; show true; view_with load");
		spv = TestPipe.open(t.writeConfig(dir.getRoot(),"state",String.format(TestPipe.SETUP,"state_machine") + entries));
		pw = spv.pw[0];
	}

	@Test(timeout=60000)
	public void showsTheEventsOfEachMachineForItsTagType() throws Exception
	{
		TestPipe t = new TestPipe();
		// Inst 1 is fetched at 0, decoded at 1 and executed at 2; load 2 is fetched at 1, executed
		// at 2 and decoded at 3. Back keeps only the load exec at cycle 2, front only the inst
		// fetch and decode, and retire, tied to no machine, shows on no row.
		t.create(0,0,1).event(0,0,1,0).create(1,1,2).event(1,0,1,1).event(1,1,2,0).event(2,0,1,2).event(2,1,2,2)
			.event(3,0,1,3).event(3,1,2,1).destroy(4,0,1).destroy(4,1,2);
		open(t);
		assertEquals("back",TestPipe.side(pw,0));
		assertEquals("front",TestPipe.side(pw,1));
		assertEquals("  E  ",TestPipe.row(pw,0,0,5));
		assertEquals("FD   ",TestPipe.row(pw,1,0,5));
		assertEquals("",TestPipe.side(pw,2));

		final PipeCanvas c = pw.canvas;
		// Column 1 of row 1 (front) is the decode of inst 1 at cycle 1.
		SwingUtilities.invokeAndWait(() -> c.dispatchEvent(new MouseEvent(c,MouseEvent.MOUSE_MOVED,0,0,c.StgWid + 1,c.LineToPix + 1,0,false)));
		assertEquals("D : decoded",spv.Info.getText());
	}

	@Test(timeout=60000)
	public void switchDisplayTypeHidesTheMachinesOfAnUncheckedType() throws Exception
	{
		TestPipe t = new TestPipe();
		t.create(0,0,1).event(0,0,1,0).create(1,1,2).event(2,1,2,2).destroy(4,0,1).destroy(4,1,2);
		open(t);
		TestPipe.menu(spv,"Switch Display Type");
		JDialog d = TestPipe.dialog("Switch Display Type");
		TestPipe.box(d,"load").setSelected(false);
		TestPipe.press(d,"OK");
		assertEquals("front",TestPipe.side(pw,0));
		assertEquals("F    ",TestPipe.row(pw,0,0,5));
		assertEquals("",TestPipe.side(pw,1));
		assertEquals("     ",TestPipe.row(pw,1,0,5));
		assertTrue(spv.pf[0].getTitle().contains("insts"));

		TestPipe.menu(spv,"Switch Display Type");
		d = TestPipe.dialog("Switch Display Type");
		TestPipe.box(d,"load").setSelected(true);
		TestPipe.press(d,"OK");
		assertEquals("back",TestPipe.side(pw,0));
		assertEquals("  E  ",TestPipe.row(pw,0,0,5));
		assertEquals("front",TestPipe.side(pw,1));

		// with no type checked no machine is shown and the title names no type
		TestPipe.menu(spv,"Switch Display Type");
		d = TestPipe.dialog("Switch Display Type");
		TestPipe.box(d,"load").setSelected(false);
		TestPipe.box(d,"instruction").setSelected(false);
		TestPipe.press(d,"OK");
		assertEquals("",TestPipe.side(pw,0));
		assertEquals("state.pipe - Pipe 1",spv.pf[0].getTitle());
	}

	@Test(timeout=60000)
	public void pagesInTime() throws Exception
	{
		TestPipe t = new TestPipe();
		t.create(0,0,1).event(0,0,1,0).event(1100,0,1,1).destroy(1101,0,1);
		open(t);
		SwingUtilities.invokeAndWait(() -> pw.horiz.setValue(1100*pw.canvas.StgWid));
		// The matrix holds a page that starts currentTime*(Width/2) cycles in, so cycle 1100 sits
		// that many columns left of 1100.
		int c = 1100 - pw.currentTime*(DisplayMatrix.Width/2);
		assertEquals("1100",new String(pw.DMatrix.Top[0],c,4));
		assertEquals("D",TestPipe.row(pw,1,c,1));

		// Switch Display Type goes back to the start, and the mouse reads it there
		TestPipe.menu(spv,"Switch Display Type");
		TestPipe.press(TestPipe.dialog("Switch Display Type"),"OK");
		assertEquals(0,pw.horiz.getValue());
		assertEquals("F",TestPipe.row(pw,1,0,1));
		TestPipe.mouse(pw,MouseEvent.MOUSE_MOVED,1,pw.canvas.LineToPix + 1,0,0);
		assertEquals("F : fetched",spv.Info.getText());

		// the mouse over the view gives the canvas the keyboard, for the keys that page it
		for(int i = 0; i < 50 && !pw.canvas.isFocusOwner(); i++)
			Thread.sleep(100);
		assertTrue(pw.canvas.isFocusOwner());
	}
}
