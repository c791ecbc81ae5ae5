/*
 * Drives the whole viewer through its menus, buttons and dialogs. It covers opening files through
 * choosers, config errors, closing, JPEG capture, tiling and cascading, the info bar, the window
 * menu, reloading, printing and tied cycle controls. Actions run on the Swing event thread: click
 * waits for an action to return, while openFile only queues the click so its choosers can be
 * answered from the test thread. Every dialog is found by its title through TestPipe.dialog and
 * answered with TestPipe.press. small builds the shared test pipe, and seen reads a cell back out
 * of the windowed display matrix.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Label;
import java.awt.Rectangle;
import java.awt.event.ComponentEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.util.List;

import javax.imageio.ImageIO;
import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

import org.junit.Rule;
import org.junit.Test;

public class MainFrameTest
{
	@Rule
	public TestPipe.Folder dir = new TestPipe.Folder();

	/**
	 * The viewer under test; each test opens its own.
	 */
	ScrollPipeViewer spv;

	// an inst with F, then D and E stacked in cycle 1, and a load; both live to cycle 900
	static TestPipe small() throws Exception
	{
		// The print test shows the results of this pipe: row "FD.......", D and E on their own
		// rows, the load as " .R......", and the annotation as PC 0x10000100.
		TestPipe t = new TestPipe();
		return t.create(0,0,7).event(0,0,7,0).annotate(0,0,7,1,0x10000100L).event(1,0,7,1).event(1,0,7,2)
			.create(1,1,3).resource(2,1,3,2).event(2,1,3,3).destroy(900,0,7).destroy(900,1,3);
	}

	// the viewer with the small pipe in slots 1 and 2
	void openTwo() throws Exception
	{
		// The same files go into slot 0 through open and into slot 1 through loadFile with index
		// 1.
		File pipe = small().write(dir.getRoot(),"two","scroll");
		spv = TestPipe.open(pipe);
		spv.loadFile(pipe.getPath(),pipe.getPath().replace(".pipe",".config"),1);
	}

	static void click(final AbstractButton b) throws Exception
	{
		// invokeAndWait returns only after doClick has run on the event thread, so the action's
		// effects can be checked straight away.
		SwingUtilities.invokeAndWait(() -> b.doClick(0));
	}

	static String text(Container c)
	{
		// Walks the tree depth first, adding each AWT label, Swing label and text component's text
		// on its own line.
		String s = "";
		for(Component x : c.getComponents())
		{
			if(x instanceof Label)
				s += ((Label) x).getText() + "\n";
			if(x instanceof JLabel)
				s += ((JLabel) x).getText() + "\n";
			if(x instanceof JTextComponent)
				s += ((JTextComponent) x).getText() + "\n";
			if(x instanceof Container)
				s += text((Container) x);
		}
		return s;
	}

	static JFileChooser chooser(String title) throws Exception
	{
		// Only direct children of the content pane are searched. A missing chooser fails with the
		// dialog's title in the message.
		JDialog d = TestPipe.dialog(title);
		for(Component x : d.getContentPane().getComponents())
			if(x instanceof JFileChooser)
				return (JFileChooser) x;
		throw new AssertionError("no chooser in " + title);
	}

	static void choose(final JFileChooser fc,final File f) throws Exception
	{
		// Selecting and then approving on the event thread acts like a user picking the file and
		// pressing approve.
		SwingUtilities.invokeAndWait(() -> { fc.setSelectedFile(f); fc.approveSelection(); });
	}

	// the menu item runs on the event thread as a user's click does; its file choosers wait there
	void openFile(int n) throws Exception
	{
		final JMenuItem open = TestPipe.item(spv.getJMenuBar(),"Open File " + n);
		// The queued click lets the test thread go on to find the choosers that the action waits
		// on.
		SwingUtilities.invokeLater(() -> open.doClick(0));
	}

	@Test(timeout=60000)
	public void openFileAsksForThePipeAndItsConfig() throws Exception
	{
		spv = TestPipe.open(small().write(dir.getRoot(),"first","scroll"));
		File lone = new File(dir.getRoot(),"lone.pipe");
		// lone.pipe's config lives in another folder under another name, so the viewer must ask
		// for it with a second chooser.
		Files.copy(small().write(dir.newFolder("other"),"res","resource").toPath(),lone.toPath());

		openFile(2);
		JFileChooser fc = chooser("- Choose a .pipe file to open -");
		// The pipe chooser's filter accepts .pipe files and rejects .config files.
		assertTrue(fc.getFileFilter().accept(lone));
		assertFalse(fc.getFileFilter().accept(new File(dir.getRoot(),"first.config")));
		choose(fc,lone);
		fc = chooser("- Choose the .config file that belongs to lone.pipe -");
		assertTrue(fc.getFileFilter() instanceof ConfigFilter);
		choose(fc,new File(dir.getRoot(),"other/res.config"));
		// An empty invokeAndWait returns once the events queued before it have run, so the load's
		// event-thread work is done.
		SwingUtilities.invokeAndWait(() -> {});
		assertEquals(1,spv.config[1].mode);
		assertTrue(spv.pf[1].getTitle().startsWith("lone.pipe - "));
		assertNotNull(TestPipe.item(spv.getJMenuBar(),"Pipe 2 - lone.pipe"));
		assertEquals("L",new String(spv.pw[1].DMatrix.Pipe[2],2,1));

		openFile(3);
		// first.config sits beside first.pipe, so only the pipe chooser appears.
		choose(chooser("- Choose a .pipe file to open -"),new File(dir.getRoot(),"first.pipe"));
		SwingUtilities.invokeAndWait(() -> {});
		assertEquals("FD.",new String(spv.pw[2].DMatrix.Pipe[0],0,3));

		// The config's unknown section must raise the error dialog and leave slot 4 empty.
		small().writeConfig(dir.getRoot(),"bad",".setup\nMODE=scroll\nMODE_START=scroll\n.setup_end\n.tag_types\n");
		openFile(4);
		choose(chooser("- Choose a .pipe file to open -"),new File(dir.getRoot(),"bad.pipe"));
		assertTrue(text(TestPipe.dialog("ERROR!").getContentPane()).contains("Error in Config file, unknown .section."));
		assertNull(spv.pw[3]);
		assertNull(spv.config[3]);
	}

	@Test(timeout=60000)
	public void configErrorsAreShownInADialog() throws Exception
	{
		String setup = ".setup\nMODE=scroll\nMODE_START=scroll\n.setup_end\n";
		// Each case is a config text paired with part of the error it must show.
		String[][] cases = {
			{".bogus\n" + setup,"unknown .section"},
			{"MODE=scroll\n" + setup,"missing .section"},
			{setup + ".tag_type\nstore; name \"stores\"\n","tag_type = store, not in id file"},
			{setup + ".info_type\npc; width 8\n","key word  = width for name = pc, in .info_type is not vaild"},
			{setup + ".tag_type\ninst; name insts\n","Error in arch file for inst missing \"."},
			{setup + ".event_type\nfetch; description \"fetched\n","missing ending '\"' for fetch."},
			{setup + ".info_type\npc; scroll_column true; show true; position 0\nopcode; scroll_column true; show true\n",
				"if one info_type's positions is set, all must be set"},
			{setup + ".info_type\npc; scroll_column true; show true; position 0\nopcode; scroll_column true; show true; position 2\n",
				"info_type positions much start at 0"},
			{".setup\nMODE=scroll\nMODE_START=scroll\nRESOURCE_VIEW=both\n.setup_end\n","RESOURCE_VIEW = both is not supported"},
			{".setup\nMODE=scroll\nMODE_START=scroll\n.setup_end\n.state_machine\nfront; position 0\nfront; position 1\n",
				"2 entries for StateMachine = front"},
			{".setup\nMODE=scroll\n.setup_end\n","Error in .config file, no modes set."},
		};
		spv = TestPipe.open(small().write(dir.getRoot(),"good","scroll"));
		for(int i = 0; i < cases.length; i++)
		{
			final String pipe = small().writeConfig(dir.getRoot(),"c" + i,cases[i][0]).getPath();
			// The load runs on its own thread so this thread can find and dispose the error
			// dialog. The join then checks that the load ended.
			Thread load = new Thread(() -> spv.loadFile(pipe,pipe.replace(".pipe",".config"),1));
			load.start();
			JDialog d = TestPipe.dialog("ERROR!");
			assertTrue(cases[i][1],text(d.getContentPane()).contains(cases[i][1]));
			d.dispose();
			load.join(10000);
			assertFalse(load.isAlive());
			// Every failing load leaves slot 1 empty, so each case reuses it.
			assertNull(spv.pw[1]);
			assertNull(spv.config[1]);
		}
	}

	@Test(timeout=60000)
	public void closeFromTheMainAndThePipeMenus() throws Exception
	{
		openTwo();
		click(TestPipe.item(spv.getJMenuBar(),"Close File 1"));
		assertNull(spv.pw[0]);
		assertNull(spv.pf[0]);
		assertNull(TestPipe.item(spv.getJMenuBar(),"Pipe 1 - two.pipe"));
		// The remaining pipe moves up to sit just below the info bar.
		assertEquals(ScrollPipeViewer.controlLen,spv.pf[1].getY());
		click(TestPipe.item(spv.pc[1].pipeMenuBar,"Close File"));
		assertNull(spv.pw[1]);
		// Closing from the pipe's own menu leaves only one component in the content pane and no
		// files open.
		assertEquals(1,spv.getContentPane().getComponentCount());
		assertEquals(0,spv.files_opened);
	}

	@Test(timeout=60000)
	public void screenCaptureWritesAJpegAtTheChosenQuality() throws Exception
	{
		spv = TestPipe.open(small().write(dir.getRoot(),"cap","scroll"));
		File jpg = new File(dir.getRoot(),"shot.jpg");
		JMenuItem capture = TestPipe.item(spv.getJMenuBar(),"Screen Capture");

		click(capture);
		TestPipe.press(TestPipe.dialog("Write JPG"),"OK");
		JDialog error = TestPipe.dialog("ERROR");
		// Pressing OK with no file name gives an error and writes nothing.
		assertTrue(text(error.getContentPane()).contains("Please type a file name"));
		TestPipe.press(error,"OK");

		click(capture);
		JDialog d = TestPipe.dialog("Write JPG");
		// The name is given without .jpg; the file read back is shot.jpg, sized like the viewer.
		spv.fileName2.setText(jpg.getPath().replace(".jpg",""));
		click(TestPipe.button(d.getContentPane(),"Low"));
		TestPipe.press(d,"OK");
		TestPipe.press(TestPipe.dialog("Done Printing"),"OK");
		BufferedImage image = ImageIO.read(jpg);
		assertEquals(spv.getWidth(),image.getWidth());
		assertEquals(spv.getHeight(),image.getHeight());
		long low = jpg.length();

		click(capture);
		d = TestPipe.dialog("Write JPG");
		click(TestPipe.button(d.getContentPane(),"High"));
		TestPipe.press(d,"OK");
		error = TestPipe.dialog("ERROR");
		// Without the overwrite option the existing file is refused and left the same length.
		assertTrue(text(error.getContentPane()).contains("can't overwrite file " + jpg.getAbsolutePath()));
		TestPipe.press(error,"OK");
		assertEquals(low,jpg.length());

		click(capture);
		d = TestPipe.dialog("Write JPG");
		click(TestPipe.button(d.getContentPane(),"Overwrite file if it exists"));
		TestPipe.press(d,"OK");
		TestPipe.press(TestPipe.dialog("Done Printing"),"OK");
		// The overwrite at High quality gives a larger file than the Low one.
		assertTrue(jpg.length() > low);
	}

	@Test(timeout=60000)
	public void tileAndCascadeThePipes() throws Exception
	{
		openTwo();
		click(TestPipe.item(spv.getJMenuBar(),"Tile Vertically"));
		Rectangle one = spv.pf[0].getBounds(), two = spv.pf[1].getBounds();
		// Tiled vertically, the second pipe sits beside the first, same size and top.
		assertEquals(new Rectangle(one.width,one.y,one.width,one.height),two);
		assertEquals(ScrollPipeViewer.controlLen,one.y);

		click(TestPipe.item(spv.getJMenuBar(),"Cascade Windows"));
		one = spv.pf[0].getBounds();
		two = spv.pf[1].getBounds();
		// Cascading offsets each pipe 20 pixels right and down from the one before.
		assertEquals(new Rectangle(one.x + 20,one.y + 20,one.width,one.height),two);

		click(TestPipe.item(spv.getJMenuBar(),"Tile Horizontally"));
		one = spv.pf[0].getBounds();
		two = spv.pf[1].getBounds();
		// Tiled horizontally, the pipes stack from the top left, just below the info bar.
		assertEquals(new Rectangle(0,ScrollPipeViewer.controlLen,one.width,one.height),one);
		assertEquals(new Rectangle(0,one.y + one.height,one.width,one.height),two);

		// with the info bar at the bottom the pipes start at the top, above it
		click(TestPipe.item(spv.getJMenuBar(),"Info Bar at Bottom"));
		click(TestPipe.item(spv.getJMenuBar(),"Tile Vertically"));
		assertEquals(0,spv.pf[1].getY());
		assertTrue(spv.ControlFrame.getY() >= spv.pf[1].getY() + spv.pf[1].getHeight());
		click(TestPipe.item(spv.getJMenuBar(),"Cascade Windows"));
		// With the bar at the bottom, cascading starts 10 pixels from the top.
		assertEquals(10,spv.pf[0].getY());
		assertTrue(spv.ControlFrame.getY() >= spv.pf[1].getY() + spv.pf[1].getHeight());
	}

	@Test(timeout=60000)
	public void aResizeWhileAPipeIsBuiltIsLaidOutByTheLoad() throws Exception
	{
		openTwo();
		// The loading flag and an empty window in slot 2 mimic a load in progress. The test passes
		// if the resize event is handled without an exception.
		ScrollPipeViewer.loading = true;
		spv.pw[2] = new PipeWindow();
		SwingUtilities.invokeAndWait(() -> spv.dispatchEvent(new ComponentEvent(spv,ComponentEvent.COMPONENT_RESIZED)));
	}

	@Test(timeout=60000)
	public void infoBarShowsAtTopOrBottomOrNot() throws Exception
	{
		openTwo();
		click(TestPipe.item(spv.getJMenuBar(),"Info Bar at Bottom"));
		assertEquals(0,spv.pf[0].getY());
		assertTrue(spv.ControlFrame.getY() >= spv.pf[1].getY() + spv.pf[1].getHeight());
		assertTrue(spv.ControlFrame.isVisible());

		click(TestPipe.item(spv.getJMenuBar(),"Info Bar at Top"));
		assertEquals(0,spv.ControlFrame.getY());
		assertEquals(ScrollPipeViewer.controlLen,spv.pf[0].getY());

		click(TestPipe.item(spv.getJMenuBar(),"Show Info Bar"));
		assertFalse(spv.ControlFrame.isVisible());
		assertEquals(0,spv.pf[0].getY());
	}

	@Test(timeout=60000)
	public void windowMenuBringsAPipeToFront() throws Exception
	{
		openTwo();
		// Choosing an iconified pipe from the window menu restores it, selects it, and places it
		// below the info bar.
		spv.pf[0].setIcon(true);
		click(TestPipe.item(spv.getJMenuBar(),"Pipe 1 - two.pipe"));
		assertFalse(spv.pf[0].isIcon());
		assertTrue(spv.pf[0].isSelected());
		assertEquals(ScrollPipeViewer.controlLen,spv.pf[0].getY());

		click(TestPipe.item(spv.getJMenuBar(),"Pipe 2 - two.pipe"));
		assertTrue(spv.pf[1].isSelected());
		// Choosing the second pipe raises it to a higher layer than the first.
		assertTrue(spv.pf[1].getLayer() > spv.pf[0].getLayer());
	}

	// the symbol shown in the cell of an absolute row and cycle
	static char seen(PipeWindow pw,int row,int cycle)
	{
		// The display matrix holds one 500 by 500 window. Row 1050 with currentLine 2 reads matrix
		// row 50.
		return pw.DMatrix.Pipe[row - pw.currentLine * 500][cycle - pw.currentTime * 500];
	}

	static TestPipe diagonal(int event,int rows) throws Exception
	{
		TestPipe t = new TestPipe();
		// Each tag lives from cycle i to i+1 with one event at i, so the symbols run along the
		// diagonal.
		for(int i = 0; i < rows; i++)
			t.create(i,0,i).event(i,0,i,event).destroy(i + 1,0,i);
		return t;
	}

	@Test(timeout=60000)
	public void reloadFileReadsThePipeAgain() throws Exception
	{
		spv = TestPipe.open(diagonal(0,1100).write(dir.getRoot(),"grow","scroll"));
		final PipeWindow pw = spv.pw[0];
		// Scroll values are in pixels: LineToPix per row and StgWid per cycle.
		SwingUtilities.invokeAndWait(() -> { pw.vert1.setValue(1050 * pw.canvas.LineToPix); pw.horiz.setValue(1040 * pw.canvas.StgWid); });
		int row = pw.vert1.getValue() / pw.canvas.LineToPix;
		assertEquals('F',seen(pw,row,row));

		// the file on disk has grown by 200 rows and cycles
		diagonal(1,1300).write(dir.getRoot(),"grow","scroll");
		click(TestPipe.item(spv.pc[0].pipeMenuBar,"Reload File"));
		assertEquals(1300,pw.fs.length);
		assertEquals(1301,pw.fs.width);
		SwingUtilities.invokeAndWait(() -> { pw.vert1.setValue(1250 * pw.canvas.LineToPix); pw.horiz.setValue(1240 * pw.canvas.StgWid); });
		row = pw.vert1.getValue() / pw.canvas.LineToPix;
		assertEquals('D',seen(pw,row,row));
		// Rows past the old end now show D, proving the reload read the new rows.
		assertEquals('D',seen(pw,row + 1,row + 1));
	}

	@Test(timeout=60000)
	public void pipesOfOneNameInTwoFoldersShowTheirOwnRows() throws Exception
	{
		spv = TestPipe.open(diagonal(0,3).write(dir.newFolder("a"),"same","scroll"));
		File pipe = diagonal(1,1100).write(dir.newFolder("b"),"same","scroll");
		spv.loadFile(pipe.getPath(),pipe.getPath().replace(".pipe",".config"),1);
		// Slot 1 must report its own 1100 rows, not the 3 rows of the same-named pipe in the other
		// folder.
		assertEquals(1100,spv.pw[1].fs.length);
	}

	@Test(timeout=60000)
	public void printWindowWritesTheVisibleRowsToAFile() throws Exception
	{
		File pipe = small().write(dir.getRoot(),"print","scroll");
		spv = TestPipe.open(pipe);
		File out = new File(dir.getRoot(),"window.txt");
		JMenuItem print = TestPipe.item(spv.pc[0].pipeMenuBar,"Print Window to File");

		click(print);
		JDialog d = TestPipe.dialog("Print Window");
		spv.pc[0].fileName.setText(out.getPath());
		click(TestPipe.button(d.getContentPane(),"Show all events in each cycle"));
		TestPipe.press(d,"OK");
		TestPipe.press(TestPipe.dialog("Done Printing"),"OK");
		List<String> lines = Files.readAllLines(out.toPath());
		assertEquals("Window Printed from: " + pipe.getAbsolutePath(),lines.get(0));
		assertTrue(lines.get(3).startsWith("0         10        20"));
		assertTrue(lines.get(4).startsWith("0123456789012345678901234567890"));
		assertTrue(lines.get(4).endsWith("|  PC        |  Opcode  |  Count  |"));
		assertTrue(lines.get(6).startsWith("FD......."));
		assertTrue(lines.get(6).contains("| 0x10000100 |"));
		assertTrue(lines.get(7).startsWith(" D   "));
		assertTrue(lines.get(8).startsWith(" E   "));
		assertTrue(lines.get(9).startsWith(" .R......"));

		click(print);
		TestPipe.press(TestPipe.dialog("Print Window"),"OK");
		JDialog error = TestPipe.dialog("ERROR");
		assertTrue(text(error.getContentPane()).contains("can't overwrite file " + out.getAbsolutePath()));
		TestPipe.press(error,"OK");
		// A second print without overwrite is refused and leaves the file unchanged.
		assertEquals(lines,Files.readAllLines(out.toPath()));
	}

	@Test(timeout=60000)
	public void tieAndClearCycleControls() throws Exception
	{
		File pipe = small().write(dir.getRoot(),"tie","scroll");
		spv = TestPipe.open(pipe);
		click(TestPipe.item(spv.pc[0].pipeMenuBar,"Tie Cycle Controls"));
		JDialog d = TestPipe.dialog("Tie Cycle Controls");
		// With only one pipe open, tying shows a message instead.
		assertTrue(text(d.getContentPane()).contains("You must have more then one Pipe open."));
		TestPipe.press(d,"Ok");

		spv.loadFile(pipe.getPath(),pipe.getPath().replace(".pipe",".config"),1);
		final PipeWindow one = spv.pw[0], two = spv.pw[1];
		click(TestPipe.item(spv.pc[1].pipeMenuBar,"Tie Cycle Controls"));
		TestPipe.press(TestPipe.dialog("Tie Cycle Controls"),"Ok");
		// Once tied, slot 2's cycle bar is disabled and follows slot 1 to cycle 300.
		assertFalse(two.horiz.isEnabled());
		assertTrue(spv.pc[1].unTie.isEnabled());
		SwingUtilities.invokeAndWait(() -> one.horiz.setValue(300 * one.canvas.StgWid));
		assertEquals(300,two.horiz.getValue() / two.canvas.StgWid);

		click(spv.pc[1].unTie);
		assertTrue(two.horiz.isEnabled());
		SwingUtilities.invokeAndWait(() -> one.horiz.setValue(100 * one.canvas.StgWid));
		// After untying, slot 2 stays at 300 when slot 1 moves to 100.
		assertEquals(300,two.horiz.getValue() / two.canvas.StgWid);

		click(spv.pc[1].Tie);
		TestPipe.press(TestPipe.dialog("Tie Cycle Controls"),"Ok");
		click(TestPipe.item(spv.pc[0].pipeMenuBar,"Close File"));
		// Closing the pipe it is tied to frees slot 2's bar and resets its Tie and unTie buttons.
		assertTrue(two.horiz.isEnabled());
		assertTrue(spv.pc[1].Tie.isEnabled());
		assertFalse(spv.pc[1].unTie.isEnabled());
	}
}
