import java.awt.Color;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.event.MouseEvent;
import javax.swing.JComponent;
import javax.swing.SwingUtilities;

//a bar between two components of a SplitterLayout; dragging it moves the split
public class SplitterBar extends JComponent {

	public static final int SIZE = 6;

	private boolean dragging = false;
	private boolean inside = false;

	public SplitterBar() {
		addMouseListener(new SplitterBarMouseListener(this));
		addMouseMotionListener(new SplitterBarMouseMotionListener(this));
	}

	private SplitterLayout splitterLayout() {
		Container parent = getParent();

		if(parent != null && parent.getLayout() instanceof SplitterLayout)
			return (SplitterLayout)parent.getLayout();

		return null;
	}

	private boolean isHorizontal() {
		SplitterLayout layout = splitterLayout();

		return layout == null || layout.getOrientation() == SplitterLayout.HORIZONTAL;
	}

	public Dimension getPreferredSize() {
		return new Dimension(SIZE, SIZE);
	}

	public Dimension getMinimumSize() {
		return getPreferredSize();
	}

	public Dimension getMaximumSize() {
		return isHorizontal() ? new Dimension(SIZE, Integer.MAX_VALUE) : new Dimension(Integer.MAX_VALUE, SIZE);
	}

	protected void paintComponent(Graphics g) {
		int w = getWidth();
		int h = getHeight();
		Color bg = getBackground() != null ? getBackground() : Color.lightGray;

		g.setColor(bg);
		g.fillRect(0, 0, w, h);
		g.setColor(bg.brighter());
		if(isHorizontal())
			g.drawLine(0, 0, 0, h - 1);
		else
			g.drawLine(0, 0, w - 1, 0);
		g.setColor(bg.darker());
		if(isHorizontal())
			g.drawLine(w - 1, 0, w - 1, h - 1);
		else
			g.drawLine(0, h - 1, w - 1, h - 1);
	}

	public void mouseEnter(MouseEvent e) {
		inside = true;
		setCursor(Cursor.getPredefinedCursor(isHorizontal() ? Cursor.E_RESIZE_CURSOR : Cursor.N_RESIZE_CURSOR));
	}

	public void mouseExit(MouseEvent e) {
		inside = false;
		if(!dragging)
			setCursor(Cursor.getDefaultCursor());
	}

	public void mouseRelease(MouseEvent e) {
		dragging = false;
		if(!inside)
			setCursor(Cursor.getDefaultCursor());
	}

	//keep the middle of the bar under the pointer
	public void mouseDrag(MouseEvent e) {
		SplitterLayout layout = splitterLayout();

		if(layout == null)
			return;

		dragging = true;
		Point p = SwingUtilities.convertPoint(this, e.getPoint(), getParent());

		if(isHorizontal())
			layout.moveBar(this, p.x - getWidth() / 2);
		else
			layout.moveBar(this, p.y - getHeight() / 2);
	}
}
