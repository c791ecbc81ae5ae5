import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Graphics;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.swing.AbstractButton;
import javax.swing.DebugGraphics;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JTextField;
import javax.swing.MenuElement;
import javax.swing.SwingUtilities;

import org.junit.rules.TemporaryFolder;

// writes a small .pipe file (id header and records) and its .config for the tests
class TestPipe
{
	/**
	 * the numbers are what the records carry as tag, event, info and resource types, e.g.
	 * event(3,0,7,3) is a retire of inst 7; ENTRIES refers to them by name
	 */
	static final String IDS = ".tag_type\n0 inst\n1 load\n.event_type\n0 fetch\n1 decode\n2 exec\n3 retire\n"
		+ ".info_type\n1 pc\n3 opcode\n4 count\n.resource_id\n0 alu\n1 fpu\n2 mem\n";

	/**
	 * the %s is the mode that write passes in
	 */
	static final String SETUP = ".setup\nMODE=scroll\nMODE=resource\nMODE=state_machine\nMODE_START=%s\nRESOURCE_VIEW=type\n.setup_end\n";

	static final String ENTRIES = ".tag_type\n"
		+ "inst; name \"insts\"; description \"instruction\"; show true; color blue; symbol I\n"
		+ "load; name \"loads\"; description \"load\"; show true; color red; symbol L\n"
		+ ".event_type\n"
		+ "fetch; description \"fetched\"; symbol F; show true; color green; state_machine front\n"
		+ "decode; description \"decoded\"; symbol D; show true; color blue; state_machine front\n"
		+ "exec; description \"executed\"; symbol E; show true; color red; state_machine back\n"
		+ "retire; description \"retired\"; symbol R; show true; color magenta\n"
		+ ".info_type\n"
		+ "pc; description \"PC\"; scroll_column true; show true; format hex_32; position 0\n"
		+ "opcode; description \"Opcode\"; scroll_column true; show true; format diss; position 1\n"
		+ "count; description \"Count\"; scroll_column true; show true; format dec_16; concatenate true; position 2\n"
		+ ".resource_id\n"
		+ "alu; description \"ALU\"; position 0\n"
		+ "fpu; description \"FPU\"; position 1\n"
		+ "mem; description \"Memory\"; position 2\n"
		+ ".state_machine\n"
		+ "front; position 0; show true; view_with inst\n"
		+ "back; position 1; show true; view_with inst\n";

	// starts the viewer and loads the pipe with the config beside it, as main does
	static ScrollPipeViewer open(File pipe)
	{
		// close clears ViewFrame and loading again so the next test starts from the same static
		// state
		ScrollPipeViewer spv = new ScrollPipeViewer(1200,900,null,null,false);
		ScrollPipeViewer.ViewFrame = spv;
		spv.setLocation(0,0);
		spv.setVisible(true);
		String path = pipe.getPath();
		// "dir/small.pipe" gives "dir/small.config"; a path with no '.' makes substring throw
		spv.loadFile(path,path.substring(0,path.lastIndexOf('.')) + ".config",0);
		return spv;
	}

	// inst 7 (PC, opcode and two counts) has E and R stacked at cycle 3, load 3 lives from 1 to 5
	static File small(File dir) throws IOException
	{
		TestPipe t = new TestPipe();
		t.create(0,0,7).event(0,0,7,0).annotate(0,0,7,1,0x10000100L).annotate(0,0,7,3,0x38210010L)
			.event(1,0,7,1).create(1,1,3).event(2,1,3,2).event(3,0,7,2).event(3,0,7,3)
			.annotate(3,0,7,4,5).annotate(4,0,7,4,-2).destroy(4,0,7).destroy(5,1,3);
		return t.write(dir,"small","scroll");
	}

	// the temporary folder of a test; after the test it also closes what the test left open
	static class Folder extends TemporaryFolder
	{
		@Override
		protected void after()
		{
			// the windows go before the folder and its files are deleted
			close();
			super.after();
		}
	}

	// closes the dialogs and the viewer and clears what the viewer set
	static void close()
	{
		// only dialogs and viewers are disposed, other windows are left
		for(Window w : Window.getWindows())
			if(w instanceof JDialog || w instanceof ScrollPipeViewer)
				w.dispose();
		ScrollPipeViewer.ViewFrame = null;
		ScrollPipeViewer.loading = false;
	}

	// the tag type of tag i in the long traces: a load when i%3 == 2, else an inst
	static int type(int i)
	{
		// tags 0 and 1 are insts, 2 a load, 5 a load again
		return i % 3 == 2 ? 1 : 0;
	}

	// the cells of row r of the view, n from column from on
	static String row(PipeWindow pw,int r,int from,int n)
	{
		// throws if from + n runs past the row
		return new String(pw.DMatrix.Pipe[r],from,n);
	}

	// the first side column of row r of the view
	static String side(PipeWindow pw,int r)
	{
		return new String(pw.DMatrix.Side[0][r]).trim();
	}

