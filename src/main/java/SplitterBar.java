/*
 * Draws a raised light grey bar and, while it is dragged, asks its parent's SplitterLayout to move
 * the split to the pointer. The constructor registers listener objects built around this bar, and
 * the handler methods switch between the resize cursor and the default cursor.
 */
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.event.MouseEvent;
import javax.swing.JComponent;
import javax.swing.SwingUtilities;

//a bar between two components of a SplitterLayout; dragging it moves the split
public class SplitterBar extends JComponent {

	/**
	 * Fixed width and height in pixels; SplitterLayout reserves this width for each visible bar.
	 */
	public static final int SIZE = 6;

	public SplitterBar() {
		addMouseListener(new SplitterBarMouseListener(this));
		addMouseMotionListener(new SplitterBarMouseMotionListener(this));
	}

	public Dimension getPreferredSize() {
		return new Dimension(SIZE, SIZE);
	}

	protected void paintComponent(Graphics g) {
		g.setColor(Color.lightGray);
		g.fill3DRect(0, 0, getWidth(), getHeight(), true);
	}

	public void mouseEnter(MouseEvent e) {
		setCursor(Cursor.getPredefinedCursor(Cursor.E_RESIZE_CURSOR));
	}

	public void mouseExit(MouseEvent e) {
		// Keeps the resize cursor while button 1 is held, so leaving the bar in the middle of a
		// drag does not reset it.
		if((e.getModifiersEx() & MouseEvent.BUTTON1_DOWN_MASK) == 0)
			setCursor(Cursor.getDefaultCursor());
	}

	public void mouseRelease(MouseEvent e) {
		if(!contains(e.getPoint()))
			setCursor(Cursor.getDefaultCursor());
	}

	//keeps the middle of the bar under the pointer
	public void mouseDrag(MouseEvent e) {
		// Converts the pointer to parent coordinates and subtracts half of SIZE, which is 3
		// pixels, so the bar's centre follows the pointer; under any other layout nothing happens.
		if(getParent().getLayout() instanceof SplitterLayout)
			((SplitterLayout)getParent().getLayout()).moveBar(this,
				SwingUtilities.convertPoint(this, e.getPoint(), getParent()).x - SIZE / 2);
	}
}
