import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.LayoutManager;
import java.util.WeakHashMap;

//lays out components left to right, each one as wide as its share of the weights
//(the add() constraint string), with SplitterBars of fixed width between them
public class SplitterLayout implements LayoutManager {

	private WeakHashMap weights = new WeakHashMap();

	//orientation 1: left to right, the one way PipeWindow lays out its columns
	public SplitterLayout(int orientation) {
	}

	public void addLayoutComponent(String name, Component comp) {
		if(!(comp instanceof SplitterBar) && name != null)
			weights.put(comp, new Double(name.trim()));
	}

	public void removeLayoutComponent(Component comp) {
		weights.remove(comp);
	}

	private double getWeight(Component comp) {
		Double w = (Double)weights.get(comp);
		return w == null ? 1 : w.doubleValue();
	}

	private Dimension layoutSize(Container parent, boolean preferred) {
		int width = 0;
		int height = 0;
		Component c[] = parent.getComponents();

		for(int i = 0; i < c.length; i++) {
			if(!c[i].isVisible())
				continue;
			Dimension d = c[i] instanceof SplitterBar || preferred ? c[i].getPreferredSize() : c[i].getMinimumSize();
			if(c[i] instanceof SplitterBar || preferred)
				width += d.width;
			height = Math.max(height, d.height);
		}
		return new Dimension(width, height);
	}

	public Dimension minimumLayoutSize(Container parent) {
		return layoutSize(parent, false);
	}

	public Dimension preferredLayoutSize(Container parent) {
		return layoutSize(parent, true);
	}

	//bars get their fixed width, the rest of the room is shared out by weight
	public void layoutContainer(Container parent) {
		synchronized(parent.getTreeLock()) {
			int room = parent.getWidth();
			int height = parent.getHeight();
			Component c[] = parent.getComponents();
			double total = 0;

			for(int i = 0; i < c.length; i++) {
				if(!c[i].isVisible())
					continue;
				if(c[i] instanceof SplitterBar)
					room -= SplitterBar.SIZE;
				else
					total += getWeight(c[i]);
			}

			double sum = 0;
			int used = 0;
			int x = 0;

			for(int i = 0; i < c.length; i++) {
				if(!c[i].isVisible())
					continue;

				int len = SplitterBar.SIZE;
				if(!(c[i] instanceof SplitterBar)) {
					sum += getWeight(c[i]);
					int edge = total > 0 ? (int)Math.round(Math.max(room, 0) * sum / total) : 0;
					len = edge - used;
					used = edge;
				}
				c[i].setBounds(x, 0, len, height);
				x += len;
			}
		}
	}

	//moves the split at bar to x: the two neighbours of the bar share their room anew
	public void moveBar(SplitterBar bar, int x) {
		Container parent = bar.getParent();
		Component c[] = parent.getComponents();
		int index = parent.getComponentZOrder(bar);

		if(index < 1 || index + 1 >= c.length)
			return;

		Component before = c[index - 1];
		Component after = c[index + 1];
		int both = before.getWidth() + after.getWidth();

		if(both <= 0)
			return;

		int newBefore = Math.max(0, Math.min(both, x - before.getX()));
		double weight = getWeight(before) + getWeight(after);

		weights.put(before, new Double(weight * newBefore / both));
		weights.put(after, new Double(weight * (both - newBefore) / both));

		parent.invalidate();
		parent.validate();
		parent.repaint();
	}
}
