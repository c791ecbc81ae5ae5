import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Color;

import org.junit.Rule;
import org.junit.Test;

public class ScrollViewTest
{
	@Rule
	public TestPipe.Folder dir = new TestPipe.Folder();

	ScrollPipeViewer spv;

	@Test
	public void showsRowsSymbolsAndSideColumns() throws Exception
	{
		spv = TestPipe.open(TestPipe.small(dir.getRoot()));
		DisplayMatrix m = spv.pw[0].DMatrix;
		// The R of inst 7 shares cycle 3 with its E and is hidden under it. The side bars are PC,
		// opcode and count, in order.
		assertEquals("FD.E. ",new String(m.Pipe[0],0,6));
		assertEquals(" .E... ",new String(m.Pipe[1],0,7));
		assertEquals("0x10000100",new String(m.Side[0][0]).trim());
		assertEquals("addi    R1,R1,16",new String(m.Side[1][0]).trim());
		assertEquals("5 -2",new String(m.Side[2][0]).trim());
	}

	@Test
	public void sideColumnsRepaintAStripAndLeaveClearedSlidersOut() throws Exception
	{
		// 100 rows, each with its PC: a repaint of rows 30 and 31 alone draws their PCs
		TestPipe t = new TestPipe();
		for(int i = 0; i < 100; i++)
			t.create(i,0,i).annotate(i,0,i,1,4*i);
		spv = TestPipe.open(t.write(dir.getRoot(),"pcs","scroll"));
		final PipeWindow pw = spv.pw[0];
		final SideCanvas c = pw.canvasSide1;
		final int h = pw.canvas.LineToPix;
		assertFalse(TestPipe.colours(c,0,30*h,c.getWidth(),2*h).isEmpty());

		// a slider on row 40 shows in a repaint of its strip; cleared, it stays out when the view scrolls up
		TestPipe.edt(() -> pw.vert1.setValue(20*h));
		TestPipe.edt(() -> pw.drawLine(0,10,20*h + h/2,10,40*h + h/2));
		assertTrue(TestPipe.colours(c,0,20*h,c.getWidth(),h).contains(Color.red));
		TestPipe.edt(() -> pw.clearLine());
		TestPipe.edt(() -> pw.vert1.setValue(10*h));
		// A slider once cleared is not drawn again by the repaints that scrolling brings.
		assertFalse(TestPipe.colours(c,0,0,c.getWidth(),c.getHeight()).contains(Color.red));
	}
}
