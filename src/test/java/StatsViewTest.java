/*
 * Drives the Ultra Zoomed Out view of a scroll pipe, where each cycle of each row is a square of
 * statsCanvas.size pixels. Each test writes a regular trace with pipe, opens it, takes the scroll
 * font to 10 and answers the switch dialog, then waits in settle before reading the PipeWindow
 * fields, its bars and the viewer's labels. Going back to the scroll view is checked for keeping
 * what was set in the view: sliders, side bars, the top bar and the display type.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Component;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.io.File;
import java.util.Collections;

import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.SwingUtilities;

import org.junit.Rule;
import org.junit.Test;

// the Ultra Zoomed Out view of a scroll pipe: getting there, the mouse and keys in it,
// its zoom steps and the way back to the scroll view
public class StatsViewTest
{
	@Rule
	public TestPipe.Folder dir = new TestPipe.Folder();

	ScrollPipeViewer spv;
	PipeWindow pw;

	// tag i (inst, or a load when i%3 == 2) is created at cycle 2i, fetched at 2i,
	// executed at 2i+2 and ends at 2i+3
	File pipe(int rows) throws Exception
	{
		TestPipe t = new TestPipe();
		// Runs to cycle 2*rows + 3 so the last tag still gets its exec and destroy; records come
		// out in cycle order. With rows 50, tag 49 is created at 98, executed at 100 and destroyed
		// at 101.
		for(int c = 0; c < 2*rows + 4; c++)
		{
			if(c % 2 == 0 && c/2 < rows)
				t.create(c,TestPipe.type(c/2),c/2).event(c,TestPipe.type(c/2),c/2,0);
			if(c >= 2 && c % 2 == 0 && c/2 - 1 < rows)
				t.event(c,TestPipe.type(c/2 - 1),c/2 - 1,2);
			// Odd cycle c ends tag (c - 3)/2, so cycle 23 ends tag 10.
			if(c >= 3 && c % 2 == 1 && (c - 3)/2 < rows)
				t.destroy(c,TestPipe.type((c - 3)/2),(c - 3)/2);
		}
		return t.write(dir.getRoot(),"stats","scroll");
	}

	void open(File pipe)
	{
		spv = TestPipe.open(pipe);
		pw = spv.pw[0];
	}

	// waits for a view switch the event thread is busy with
	void settle() throws Exception
	{
		// Waits up to 200 times 50 ms for the loading flag to clear. It then runs two empty tasks
		// on the event thread, so events queued before them, and those these queued, have been
		// handled.
		for(int k = 0; k < 200 && ScrollPipeViewer.loading; k++)
			Thread.sleep(50);
		TestPipe.edt(() -> {});
		TestPipe.edt(() -> {});
	}

	void fontTo10() throws Exception
	{
		// Stops once the size is 10 or less, after at most 8 clicks; the assert then needs exactly
		// 10.
		for(int i = 0; i < 8 && pw.canvas.pipeFont.getSize() > 10; i++)
			TestPipe.mouse(pw,MouseEvent.MOUSE_CLICKED,50,50,InputEvent.SHIFT_DOWN_MASK,1);
		assertEquals(10,pw.canvas.pipeFont.getSize());
	}

	// shift-click at font 10 asks first; the answer given
	void shiftClickAt10(String answer) throws Exception
	{
		fontTo10();
		final Component c = pw.canvas;
		// invokeLater rather than invokeAndWait: the click opens a modal dialog that would block a
		// waiting call until answered, so the test must stay free to find and press it.
		SwingUtilities.invokeLater(() -> c.dispatchEvent(new MouseEvent(c,MouseEvent.MOUSE_CLICKED,0,InputEvent.SHIFT_DOWN_MASK,50,50,1,false)));
		TestPipe.press(TestPipe.dialog("Switching to Ultra Zoomed Out Mode"),answer);
		settle();
	}

	@Test(timeout=60000)
	public void shiftClickAtFont10AsksAndOpensTheView() throws Exception
	{
		open(pipe(300));
		shiftClickAt10("No");
		assertEquals(0,pw.config.view_mode);

		shiftClickAt10("Yes");
		assertEquals(1,pw.config.view_mode);
		assertNotNull(pw.statsCanvas);
		assertTrue(pw.statsCanvas.isShowing());
		// Cells start at 3 pixels, so the bars span 3 pixels per cycle of fs.width and per row of
		// fs.length.
		assertEquals(3,pw.statsCanvas.size);
		assertEquals(300,pw.fs.length);
		assertEquals(3*pw.fs.width,pw.horiz_s.getMaximum());
		assertEquals(3*300,pw.vert1_s.getMaximum());
		int n = 0;
		// headPtr is a sentinel; the rows follow from its next, one Head per tag.
		for(Head h = pw.statsCanvas.headPtr.next; h != null; h = h.next)
			n++;
		assertEquals(300,n);
	}

	@Test(timeout=60000)
	public void zoomOutMenuAtFont10OpensTheViewAndZoomInGoesBack() throws Exception
	{
		open(pipe(50));
		fontTo10();
		// The Out item at font 10 asks the same question, so it too is clicked without waiting.
		SwingUtilities.invokeLater(() -> TestPipe.item(spv.pc[0].pipeMenuBar,"Out").doClick());
		TestPipe.press(TestPipe.dialog("Switching to Ultra Zoomed Out Mode"),"Yes");
		settle();
		assertEquals(1,pw.config.view_mode);
		assertEquals(3,pw.statsCanvas.size);

		TestPipe.menu(spv,"Out");
		settle();
		// In the view, Out and In step size between 2 and 3. In at 3 returns to the scroll view at
		// font 10, where row 1, tag 1, shows its fetch at cycle 2.
		assertEquals(2,pw.statsCanvas.size);
		TestPipe.menu(spv,"In");
		settle();
		assertEquals(3,pw.statsCanvas.size);
		TestPipe.menu(spv,"In");
		settle();
		assertEquals(0,pw.config.view_mode);
		assertEquals(10,pw.canvas.pipeFont.getSize());
		assertTrue(pw.canvas.isShowing());
		assertEquals("F",String.valueOf(pw.DMatrix.Pipe[1][2]));
	}

	@Test(timeout=60000)
	public void shiftAndCtrlClickStepTheCellSizeAndCtrlAt3GoesBack() throws Exception
	{
		open(pipe(50));
		shiftClickAt10("Yes");
		// Each shift-click takes size down a pixel, and the horizontal maximum follows size.
		TestPipe.mouse(pw,MouseEvent.MOUSE_CLICKED,20,20,InputEvent.SHIFT_DOWN_MASK,1);
		settle();
		assertEquals(2,pw.statsCanvas.size);
		assertEquals(2*pw.fs.width,pw.horiz_s.getMaximum());
		TestPipe.mouse(pw,MouseEvent.MOUSE_CLICKED,20,20,InputEvent.SHIFT_DOWN_MASK,1);
		settle();
		assertEquals(1,pw.statsCanvas.size);
		// 1 pixel is the least
		TestPipe.mouse(pw,MouseEvent.MOUSE_CLICKED,20,20,InputEvent.SHIFT_DOWN_MASK,1);
		settle();
		assertEquals(1,pw.statsCanvas.size);
		assertEquals(1,pw.config.view_mode);

		// Ctrl-click steps back up, 1 to 2 to 3, and one more at 3 leaves the view.
		TestPipe.mouse(pw,MouseEvent.MOUSE_CLICKED,20,20,InputEvent.CTRL_DOWN_MASK,1);
		settle();
		assertEquals(2,pw.statsCanvas.size);
		TestPipe.mouse(pw,MouseEvent.MOUSE_CLICKED,20,20,InputEvent.CTRL_DOWN_MASK,1);
		settle();
		assertEquals(3,pw.statsCanvas.size);
		TestPipe.mouse(pw,MouseEvent.MOUSE_CLICKED,20,20,InputEvent.CTRL_DOWN_MASK,1);
		settle();
		assertEquals(0,pw.config.view_mode);
		assertEquals(10,pw.canvas.pipeFont.getSize());
	}

	@Test(timeout=60000)
	public void cellsAreDrawnInTheirColours() throws Exception
	{
		open(pipe(50));
		shiftClickAt10("Yes");
		int s = pw.statsCanvas.size;
		// tag 10 is fetched (green) at cycle 20 and lives from 20 to 23
		assertEquals(Collections.singleton(Color.green),TestPipe.colours(pw.statsCanvas,20*s,10*s,s,s));
		// Cycle 21 is inside the life of tag 10 but has no event, so it is drawn light grey.
		assertEquals(Collections.singleton(Color.lightGray),TestPipe.colours(pw.statsCanvas,21*s,10*s,s,s));

		// 3 cycles of life: the second of the 4 colours from green to red
		TestPipe.lifetimeColours(spv,2,6);
		assertEquals(Collections.singleton(new Color(0.25f,0.5f,0f)),TestPipe.colours(pw.statsCanvas,21*s,10*s,s,s));
	}

	@Test(timeout=60000)
	public void mouseReadsTheCycleAndTheEventAndDragsASlider() throws Exception
	{
		open(pipe(50));
		shiftClickAt10("Yes");
		int s = pw.statsCanvas.size;
		// tag 10 is fetched at cycle 20 and executed at 22, lives until 23
		TestPipe.mouse(pw,MouseEvent.MOUSE_MOVED,22*s + 1,10*s + 1,0,0);
		assertEquals("22",spv.mouseTime.getText());
		TestPipe.mouse(pw,MouseEvent.MOUSE_CLICKED,22*s + 1,10*s + 1,0,1);
		assertEquals("E : executed",spv.Info.getText());
		TestPipe.mouse(pw,MouseEvent.MOUSE_CLICKED,20*s + 1,10*s + 1,0,1);
		assertEquals("F : fetched",spv.Info.getText());
		TestPipe.mouse(pw,MouseEvent.MOUSE_CLICKED,21*s + 1,10*s + 1,0,1);
		assertEquals("",spv.Info.getText());

		// A drag with button 1 puts slider 0 at the pointer; linex_abs and liney_abs keep its
		// pixel position, sliderTime its cycle.
		TestPipe.mouse(pw,MouseEvent.MOUSE_DRAGGED,40*s + 1,12*s,InputEvent.BUTTON1_DOWN_MASK,0);
		assertEquals("40",spv.sliderTime.getText());
		assertEquals("18",spv.diffTime.getText());
		assertEquals(40*s + 1,pw.statsCanvas.linex_abs[0]);
		assertEquals(12*s,pw.statsCanvas.liney_abs[0]);
	}

	@Test(timeout=60000)
	public void arrowKeysMoveOneCellAndEndHomeGoToTheEnds() throws Exception
	{
		open(pipe(300));
		shiftClickAt10("Yes");
		int s = pw.statsCanvas.size;
		// Right and Left move the horizontal bar by one cell of size pixels; Down and Up do the
		// same for the vertical bar.
		TestPipe.key(pw,KeyEvent.VK_RIGHT,false);
		assertEquals(s,pw.horiz_s.getValue());
		TestPipe.key(pw,KeyEvent.VK_RIGHT,false);
		assertEquals(2*s,pw.horiz_s.getValue());
		TestPipe.key(pw,KeyEvent.VK_LEFT,false);
		assertEquals(s,pw.horiz_s.getValue());
		TestPipe.key(pw,KeyEvent.VK_DOWN,false);
		assertEquals(s,pw.vert1_s.getValue());
		TestPipe.key(pw,KeyEvent.VK_UP,false);
		assertEquals(0,pw.vert1_s.getValue());

		// End and shift-End between them take both bars to their maxima, and Home and shift-Home
		// both back to 0.
		TestPipe.key(pw,KeyEvent.VK_END,false);
		TestPipe.key(pw,KeyEvent.VK_END,true);
		assertEquals(pw.vert1_s.getMaximum(),pw.vert1_s.getValue());
		assertEquals(pw.horiz_s.getMaximum(),pw.horiz_s.getValue());
		TestPipe.key(pw,KeyEvent.VK_HOME,false);
		TestPipe.key(pw,KeyEvent.VK_HOME,true);
		assertEquals(0,pw.vert1_s.getValue());
		assertEquals(0,pw.horiz_s.getValue());
	}

	@Test(timeout=120000)
	public void pagesPast3000Rows() throws Exception
	{
		// 6200 rows run past two pages of 3000, and this long trace needs the longer timeout.
		open(pipe(6200));
		shiftClickAt10("Yes");
		assertEquals(6200,pw.fs.length);
		TestPipe.key(pw,KeyEvent.VK_END,false);
		// End moves to a later page. The list then starts at tag currentLine_*3000 and holds the
		// rest, such as 200 rows for page 2.
		assertTrue(pw.currentLine_ >= 1);
		// the rows of the list are those of its page
		Head h = pw.statsCanvas.headPtr.next;
		assertEquals((long) pw.currentLine_*3000,h.Tag_Value);
		int n = 0;
		for(; h != null; h = h.next)
			n++;
		assertEquals(6200 - pw.currentLine_*3000,n);

		// a click reads the row of that page: tag 6199 is fetched at 12398
		int s = pw.statsCanvas.size;
		TestPipe.edt(() -> pw.horiz_s.setValue(12300*pw.statsCanvas.size));
		TestPipe.edt(() -> pw.vert1_s.setValue(6190*pw.statsCanvas.size));
		// Canvas pixels are the cell position less the bar values, one pixel in. With s 3, x =
		// 37194 - 36900 + 1 = 295 and y = 18597 - 18570 + 1 = 28.
		int x = 12398*s - pw.horiz_s.getValue() + 1;
		int y = 6199*s - pw.vert1_s.getValue() + 1;
		TestPipe.mouse(pw,MouseEvent.MOUSE_CLICKED,x,y,0,1);
		assertEquals("F : fetched",spv.Info.getText());

		TestPipe.key(pw,KeyEvent.VK_HOME,false);
		assertEquals(0,pw.currentLine_);
		assertEquals(0L,pw.statsCanvas.headPtr.next.Tag_Value);
	}

	@Test(timeout=60000)
	public void slidersGoToTheViewAndBack() throws Exception
	{
		open(pipe(50));
		fontTo10();
		int w = pw.canvas.StgWid;
		// In the scroll view a cell is StgWid pixels wide and LineToPix high, so this moves to and
		// drags at cycle 20, row 5.
		TestPipe.mouse(pw,MouseEvent.MOUSE_MOVED,20*w,5*pw.canvas.LineToPix,0,0);
		TestPipe.mouse(pw,MouseEvent.MOUSE_DRAGGED,20*w,5*pw.canvas.LineToPix,InputEvent.BUTTON1_DOWN_MASK,0);
		assertEquals("20",spv.sliderTime.getText());
		assertEquals("0",spv.diffTime.getText());
		assertEquals(20*w,pw.canvas.linex_abs[0]);

		final Component c = pw.canvas;
		SwingUtilities.invokeLater(() -> c.dispatchEvent(new MouseEvent(c,MouseEvent.MOUSE_CLICKED,0,InputEvent.SHIFT_DOWN_MASK,50,50,1,false)));
		TestPipe.press(TestPipe.dialog("Switching to Ultra Zoomed Out Mode"),"Yes");
		settle();
		assertEquals(1,pw.config.view_mode);
		// the slider at cycle 20, 3 pixels a cycle
		assertEquals(20*3,pw.statsCanvas.linex_abs[0]);

		TestPipe.menu(spv,"In");
		settle();
		assertEquals(0,pw.config.view_mode);
		assertTrue(pw.canvas.drawLine);
		// Back in the scroll view, the slider is in scroll pixels again: cycle 20 times StgWid.
		assertEquals(20*pw.canvas.StgWid,pw.canvas.linex_abs[0]);
	}

	@Test(timeout=60000)
	public void showCyclesAndSideBarsChosenInTheViewShowOnTheWayBack() throws Exception
	{
		open(pipe(50));
		shiftClickAt10("Yes");
		// Show Cycles turns the top bar off while the view stays up; its effect shows after going
		// back.
		TestPipe.menu(spv,"Show Cycles");
		assertFalse(pw.showTop);
		assertTrue(pw.statsCanvas.isShowing());

		TestPipe.menu(spv,"Manage Side Bars");
		JDialog d = TestPipe.dialog("Manage Side Bars");
		for(final JCheckBox b : TestPipe.all(d,JCheckBox.class))
			if(b.getText().equals("PC"))
				TestPipe.edt(() -> b.setSelected(false));
		TestPipe.press(d,"OK");
		assertTrue(pw.statsCanvas.isShowing());

		TestPipe.menu(spv,"In");
		settle();
		assertEquals(0,pw.config.view_mode);
		assertTrue(pw.canvas.isShowing());
		assertFalse(pw.canvasTop.isShowing());
		// The config has three scroll columns and PC was unticked, so two remain and there is no
		// third side canvas.
		assertEquals(2,pw.config.total_sides);
		assertTrue(pw.canvasSide2.isShowing());
		assertEquals(null,pw.canvasSide3);
	}

	@Test(timeout=60000)
	public void switchModesFromTheViewShowsTheOtherModeAndTheScrollViewAfter() throws Exception
	{
		open(pipe(50));
		shiftClickAt10("Yes");
		for(String mode : new String[]{"Resource Based View","Scroll Based View"})
		{
			TestPipe.menu(spv,"Switch Modes");
			JDialog d = TestPipe.dialog("Switch Modes");
			final javax.swing.JComboBox b = TestPipe.all(d,javax.swing.JComboBox.class).get(0);
			final String m = mode;
			TestPipe.edt(() -> b.setSelectedItem(m));
			TestPipe.press(d,"Ok");
			settle();
			// The mode switch leaves a new window in spv.pw, so pw is read again.
			pw = spv.pw[0];
			assertEquals(0,pw.config.view_mode);
			assertTrue(pw.canvas.isShowing());
		}
		assertEquals(0,pw.config.mode);
		assertEquals("F",String.valueOf(pw.DMatrix.Pipe[1][2]));
	}

	@Test(timeout=60000)
	public void switchDisplayTypeInTheViewShowsThatTypeHereAndBack() throws Exception
	{
		open(pipe(300));
		shiftClickAt10("Yes");
		TestPipe.menu(spv,"Switch Display Type");
		JDialog d = TestPipe.dialog("Switch Display Type");
		final JCheckBox b = TestPipe.box(d,"instruction");
		TestPipe.edt(() -> b.setSelected(false));
		TestPipe.press(d,"OK");
		// only the 100 loads: tags 2, 5, 8, ...
		assertEquals(100,pw.fs.length);
		assertEquals(100*pw.statsCanvas.size,pw.vert1_s.getMaximum());
		int n = 0;
		for(Head h = pw.statsCanvas.headPtr.next; h != null; h = h.next, n++)
			assertEquals(3L*n + 2,h.Tag_Value);
		assertEquals(100,n);

		TestPipe.menu(spv,"In");
		settle();
		assertEquals(0,pw.config.view_mode);
		assertEquals(100,pw.fs.length);
		// The filter holds back in the scroll view: row 0 is load 2, fetched at 4, and row 1 is
		// load 5, fetched at 10.
		assertEquals(2L,pw.headPtr.next.Tag_Value);
		// load 2 is fetched at cycle 4
		assertEquals("F",String.valueOf(pw.DMatrix.Pipe[0][4]));
		assertEquals("F",String.valueOf(pw.DMatrix.Pipe[1][10]));
	}
}
