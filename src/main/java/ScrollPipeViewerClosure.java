import javax.swing.JDialog;

//******   SwingWorker for holdThis   ***************

  class ScrollPipeViewerClosure extends SwingWorker {
    private final JDialog holdThis;
    ScrollPipeViewerClosure(ScrollPipeViewer viewer) {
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
