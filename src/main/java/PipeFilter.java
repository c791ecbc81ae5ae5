/*
 * File chooser filter that shows directories and files whose names end in .pipe.
 */
import java.io.File;

import javax.swing.filechooser.FileFilter;

class PipeFilter extends FileFilter {
	public boolean accept(File f){
		return f.isDirectory() || f.getName().endsWith(".pipe");
	}

	public String getDescription(){
		return "Pipe files (*.pipe)";
	}
}
