import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.MenuElement;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

// the Ultra Zoomed Out view of a scroll pipe: getting there, the mouse and keys in it,
// its zoom steps and the way back to the scroll view
public class StatsViewTest
{
	@Rule
	public TemporaryFolder dir = new TemporaryFolder();

	ScrollPipeViewer spv;
	PipeWindow pw;

	@After
	public void close()
	{
		ScrollPipeViewer.loading = false;
		if(spv != null)
			spv.dispose();
	}

	// tag i (inst, or a load when i%3 == 2) is created at cycle 2i, fetched at 2i,
	// executed at 2i+2 and ends at 2i+3
	File pipe(int rows) throws Exception
	{
		TestPipe t = new TestPipe();
		for(int c = 0; c < 2*rows + 4; c++)
		{
			if(c % 2 == 0 && c/2 < rows)
				t.create(c,type(c/2),c/2).event(c,type(c/2),c/2,0);
			if(c >= 2 && c % 2 == 0 && c/2 - 1 < rows)
				t.event(c,type(c/2 - 1),c/2 - 1,2);
			if(c >= 3 && c % 2 == 1 && (c - 3)/2 < rows)
				t.destroy(c,type((c - 3)/2),(c - 3)/2);
		}
		return t.write(dir.getRoot(),"stats","scroll");
	}

	static int type(int i)
	{
		return i % 3 == 2 ? 1 : 0;
	}

	void open(File pipe)
	{
		spv = TestPipe.open(pipe);
		pw = spv.pw[0];
	}

	static void edt(Runnable r) throws Exception
	{
		SwingUtilities.invokeAndWait(r);
	}

	Component canvas()
	{
		return pw.config.view_mode == 0 ? pw.canvas : pw.statsCanvas;
	}

	void mouse(final int id,final int x,final int y,final int mods,final int count) throws Exception
	{
		final Component c = canvas();
		edt(() -> c.dispatchEvent(new MouseEvent(c,id,0,mods,x,y,count,false)));
	}

	void key(final int code,final boolean shift) throws Exception
	{
		final Component c = canvas();
		final KeyEvent e = new KeyEvent(c,KeyEvent.KEY_RELEASED,0,shift ? InputEvent.SHIFT_DOWN_MASK : 0,code,KeyEvent.CHAR_UNDEFINED);
		edt(() -> c.getKeyListeners()[0].keyReleased(e));
	}

	static JMenuItem item(MenuElement m,String text)
	{
		for(MenuElement e : m.getSubElements())
		{
			if(e instanceof JMenuItem && text.equals(((JMenuItem) e).getText()))
				return (JMenuItem) e;
			JMenuItem f = item(e,text);
			if(f != null)
				return f;
		}
		return null;
	}

	void menu(String text) throws Exception
	{
		final JMenuItem m = item(spv.pc[0].pipeMenuBar,text);
		assertNotNull("no menu " + text,m);
		edt(() -> m.doClick());
	}

	static JDialog dialog(String title) throws Exception
	{
		for(int k = 0; k < 200; k++)
		{
			for(Window w : Window.getWindows())
				if(w instanceof JDialog && w.isShowing() && title.equals(((JDialog) w).getTitle()))
					return (JDialog) w;
			Thread.sleep(50);
		}
		throw new AssertionError("no dialog " + title);
	}

	static <T> List<T> all(Container c,Class<T> k)
	{
		List<T> l = new ArrayList<T>();
		for(Component x : c.getComponents())
		{
			if(k.isInstance(x))
				l.add(k.cast(x));
			if(x instanceof Container)
				l.addAll(all((Container) x,k));
		}
		return l;
	}

	static void press(Window w,String text) throws Exception
	{
		AbstractButton b = null;
		for(AbstractButton a : all(w,AbstractButton.class))
			if(text.equals(a.getText()))
				b = a;
		assertNotNull("no button " + text,b);
		final AbstractButton fb = b;
		edt(() -> fb.doClick());
		for(int k = 0; k < 200 && w.isShowing(); k++)
			Thread.sleep(50);
		edt(() -> {});
	}

	// waits for a view switch the event thread is busy with
	void settle() throws Exception
	{
		for(int k = 0; k < 200 && ScrollPipeViewer.loading; k++)
			Thread.sleep(50);
		edt(() -> {});
		edt(() -> {});
	}

	void fontTo10() throws Exception
	{
		for(int i = 0; i < 8 && pw.canvas.pipeFont.getSize() > 10; i++)
			mouse(MouseEvent.MOUSE_CLICKED,50,50,InputEvent.SHIFT_DOWN_MASK,1);
		assertEquals(10,pw.canvas.pipeFont.getSize());
	}

