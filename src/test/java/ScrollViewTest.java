import static org.junit.Assert.assertEquals;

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
		TestPipe t = new TestPipe();
		t.create(0,0,7).event(0,0,7,0).annotate(0,0,7,2,0x10000100L).annotate(0,0,7,3,0x38210010L)
			.event(1,0,7,1).create(1,1,3).event(2,1,3,2).event(3,0,7,2).event(3,0,7,3)
			.annotate(3,0,7,4,5).annotate(4,0,7,4,-2).destroy(4,0,7).destroy(5,1,3);
		spv = TestPipe.open(t.write(dir.getRoot(),"scroll","scroll"));
		DisplayMatrix m = spv.pw[0].DMatrix;
		assertEquals("FD.E. ",new String(m.Pipe[0],0,6));
		assertEquals(" .E... ",new String(m.Pipe[1],0,7));
		assertEquals("0x10000100",new String(m.Side[0][0]).trim());
		assertEquals("addi    R1,R1,16",new String(m.Side[1][0]).trim());
		assertEquals("5 -2",new String(m.Side[2][0]).trim());
	}
}
