import javax.swing.JDialog;

//******   SwingWorker for holdThis   ***************

  class PipeControlsClosure extends SwingWorker {
    private final JDialog holdThis;
    PipeControlsClosure(PipeControls controls) {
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
