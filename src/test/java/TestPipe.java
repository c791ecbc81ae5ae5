import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

// writes a small .pipe file (id header and records) and its .config for the tests
class TestPipe
{
	static final String IDS = ".tag_type\n0 inst\n1 load\n.event_type\n0 fetch\n1 decode\n2 exec\n3 retire\n"
		+ ".info_type\n2 pc\n3 opcode\n4 count\n.resource_id\n0 alu\n1 fpu\n2 mem\n";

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
		ScrollPipeViewer spv = new ScrollPipeViewer(1200,900,null,null,false);
		ScrollPipeViewer.ViewFrame = spv;
		spv.setLocation(0,0);
		spv.setVisible(true);
		String path = pipe.getPath();
		spv.loadFile(path,path.substring(0,path.lastIndexOf('.')) + ".config",0);
		return spv;
	}

	ByteArrayOutputStream bytes = new ByteArrayOutputStream();
	DataOutputStream out = new DataOutputStream(bytes);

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
		byte[] ids = IDS.getBytes("ISO8859_1");
		p.writeByte(0);
		p.writeInt(ids.length);
		p.write(ids);
		p.write(bytes.toByteArray());
		p.close();
		FileOutputStream c = new FileOutputStream(new File(dir,name + ".config"));
		c.write(config.getBytes("ISO8859_1"));
		c.close();
		return pipe;
	}
}