	static void edt(Runnable r) throws Exception
	{
		// invokeAndWait throws when called on the event thread, so these helpers are for the test
		// thread only
		SwingUtilities.invokeAndWait(r);
	}

	// the canvas the pipe is drawn on: that of the scroll view or of the Ultra Zoomed Out view
	static Component canvas(PipeWindow pw)
	{
		return pw.config.view_mode == 0 ? pw.canvas : pw.statsCanvas;
	}

	// the text the component paints on the line of pixels y: a character a w pixels wide
	// column, of what is drawn l pixels high above its baseline
	static String drawn(final JComponent c,final int y,final int w,final int l) throws Exception
	{
		// one cell more for a partly shown column: 1000 pixels at w 8 gives 126 cells
		final char[] line = new char[c.getWidth()/w + 1];
		Arrays.fill(line,' ');
		final Graphics g = new DebugGraphics(new BufferedImage(c.getWidth(),c.getHeight(),BufferedImage.TYPE_INT_RGB).getGraphics())
		{
			// returns itself, and dispose does nothing, so what Swing paints through copies still
			// reaches drawString and the object stays usable
			public Graphics create()
			{
				return this;
			}

			public void dispose()
			{
			}

			public void drawChars(char[] d,int o,int n,int x,int b)
			{
				// routed to drawString so text drawn either way is recorded
				drawString(new String(d,o,n),x,b);
			}

			public void drawString(String s,int x,int b)
			{
				// a string counts only when y is in (b - l, b], e.g. b 20 and l 12 take y 9 to 20;
				// its characters go one to a cell from x/w whatever their real width, later draws
				// overwrite earlier ones and those past the line are dropped
				for(int k = 0; b - l < y && y <= b && x >= 0 && k < s.length() && x/w + k < line.length; k++)
					line[x/w + k] = s.charAt(k);
			}
		};
		// a fresh image graphics has no clip, and painting code that reads the clip bounds would
		// get null
		g.setClip(0,0,c.getWidth(),c.getHeight());
		edt(() -> c.paint(g));
		return new String(line);
	}

	// the colours the component paints w by h pixels from x,y when it repaints just them,
	// its background left out
	static Set<Color> colours(final JComponent c,int x,int y,int w,int h) throws Exception
	{
		// pixels in the rectangle that nothing paints stay black and are counted; x + w and y + h
		// must lie within the component or getRGB throws
		final BufferedImage i = new BufferedImage(c.getWidth(),c.getHeight(),BufferedImage.TYPE_INT_RGB);
		edt(() -> {
			Graphics g = i.getGraphics();
			g.setClip(x,y,w,h);
			c.paint(g);
		});
		Set<Color> s = new HashSet<Color>();
		for(int a = x; a < x + w; a++)
			for(int b = y; b < y + h; b++)
				s.add(new Color(i.getRGB(a,b)));
		// read pixels are opaque, so a background with alpha below 255 is not removed
		s.remove(c.getBackground());
		return s;
	}

	static void mouse(final Component c,final int id,final int x,final int y,final int mods,final int count) throws Exception
	{
		edt(() -> c.dispatchEvent(new MouseEvent(c,id,0,mods,x,y,count,false)));
	}

	static void mouse(PipeWindow pw,int id,int x,int y,int mods,int count) throws Exception
	{
		mouse(canvas(pw),id,x,y,mods,count);
	}

	static void key(PipeWindow pw,final int code,final boolean shift) throws Exception
	{
		// to the key listener of the canvas, as the focused canvas hands it on
		final Component c = canvas(pw);
		// only a release is sent, with no key char
		final KeyEvent e = new KeyEvent(c,KeyEvent.KEY_RELEASED,0,shift ? InputEvent.SHIFT_DOWN_MASK : 0,code,KeyEvent.CHAR_UNDEFINED);
		// goes to the first key listener alone, not through focus; a canvas with none throws
		edt(() -> c.getKeyListeners()[0].keyReleased(e));
	}