	// shift-click at font 10 asks first; the answer given
	void shiftClickAt10(String answer) throws Exception
	{
		fontTo10();
		final Component c = pw.canvas;
		SwingUtilities.invokeLater(() -> c.dispatchEvent(new MouseEvent(c,MouseEvent.MOUSE_CLICKED,0,InputEvent.SHIFT_DOWN_MASK,50,50,1,false)));
		press(dialog("Switching to Ultra Zoomed Out Mode"),answer);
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
		assertEquals(3,pw.statsCanvas.size);
		assertEquals(300,pw.fs.length);
		assertEquals(3*pw.fs.width,pw.horiz_s.getMaximum());
		assertEquals(3*300,pw.vert1_s.getMaximum());
		int n = 0;
		for(Head h = pw.statsCanvas.headPtr.next; h != null; h = h.next)
			n++;
		assertEquals(300,n);
	}

	@Test(timeout=60000)
	public void zoomOutMenuAtFont10OpensTheViewAndZoomInGoesBack() throws Exception
	{
		open(pipe(50));
		fontTo10();
		SwingUtilities.invokeLater(() -> item(spv.pc[0].pipeMenuBar,"Out").doClick());
		press(dialog("Switching to Ultra Zoomed Out Mode"),"Yes");
		settle();
		assertEquals(1,pw.config.view_mode);
		assertEquals(3,pw.statsCanvas.size);

		menu("Out");
		settle();
		assertEquals(2,pw.statsCanvas.size);
		menu("In");
		settle();
		assertEquals(3,pw.statsCanvas.size);
		menu("In");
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
		mouse(MouseEvent.MOUSE_CLICKED,20,20,InputEvent.SHIFT_DOWN_MASK,1);
		settle();
		assertEquals(2,pw.statsCanvas.size);
		assertEquals(2*pw.fs.width,pw.horiz_s.getMaximum());
		mouse(MouseEvent.MOUSE_CLICKED,20,20,InputEvent.SHIFT_DOWN_MASK,1);
		settle();
		assertEquals(1,pw.statsCanvas.size);
		// 1 pixel is the least
		mouse(MouseEvent.MOUSE_CLICKED,20,20,InputEvent.SHIFT_DOWN_MASK,1);
		settle();
		assertEquals(1,pw.statsCanvas.size);
		assertEquals(1,pw.config.view_mode);

		mouse(MouseEvent.MOUSE_CLICKED,20,20,InputEvent.CTRL_DOWN_MASK,1);
		settle();
		assertEquals(2,pw.statsCanvas.size);
		mouse(MouseEvent.MOUSE_CLICKED,20,20,InputEvent.CTRL_DOWN_MASK,1);
		settle();
		assertEquals(3,pw.statsCanvas.size);
		mouse(MouseEvent.MOUSE_CLICKED,20,20,InputEvent.CTRL_DOWN_MASK,1);
		settle();
		assertEquals(0,pw.config.view_mode);
		assertEquals(10,pw.canvas.pipeFont.getSize());
	}

	@Test(timeout=60000)
	public void mouseReadsTheCycleAndTheEventAndDragsASlider() throws Exception
	{
		open(pipe(50));
		shiftClickAt10("Yes");
		int s = pw.statsCanvas.size;
		// tag 10 is fetched at cycle 20 and executed at 22, lives until 23
		mouse(MouseEvent.MOUSE_MOVED,22*s + 1,10*s + 1,0,0);
		assertEquals("22",spv.mouseTime.getText());
		mouse(MouseEvent.MOUSE_CLICKED,22*s + 1,10*s + 1,0,1);
		assertEquals("E : executed",spv.Info.getText());
		mouse(MouseEvent.MOUSE_CLICKED,20*s + 1,10*s + 1,0,1);
		assertEquals("F : fetched",spv.Info.getText());
		mouse(MouseEvent.MOUSE_CLICKED,21*s + 1,10*s + 1,0,1);
		assertEquals("",spv.Info.getText());

		mouse(MouseEvent.MOUSE_DRAGGED,40*s + 1,12*s,InputEvent.BUTTON1_DOWN_MASK,0);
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
		key(KeyEvent.VK_RIGHT,false);
		assertEquals(s,pw.horiz_s.getValue());
		key(KeyEvent.VK_RIGHT,false);
		assertEquals(2*s,pw.horiz_s.getValue());
		key(KeyEvent.VK_LEFT,false);
		assertEquals(s,pw.horiz_s.getValue());
		key(KeyEvent.VK_DOWN,false);
		assertEquals(s,pw.vert1_s.getValue());
		key(KeyEvent.VK_UP,false);
		assertEquals(0,pw.vert1_s.getValue());

		key(KeyEvent.VK_END,false);
		key(KeyEvent.VK_END,true);
		assertEquals(pw.vert1_s.getMaximum(),pw.vert1_s.getValue());
		assertEquals(pw.horiz_s.getMaximum(),pw.horiz_s.getValue());
		key(KeyEvent.VK_HOME,false);
		key(KeyEvent.VK_HOME,true);
		assertEquals(0,pw.vert1_s.getValue());
		assertEquals(0,pw.horiz_s.getValue());
	}

