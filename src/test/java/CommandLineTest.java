/*
 * Checks ScrollPipeViewer's command line in two ways. run starts main in a child JVM and returns
 * its merged output; main calls it in this JVM with System.out captured. The tests cover the help
 * text, bad or valueless arguments, window size and maximised start, and explicit -pipe, -config
 * and -pipe2 loading. They also check that a bare pipe path finds a config of the same name beside
 * it, and that -pipe without -config loads nothing.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.Dimension;
import java.awt.GraphicsEnvironment;
import java.awt.Rectangle;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Rule;
import org.junit.Test;

public class CommandLineTest
{
	/**
	 * A per-test folder that the TestPipe files are written into.
	 */
	@Rule
	public TestPipe.Folder dir = new TestPipe.Folder();

	// main as started by java; returns what it printed
	static String run(String... args) throws Exception
	{
		// The child uses this JVM's java binary and class path, so it runs the very classes under
		// test.
		List<String> cmd = new ArrayList<String>(Arrays.asList(System.getProperty("java.home") + "/bin/java",
			"-cp",System.getProperty("java.class.path"),"ScrollPipeViewer"));
		cmd.addAll(Arrays.asList(args));
		// stderr is merged into stdout, so errors show up in the returned text.
		Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
		// A child still running after 30 seconds is killed, and the assertion below then requires
		// it to be gone before its output is read.
		if(!p.waitFor(30,TimeUnit.SECONDS))
			p.destroyForcibly();
		assertFalse(p.isAlive());
		return new String(p.getInputStream().readAllBytes());
	}

	// main in this JVM; returns what it printed
	static String main(String... args)
	{
		// System.out is restored in finally even if main throws, so later output is not captured
		// by mistake.
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed,true));
		try
		{
			ScrollPipeViewer.main(args);
		}
		finally
		{
			System.setOut(out);
		}
		return printed.toString();
	}

	static ScrollPipeViewer viewer()
	{
		// ViewFrame is static, so this returns the frame made by the latest main call.
		return (ScrollPipeViewer) ScrollPipeViewer.ViewFrame;
	}

	@Test(timeout=120000)
	public void helpAndBadArgumentsExit() throws Exception
	{
		// Help and bad-argument cases run in a child JVM. The missing "Loading Viewer" text shows
		// that main stopped before loading.
		String help = run("-help");
		assertTrue(help.contains("-pipe2   value  - Specifies the 2nd .pipe file to load"));
		assertTrue(help.contains("-max            - Loads the viewer maximized"));
		assertFalse(help.contains("Loading Viewer"));

		// -wid 800 is accepted, so the error names the first bad argument, -bogus.
		String bad = run("-wid","800","-bogus");
		assertTrue(bad.startsWith("Invalid arg: -bogus, use -help for valid list."));
		assertFalse(bad.contains("Loading Viewer"));

		// -config given last with no value; the expected text is matched exactly as printed.
		assertTrue(run("-config").startsWith("Error arg -config need a vaule"));
	}

	@Test(timeout=60000)
	public void startLoadsThePipesGiven() throws Exception
	{
		// The config for a is taken from another folder under another name, so -config, not the
		// pipe's own name, decides which config is used.
		File a = MainFrameTest.small().write(dir.getRoot(),"a","scroll");
		File b = MainFrameTest.small().write(dir.getRoot(),"b","state_machine");
		File other = new File(dir.newFolder("other"),"x.config");
		MainFrameTest.small().write(other.getParentFile(),"x","resource");

		main("-wid","900","-len","700","-pipe",a.getPath(),"-config",other.getPath(),"-pipe2",b.getPath());
		ScrollPipeViewer spv = viewer();
		assertEquals(new Dimension(900,700),spv.getSize());
		assertEquals(1,spv.config[0].mode);
		assertTrue(spv.pf[0].getTitle().startsWith("a.pipe - "));
		assertEquals(2,spv.config[1].mode);
		assertEquals("front",new String(spv.pw[1].DMatrix.Side[0][0]).trim());
		assertNotNull(TestPipe.item(spv.getJMenuBar(),"Pipe 2 - b.pipe"));
	}

	@Test(timeout=60000)
	public void aBarePipeFindsItsConfigAndAPipeWithoutOneIsNotLoaded() throws Exception
	{
		File pipe = MainFrameTest.small().write(dir.getRoot(),"bare","scroll");
		// The path is given relative to the working directory and without -pipe. The loaded row
		// "FD." shows bare.config was found beside it.
		String relative = Paths.get(System.getProperty("user.dir")).relativize(pipe.toPath()).toString();
		main("-max",relative);
		Rectangle screen = GraphicsEnvironment.getLocalGraphicsEnvironment().getDefaultScreenDevice().getDefaultConfiguration().getBounds();
		assertEquals(screen.getSize(),viewer().getSize());
		assertEquals("FD.",new String(viewer().pw[0].DMatrix.Pipe[0],0,3));
		TestPipe.close();

		// With the config removed, -pipe alone must print the warning and open nothing.
		assertTrue(new File(dir.getRoot(),"bare.config").delete());
		String printed = main("-wid","900","-len","700","-pipe",pipe.getPath());
		assertTrue(printed.contains("Warning: you must use -pipe and -config together, auto load aborted."));
		assertNull(viewer().pw[0]);
		assertEquals(0,viewer().files_opened);
	}
}
