/*
 * Shows the controls' holdThis dialog from construct and hides it in finished, after construct has
 * returned.
 */
import javax.swing.JDialog;

//******   SwingWorker for holdThis   ***************

  class PipeControlsModalWorker extends SwingWorker {
    private final JDialog holdThis;
    PipeControlsModalWorker(PipeControls controls) {
        this.holdThis = controls.holdThis;
    }
	public Object construct(){
        holdThis.show();
	    return null;
    }

	public void finished(){
		holdThis.hide();

	}
	}
