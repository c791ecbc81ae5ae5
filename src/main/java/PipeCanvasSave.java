/**
 * Snapshots a PipeCanvas and puts it back: saveState copies the canvas's four line coordinate
 * arrays and its drawLine and colorOn flags into this object, and resotreState copies them back;
 * copy moves exactly three elements, so each array must hold at least three.
 */
class PipeCanvasSave{
	PipeCanvasSave(){
	}

	public void saveState(PipeCanvas c){
		copy(c.linex,linex);
		copy(c.liney,liney);
		copy(c.linex_abs,linex_abs);
		copy(c.liney_abs,liney_abs);
		drawLine = c.drawLine;
		colorOn = c.colorOn;
	}
	public void resotreState(PipeCanvas c){
		copy(linex,c.linex);
		copy(liney,c.liney);
		copy(linex_abs,c.linex_abs);
		copy(liney_abs,c.liney_abs);
		c.drawLine = drawLine;
		c.colorOn = colorOn;
	}
	private void copy(int[] from,int[] to){
		System.arraycopy(from,0,to,0,3);
	}
	public int[] linex={-1,-1,-1};
	public int[] liney={-1,-1,-1};
	public int[] linex_abs={-1,-1,-1};
	public int[] liney_abs={-1,-1,-1};
	private boolean drawLine = true;
	private boolean colorOn;
}
