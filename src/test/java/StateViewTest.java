import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.event.MouseEvent;
import java.io.File;

import javax.swing.JDialog;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class StateViewTest
{
	@Rule
	public TemporaryFolder dir = new TemporaryFolder();

	ScrollPipeViewer spv;
	PipeWindow pw;

	@After
	public void close()
	{
		if(spv != null)
			spv.dispose();
	}

	// back (position 0) is viewed with loads, front (position 1) with insts
	void open(TestPipe t) throws Exception
	{
		String entries = TestPipe.ENTRIES.replace("front; position 0","front; position 1")
			.replace("back; position 1; show true; view_with inst","back; position 0; show true; view_with load");
		spv = TestPipe.open(t.writeConfig(dir.getRoot(),"state",String.format(TestPipe.SETUP,"state_machine") + entries));
		pw = spv.pw[0];
	}

	String row(int r,int from,int n)
	{
		return new String(pw.DMatrix.Pipe[r],from,n);
	}

	String side(int r)
	{
		return new String(pw.DMatrix.Side[0][r]).trim();
	}

	@Test(timeout=60000)
	public void showsTheEventsOfEachMachineForItsTagType() throws Exception
	{
		TestPipe t = new TestPipe();
		t.create(0,0,1).event(0,0,1,0).create(1,1,2).event(1,0,1,1).event(1,1,2,0).event(2,0,1,2).event(2,1,2,2)
			.event(3,0,1,3).event(3,1,2,1).destroy(4,0,1).destroy(4,1,2);
		open(t);
		assertEquals("back",side(0));
		assertEquals("front",side(1));
		assertEquals("  E  ",row(0,0,5));
		assertEquals("FD   ",row(1,0,5));
		assertEquals("",side(2));

		final PipeCanvas c = pw.canvas;
		SwingUtilities.invokeAndWait(() -> c.dispatchEvent(new MouseEvent(c,MouseEvent.MOUSE_MOVED,0,0,c.StgWid + 1,c.LineToPix + 1,0,false)));
		assertEquals("D : decoded",spv.Info.getText());
	}

	@Test(timeout=60000)
	public void switchDisplayTypeHidesTheMachinesOfAnUncheckedType() throws Exception
	{
		TestPipe t = new TestPipe();
		t.create(0,0,1).event(0,0,1,0).create(1,1,2).event(2,1,2,2).destroy(4,0,1).destroy(4,1,2);
		open(t);
		ResourceViewTest.menu(spv,"Switch Display Type");
		JDialog d = ResourceViewTest.dialog("Switch Display Type");
		ResourceViewTest.box(d,"load").setSelected(false);
		ResourceViewTest.press(d,"OK");
		assertEquals("front",side(0));
		assertEquals("F    ",row(0,0,5));
		assertEquals("",side(1));
		assertEquals("     ",row(1,0,5));
		assertTrue(spv.pf[0].getTitle().contains("insts"));

		ResourceViewTest.menu(spv,"Switch Display Type");
		d = ResourceViewTest.dialog("Switch Display Type");
		ResourceViewTest.box(d,"load").setSelected(true);
		ResourceViewTest.press(d,"OK");
		assertEquals("back",side(0));
		assertEquals("  E  ",row(0,0,5));
		assertEquals("front",side(1));
	}

	@Test(timeout=60000)
	public void pagesInTime() throws Exception
	{
		TestPipe t = new TestPipe();
		t.create(0,0,1).event(0,0,1,0).event(1100,0,1,1).destroy(1101,0,1);
		open(t);
		SwingUtilities.invokeAndWait(() -> pw.horiz.setValue(1100*pw.canvas.StgWid));
		int c = 1100 - pw.currentTime*(DisplayMatrix.Width/2);
		assertEquals("1100",new String(pw.DMatrix.Top[0],c,4));
		assertEquals("D",row(1,c,1));
		SwingUtilities.invokeAndWait(() -> pw.horiz.setValue(0));
		assertEquals("F",row(1,0,1));
	}
}