	// the menu item of the text, in the menus and their sub menus
	static JMenuItem item(MenuElement m,String text)
	{
		// depth first, the first match wins; a JMenu is a JMenuItem and can match too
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

	// clicks the item of the menu bar of the first pipe
	static void menu(ScrollPipeViewer spv,String text) throws Exception
	{
		final JMenuItem m = item(spv.pc[0].pipeMenuBar,text);
		assertNotNull("no menu " + text,m);
		edt(() -> m.doClick());
	}

	// Manage Colors > Instruction Lifetime Based Colors from min to max cycles
	static void lifetimeColours(ScrollPipeViewer spv,final int min,final int max) throws Exception
	{
		menu(spv,"Manage Colors");
		JDialog d = dialog("Manage Colors");
		final AbstractButton b = button(d,"Instruction Lifetime Based Colors");
		// setSelected fires no action, so the choice is read when Ok is pressed
		edt(() -> b.setSelected(true));
		// texts must match exactly, case included: this dialog has "Ok", the next "OK"
		press(d,"Ok");
		d = dialog("Instruction Lifetime Based Color Setup");
		// the first two text fields in component order are min and max
		final List<JTextField> f = all(d,JTextField.class);
		edt(() -> {f.get(0).setText(String.valueOf(min)); f.get(1).setText(String.valueOf(max));});
		press(d,"OK");
	}

	// waits for the dialog of the title to show
	static JDialog dialog(String title) throws Exception
	{
		// 200 tries 50 ms apart, about 10 seconds
		for(int k = 0; k < 200; k++)
		{
			for(Window w : Window.getWindows())
				if(w instanceof JDialog && w.isShowing() && title.equals(((JDialog) w).getTitle()))
					return (JDialog) w;
			Thread.sleep(50);
		}
		throw new AssertionError("no dialog " + title);
	}

	// the components of the class in the container, at any depth
	static <T> List<T> all(Container c,Class<T> k)
	{
		List<T> l = new ArrayList<T>();
		for(Component x : c.getComponents())
		{
			if(k.isInstance(x))
				l.add(k.cast(x));
			// Swing components are containers, so the search goes into every one, matches included
			if(x instanceof Container)
				l.addAll(all((Container) x,k));
		}
		return l;
	}

	static AbstractButton button(Container c,String text)
	{
		for(AbstractButton b : all(c,AbstractButton.class))
			if(text.equals(b.getText()))
				return b;
		throw new AssertionError("no button " + text);
	}

	// presses a button that closes its dialog and waits until it is gone
	static void press(Window w,String text) throws Exception
	{
		final AbstractButton b = button(w,text);
		edt(() -> b.doClick());
		for(int k = 0; k < 200 && w.isShowing(); k++)
			Thread.sleep(50);
		assertFalse(w.isShowing());
		edt(() -> {});
	}

	// the check box on the row of the label
	static JCheckBox box(Container c,String label)
	{
		// the first check box after the label in depth first order, which may lie on a later row
		// when the label's row has none
		List<Component> l = all(c,Component.class);
		for(int i = 0; i < l.size(); i++)
			if(l.get(i) instanceof JLabel && label.equals(((JLabel) l.get(i)).getText()))
				for(int j = i + 1; j < l.size(); j++)
					if(l.get(j) instanceof JCheckBox)
						return (JCheckBox) l.get(j);
		throw new AssertionError("no check box " + label);
	}

	String ids = IDS;
	ByteArrayOutputStream bytes = new ByteArrayOutputStream();
	DataOutputStream out = new DataOutputStream(bytes);

	/**
	 * every record starts with kind byte, time long, tag type int and tag value long, 21 big
	 * endian bytes; the kinds add their own fields after it
	 */
	private void head(int kind,long time,int tagType,long tagValue) throws IOException
	{
		out.writeByte(kind);
		out.writeLong(time);
		out.writeInt(tagType);
		out.writeLong(tagValue);
	}

	TestPipe create(long time,int tagType,long tagValue) throws IOException
	{
		head(4,time,tagType,tagValue);
		return this;
	}

	TestPipe event(long time,int tagType,long tagValue,int eventType) throws IOException
	{
		head(1,time,tagType,tagValue);
		out.writeInt(eventType);
		return this;
	}

	TestPipe resource(long time,int tagType,long tagValue,int resourceId) throws IOException
	{
		head(2,time,tagType,tagValue);
		out.writeInt(resourceId);
		return this;
	}

	TestPipe annotate(long time,int tagType,long tagValue,int infoType,long value) throws IOException
	{
		// 21 + 4 + 8 = 33 bytes
		head(3,time,tagType,tagValue);
		out.writeInt(infoType);
		out.writeLong(value);
		return this;
	}

	TestPipe destroy(long time,int tagType,long tagValue) throws IOException
	{
		head(5,time,tagType,tagValue);
		return this;
	}

	// writes dir/name.pipe and dir/name.config, returns the pipe
	File write(File dir,String name,String mode) throws IOException
	{
		return writeConfig(dir,name,String.format(SETUP,mode) + ENTRIES);
	}

	File writeConfig(File dir,String name,String config) throws IOException
	{
		File pipe = new File(dir,name + ".pipe");
		DataOutputStream p = new DataOutputStream(new FileOutputStream(pipe));
		// ISO8859_1 gives one byte a character, so the length is the character count; ids is an
		// instance field a test may change before writing
		byte[] id = ids.getBytes("ISO8859_1");
		p.writeByte(0);
		p.writeInt(id.length);
		p.write(id);
		// bytes is never reset, so a second write repeats every record
		p.write(bytes.toByteArray());
		p.close();
		FileOutputStream c = new FileOutputStream(new File(dir,name + ".config"));
		c.write(config.getBytes("ISO8859_1"));
		c.close();
		return pipe;
	}
}
