/*
 * Shows the controls' holdThis2 dialog from construct on the worker thread, then hides it on the
 * event thread when construct returns.
 */
import javax.swing.JDialog;

//******   SwingWorker for holdThis2   ***************

  class SearchFrameModalWorker extends SwingWorker {
    private final JDialog holdThis2;
    SearchFrameModalWorker(PipeControls controls) {
        this.holdThis2 = controls.holdThis2;
    }
	public Object construct(){
        holdThis2.show();
	    return null;
    }

	public void finished(){
		holdThis2.hide();

	}
	}