	@Test(timeout=120000)
	public void pagesPast3000Rows() throws Exception
	{
		open(pipe(6200));
		shiftClickAt10("Yes");
		assertEquals(6200,pw.fs.length);
		key(KeyEvent.VK_END,false);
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
		edt(() -> pw.horiz_s.setValue(12300*pw.statsCanvas.size));
		edt(() -> pw.vert1_s.setValue(6190*pw.statsCanvas.size));
		int x = 12398*s - pw.horiz_s.getValue() + 1;
		int y = 6199*s - pw.vert1_s.getValue() + 1;
		mouse(MouseEvent.MOUSE_CLICKED,x,y,0,1);
		assertEquals("F : fetched",spv.Info.getText());

		key(KeyEvent.VK_HOME,false);
		assertEquals(0,pw.currentLine_);
		assertEquals(0L,pw.statsCanvas.headPtr.next.Tag_Value);
	}

	@Test(timeout=60000)
	public void slidersGoToTheViewAndBack() throws Exception
	{
		open(pipe(50));
		fontTo10();
		int w = pw.canvas.StgWid;
		mouse(MouseEvent.MOUSE_MOVED,20*w,5*pw.canvas.LineToPix,0,0);
		mouse(MouseEvent.MOUSE_DRAGGED,20*w,5*pw.canvas.LineToPix,InputEvent.BUTTON1_DOWN_MASK,0);
		assertEquals("20",spv.sliderTime.getText());
		assertEquals("0",spv.diffTime.getText());
		assertEquals(20*w,pw.canvas.linex_abs[0]);

		final Component c = pw.canvas;
		SwingUtilities.invokeLater(() -> c.dispatchEvent(new MouseEvent(c,MouseEvent.MOUSE_CLICKED,0,InputEvent.SHIFT_DOWN_MASK,50,50,1,false)));
		press(dialog("Switching to Ultra Zoomed Out Mode"),"Yes");
		settle();
		assertEquals(1,pw.config.view_mode);
		// the slider at cycle 20, 3 pixels a cycle
		assertEquals(20*3,pw.statsCanvas.linex_abs[0]);

		menu("In");
		settle();
		assertEquals(0,pw.config.view_mode);
		assertTrue(pw.canvas.drawLine);
		assertEquals(20*pw.canvas.StgWid,pw.canvas.linex_abs[0]);
	}

	@Test(timeout=60000)
	public void showCyclesAndSideBarsChosenInTheViewShowOnTheWayBack() throws Exception
	{
		open(pipe(50));
		shiftClickAt10("Yes");
		menu("Show Cycles");
		assertFalse(pw.showTop);
		assertTrue(pw.statsCanvas.isShowing());

		menu("Manage Side Bars");
		JDialog d = dialog("Manage Side Bars");
		for(final JCheckBox b : all(d,JCheckBox.class))
			if(b.getText().equals("PC"))
				edt(() -> b.setSelected(false));
		press(d,"OK");
		assertTrue(pw.statsCanvas.isShowing());

		menu("In");
		settle();
		assertEquals(0,pw.config.view_mode);
		assertTrue(pw.canvas.isShowing());
		assertFalse(pw.canvasTop.isShowing());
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
			menu("Switch Modes");
			JDialog d = dialog("Switch Modes");
			final javax.swing.JComboBox b = all(d,javax.swing.JComboBox.class).get(0);
			final String m = mode;
			edt(() -> b.setSelectedItem(m));
			press(d,"Ok");
			settle();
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
		menu("Switch Display Type");
		JDialog d = dialog("Switch Display Type");
		List<Component> l = all(d,Component.class);
		for(int i = 0; i < l.size(); i++)
			if(l.get(i) instanceof JLabel && ((JLabel) l.get(i)).getText().equals("instruction"))
				for(int j = i + 1; j < l.size(); j++)
					if(l.get(j) instanceof JCheckBox)
					{
						final JCheckBox b = (JCheckBox) l.get(j);
						edt(() -> b.setSelected(false));
						break;
					}
		press(d,"OK");
		// only the 100 loads: tags 2, 5, 8, ...
		assertEquals(100,pw.fs.length);
		assertEquals(100*pw.statsCanvas.size,pw.vert1_s.getMaximum());
		int n = 0;
		for(Head h = pw.statsCanvas.headPtr.next; h != null; h = h.next, n++)
			assertEquals(3L*n + 2,h.Tag_Value);
		assertEquals(100,n);

		menu("In");
		settle();
		assertEquals(0,pw.config.view_mode);
		assertEquals(100,pw.fs.length);
		assertEquals(2L,pw.headPtr.next.Tag_Value);
		// load 2 is fetched at cycle 4
		assertEquals("F",String.valueOf(pw.DMatrix.Pipe[0][4]));
		assertEquals("F",String.valueOf(pw.DMatrix.Pipe[1][10]));
	}
}
