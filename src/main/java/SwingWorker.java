import javax.swing.SwingUtilities;

//******   runs construct() on its own thread, then finished() on the event thread   ***************

  abstract class SwingWorker {
    private Thread thread;

    public abstract Object construct();

	public void finished(){
	}

	public void start(){
		thread = new Thread(new Runnable() {
			public void run(){
				try {
					construct();
				} finally {
					SwingUtilities.invokeLater(new Runnable() {
						public void run(){
							finished();
						}
					});
				}
			}
		});
		thread.start();
	}

	public void stop(){
		if(thread != null)
			thread.interrupt();
	}
	}
