/*
 * Builds pipe files with TestPipe, opens them in the viewer, and checks the paging tables in
 * AllFsize. In each table, lookup[0] holds a page's file offset and lookup[1] its cycle. A second
 * test checks that DEALLOC_MINUS_ONE shortens a tag's drawn life by one cycle.
 */
import static org.junit.Assert.assertEquals;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;

public class FileInterfaceTest
{
	@Rule
	public TestPipe.Folder dir = new TestPipe.Folder();

	ScrollPipeViewer spv;

	/**
	 * Checks both lookup rows of one page: its file offset and its cycle.
	 */
	void assertPage(Fsize f,int page,long off,long time)
	{
		assertEquals(off,f.lookup[0][page]);
		assertEquals(time,f.lookup[1][page]);
	}

	@Test(timeout=60000)
	public void pagingTablesOfRowsAndTime() throws Exception
	{
		// tag i is created at cycle i, insts at even i, loads at odd i; one event at cycle 300000
		TestPipe t = new TestPipe();
		for(int i = 0; i <= 3000; i++)
			t.create(i,i % 2,i);
		t.event(300000,0,0,0);
		spv = TestPipe.open(t.write(dir.getRoot(),"big","scroll"));
		AllFsize a = spv.pw[0].allfs;
		long start = spv.config[0].id_offset;
		// Tag records are 21 apart from id_offset. end is the offset just past tag 3000.
		long end = start + 3001*21;

		assertEquals(3001,a.scroll_all.full_length);
		// Width 300001 covers cycles 0 through 300000, the last being the lone event's cycle.
		assertEquals(300001,a.scroll_all.width);
		// Row pages hold 500 rows. Page 1 starts at row 500, and the last page, 6, starts at row
		// 3000.
		assertEquals(6,a.scroll_all.lastLine);
		assertPage(a.scroll_all,1,start + 500*21,500);
		assertPage(a.scroll_all,6,start + 3000*21,3000);
		// Stats page 1 starts at row 3000, so each stats page spans 3000 rows.
		assertEquals(1,a.scroll_stats_all.lastLine);
		assertPage(a.scroll_stats_all,1,start + 3000*21,3000);

		TagType load = (TagType) spv.config[0].tag_type_name_to_all.get("load");
		Fsize loads = a.scroll_[load.position];
		// Loads are the 1500 odd tags. The 500th load, tag 2*500+1 = 1001, starts load page 1, and
		// load stats start at tag 1.
		assertEquals(1500,loads.full_length);
		assertPage(loads,1,start + 1001*21,1001);
		assertEquals(start + 1*21,a.scroll_stats_[load.position].lookup[0][0]);

		assertEquals(3,a.resource.length);
		assertPage(a.resource,2,start + 1000*21,1000);
		assertPage(a.resource,6,start + 3000*21,3000);
		// Time pages are 500 cycles long. Pages past the last tag, such as 7 at cycle 3500 and 600
		// at cycle 300000, point at end.
		assertPage(a.resource,7,end,3500);
		assertPage(a.resource,600,end,300000);
		assertPage(a.state,600,end,300000);
	}

	@Test(timeout=60000)
	public void deallocMinusOneEndsTheTagACycleEarlier() throws Exception
	{
		TestPipe t = new TestPipe();
		// Tag 1 lives from cycle 0 to 4, and tag 2 is created and destroyed at cycle 2.
		t.create(0,0,1).create(2,0,2).destroy(2,0,2).destroy(4,0,1);
		String setup = String.format(TestPipe.SETUP,"scroll");
		t.writeConfig(dir.getRoot(),"plain",setup + TestPipe.ENTRIES);
		// Both configs share the same entries. The second only adds DEALLOC_MINUS_ONE before
		// .setup_end, so tag 1 ends at cycle 3 instead of 4.
		spv = TestPipe.open(t.writeConfig(dir.getRoot(),"minus",setup.replace(".setup_end","DEALLOC_MINUS_ONE=true\n.setup_end") + TestPipe.ENTRIES));
		assertEquals(".... ",new String(spv.pw[0].DMatrix.Pipe[0],0,5));
		assertEquals("  .  ",new String(spv.pw[0].DMatrix.Pipe[1],0,5));
		// The minus viewer is disposed before the plain pipe is opened in a new one.
		spv.dispose();

		spv = TestPipe.open(new File(dir.getRoot(),"plain.pipe"));
		assertEquals(".....",new String(spv.pw[0].DMatrix.Pipe[0],0,5));
	}
}
