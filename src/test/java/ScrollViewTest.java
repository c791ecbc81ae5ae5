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
		spv = TestPipe.open(TestPipe.small(dir.getRoot()));
		DisplayMatrix m = spv.pw[0].DMatrix;
		assertEquals("FD.E. ",new String(m.Pipe[0],0,6));
		assertEquals(" .E... ",new String(m.Pipe[1],0,7));
		assertEquals("0x10000100",new String(m.Side[0][0]).trim());
		assertEquals("addi    R1,R1,16",new String(m.Side[1][0]).trim());
		assertEquals("5 -2",new String(m.Side[2][0]).trim());
	}
}
