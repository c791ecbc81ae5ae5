/*
 * Shows the viewer's holdThis dialog from construct on the worker thread, then hides it on the
 * event thread once construct returns.
 */
import javax.swing.JDialog;

//******   SwingWorker for holdThis   ***************

  class ScrollPipeViewerModalWorker extends SwingWorker {
    private final JDialog holdThis;
    ScrollPipeViewerModalWorker(ScrollPipeViewer viewer) {
        this.holdThis = viewer.holdThis;
    }
	public Object construct(){
        holdThis.show();
	    return null;
    }

	public void finished(){
		holdThis.hide();

	}
	}
