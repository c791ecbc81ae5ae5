//******   SwingWorker for holdThis   ***************

  class ScrollPipeViewer$1 extends SwingWorker {
    private final ScrollPipeViewer viewer;
    ScrollPipeViewer$1(ScrollPipeViewer viewer) {
        this.viewer = viewer;
    }
	public Object construct(){
        viewer.holdThis.show();
	    return null;
    }

	public void finished(){
		viewer.holdThis.hide();

	}
	}
