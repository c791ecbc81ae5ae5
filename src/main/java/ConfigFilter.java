/*
 * File chooser filter that shows directories and files whose names end in .config.
 */
import java.io.File;

import javax.swing.filechooser.FileFilter;

class ConfigFilter extends FileFilter {
	public boolean accept(File f){
		return f.isDirectory() || f.getName().endsWith(".config");
	}

	public String getDescription(){
		return "Config files (*.config)";
	}
}
